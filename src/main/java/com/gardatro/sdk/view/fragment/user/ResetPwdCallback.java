/*
 * Receives the change-password result and hands it, with the loading dialog, to
 * ResetPwdResultRunnable on the UI thread. The listener is kept so that the runnable can get back
 * to the fragment.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.widget.LoadingDialog;

/**
 * The change-password request's callback: the result is handled on the UI thread by
 * ResetPwdResultRunnable.
 */
final class ResetPwdCallback extends CommonResult {
	private final ResetPwdClickListener provider;
	private final LoadingDialog dialog;

	ResetPwdCallback(ResetPwdClickListener provider, LoadingDialog dialog) {
		this.provider = provider;
		this.dialog = dialog;
	}

	public final void onResult(GardaTroResult result, Bundle extras) {
		// The fragment's activity is found through the listener, and the dialog and result are
		// moved onto the UI thread through runOnUiThread.
		ResetPwdClickListener.getFragment(provider).getActivity().runOnUiThread(new ResetPwdResultRunnable(this, dialog, result));
	}

	/**
	 * Gives ResetPwdResultRunnable the listener, and through ResetPwdClickListener.getFragment the
	 * fragment.
	 */
	static ResetPwdClickListener getProvider(ResetPwdCallback c) {
		return c.provider;
	}
}
