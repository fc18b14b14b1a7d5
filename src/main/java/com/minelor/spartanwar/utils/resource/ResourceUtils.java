package com.minelor.spartanwar.utils.resource;

import android.content.Context;

/**
 * Looks the game's resources up by name in the package of context, which GameActivity sets in
 * onCreate before anything asks.
 */
public class ResourceUtils {
    public static Context context;

    private static int getRes(String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStringRes(String name) {
        return getRes("string", name);
    }

    public static int getDrawableRes(String name) {
        return getRes("drawable", name);
    }

    public static int getIdRes(String name) {
        return getRes("id", name);
    }

    public static int getLayoutRes(String name) {
        return getRes("layout", name);
    }

    /**
     * The text of the string resource with that name.
     */
    public static String getString(String name) {
        return context.getString(getStringRes(name));
    }
}
