/*
 * Looks up resource IDs by name within the context's own package, with one public method per
 * resource type. Every public method passes its type string to findResource. A name that is not
 * found yields 0 and a warning log line instead of an exception.
 */
package com.gardatro.sdk.d;

import android.content.Context;
import android.util.Log;

public class ResourceUtil {
	private static final String logTag = ResourceUtil.class.getSimpleName();

	public static int getDrawableId(Context ctx, String name) {
		return findResource(ctx, "drawable", name);
	}

	private static int findResource(Context ctx, String type, String name) {
		// getIdentifier returns 0 when no resource of that type and name exists in the given
		// package.
		int id = ctx.getResources().getIdentifier(name, type,
				ctx.getPackageName());
		// Anything not positive counts as missing and is logged at warning level, but is still
		// returned to the caller.
		if (id <= 0) {
			Log.w(logTag, "sandglass resource " + type + "." + name
					+ " is not defined!");
		}
		return id;
	}

	public static int getIdResId(Context ctx, String name) {
		return findResource(ctx, "id", name);
	}

	public static int getStringResId(Context ctx, String name) {
		return findResource(ctx, "string", name);
	}

	public static int getColorResId(Context ctx, String name) {
		return findResource(ctx, "color", name);
	}

	public static int getLayoutResId(Context ctx, String name) {
		return findResource(ctx, "layout", name);
	}

	public static int getStyleResId(Context ctx, String name) {
		return findResource(ctx, "style", name);
	}

	public static int getAnimResId(Context ctx, String name) {
		return findResource(ctx, "anim", name);
	}

	public static int getArrayResId(Context ctx, String name) {
		return findResource(ctx, "array", name);
	}
}
