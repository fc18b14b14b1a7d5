/*
 * Robolectric tests of the two front classes, GameSdkImpl and GardaTroGameSDK: each call's effect
 * is read from the reports list that the test Callback fills as "code:data", from the toast,
 * dialog, activity and service shadows, and from the static SdkConfig flags. setUp starts the
 * shared test server once per JVM and resets isInit and isLogin, because SdkConfig is static and
 * keeps its values from one test to the next.
 */
package com.gardatro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.gardatro.sdk.c.Callback;
import com.gardatro.sdk.d.PrefsUtil;
import com.gardatro.sdk.model.GardaTroGameSetting;
import com.gardatro.sdk.model.GardaTroPayInfo;
import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.service.GardaTroFloatService;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkFrontTest {
    private Activity activity;
    private final List<String> reports = new ArrayList<String>();
    /**
     * Records each callback as code, a colon and data's string form, so a call with null data
     * shows as "3:null".
     */
    private final Callback callback = new Callback() {
        @Override
        public void callBack(int code, Object data) {
            reports.add(code + ":" + data);
        }
    };

    @Before
    public void setUp() {
        TestServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkConfig.isInit = false;
        SdkConfig.isLogin = false;
    }

    /**
     * A setting with the given game id and the channel id that TestServer starts the server with,
     * so signed requests are accepted.
     */
    static GardaTroGameSetting setting(String gameId) {
        GardaTroGameSetting setting = new GardaTroGameSetting();
        setting.setGameId(gameId);
        setting.setChannelId("YOUR_SIGN_KEY");
        return setting;
    }

    /** Waits for ToastUtil's poster thread and the main looper. */
    static String latestToast() throws InterruptedException {
        // Polls up to 100 times, 20 ms apart (about 2 s), idling the main looper between tries; if
        // no toast came the returned text is null and the assertion using it fails.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Resolves a string resource by its name at run time through getIdentifier.
     */
    private String string(String name) {
        return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
    }

    @Test
    public void initReportsItsResultToTheCallbackItKeeps() {
        GameSdkImpl.getInstance().init(activity, setting("1001"), callback);
        // init reports before it returns: report 0 is already code 1 with the success string, and
        // isInit is set.
        assertEquals("1:" + string("ly_code_init_succ"), reports.get(0));
        assertTrue(SdkConfig.isInit);

        // An empty id throws before the new callback is kept, and that callback hears of it.
        GameSdkImpl.getInstance().init(activity, setting(""), new Callback() {
            @Override
            public void callBack(int code, Object data) {
                reports.add("other " + code);
            }
        });
        assertEquals("other -1", reports.get(1));
        assertFalse(SdkConfig.isInit);

        // A null callback after the failed init: nothing at all is added (the size stays 2) and
        // isInit stays false.
        GameSdkImpl.getInstance().init(activity, setting("1001"), null);
        assertEquals(2, reports.size());
        assertFalse(SdkConfig.isInit);
    }

    @Test
    public void loginBeforeInitOnlyShowsItsToast() throws Exception {
        GameSdkImpl.getInstance().login(activity);
        // The no-init toast is the only effect: getNextStartedActivity being null shows that no
        // login screen was started.
        assertEquals(string("ly_code_no_init"), latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void payFloatAndLogoutBeforeLoginOnlyShowTheirToast() throws Exception {
        GameSdkImpl.getInstance().showFloat(activity);
        GameSdkImpl.getInstance().logout(activity);
        GameSdkImpl.getInstance().pay(activity, new GardaTroPayInfo());
        assertEquals(string("ly_code_no_login"), latestToast());
        // Three calls and three toasts: showFloat, logout and pay each refuse on their own, and
        // none starts the float service, shows a dialog or sets isShowFloat.
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedService());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(SdkConfig.isShowFloat);

        // With isLogin forced true, an empty GardaTroPayInfo now stops at the parameter check;
        // ShadowToast.reset clears the old toast so latestToast waits for this new one.
        SdkConfig.isLogin = true;
        ShadowToast.reset();
        GameSdkImpl.getInstance().pay(activity, new GardaTroPayInfo());
        assertEquals(string("ly_code_param_err"), latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheSessionThenReportsCode3() throws Exception {
        GameSdkImpl.getInstance().init(activity, setting("1001"), callback);
        // Login is set by hand, and the token goes into both prefs and currentUser so the test can
        // see logout clear both.
        SdkConfig.isLogin = true;
        GameSdkImpl.getInstance().showFloat(activity);
        PrefsUtil.putString(activity, "token", "t1");
        SdkConfig.currentUser.setToken("t1");

        GameSdkImpl.getInstance().logout(activity);
        // logout shows a dialog at once and reports later from another thread, so the loop waits
        // up to 250 × 20 ms (5 s) for the second report.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        for (int i = 0; i < 250 && reports.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Report 0 is init's, report 1 is the logout with null data; after it the dialog is
        // closed, the float service stopped and the token emptied in prefs and in currentUser.
        assertEquals("3:null", reports.get(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(SdkConfig.isShowFloat);
        assertEquals(GardaTroFloatService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        assertNull(PrefsUtil.getString(activity, "token", null));
        assertEquals("", SdkConfig.currentUser.getToken());
    }

    @Test
    public void theSecondFrontClassLogsInAndOutThroughTheSameClasses() throws Exception {
        GardaTroGameSDK sdk = GardaTroGameSDK.getInstance();
        // The empty game id fails the second front class's init with -1 and the init-error string;
        // removing that report leaves the later reports at indices 0, 1 and 2.
        sdk.init(activity, setting(""), callback);
        assertEquals("-1:" + string("ly_code_init_err"), reports.remove(0));
        sdk.init(activity, setting("1001"), callback);
        sdk.login(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GardaTroMainActivity.class.getName(), started.getComponent().getClassName());

        // Calling the login screen's static sdkCallback directly with code 2 sets isLogin and
        // passes "data" to the game's callback unchanged.
        GardaTroMainActivity.sdkCallback.callBack(2, "data");
        assertTrue(SdkConfig.isLogin);
        assertEquals("2:data", reports.get(1));

        sdk.logout(activity);
        for (int i = 0; i < 250 && reports.size() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Index 2 comes after the successful init (0) and the login (1).
        assertEquals("3:null", reports.get(2));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
