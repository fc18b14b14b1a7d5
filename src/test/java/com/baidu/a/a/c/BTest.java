/*
 * Robolectric tests of b and c in this package, all on one shared Application: each test grants or
 * denies the WRITE_SETTINGS and READ_PHONE_STATE permissions through the shadow application, sets
 * the IMEI through the shadow TelephonyManager and the Android id through Settings.Secure, then
 * checks what b's methods return against what is stored in Settings.System.
 */
package com.baidu.a.a.c;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_SETTINGS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets what TelephonyManager reports as the device id through Robolectric's shadow; the last
     * test passes null to check the case of no IMEI.
     */
    private void setDeviceId(String imei) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
    }

    @Test
    public void storesIdUnderKeyOfCachedImeiAndAndroidId() {
        shadowOf(app).grantPermissions(WRITE_SETTINGS, READ_PHONE_STATE);
        setDeviceId("867530900000001");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");

        // The expected key is c.a over the bytes of the prefix, the IMEI and the Android id joined
        // in that order; the id the test expects back must be the value stored under that key and
        // must not equal the key.
        String id = b.a(app);
        String key = c.a("com.baidu867530900000001a1b2c3d4".getBytes(), true);
        assertEquals(id, Settings.System.getString(app.getContentResolver(), key));
        assertNotEquals(key, id);
        // A later change of the device id does not change the key: the IMEI was cached.
        setDeviceId("000000000000000");
        assertEquals(id, b.a(app));
    }

    @Test
    public void eitherMissingPermissionThrows() {
        // Each row is {granted, denied}: WRITE_SETTINGS granted with READ_PHONE_STATE denied, then
        // the reverse, so each permission is shown to be needed on its own.
        String[][] cases = {{WRITE_SETTINGS, READ_PHONE_STATE}, {READ_PHONE_STATE, WRITE_SETTINGS}};
        for (String[] grantDeny : cases) {
            shadowOf(app).grantPermissions(grantDeny[0]);
            shadowOf(app).denyPermissions(grantDeny[1]);
            try {
                // fail throws AssertionError, which the SecurityException catch does not swallow,
                // so a call that returns normally fails the test.
                b.a(app);
                fail("no SecurityException without " + grantDeny[1]);
            } catch (SecurityException expected) {
            }
        }
    }

    @Test
    public void imeiIsEmptyWithoutDeviceIdAndAndroidIdIsRead() {
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        setDeviceId(null);
        // With no device id the test expects an empty string, not null.
        assertEquals("", b.b(app));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "f00dcafe");
        assertEquals("f00dcafe", b.c(app));
    }
}
