package com.minelor.spartanwar.utils.common;
// SKELETON
public class CommonUtils {
    public static void init() {}
    public static void release() {}
    public static void onGameActive() {}
    public static void killSelf() {}
}
