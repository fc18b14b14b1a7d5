package com.minelor.spartanwar.utils.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.minelor.spartanwar.GameActivity;
import com.minelor.spartanwar.utils.system.GameLog;

/**
 * The game's notifications: they are meant for a player away from the game, so they are cleared
 * when the game comes back and when it is released.
 */
public class NotificationUtils {
    private static NotificationManager notificationManager;

    public static void init() {
        notificationManager = (NotificationManager) GameActivity.instance
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void release() {
        notificationManager.cancelAll();
        notificationManager = null;
    }

    public static void onGamePaused() {
        GameLog.debug("NotificationUtils", "game paused");
    }

    public static void onGameResumed() {
        notificationManager.cancelAll();
    }
}
