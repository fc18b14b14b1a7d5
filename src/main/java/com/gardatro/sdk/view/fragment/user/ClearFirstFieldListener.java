/*
 * Sets the username input of BindUsernameFragment to an empty string on click, leaving the
 * password input and agreement box untouched.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class ClearFirstFieldListener implements View.OnClickListener {
	final BindUsernameFragment fragment;

	ClearFirstFieldListener(BindUsernameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		BindUsernameFragment.getUsernameInput(fragment).setText("");
	}
}
