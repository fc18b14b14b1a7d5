/*
 * Verifies the phone number and code entered on ForgetPasswordFragment. The phone check runs
 * before the code check, and either failure shows its own toast and stops. When both pass, a
 * loading dialog is shown and the phone and code texts go to ApiClient.verifyPhone.
 * BindPhoneCallback then hands the result to BindPhoneResultRunnable.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.net.ApiClient;
import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.widget.LoadingDialog;
import com.gardatro.sdk.widget.ToastUtil;

final class BindPhoneClickListener implements View.OnClickListener {
	final ForgetPasswordFragment fragment;

	BindPhoneClickListener(ForgetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (!ForgetPasswordFragment.isPhoneValid(fragment)) {
			ToastUtil.showToast(fragment.getActivity(), fragment.getString(ResourceUtil.getStringResId(fragment.getActivity(), "ly_sign_invaild_phone")));
			return;
		}
		
		if (!ForgetPasswordFragment.isCodeValid(fragment)) {
			ToastUtil.showToast(fragment.getActivity(), fragment.getString(ResourceUtil.getStringResId(fragment.getActivity(), "ly_forget_pwd_invaild_ver_code")));
			return;
		}
		
		LoadingDialog loadingDialog = LoadingDialog.createDialog(fragment.getActivity());
		loadingDialog.show();

		// Kept in a local so the same text reaches both the server and BindPhoneCallback, which
		// stores it on success.
		String phone = ForgetPasswordFragment.getPhoneInput(fragment).getText().toString();
		ApiClient.getInstance().verifyPhone(fragment.getActivity(), phone,
                ForgetPasswordFragment.getCodeInput(fragment).getText().toString(),
                new BindPhoneCallback(this, loadingDialog, phone));
	}
}
