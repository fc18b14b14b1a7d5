package com.gardatro.sdk.view;

import android.support.v4.app.Fragment;

/**
 * Common base type for the SDK's support-library fragments. It adds no behavior.
 */
public class BaseFragment extends Fragment {

}
