/*
 * Inflates the agreement layout and gives its agree button a BackClickListener, which returns to
 * the page that opened it.
 */
package com.gardatro.sdk.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.view.BaseFragment;

/**
 * The user agreement, opened from the register page; agreeing goes back to it.
 */
public class AgreementFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(ResourceUtil.getLayoutResId(getActivity(), "ly_fragment_agreement_layout"), container, false);
        view.findViewById(ResourceUtil.getIdResId(getActivity(), "ly_agreement_agree")).setOnClickListener(new BackClickListener(this));
        return view;
    }
}
