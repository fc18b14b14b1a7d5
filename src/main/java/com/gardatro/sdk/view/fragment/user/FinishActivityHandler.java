/*
 * Finishes the host activity of ResetPasswordFragment when a message with what equal to 1 arrives,
 * and ignores all other messages; the host must be a GardaTroMainActivity.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Handler;
import android.os.Message;

import com.gardatro.sdk.view.activity.GardaTroMainActivity;

final class FinishActivityHandler extends Handler {
	final ResetPasswordFragment fragment;

	FinishActivityHandler(ResetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (1 == msg.what)
			((GardaTroMainActivity) fragment.getActivity()).finish();
	}
}
