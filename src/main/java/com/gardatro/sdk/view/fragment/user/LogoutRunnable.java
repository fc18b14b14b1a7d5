/*
 * Logs the user out from the settings screen. It hides the floating view, notifies the registered
 * SDK callback with code 3 if one is set, and then sends the host to login with goToLogin(true).
 */
package com.gardatro.sdk.view.fragment.user;

import com.gardatro.sdk.GameSdkImpl;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;

final class LogoutRunnable implements Runnable {
	final AccountSettingsFragment fragment;

	LogoutRunnable(AccountSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		GameSdkImpl.getInstance().hideFloat(fragment.getActivity());
		if (GardaTroMainActivity.sdkCallback != null)
			GardaTroMainActivity.sdkCallback.callBack(3, null);
		((GardaTroMainActivity) fragment.getActivity()).goToLogin(true);
	}
}
