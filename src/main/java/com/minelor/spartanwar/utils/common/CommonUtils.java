package com.minelor.spartanwar.utils.common;

import android.app.Activity;
import android.view.WindowManager;

import com.minelor.spartanwar.GameActivity;

/**
 * The game's hold on its activity: while the game is active its window keeps the screen on (the
 * wake lock of the unzip phase is gone by then), and killSelf ends the app's process.
 */
public class CommonUtils {
    private static Activity activity;

    public static void init() {
        activity = GameActivity.instance;
    }

    public static void release() {
        activity = null;
    }

    public static void onGameActive() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Ends the app's process, so no static state outlives the game screen.
     */
    public static void killSelf() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
