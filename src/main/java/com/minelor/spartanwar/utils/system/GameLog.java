package com.minelor.spartanwar.utils.system;
// SKELETON
public class GameLog {
    public static void info(String tag, String msg) {}
    public static void debug(String tag, String msg) {}
    public static void warn(String tag, String msg) {}
    public static void error(String tag, String msg) {}
}
