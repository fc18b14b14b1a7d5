/*
 * Starts a quick login that needs no form input. It shows a non-cancelable loading dialog and
 * calls ApiClient.fetchInfo, whose QuickLoginCallback closes the dialog and finishes the host on
 * success.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.net.ApiClient;
import com.gardatro.sdk.widget.LoadingDialog;

final class QuickLoginClickListener implements View.OnClickListener {
	final AccountLoginFragment fragment;

	QuickLoginClickListener(AccountLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		LoadingDialog loadingDialog = LoadingDialog.createDialog(fragment.getActivity());
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		ApiClient.getInstance().fetchInfo(fragment.getActivity(), new QuickLoginCallback(this, loadingDialog));
	}
}
