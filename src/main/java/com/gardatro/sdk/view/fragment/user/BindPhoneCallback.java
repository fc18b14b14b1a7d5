package com.gardatro.sdk.view.fragment.user;

import android.app.Activity;
import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.widget.LoadingDialog;

final class BindPhoneCallback extends CommonResult {
	final BindPhoneClickListener bindPhoneClickListener;
	private final LoadingDialog dialog;
	final String phone;

	BindPhoneCallback(BindPhoneClickListener bindPhoneClickListener, LoadingDialog dialog, String phone) {
		this.bindPhoneClickListener = bindPhoneClickListener;
		this.dialog = dialog;
		this.phone = phone;
	}

	public final void onResult(GardaTroResult result, Bundle extras) {
		// Dismissal and toasts happen in BindPhoneResultRunnable, posted with runOnUiThread, so
		// this method touches no views. Once the page has left its activity, the result is dropped.
		Activity activity = bindPhoneClickListener.fragment.getActivity();
		if (activity != null)
			activity.runOnUiThread(new BindPhoneResultRunnable(this, dialog, result));
	}
}
