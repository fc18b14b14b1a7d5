package com.gardatro.sdk.view.fragment.user;

import android.view.View;

/**
 * Back button on the phone-code screen; acts the same as the system back key.
 */
final class PhoneBackClickListener implements View.OnClickListener {
	final PhoneCodeFragment fragment;

	PhoneBackClickListener(PhoneCodeFragment paramPhoneCodeFragment) {
		this.fragment = paramPhoneCodeFragment;
	}

	@Override
	public final void onClick(View paramView) {
		fragment.getActivity().onBackPressed();
	}
}
