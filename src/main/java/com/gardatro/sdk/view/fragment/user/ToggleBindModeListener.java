package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;

/**
 * Outside account mode this switches to bind mode, otherwise to unbind mode. SdkConfig is read at
 * click time.
 */
final class ToggleBindModeListener implements View.OnClickListener {
	final AccountSettingsFragment fragment;

	ToggleBindModeListener(AccountSettingsFragment paramAccountSettingsFragment) {
		this.fragment = paramAccountSettingsFragment;
	}

	@Override
	public final void onClick(View paramView) {
		if (!SdkConfig.isAccountMode()) {
			((GardaTroMainActivity) fragment.getActivity()).switchToBindMode();
			return;
		}
		((GardaTroMainActivity) fragment.getActivity()).switchToUnbindMode();
	}
}
