package com.minelor.spartanwar.thirdparty.sdk;
// SKELETON
public class BuglySdkUtils {
    public static void init() {}
}
