// Stand-in for the Tencent Bugly crash-reporting SDK (the service is not rebuilt): it records the
// app id and logs it; no crash is reported anywhere.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
	private static String appId;

	public static void initCrashReport(Context context, String id, boolean debug) {
		appId = id;
		Log.i("CrashReport", "crash reporting stand-in, app id " + appId);
	}
}
