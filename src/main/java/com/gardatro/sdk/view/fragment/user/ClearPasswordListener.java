package com.gardatro.sdk.view.fragment.user;

import android.view.View;

/**
 * Empties the second input of BindPhoneFragment.
 */
final class ClearPasswordListener implements View.OnClickListener {
	final BindPhoneFragment fragment;

	ClearPasswordListener(BindPhoneFragment switchFragment) {
		this.fragment = switchFragment;
	}

	@Override
	public final void onClick(View paramView) {
		BindPhoneFragment.getSecondInput(fragment).setText("");
	}
}
