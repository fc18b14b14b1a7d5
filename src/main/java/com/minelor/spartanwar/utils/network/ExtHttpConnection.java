package com.minelor.spartanwar.utils.network;
// SKELETON
public class ExtHttpConnection {
    public static void init() {}
    public static void release() {}
}
