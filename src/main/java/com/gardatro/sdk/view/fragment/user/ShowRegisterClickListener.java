package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.view.activity.GardaTroMainActivity;

/**
 * Switches the host activity to the register screen; the host must be a GardaTroMainActivity.
 */
final class ShowRegisterClickListener implements View.OnClickListener {
	final AccountLoginFragment fragment;

	ShowRegisterClickListener(AccountLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		((GardaTroMainActivity) fragment.getActivity()).showRegister();
	}
}
