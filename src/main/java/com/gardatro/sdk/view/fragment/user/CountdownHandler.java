/*
 * Runs the resend countdown on ForgetPasswordFragment's send-code button, one message per second.
 * Each message with what equal to 1 carries the seconds left in arg1.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Handler;
import android.os.Message;

import com.gardatro.sdk.d.ResourceUtil;

final class CountdownHandler extends Handler {
	final ForgetPasswordFragment fragment;

	CountdownHandler(ForgetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (1 == msg.what)
			if (msg.arg1 > 0) {
				ForgetPasswordFragment.getSendCodeButton(fragment).setEnabled(false);
				ForgetPasswordFragment.setSendCodeButtonText(fragment, msg.arg1 + "");
				Message next = new Message();
				next.what = 1;
				next.arg1 = msg.arg1 - 1;
				// Re-posted to the fragment's own handler one second later; starting from 60, the
				// button shows 60, 59 and so on down to 1, then the else branch runs.
				ForgetPasswordFragment.getCountdownHandler(fragment).sendMessageDelayed(next, 1000L);
			} else {
				ForgetPasswordFragment.getSendCodeButton(fragment).setText(ResourceUtil.getStringResId(this.fragment.getActivity(), "ly_forget_pwd_re_send"));
				ForgetPasswordFragment.getSendCodeButton(fragment).setEnabled(true);
			}
	}
}
