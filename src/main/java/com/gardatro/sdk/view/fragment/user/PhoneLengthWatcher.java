/*
 * Watches the phone input of ForgetPasswordFragment and warns as soon as the text reaches full
 * length but is invalid; the before-change and on-change hooks do nothing.
 */
package com.gardatro.sdk.view.fragment.user;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.widget.ToastUtil;

final class PhoneLengthWatcher implements TextWatcher {
	final ForgetPasswordFragment fragment;

	PhoneLengthWatcher(ForgetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Fires only at exactly 11 characters, so a number still being typed, for example 10
		// characters long, raises no toast.
		if ((11 == s.toString().length())
				&& (!ForgetPasswordFragment.isPhoneValid(fragment)))
			ToastUtil.showToast(fragment.getActivity(), fragment
					.getString(ResourceUtil.getStringResId(
							fragment.getActivity(), "ly_sign_invaild_phone")));
	}

	@Override
	public final void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s,
			int start, int before, int count) {
	}
}
