package com.gardatro.sdk.view.fragment.user;

import android.os.Handler;
import android.os.Message;

import com.gardatro.sdk.d.ResourceUtil;

/**
 * Drives the resend countdown on the forgot-password screen.
 */
final class CountdownHandler extends Handler {
	final ForgetPasswordFragment fragment;

	CountdownHandler(ForgetPasswordFragment paramForgetPasswordFragment) {
		this.fragment = paramForgetPasswordFragment;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		// Each message with arg1 > 0 shows that number, keeps the button disabled and posts arg1 -
		// 1 one second later. Starting at 60, this gives 60 ticks, about one minute.
		if (1 == paramMessage.what)
			if (paramMessage.arg1 > 0) {
				ForgetPasswordFragment.getSendCodeButton(fragment).setEnabled(false);
				ForgetPasswordFragment.setSendCodeButtonText(fragment, paramMessage.arg1 + "");
				Message localMessage = new Message();
				localMessage.what = 1;
				localMessage.arg1 = (-1 + paramMessage.arg1);
				ForgetPasswordFragment.getCountdownHandler(fragment).sendMessageDelayed(localMessage, 1000L);
			} else {
				// At zero the button offers resend again.
				ForgetPasswordFragment.getSendCodeButton(fragment).setText(ResourceUtil.getStringResId(this.fragment.getActivity(), "ly_forget_pwd_re_send"));
				ForgetPasswordFragment.getSendCodeButton(fragment).setEnabled(true);
			}
	}
}
