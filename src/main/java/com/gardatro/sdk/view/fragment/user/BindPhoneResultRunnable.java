/*
 * Applies a phone-verification result on the UI thread, where BindPhoneCallback posts it. The
 * loading dialog is closed on every path. If the page is still attached, success stores the phone
 * and login type, shows a success toast and leaves the screen with back. Failure shows the
 * server's message and stays on the screen.
 */
package com.gardatro.sdk.view.fragment.user;

import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.widget.LoadingDialog;
import com.gardatro.sdk.widget.ToastUtil;

final class BindPhoneResultRunnable implements Runnable {
	final BindPhoneCallback callback;
	private final LoadingDialog dialog;
	private final GardaTroResult result;

	BindPhoneResultRunnable(BindPhoneCallback callback, LoadingDialog dialog, GardaTroResult result) {
		this.callback = callback;
		this.dialog = dialog;
		this.result = result;
	}

	@Override
	public final void run() {
		dialog.dismiss();
		// Checked after the dismiss, so a page left during the request still loses its dialog
		// while no toast or navigation runs against a null activity.
		if (callback.bindPhoneClickListener.fragment.getActivity() == null)
			return;
		if (result.isSuccess()) {
			// The phone that was verified is stored and the login type set to 0 before leaving
			// the screen.
			SdkConfig.setPhone(callback.phone);
			SdkConfig.setLoginType(0);
			ToastUtil.showToast(callback.bindPhoneClickListener.fragment.getActivity(), callback.bindPhoneClickListener.fragment.getString(ResourceUtil.getStringResId(this.callback.bindPhoneClickListener.fragment.getActivity(), "ly_user_center_bind_phone_success")));
			((GardaTroMainActivity) callback.bindPhoneClickListener.fragment.getActivity()).onBackPressed();
		} else {
			ToastUtil.showToast(callback.bindPhoneClickListener.fragment.getActivity(), result.getMessage());
		}
	}
}
