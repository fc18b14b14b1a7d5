package com.gardatro.sdk.view.fragment.user;

import android.view.View;

/**
 * Clear button that empties the verification code field.
 */
final class ClearCodeListener implements View.OnClickListener {
	final ForgetPasswordFragment fragment;

	ClearCodeListener(ForgetPasswordFragment paramForgetPasswordFragment) {
		this.fragment = paramForgetPasswordFragment;
	}

	@Override
	public final void onClick(View paramView) {
		ForgetPasswordFragment.getCodeInput(fragment).setText("");
	}
}
