/*
 * Validates the bind-username form and starts registration by name. The checks run in order:
 * agreement box, then username, then password. The first failure shows a toast and stops, so each
 * click shows at most one message. When all checks pass, a loading dialog and the entered username
 * are handed to BindAccountCallback, which dismisses the dialog and saves that name.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.net.ApiClient;
import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.widget.LoadingDialog;
import com.gardatro.sdk.widget.ToastUtil;

final class BindAccountClickListener implements View.OnClickListener {
	final BindUsernameFragment fragment;

	BindAccountClickListener(BindUsernameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (!BindUsernameFragment.getAgreementCheckBox(fragment).isChecked()) {
			ToastUtil.showToast(fragment.getActivity(), fragment.getString(ResourceUtil.getStringResId(fragment.getActivity(), "ly_sign_uncheck_agreement")));
			return;
		}

		if (!BindUsernameFragment.isUsernameValid(fragment)) {
			ToastUtil.showToast(fragment.getActivity(), SdkConfig.getValidator().getUsernameError());
			return;
		}

		if (!BindUsernameFragment.isPasswordValid(fragment)) {
			ToastUtil.showToast(fragment.getActivity(), SdkConfig.getValidator().getPasswordError());
			return;
		}

		LoadingDialog loadingDialog = LoadingDialog.createDialog(fragment.getActivity());
		// Not cancelable, so the user can't dismiss the dialog and submit again before
		// BindAccountCallback closes it.
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		String account = BindUsernameFragment.getUsernameInput(fragment).getText().toString();
		String password = BindUsernameFragment.getPasswordInput(fragment).getText().toString();

		ApiClient.getInstance().registerByName(account, password, new BindAccountCallback(this, loadingDialog, account));
	}
}
