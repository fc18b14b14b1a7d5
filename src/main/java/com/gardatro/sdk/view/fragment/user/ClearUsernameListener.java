/*
 * Ignores which view was clicked; only that one field is emptied, and no validation or request
 * follows, so the password stays as typed.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

/**
 * Empties the username input of AccountLoginFragment.
 */
final class ClearUsernameListener implements View.OnClickListener {
	final AccountLoginFragment fragment;

	ClearUsernameListener(AccountLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		AccountLoginFragment.getUsernameInput(fragment).setText("");
	}
}
