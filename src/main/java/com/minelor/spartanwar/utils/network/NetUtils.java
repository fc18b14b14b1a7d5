package com.minelor.spartanwar.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.minelor.spartanwar.GameActivity;
import com.minelor.spartanwar.utils.system.GameLog;

/**
 * The connectivity service the game asks about the network: taken by init (which logs the
 * current network), dropped by release.
 */
public class NetUtils {
    private static ConnectivityManager connectivityManager;

    public static void init() {
        connectivityManager = (ConnectivityManager) GameActivity.instance
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        GameLog.info("NetUtils", "network connected: " + (info != null && info.isConnected()));
    }

    public static void release() {
        connectivityManager = null;
    }
}
