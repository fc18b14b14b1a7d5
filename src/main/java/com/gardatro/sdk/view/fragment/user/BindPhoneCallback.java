package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;

import com.gardatro.sdk.LogoutResultCallback;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.widget.LoadingDialog;

final class BindPhoneCallback extends LogoutResultCallback {
	final BindPhoneClickListener bindPhoneClickListener;
	private final LoadingDialog dialog7;

	BindPhoneCallback(BindPhoneClickListener paramBindPhoneClickListener, LoadingDialog paramLoadingDialog) {
		this.bindPhoneClickListener = paramBindPhoneClickListener;
		this.dialog7 = paramLoadingDialog;
	}

	public final void onResult(GardaTroResult paramGardaTroResult, Bundle paramBundle) {
		// Dismissal and toasts happen in BindPhoneResultRunnable, posted with runOnUiThread, so
		// this method touches no views.
		bindPhoneClickListener.fragment.getActivity().runOnUiThread(new BindPhoneResultRunnable(this, dialog7, paramGardaTroResult));
	}
}
