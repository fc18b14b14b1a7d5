package com.minelor.spartanwar.utils.resource;
// SKELETON
import android.content.Context;
public class ResourceUtils {
    public static Context context;
    public static int getStringRes(String name) { return 0; }
    public static int getDrawableRes(String name) { return 0; }
    public static int getIdRes(String name) { return 0; }
    public static int getLayoutRes(String name) { return 0; }
    public static String getString(String name) { return null; }
}
