package com.gardatro.sdk.view.fragment.user;

import android.view.View;

/**
 * Empties the first input of BindPhoneFragment.
 */
final class ClearUsernameListener implements View.OnClickListener {
	final BindPhoneFragment fragment;

	ClearUsernameListener(BindPhoneFragment switchFragment) {
		this.fragment = switchFragment;
	}

	@Override
	public final void onClick(View paramView) {
		BindPhoneFragment.getFirstInput(fragment).setText("");
	}
}
