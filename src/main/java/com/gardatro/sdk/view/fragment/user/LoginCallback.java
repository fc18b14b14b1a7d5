/*
 * Handles the reply to the login started by LoginClickListener. The dialog is closed on every
 * outcome. Success saves the entered name as the "uname" preference, hands the result and bundle
 * to the host's handleResult and finishes the host. Failure shows the server message and keeps the
 * form open.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.d.PrefsUtil;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.widget.LoadingDialog;
import com.gardatro.sdk.widget.ToastUtil;

final class LoginCallback extends CommonResult {
	final LoginClickListener loginClickListener;
	private final LoadingDialog dialog;
	private final String phone;

	LoginCallback(LoginClickListener loginClickListener, LoadingDialog dialog, String phone) {
		this.loginClickListener = loginClickListener;
		this.dialog = dialog;
		this.phone = phone;
	}

	public final void onResult(GardaTroResult result, Bundle args) {
		// Dismissed before branching, so neither outcome leaves the spinner on screen.
		dialog.dismiss();
		if (result.isSuccess()) {
			PrefsUtil.putString(loginClickListener.fragment.getActivity(), "uname", phone);
			((GardaTroMainActivity) loginClickListener.fragment.getActivity()).handleResult(result, args);
			((GardaTroMainActivity) loginClickListener.fragment.getActivity()).finish();
		} else {
			ToastUtil.showToast(loginClickListener.fragment.getActivity(), result.getMessage());
		}
	}
}
