/*
 * Checks the change-password form and then sends it through ApiClient. The order is the old
 * password, then the new one, then the repeat. The loading dialog and this listener both go to
 * ResetPwdCallback, which closes the dialog and reports the result.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.net.ApiClient;
import com.gardatro.sdk.widget.LoadingDialog;
import com.gardatro.sdk.widget.ToastUtil;

/**
 * Submits the change-password form after checking the old password, the new one and its repeat.
 */
final class ResetPwdClickListener implements View.OnClickListener {
	final ResetPasswordFragment fragment;

	ResetPwdClickListener(ResetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// The first failed check shows its toast and nothing is sent.
		String oldPwd = ResetPasswordFragment.getOldInput(fragment).getText().toString();
		String newPwd = ResetPasswordFragment.getNewInput(fragment).getText().toString();
		// Both passwords are checked with the same validator from SdkConfig.
		if (!SdkConfig.getValidator().isPasswordValid(oldPwd)) {
			toast("ly_reset_pwd_invaild_old");
			return;
		}
		if (!SdkConfig.getValidator().isPasswordValid(newPwd)) {
			toast("ly_reset_pwd_invaild_new");
			return;
		}
		// This is an exact, case-sensitive match, and the repeat field is read only here.
		if (!newPwd.equals(ResetPasswordFragment.getRepeatInput(fragment).getText().toString())) {
			toast("ly_reset_pwd_different_pwd");
			return;
		}
		// Not cancelable; ResetPwdResultRunnable dismisses it.
		LoadingDialog loadingDialog = LoadingDialog.createDialog(fragment.getActivity());
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		// The dialog is handed to the callback because nothing else keeps it.
		ApiClient.getInstance().changePassword(fragment.getActivity(), oldPwd, newPwd, new ResetPwdCallback(this, loadingDialog));
	}

	/**
	 * Takes a string resource name, for example "ly_reset_pwd_invaild_old", and resolves it in the
	 * activity's package to the text shown.
	 */
	private void toast(String name) {
		ToastUtil.showToast(fragment.getActivity(), fragment.getString(ResourceUtil.getStringResId(fragment.getActivity(), name)));
	}

	static ResetPasswordFragment getFragment(ResetPwdClickListener l) {
		return l.fragment;
	}
}
