// Stand-in for the Flurry analytics SDK (analytics are not rebuilt): it keeps a session flag and
// logs the calls through android.util.Log; nothing is reported anywhere.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";
	private static boolean logEnabled;
	private static boolean inSession;

	public static void setReportLocation(boolean report) {
	}

	public static void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
	}

	public static void init(Context context, String apiKey) {
		if (logEnabled) {
			Log.i(TAG, "init " + apiKey);
		}
	}

	public static void onStartSession(Context context) {
		inSession = true;
		if (logEnabled) {
			Log.i(TAG, "session started");
		}
	}

	public static void onEndSession(Context context) {
		inSession = false;
		if (logEnabled) {
			Log.i(TAG, "session ended");
		}
	}
}
