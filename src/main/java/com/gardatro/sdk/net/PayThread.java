/*
 * Runs the Alipay PayTask with the order string off the calling thread, since pay blocks until the
 * payment flow ends. It then posts the raw result string to AlipayHelper.handler, which parses it
 * for the listener.
 */
package com.gardatro.sdk.net;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class PayThread extends Thread {
	PayThread(AlipayCallback callback, Activity activity, String orderString) {
		super();
		this.owner = callback;
		this.activity = activity;
		this.orderString = orderString;
	}

	final AlipayCallback owner;
	private final Activity activity;
	private final String orderString;
	
	@Override
	public final void run() {
		String result = new PayTask(activity).pay(orderString);
		Message msg = new Message();
		msg.obj = result;
		AlipayHelper.handler.sendMessage(msg);
	}
}
