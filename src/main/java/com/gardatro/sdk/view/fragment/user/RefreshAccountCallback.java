package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;

import com.gardatro.sdk.LogoutResultCallback;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.widget.LoadingDialog;

/**
 * Closes the dialog opened by RefreshAccountClickListener.
 */
final class RefreshAccountCallback extends LogoutResultCallback {
	final RefreshAccountClickListener clickListener;
	private final LoadingDialog dialog4;

	RefreshAccountCallback(RefreshAccountClickListener paramRefreshAccountClickListener,
                   LoadingDialog paramLoadingDialog) {
		clickListener = paramRefreshAccountClickListener;
		dialog4 = paramLoadingDialog;
	}

	public final void onResult(GardaTroResult paramGardaTroResult,
			Bundle paramBundle) {
		// The view is refreshed whatever the result, and no error message is shown.
		dialog4.dismiss();
		AccountSettingsFragment.refreshView(clickListener.fragment);
	}
}
