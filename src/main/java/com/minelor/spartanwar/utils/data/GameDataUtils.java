/*
 * Unpacks the data.zip asset on a worker thread into the primary or the secondary data path and
 * reports progress as messages to GameActivity.uiHandler. The folder paths and the stored app
 * context come from init, which must run before any other call. The preferences file "game_data"
 * records that an unpack finished and the version code it was made for. isDataOutdated compares
 * that version code with the installed one.
 */
package com.minelor.spartanwar.utils.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;

import com.minelor.spartanwar.GameActivity;
import com.minelor.spartanwar.utils.system.GameLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The game data shipped in the app's assets as an archive, unpacked once per app version into a
 * "data" folder on external storage (primary) or, without it, on internal storage (secondary).
 * The preferences record that an unpack finished and the app version it was made for.
 */
public class GameDataUtils {
    /**
     * The archive is read from the app's assets, and the keys name entries in the "game_data"
     * preferences.
     */
    private static final String TAG = "GameDataUtils";
    private static final String ARCHIVE = "data.zip";
    private static final String KEY_HAS_UNZIP_DATA = "KEY_HAS_UNZIP_DATA";
    private static final String KEY_DATA_VERSION = "KEY_DATA_VERSION";

    /**
     * The application context, not the activity, so this class does not hold on to the activity.
     */
    private static Context context;

    public static String primaryDataPath;
    public static String secondaryDataPath;

    /**
     * Needs GameActivity.instance, which initViews sets first.
     */
    public static void init() {
        context = GameActivity.instance.getApplicationContext();
        File external = context.getExternalFilesDir(null);
        // The path is null when getExternalFilesDir returns null; isPrimaryStorageAvailable checks
        // for that.
        primaryDataPath = external == null ? null : new File(external, "data").getPath();
        secondaryDataPath = new File(context.getFilesDir(), "data").getPath();
    }

    public static void release() {
        context = null;
    }

    public static boolean isPrimaryStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && primaryDataPath != null;
    }

    public static boolean isSecondaryStorageAvailable() {
        File dir = context.getFilesDir();
        return dir.isDirectory() && dir.canWrite();
    }

    /**
     * True when the unpacked data was made for an older version of the app (or never recorded).
     */
    public static boolean isDataOutdated() {
        // Example: nothing recorded reads as 0, so with version code 5 the data counts as
        // outdated. If the version lookup fails it returns 0, and the check is false.
        return getPreferences().getInt(KEY_DATA_VERSION, 0) < getVersionCode();
    }

    public static SharedPreferences getPreferences() {
        return context.getSharedPreferences("game_data", Context.MODE_PRIVATE);
    }

    public static void unzipToPrimary() {
        unzip(primaryDataPath);
    }

    public static void unzipToSecondary() {
        unzip(secondaryDataPath);
    }

    private static int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * On a worker thread: 1000 shows the unzip dialog, 1002 reports the percent of entries done
     * in arg1, then 1003 on success or 1001 on any failure.
     */
    private static void unzip(final String path) {
        // The handler is captured on the calling thread, so the worker posts to the handler that
        // was current when unzip started.
        final Handler handler = GameActivity.uiHandler;
        new Thread(new Runnable() {
            public void run() {
                handler.sendEmptyMessage(1000);
                try {
                    // The archive is read twice, once to count its entries for the percentage and
                    // once to extract them.
                    int total = countEntries();
                    int done = 0;
                    File folder = new File(path);
                    ZipInputStream zip = new ZipInputStream(context.getAssets().open(ARCHIVE));
                    try {
                        ZipEntry entry;
                        while ((entry = zip.getNextEntry()) != null) {
                            File file = new File(folder, entry.getName());
                            if (entry.isDirectory()) {
                                mkdirs(file);
                            } else {
                                // Parent folders are made for each file, because an archive need
                                // not list a directory entry before that directory's files.
                                mkdirs(file.getParentFile());
                                OutputStream out = new FileOutputStream(file);
                                try {
                                    copy(zip, out);
                                } finally {
                                    out.close();
                                }
                            }
                            done++;
                            // The percentage uses integer division. Example: with total 400, the
                            // 100th entry sends 25 and the last entry sends 100. countEntries
                            // never returns 0, so there is no division by zero.
                            handler.obtainMessage(1002, done * 100 / total, 0).sendToTarget();
                        }
                    } finally {
                        zip.close();
                    }
                    // The preferences are written only after every entry has been copied, so a
                    // failed unpack never records a version. commit is synchronous, which is fine
                    // on this worker thread.
                    getPreferences().edit().putBoolean(KEY_HAS_UNZIP_DATA, true)
                            .putInt(KEY_DATA_VERSION, getVersionCode()).commit();
                    handler.sendEmptyMessage(1003);
                } catch (IOException e) {
                    GameLog.error(TAG, "unzip to " + path + " failed: " + e);
                    handler.sendEmptyMessage(1001);
                }
            }
        }).start();
    }

    private static int countEntries() throws IOException {
        int count = 0;
        ZipInputStream zip = new ZipInputStream(context.getAssets().open(ARCHIVE));
        try {
            while (zip.getNextEntry() != null) {
                count++;
            }
        } finally {
            zip.close();
        }
        // An empty archive is treated as a failure, which also keeps the percentage's divisor
        // above zero.
        if (count == 0) {
            throw new IOException(ARCHIVE + " is empty");
        }
        return count;
    }

    private static void mkdirs(File dir) throws IOException {
        // An existing folder passes. A false result from mkdirs means the folder could not be
        // made.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // On a ZipInputStream, read returns -1 at the end of the current entry, so this loop
        // copies exactly one entry and leaves the stream open for the next.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
