package com.gardatro.sdk.view.fragment;
// SKELETON
import com.gardatro.sdk.view.BaseFragment;
public class PageFragment extends BaseFragment {
}
