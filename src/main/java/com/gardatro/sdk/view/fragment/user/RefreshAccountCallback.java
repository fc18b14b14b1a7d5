/*
 * The result is never inspected. On success and failure alike, the dialog is dismissed and then
 * AccountSettingsFragment.refreshView runs, so a failed refresh still redraws the settings screen.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.widget.LoadingDialog;

/**
 * Closes the dialog opened by RefreshAccountClickListener.
 */
final class RefreshAccountCallback extends CommonResult {
	final RefreshAccountClickListener clickListener;
	private final LoadingDialog dialog;

	RefreshAccountCallback(RefreshAccountClickListener clickListener,
                   LoadingDialog dialog) {
		this.clickListener = clickListener;
		this.dialog = dialog;
	}

	public final void onResult(GardaTroResult result,
			Bundle extras) {
		dialog.dismiss();
		AccountSettingsFragment.refreshView(clickListener.fragment);
	}
}
