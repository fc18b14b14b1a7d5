package com.gardatro.sdk.view.fragment.pay;

import android.view.View;

import com.gardatro.sdk.view.activity.GardaTroPayActivity;

/**
 * Closes the pay page through the back action. The host activity must be a GardaTroPayActivity, or
 * the cast fails.
 */
final class BackButtonListener implements View.OnClickListener {

    final PayFragment fragment;

    BackButtonListener(PayFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v)
    { 
    	((GardaTroPayActivity) fragment.getActivity()).onBackPressed();
    }
}
