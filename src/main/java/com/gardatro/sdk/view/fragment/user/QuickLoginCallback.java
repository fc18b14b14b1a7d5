/*
 * Handles the reply to the quick login started by QuickLoginClickListener. The dialog is closed
 * first. Success passes the result and bundle to the host's handleResult and finishes the host,
 * while failure shows the server message. Unlike LoginCallback, it saves no name.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.widget.LoadingDialog;
import com.gardatro.sdk.widget.ToastUtil;

final class QuickLoginCallback extends CommonResult {
	final QuickLoginClickListener clickListener;
	private final LoadingDialog dialog;

	QuickLoginCallback(QuickLoginClickListener clickListener, LoadingDialog dialog) {
		this.clickListener = clickListener;
		this.dialog = dialog;
	}

	public final void onResult(GardaTroResult result, Bundle args) {
		dialog.dismiss();
		if (result.isSuccess()) {
			((GardaTroMainActivity) clickListener.fragment.getActivity()).handleResult(result, args);
			((GardaTroMainActivity) clickListener.fragment.getActivity()).finish();
		} else {
			ToastUtil.showToast(clickListener.fragment.getActivity(), result.getMessage());
		}
	}
}
