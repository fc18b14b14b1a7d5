/*
 * Copies the username input of AccountLoginFragment into the static
 * GardaTroMainActivity.savedUsername, where it outlives this fragment. It then asks the host to
 * show its main page; the host must be a GardaTroMainActivity.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.d.CommonUtil;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;

final class SaveUsernameClickListener implements View.OnClickListener {
	final AccountLoginFragment fragment;

	SaveUsernameClickListener(AccountLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// An empty username input leaves savedUsername unchanged; the main page is shown either way.
		if (!CommonUtil.isEmpty(AccountLoginFragment.getUsernameInput(fragment).getText().toString()))
			GardaTroMainActivity.savedUsername = AccountLoginFragment.getUsernameInput(fragment).getText().toString();
		((GardaTroMainActivity) fragment.getActivity()).showMainPage();
	}
}
