package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;

/**
 * Outside account mode this opens the phone check (to change the phone), otherwise the password
 * change. SdkConfig is read at click time.
 */
final class ChangePwdOrPhoneListener implements View.OnClickListener {
	final AccountSettingsFragment fragment;

	ChangePwdOrPhoneListener(AccountSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (!SdkConfig.isAccountMode()) {
			((GardaTroMainActivity) fragment.getActivity()).showForgetPassword();
			return;
		}
		((GardaTroMainActivity) fragment.getActivity()).showResetPassword();
	}
}
