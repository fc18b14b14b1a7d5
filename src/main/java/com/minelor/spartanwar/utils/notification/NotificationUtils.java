package com.minelor.spartanwar.utils.notification;
// SKELETON
public class NotificationUtils {
    public static void init() {}
    public static void release() {}
    public static void onGamePaused() {}
    public static void onGameResumed() {}
}
