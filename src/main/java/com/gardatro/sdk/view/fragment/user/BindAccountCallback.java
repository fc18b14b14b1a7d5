/*
 * Handles the reply to the username registration started by BindAccountClickListener. The loading
 * dialog is closed first on every outcome. On success it stores the username under the "uname"
 * preference, passes the result and extras to the host's handleResult, shows a notice and finishes
 * the host activity. On failure it shows the server's message and leaves the form open.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.d.PrefsUtil;
import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.widget.LoadingDialog;
import com.gardatro.sdk.widget.ToastUtil;

final class BindAccountCallback extends CommonResult {
	final BindAccountClickListener bindClickListener;
	private final String username;
	private final LoadingDialog dialog;

	BindAccountCallback(BindAccountClickListener bindClickListener,
                        LoadingDialog dialog, String username) {
		this.bindClickListener = bindClickListener;
		this.dialog = dialog;
		this.username = username;
	}

	public final void onResult(GardaTroResult result,
			Bundle extras) {
		dialog.dismiss();
		if (result.isSuccess()) {
			PrefsUtil.putString(bindClickListener.fragment.getActivity(), "uname", username);
			((GardaTroMainActivity) bindClickListener.fragment.getActivity()).handleResult(result, extras);
			ToastUtil.showToast(bindClickListener.fragment.getActivity(), bindClickListener.fragment.getString(ResourceUtil.getStringResId(bindClickListener.fragment.getActivity(), "ly_unbind_tip")));
			((GardaTroMainActivity) bindClickListener.fragment.getActivity()).finish();
			// Returning here stops the failure toast below from also showing after a successful
			// bind.
			return;
		}
		ToastUtil.showToast(bindClickListener.fragment.getActivity(), result.getMessage());
	}
}
