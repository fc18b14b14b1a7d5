/*
 * Clears the verification-code input of ForgetPasswordFragment on click; the phone input and any
 * running countdown are left alone.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class ClearCodeListener implements View.OnClickListener {
	final ForgetPasswordFragment fragment;

	ClearCodeListener(ForgetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		ForgetPasswordFragment.getCodeInput(fragment).setText("");
	}
}
