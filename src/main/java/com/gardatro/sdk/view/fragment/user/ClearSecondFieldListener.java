/*
 * Sets the password input of BindUsernameFragment to an empty string on click, leaving the
 * username input and agreement box untouched.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class ClearSecondFieldListener implements View.OnClickListener {
	final BindUsernameFragment fragment;

	ClearSecondFieldListener(BindUsernameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		BindUsernameFragment.getPasswordInput(fragment).setText("");
	}
}
