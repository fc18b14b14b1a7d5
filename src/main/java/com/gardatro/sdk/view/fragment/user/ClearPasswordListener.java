/*
 * Ignores which view was clicked; only that one field is emptied, and no validation or request
 * follows, so the username stays as typed.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

/**
 * Empties the password input of AccountLoginFragment.
 */
final class ClearPasswordListener implements View.OnClickListener {
	final AccountLoginFragment fragment;

	ClearPasswordListener(AccountLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		AccountLoginFragment.getPasswordInput(fragment).setText("");
	}
}
