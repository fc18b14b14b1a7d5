/*
 * Switches the host to a mode chosen by SdkConfig: account mode leads to phone mode, and any other
 * to username mode. The cast fails unless the host is a GardaTroMainActivity.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;

final class BindPhoneOrNameListener implements View.OnClickListener {
	final AccountSettingsFragment fragment;

	BindPhoneOrNameListener(AccountSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (SdkConfig.isAccountMode()) {
			((GardaTroMainActivity) fragment.getActivity()).switchToPhoneMode();
			return;
		}
		((GardaTroMainActivity) fragment.getActivity()).switchToUsernameMode();
	}
}
