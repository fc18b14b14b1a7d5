/*
 * Receives the server's reply to an Alipay order request. On success it takes the order string out
 * of the reply and starts the payment on a background thread; otherwise it reports failure to the
 * listener stored in AlipayHelper.
 */
package com.gardatro.sdk.net;

import android.app.Activity;
import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.model.GardaTroResult;

final class AlipayCallback extends CommonResult {
	private final Activity activity;
	
	AlipayCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(GardaTroResult result, Bundle data) {
		if (result.isSuccess()) {
			String payinfo = AlipayHelper.getPostString(data);
			new PayThread(this, activity, payinfo).start();
			return;
		}
		// Failure is reported with code -4 and a localized message, and it is dropped when no
		// listener is set.
		if(AlipayHelper.listener!=null){
			AlipayHelper.listener.callBack(-4, activity.getString(ResourceUtil.getStringResId(activity, "ly_code_order_err")));
		}
	}
}
