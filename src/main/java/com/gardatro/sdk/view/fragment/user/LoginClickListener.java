/*
 * Username is checked before password, and the first failing check shows the validator's own error
 * text and ends the click. When both pass, a loading dialog is shown and the raw texts go to
 * ApiClient.loginHashed. LoginCallback later dismisses that dialog and, on success, saves the
 * username.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.net.ApiClient;
import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.widget.LoadingDialog;
import com.gardatro.sdk.widget.ToastUtil;

/**
 * Logs in with the username and password inputs of AccountLoginFragment.
 */
final class LoginClickListener implements View.OnClickListener {
	final AccountLoginFragment fragment;

	LoginClickListener(AccountLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (!AccountLoginFragment.isUsernameValid(fragment)) {
			ToastUtil.showToast(fragment.getActivity(), SdkConfig.getValidator().getUsernameError());
			return;
		}

		if (!AccountLoginFragment.isPasswordValid(fragment)) {
			ToastUtil.showToast(fragment.getActivity(), SdkConfig.getValidator().getPasswordError());
			return;
		}

		LoadingDialog loadingDialog = LoadingDialog.createDialog(fragment.getActivity());
		// Not cancelable, so a second login can't be started while the first is still pending.
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		String username = AccountLoginFragment.getUsernameInput(fragment).getText().toString();
		String password = AccountLoginFragment.getPasswordInput(fragment).getText().toString();

		ApiClient.getInstance().loginHashed(username, password, new LoginCallback(this, loadingDialog, username));
	}
}
