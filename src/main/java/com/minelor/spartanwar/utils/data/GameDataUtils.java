package com.minelor.spartanwar.utils.data;
// SKELETON
import android.content.SharedPreferences;
public class GameDataUtils {
    public static String primaryDataPath;
    public static String secondaryDataPath;
    public static void init() {}
    public static void release() {}
    public static boolean isPrimaryStorageAvailable() { return false; }
    public static boolean isSecondaryStorageAvailable() { return false; }
    public static boolean isDataOutdated() { return false; }
    public static SharedPreferences getPreferences() { return null; }
    public static void unzipToPrimary() {}
    public static void unzipToSecondary() {}
}
