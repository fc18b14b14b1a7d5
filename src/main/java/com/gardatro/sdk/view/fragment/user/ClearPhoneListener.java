/*
 * Clears the phone input of ForgetPasswordFragment on click; the code input, send button and
 * countdown are not changed.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class ClearPhoneListener implements View.OnClickListener {
	final ForgetPasswordFragment fragment;

	ClearPhoneListener(ForgetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		ForgetPasswordFragment.getPhoneInput(fragment).setText("");
	}
}
