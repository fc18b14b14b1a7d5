/*
 * Turns the raw result string posted by PayThread into a PayResult and hands it the listener that
 * AlipayHelper stored for the current payment.
 */
package com.gardatro.sdk.net;

import android.os.Handler;
import android.os.Message;

import com.gardatro.sdk.model.PayResult;

final class AlipayHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		String rawResult = (String) msg.obj;
		
		PayResult result = new PayResult(rawResult);
		result.handleResult(AlipayHelper.listener);
	}
}
