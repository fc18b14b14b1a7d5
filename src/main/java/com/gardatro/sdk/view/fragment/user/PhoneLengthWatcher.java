package com.gardatro.sdk.view.fragment.user;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.widget.ToastUtil;

final class PhoneLengthWatcher implements TextWatcher {
	final ForgetPasswordFragment fragment;

	PhoneLengthWatcher(ForgetPasswordFragment paramForgetPasswordFragment) {
		this.fragment = paramForgetPasswordFragment;
	}

	@Override
	public final void afterTextChanged(Editable paramEditable) {
		// Validation runs only when exactly 11 characters are present, so partial input never
		// shows a toast. Other lengths are not checked here.
		if ((11 == paramEditable.toString().length())
				&& (!ForgetPasswordFragment.isPhoneValid(fragment)))
			ToastUtil.showToast(fragment.getActivity(), fragment
					.getString(ResourceUtil.getStringResId(
							fragment.getActivity(), "ly_sign_invaild_phone")));
	}

	@Override
	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	@Override
	public final void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}
}
