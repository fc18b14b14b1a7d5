/*
 * Handles a tap by showing a loading dialog that cannot be cancelled and asking ApiClient for the
 * settings. The callback receives this listener and the dialog, so it can close the dialog and
 * redraw the fragment.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.net.ApiClient;
import com.gardatro.sdk.widget.LoadingDialog;

/**
 * Shows a non-cancelable dialog and fetches settings; RefreshAccountCallback dismisses it and
 * redraws the screen.
 */
final class RefreshAccountClickListener implements View.OnClickListener {
	/**
	 * Package-visible so RefreshAccountCallback can reach the fragment it redraws.
	 */
	final AccountSettingsFragment fragment;

	RefreshAccountClickListener(AccountSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		LoadingDialog loadingDialog = LoadingDialog.createDialog(fragment.getActivity());
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		
		ApiClient.getInstance().fetchSettings(new RefreshAccountCallback(this, loadingDialog));
	}
}
