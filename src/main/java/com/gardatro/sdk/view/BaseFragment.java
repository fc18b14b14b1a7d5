package com.gardatro.sdk.view;

import android.support.v4.app.Fragment;
import android.view.View;

import com.gardatro.sdk.d.ResourceUtil;

/**
 * Common base type for the SDK's support-library fragments. It finds a page's views by resource name.
 */
public class BaseFragment extends Fragment {

	protected View find(View view, String name) {
		return view.findViewById(ResourceUtil.getIdResId(getActivity(), name));
	}
}
