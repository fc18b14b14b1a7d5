package com.gardatro.sdk.view.fragment.user;

import android.os.Handler;
import android.os.Message;

import com.gardatro.sdk.d.ResourceUtil;

/**
 * Drives the resend countdown for PhoneCodeFragment's send-code button.
 */
final class PhoneCountdownHandler extends Handler {
	final PhoneCodeFragment fragment;

	PhoneCountdownHandler(PhoneCodeFragment paramPhoneCodeFragment) {
		this.fragment = paramPhoneCodeFragment;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		// Works like the forgot-password countdown: arg1 > 0 shows the number and reposts arg1 - 1
		// after 1000 ms. For example, 3 shows 3, 2, 1, and the button is re-enabled at 0.
		if (1 == paramMessage.what)
			if (paramMessage.arg1 > 0) {
				PhoneCodeFragment.getSendCodeButton(fragment).setEnabled(false);
				PhoneCodeFragment.setSendCodeButtonText(fragment, paramMessage.arg1 + "");
				Message localMessage = new Message();
				localMessage.what = 1;
				localMessage.arg1 = (-1 + paramMessage.arg1);
				PhoneCodeFragment.getCountdownHandler(fragment).sendMessageDelayed(localMessage, 1000L);
			} else {
				PhoneCodeFragment.getSendCodeButton(fragment).setEnabled(true);
				PhoneCodeFragment.getSendCodeButton(fragment).setText(ResourceUtil.getStringResId(this.fragment.getActivity(), "ly_forget_pwd_re_send"));
			}
	}
}
