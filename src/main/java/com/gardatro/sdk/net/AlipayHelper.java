/*
 * Starts an Alipay payment. pay stores the caller's callback in a static field and asks ApiClient
 * to create a "zfb" order; AlipayCallback, PayThread and AlipayHandler then use that field and the
 * shared handler.
 */
package com.gardatro.sdk.net;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.gardatro.sdk.c.Callback;
import com.gardatro.sdk.model.GardaTroPayInfo;

import org.json.JSONObject;

public class AlipayHelper {
	static Callback listener;
	static Handler handler = new AlipayHandler();
	public static void pay(Activity activity,GardaTroPayInfo payInfo, String platformUid, Callback callback){
		// Only one listener is kept, so a second pay call made before the first one finishes
		// replaces the first caller's callback.
		listener = callback;
		ApiClient.getInstance().createOrder("zfb",platformUid, payInfo, new AlipayCallback(activity));
	}
	
	/**
	 * Returns the poststr value from the JSON held in payParam, or an empty string if the key is
	 * missing or the text does not parse as JSON.
	 */
	static String getPostString(Bundle data){
		String result = "";
		try {
			JSONObject jsonObject = new JSONObject(data.getString("payParam"));
			result = jsonObject.getString("poststr");
		} catch (Exception e) {
		}
		return result;
	}
}
