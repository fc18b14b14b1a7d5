/*
 * Requests a verification code for the phone entered on ForgetPasswordFragment. An invalid phone
 * only shows a toast. Otherwise the spinner is shown, focus moves to the code input and the button
 * is disabled and blanked before ApiClient.sendCode runs. SendCodeResultRunnable later undoes that
 * state and starts the countdown.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.net.ApiClient;
import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.widget.ToastUtil;

final class SendCodeClickListener implements View.OnClickListener {
	final ForgetPasswordFragment fragment;

	SendCodeClickListener(ForgetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (!ForgetPasswordFragment.isPhoneValid(fragment)) {
			ToastUtil.showToast(fragment.getActivity(), fragment.getString(ResourceUtil.getStringResId(fragment.getActivity(), "ly_sign_invaild_phone")));
			return;
		}
		// While the spinner shows, the button is disabled and blanked so the
		// code can't be requested twice; SendCodeResultRunnable restores both.
		ForgetPasswordFragment.getProgressBar(fragment).setVisibility(View.VISIBLE);
		
		// Focus moves to the code input so it is ready while the request is pending.
		ForgetPasswordFragment.getCodeInput(fragment).requestFocus();
		
		ForgetPasswordFragment.getSendCodeButton(fragment).setEnabled(false);
		ForgetPasswordFragment.getSendCodeButton(fragment).setText("");
		
		ApiClient.getInstance().sendCode(fragment.getActivity(),
                ForgetPasswordFragment.getPhoneInput(fragment).getText().toString(), 1,
                new SendCodeCallback(this));
	}
}
