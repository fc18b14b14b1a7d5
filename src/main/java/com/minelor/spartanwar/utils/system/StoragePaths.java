package com.minelor.spartanwar.utils.system;

import java.io.File;

import com.minelor.spartanwar.GameActivity;

/**
 * The folder screenshots are written to: the app's external files folder, or its internal files
 * folder when there is no external storage. Set by init, which startGame runs.
 */
public class StoragePaths {
    private static String storagePath;

    public static void init() {
        File dir = GameActivity.instance.getExternalFilesDir(null);
        if (dir == null) {
            dir = GameActivity.instance.getFilesDir();
        }
        storagePath = dir.getAbsolutePath();
    }

    public static void release() {
        storagePath = null;
    }

    public static String getStoragePath() {
        return storagePath;
    }
}
