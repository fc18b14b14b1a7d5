package com.minelor.spartanwar.utils.system;
// SKELETON
public class StoragePaths {
    public static void init() {}
    public static void release() {}
    public static String getStoragePath() { return null; }
}
