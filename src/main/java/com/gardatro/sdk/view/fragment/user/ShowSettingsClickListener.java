package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.view.activity.GardaTroMainActivity;

/**
 * Opens the settings screen; the fragment must be attached to a GardaTroMainActivity.
 */
final class ShowSettingsClickListener implements View.OnClickListener {
	final BindUsernameFragment fragment;

	ShowSettingsClickListener(BindUsernameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		((GardaTroMainActivity) fragment.getActivity()).showSettings();
	}
}
