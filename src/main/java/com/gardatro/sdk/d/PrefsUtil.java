/*
 * Reads, writes and removes string entries in one private SharedPreferences file named by a fixed
 * string shared by all three methods. Writes use commit, which blocks until the change is stored.
 */
package com.gardatro.sdk.d;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
	public static String getString(Context context, String key,
			String defaultValue) {
		// The application context is used, so the preferences are looked up through the app
		// context and not an activity.
		return context.getApplicationContext()
				.getSharedPreferences("gardatro_sp_storage", Context.MODE_PRIVATE)
				.getString(key, defaultValue);
	}

	public static void remove(Context context, String key) {
		// Uses the given context directly, but the same file name and mode give the same
		// preferences that getString and putString use.
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"gardatro_sp_storage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.remove(key);
		// commit writes synchronously; its boolean success result is not checked here.
		editor.commit();
	}

	public static void putString(Context context, String key, String value) {
		SharedPreferences settings = context.getApplicationContext()
				.getSharedPreferences("gardatro_sp_storage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
