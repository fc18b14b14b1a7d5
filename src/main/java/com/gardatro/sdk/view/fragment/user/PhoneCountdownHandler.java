/*
 * Runs the send-code countdown for PhoneCodeFragment. Each message with what equal to 1 shows the
 * seconds left from arg1 on the disabled button and re-posts itself.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Handler;
import android.os.Message;

import com.gardatro.sdk.d.ResourceUtil;

final class PhoneCountdownHandler extends Handler {
	final PhoneCodeFragment fragment;

	PhoneCountdownHandler(PhoneCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (1 == msg.what)
			if (msg.arg1 > 0) {
				PhoneCodeFragment.getSendCodeButton(fragment).setEnabled(false);
				PhoneCodeFragment.setSendCodeButtonText(fragment, msg.arg1 + "");
				Message next = new Message();
				next.what = 1;
				next.arg1 = msg.arg1 - 1;
				// Sent one second later with arg1 one lower; when it reaches 0, the else branch
				// enables the button and shows the resend text.
				PhoneCodeFragment.getCountdownHandler(fragment).sendMessageDelayed(next, 1000L);
			} else {
				PhoneCodeFragment.getSendCodeButton(fragment).setEnabled(true);
				PhoneCodeFragment.getSendCodeButton(fragment).setText(ResourceUtil.getStringResId(this.fragment.getActivity(), "ly_forget_pwd_re_send"));
			}
	}
}
