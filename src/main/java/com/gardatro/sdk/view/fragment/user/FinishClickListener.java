package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.view.activity.GardaTroMainActivity;

/**
 * Finishes the whole host activity, not only this fragment; the host must be a GardaTroMainActivity.
 */
final class FinishClickListener implements View.OnClickListener {
	final AccountSettingsFragment fragment;

	FinishClickListener(AccountSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		((GardaTroMainActivity) fragment.getActivity()).finish();
	}
}
