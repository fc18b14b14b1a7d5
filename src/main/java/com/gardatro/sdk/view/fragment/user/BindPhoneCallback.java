package com.gardatro.sdk.view.fragment.user;

import android.app.Activity;
import android.os.Bundle;

import com.gardatro.sdk.LogoutResultCallback;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.widget.LoadingDialog;

final class BindPhoneCallback extends LogoutResultCallback {
	final BindPhoneClickListener bindPhoneClickListener;
	private final LoadingDialog dialog7;
	final String phone;

	BindPhoneCallback(BindPhoneClickListener paramBindPhoneClickListener, LoadingDialog paramLoadingDialog, String paramPhone) {
		this.bindPhoneClickListener = paramBindPhoneClickListener;
		this.dialog7 = paramLoadingDialog;
		this.phone = paramPhone;
	}

	public final void onResult(GardaTroResult paramGardaTroResult, Bundle paramBundle) {
		// Dismissal and toasts happen in BindPhoneResultRunnable, posted with runOnUiThread, so
		// this method touches no views. Once the page has left its activity, the result is dropped.
		Activity activity = bindPhoneClickListener.fragment.getActivity();
		if (activity != null)
			activity.runOnUiThread(new BindPhoneResultRunnable(this, dialog7, paramGardaTroResult));
	}
}
