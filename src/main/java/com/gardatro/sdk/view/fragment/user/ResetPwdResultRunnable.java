/*
 * Applies a password-reset result, reaching the fragment through ResetPwdCallback's provider, a
 * ResetPwdClickListener. It dismisses the loading dialog first. On success it shows a toast, sends
 * the host back to login and logs out of the SDK. On failure it shows the server message.
 */
package com.gardatro.sdk.view.fragment.user;

import com.gardatro.sdk.GameSdkImpl;
import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.widget.LoadingDialog;
import com.gardatro.sdk.widget.ToastUtil;

final class ResetPwdResultRunnable implements Runnable {
	private final LoadingDialog dialog;
	private final GardaTroResult result;
	final ResetPwdCallback owner;

	ResetPwdResultRunnable(ResetPwdCallback callback, LoadingDialog dialog, GardaTroResult result) {
		owner = callback;
		this.dialog = dialog;
		this.result = result;
	}

	@Override
	public final void run() {
		// Closed before either branch, so the spinner never stays up after the request ends.
		dialog.dismiss();
		if (result.isSuccess()) {
			ToastUtil.showToast(ResetPwdClickListener.getFragment(ResetPwdCallback.getProvider(owner)).getActivity(), ResetPwdClickListener.getFragment(ResetPwdCallback.getProvider(owner)).getString(ResourceUtil.getStringResId(ResetPwdClickListener.getFragment(ResetPwdCallback.getProvider(owner)).getActivity(), "ly_reset_pwd_success")));
			((GardaTroMainActivity) ResetPwdClickListener.getFragment(ResetPwdCallback.getProvider(owner)).getActivity()).goToLogin(true);
			GameSdkImpl.getInstance().logout(ResetPwdClickListener.getFragment(ResetPwdCallback.getProvider(owner)).getActivity());
		} else {
			ToastUtil.showToast(ResetPwdClickListener.getFragment(ResetPwdCallback.getProvider(owner)).getActivity(), result.getMessage());
		}
	}
}
