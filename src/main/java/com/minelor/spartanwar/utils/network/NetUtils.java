package com.minelor.spartanwar.utils.network;
// SKELETON
public class NetUtils {
    public static void init() {}
    public static void release() {}
}
