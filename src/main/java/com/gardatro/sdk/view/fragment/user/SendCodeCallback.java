package com.gardatro.sdk.view.fragment.user;

import android.app.Activity;
import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.model.GardaTroResult;

final class SendCodeCallback extends CommonResult {
	final SendCodeClickListener sendCodeClickListener;

	SendCodeCallback(SendCodeClickListener sendCodeClickListener) {
		this.sendCodeClickListener = sendCodeClickListener;
	}

	public final void onResult(GardaTroResult result, Bundle extras) {
		// Views are touched only inside a runnable posted with runOnUiThread; once the page has
		// left its activity, the result is dropped.
		Activity activity = sendCodeClickListener.fragment.getActivity();
		if (activity != null)
			activity.runOnUiThread(new SendCodeResultRunnable(this, result));
	}
}
