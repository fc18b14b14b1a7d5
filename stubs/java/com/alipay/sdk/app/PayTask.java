// Billing stand-in for the Alipay SDK's PayTask: no payment is made. pay() answers "cancelled"
// (6001) in the result format that com.gardatro.sdk.model.PayResult parses; only a test's own
// call to setNextResultPaid(true) makes the next answer "paid" (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static volatile boolean nextResultPaid;

	public PayTask(Activity activity) {
	}

	/** For tests only: the next pay() answers paid. */
	public static void setNextResultPaid(boolean paid) {
		nextResultPaid = paid;
	}

	public String pay(String orderInfo) {
		if (nextResultPaid) {
			nextResultPaid = false;
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={用户取消支付};result={}";
	}
}
