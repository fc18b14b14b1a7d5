/*
 * Applies a send-code result on the UI thread, where SendCodeCallback posts it. If the page has
 * left its activity, nothing happens. Otherwise the button and spinner are reset. Success then
 * shows a toast and starts CountdownHandler at 60, while failure shows the server message.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Message;
import android.view.View;

import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.widget.ToastUtil;

final class SendCodeResultRunnable implements Runnable {
	final SendCodeCallback callback;
	private final GardaTroResult result;

	SendCodeResultRunnable(SendCodeCallback callback,
			GardaTroResult result) {
		this.callback = callback;
		this.result = result;
	}

	@Override
	public final void run() {
		// Checked first, before any view or resource lookup that needs the activity.
		if (callback.sendCodeClickListener.fragment.getActivity() == null)
			return;
		// Button text, enabled state and spinner are restored on both outcomes,
		// before the result is checked.
		ForgetPasswordFragment.getSendCodeButton(callback.sendCodeClickListener.fragment).setText(ResourceUtil.getStringResId(callback.sendCodeClickListener.fragment.getActivity(), "ly_forget_pwd_re_send"));
		ForgetPasswordFragment.getSendCodeButton(callback.sendCodeClickListener.fragment).setEnabled(true);
		ForgetPasswordFragment.getProgressBar(callback.sendCodeClickListener.fragment).setVisibility(View.GONE);
		if (this.result.isSuccess()) {
			ToastUtil.showToast(callback.sendCodeClickListener.fragment.getActivity(), callback.sendCodeClickListener.fragment.getString(ResourceUtil.getStringResId(this.callback.sendCodeClickListener.fragment.getActivity(), "ly_forget_pwd_send_verification_code_suc")));
			Message message = new Message();
			message.what = 1;
			message.arg1 = 60;
			// Sent with no delay, so the first tick at once disables the button that was just
			// enabled above and shows 60 on it.
			ForgetPasswordFragment.getCountdownHandler(this.callback.sendCodeClickListener.fragment).sendMessage(message);
		} else {
			ToastUtil.showToast(callback.sendCodeClickListener.fragment.getActivity(), result.getMessage());
		}
	}
}
