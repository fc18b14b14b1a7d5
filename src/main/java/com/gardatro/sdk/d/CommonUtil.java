/*
 * Static Android helpers for dp-to-pixel conversion, text height, second-based timestamps, MD5 hex
 * digests and cached app metadata. getVersionName and getPackageName store their lookup in static
 * fields and reuse it once it is non-empty. md5Upper delegates to md5. expandTouchArea posts a
 * TouchAreaExpander onto the parent view, so the hit rectangle is read when the parent's message
 * queue runs it, not during the call.
 */
package com.gardatro.sdk.d;

import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import java.security.MessageDigest;
import java.util.Comparator;
import java.util.Locale;

public class CommonUtil {
	/**
	 * An empty value means not yet looked up; isEmpty treats it like null, so a failed lookup is
	 * retried on the next call.
	 */
	private static String cachedVersionName = "";
	private static String cachedPackageName = "";

	/**
	 * One shared instance, since the comparator keeps no state.
	 */
	public static Comparator<String> caseInsensitiveComparator = new CaseInsensitiveComparator();

	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest; for example 3dp at density 1.5 gives
		// 4.5 + 0.5 = 5.0, so 5 pixels.
		return (int) (dp * density + 0.5F);
	}

	public static int getTextHeight(TextView textView) {
		Layout textLayout = textView.getLayout();
		// getLineTop at index lineCount is the bottom of the last line, so this needs the TextView
		// to be laid out already so getLayout has a value.
		int lineTop = textLayout.getLineTop(textView.getLineCount());
		int padding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
		return lineTop + padding;
	}

	public static String currentTimestamp() {
		// Whole seconds since the epoch as decimal text; the milliseconds are truncated by integer
		// division.
		return Long.toString(System.currentTimeMillis() / 1000L);
	}

	public static String getVersionName(Context context) {
		if (isEmpty(cachedVersionName)) {
			try {
				// Any exception is swallowed and leaves the cache empty, so the next call tries
				// again.
				cachedVersionName = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0).versionName;
			} catch (Exception e) {
			}
		}
		return cachedVersionName;
	}

	/**
	 * Hashes the UTF-8 bytes of s and returns 32 hex digits in the chosen case, or null if
	 * anything throws, including a null s.
	 */
	public static String md5(String s, boolean isUpper) {
		String result = null;
		StringBuffer sb = new StringBuffer(32);
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(s.getBytes("utf-8"));
			int i = 0;
			for (int j = bytes.length; i < j; i++) {
				// OR-ing with 0x100 forces three hex digits so substring(1, 3) keeps a leading
				// zero; for example byte 0x0A becomes "10a" and yields "0a".
				if (isUpper) {
					sb
							.append(Integer.toHexString(bytes[i] & 0xFF | 0x100)
									.toUpperCase(Locale.ENGLISH).substring(1, 3));
				} else {
					sb
							.append(Integer.toHexString(bytes[i] & 0xFF | 0x100)
									.toLowerCase(Locale.ENGLISH).substring(1, 3));
				}
			}
			result = sb.toString();
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Adds fixed SDK version and platform keys to the caller's bundle.
	 */
	public static void putSdkInfo(Bundle bundle) {
		bundle.putString("sdkVersion", "1.0.4");
		bundle.putString("sdk_platform", "Android");
	}

	public static void expandTouchArea(View v, int top, int bottom, int left,
			int right) {
		// The parent must be a View, or this cast throws.
		View parent = (View) v.getParent();
		parent.post(new TouchAreaExpander(v, top, bottom, left, right));
	}

	public static boolean isEmpty(String msg) {
		// Only null and "" count as empty; a string of spaces does not.
		return (msg == null) || (msg.equalsIgnoreCase(""));
	}

	public static String getPackageName(Context context) {
		if (isEmpty(cachedPackageName)) {
			try {
				cachedPackageName = context.getPackageName();
			} catch (Exception e) {
			}
		}
		return cachedPackageName;
	}

	public static String md5Upper(String text) {
		return md5(text, true);
	}
}
