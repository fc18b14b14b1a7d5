/*
 * Builds a device identifier from the phone's device id and the secure Android id, caching both
 * raw values in a private preferences file named "bids" so later calls reuse them. A fixed prefix
 * plus those two values is passed through c.a to form a settings key. The id itself is read from
 * the system settings table under that key, or created and written there. Both WRITE_SETTINGS and
 * READ_PHONE_STATE must be granted before any of this runs, or a SecurityException is thrown.
 */
package com.baidu.a.a.c;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

public final class b {

    /**
     * Returns the stored id or a newly generated one. It returns the key itself when reading
     * settings throws, or when a freshly written id does not read back unchanged.
     */
    public static String a(Context context) {
        a(context, android.Manifest.permission.WRITE_SETTINGS);
        a(context, android.Manifest.permission.READ_PHONE_STATE);

        //0. 读旧数据
        SharedPreferences sp = context.getSharedPreferences("bids", Context.MODE_PRIVATE);
        // Null means the value was never cached. b and c return "" rather than null, so an empty
        // value is cached too and a device without these ids is not queried again.
        String imei = sp.getString("i", null);
        if (imei == null) {
            imei = b(context);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("i", imei);
            edit.commit();
        }
        String andid = sp.getString("a", null);
        if (andid == null) {
            andid = c(context);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("a", andid);
            edit.commit();
        }

        //1. 再读另一份旧数据
        String seamlessId = c
                .a(("com.baidu" + imei + andid).getBytes(), true);
        boolean isError = false;
        String id = "";
        try {
            id = Settings.System.getString(context.getContentResolver(), seamlessId);
        } catch (Throwable e) {
            isError = true;
            com.baidu.a.a.a.b.b("DeviceId", "Settings.System.getString failed", e);
        }

        //2. 生成并写
        if (!isError) {
            // Empty covers both a missing key and an empty stored value. A new id mixes the cached
            // values with a random UUID, so each generation differs.
            if (TextUtils.isEmpty(id)) {
                id = c.a((imei + andid + UUID.randomUUID().toString())
                        .getBytes(), true);
                try {
                    Settings.System.putString(context.getContentResolver(), seamlessId, id);
                } catch (Throwable e) {
                    com.baidu.a.a.a.b.b("DeviceId", "Settings.System.putString failed, use key as value.", e);
                }
                // The value is read back because putString failures are only logged above; if it
                // does not match, the key is returned as the id instead.
                if (!id.equals(Settings.System.getString(context.getContentResolver(), seamlessId))) {
                    id = seamlessId;
                }
            }
            return id;
        }

        return seamlessId;
    }

    /**
     * Returns nothing; reaching the caller's next line means the permission is granted to the
     * caller or to this process.
     */
    private static void a(Context context, String permission) {
        int perm = context.checkCallingOrSelfPermission(permission);
        if (perm != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission Denial: requires permission "
                    + permission);
        }
    }

    /**
     * Returns "" instead of null when the telephony service is absent or reports no id.
     */
    public static String b(Context context) {
        TelephonyManager manager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "";
        if (manager != null) {
            imei = manager.getDeviceId();
            if (TextUtils.isEmpty(imei)) {
                imei = "";
            }
        }
        return imei;
    }


    public static String c(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = "";
        }
        return id;
    }
}
