/*
 * Writes messages to the Android info log only while enabled is true.
 */
package com.gardatro.sdk.d;

import android.util.Log;

public class Logger {
	private static boolean enabled = false;

	public static void log(String msg) {
		if (enabled) {
			Log.i("gardatro_sdk_log", msg);
		}
	}
}
