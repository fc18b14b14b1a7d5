/*
 * Robolectric tests that start GameActivity, send its standard output to a buffer, and drive the
 * static LyCommonUtils entry points. Each test checks one or more of three results: engine calls,
 * read as "LYCallBackFunction <call>" lines in the captured output; messages logged under the
 * LyCommonUtils tag; and the activities and services the game starts. startGame runs before every
 * test and restoreOut after it. The helpers poll the main looper for up to about 5 s, and
 * loginScreen, logIn and pay open the LY screens by hand from the intents the game starts. Static
 * state carries across calls within a test: LyCommonUtils.isSDKInitSuccess, SdkConfig and the
 * output buffer.
 */
package com.minelor.spartanwar.thirdparty.ly;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.widget.GridView;

import com.alipay.sdk.app.PayTask;
import com.gardatro.sdk.GameSdkImpl;
import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.TestServer;
import com.gardatro.sdk.c.Callback;
import com.gardatro.sdk.model.GardaTroGameSetting;
import com.gardatro.sdk.model.GardaTroPayInfo;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.model.GardaTroUser;
import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.net.ApiClient;
import com.gardatro.sdk.service.GardaTroFloatService;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.view.activity.GardaTroPayActivity;
import com.minelor.spartanwar.GameActivity;
import com.minelor.spartanwar.utils.gl.GL2JNIView;
import com.minelor.spartanwar.utils.gl.ScreenCaptureCallback;
import com.minelor.spartanwar.utils.system.StoragePaths;
import com.sandglass.game.SGGameProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The engine's calls into LyCommonUtils, through SGGameProxy to the LY SDK, as GameActivity runs them. */
@RunWith(RobolectricTestRunner.class)
public class LyCommonUtilsTest {
    /**
     * Holds everything printed after startGame redirects System.out, startup output included; only
     * beforeInitSucceededEntryPointsOnlyLog empties it.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * The original System.out, kept so restoreOut can put it back for whatever runs after this
     * test.
     */
    private PrintStream stdout;
    private ActivityController<GameActivity> game;
    private GameActivity activity;

    @Before
    public void startGame() throws Exception {
        // Started before the activity so the SDK's network calls in these tests have a server to
        // reach.
        TestServer.start();
        stdout = System.out;
        // Autoflush makes each println land in the buffer at once, so a poll sees a line as soon
        // as it is printed.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        game = Robolectric.buildActivity(GameActivity.class).setup();
        activity = game.get();
        // glView appears only after startup finishes asynchronously. Each of up to 100 rounds
        // sleeps 20 ms of real time and advances the looper clock by 100 ms, so the wait is at
        // most about 2 s real and 10 s looper time.
        for (int i = 0; i < 100 && activity.glView == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(activity.glView);
    }

    @After
    public void restoreOut() {
        System.setOut(stdout);
    }

    /** What reached the engine, once the GL thread has run every event queued so far. */
    private String engine() throws Exception {
        final CountDownLatch ran = new CountDownLatch(1);
        GameActivity.instance.glView.queueEvent(ran::countDown);
        // Fails the test if the GL thread has not run the marker within 5 s, rather than returning
        // output that may be incomplete.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        return out.toString("UTF-8");
    }

    /** Whether the engine got this call within 5 s. */
    private boolean engineGot(String call) throws Exception {
        // 250 rounds with a 20 ms sleep each give about 5 s. The looper is idled first so posted
        // SDK callbacks run. The appended "\n" makes the match exact: engineGot("ly_on_login_fail
        // ") matches only that call with an empty argument.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (engine().contains("LYCallBackFunction " + call + "\n")) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Log items stay in ShadowLog until it is cleared, so a matching line logged earlier in the
     * test also satisfies this wait. The message must be equal, not merely contained.
     */
    private void waitFor(String logLine) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LyCommonUtils")) {
                if (item.msg.equals(logLine)) return;
            }
            Thread.sleep(20);
        }
        fail("no log " + logLine);
    }

    /**
     * Each call takes one pending intent off the queue, so a second call returns the next one, or
     * null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The LY login screen that login() opened. */
    private GardaTroMainActivity loginScreen() {
        // Robolectric records the started intent but does not launch it, so the screen is built
        // from that intent below.
        LyCommonUtils.login();
        Intent screen = nextStarted();
        assertEquals(GardaTroMainActivity.class.getName(), screen.getComponent().getClassName());
        return Robolectric.buildActivity(GardaTroMainActivity.class, screen).setup().get();
    }

    /** A new user signs up on the stand-in server; the login screen reports the login. */
    private void logIn() throws Exception {
        GardaTroMainActivity screen = loginScreen();
        final CountDownLatch done = new CountDownLatch(1);
        // nanoTime makes each name unique, so another sign-up in the same server run does not
        // reuse a name.
        ApiClient.getInstance().registerByName("sg" + System.nanoTime(), "secret1", new CommonResult() {
            @Override
            public void onResult(GardaTroResult result, Bundle extras) {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Runs only after registration has answered, so the screen reports the account that
        // registration just set up; idling then delivers the callbacks it posts.
        screen.handleResult(null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pay screen payItem opened, paid (or not) with the first pay type. */
    private GardaTroPayInfo pay(boolean paid) throws Exception {
        // Only the next pay() call is affected; false makes it answer cancelled.
        PayTask.setNextResultPaid(paid);
        // Price 600 and count 2; the test expects an order amount of 600 × 2 = 1200.
        LyCommonUtils.payItem("钻石", "gem_60", 600, 2, "zone=1");
        Intent intent = nextStarted();
        GardaTroPayActivity screen = Robolectric.buildActivity(GardaTroPayActivity.class, intent).setup().get();
        ((GridView) screen.findViewById(screen.getResources().getIdentifier("ly_pay_cp_list", "id",
                screen.getPackageName()))).performItemClick(null, 0, 0);
        // Returns the info the game put in the intent, so the values reflect what payItem sent and
        // not the result of the payment.
        return (GardaTroPayInfo) intent.getSerializableExtra("info");
    }

    @Test
    public void initHandsTheConfigToLyAndAFailedInitTellsTheEngine() throws Exception {
        // Init already ran during setup, with the configured ids.
        assertTrue(LyCommonUtils.isSDKInitSuccess);
        assertEquals("YOUR_PRODUCT_ID", SdkConfig.gameId);
        assertEquals("YOUR_SIGN_KEY", SdkConfig.channelId);
        // LY answers an init without ids through the callback that the proxy gives it.
        java.lang.reflect.Field proxyCallback = SGGameProxy.class.getDeclaredField("sdkCallback");
        proxyCallback.setAccessible(true);
        GameSdkImpl.getInstance().init(activity, new GardaTroGameSetting(),
                (Callback) proxyCallback.get(SGGameProxy.instance()));
        assertFalse(LyCommonUtils.isSDKInitSuccess);
        assertTrue(engineGot("ly_on_init_fail "));
    }

    @Test
    public void loginSendsTheLoginDataAndShowsTheFloat() throws Exception {
        logIn();
        assertEquals(GardaTroFloatService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        GardaTroUser user = SdkConfig.currentUser;
        // Takes the text after the first ly_on_get_login_data marker, up to the end of that line:
        // the JSON sent to the engine.
        String sent = engine().split("LYCallBackFunction ly_on_get_login_data ")[1].split("\n")[0];
        JSONObject data = new JSONObject(sent);
        assertEquals(user.getUid(), data.getString("uid"));
        assertEquals(user.getToken(), data.getString("token"));
        assertEquals(user.getUsername(), data.getString("uname"));
    }

    @Test
    public void aCancelledLoginTellsTheEngine() throws Exception {
        loginScreen().onBackPressed();
        assertTrue(engineGot("ly_on_login_fail "));
    }

    @Test
    public void logoutReportsTheLastTypeAskedFor() throws Exception {
        logIn();
        // Two requests in a row, type 3 then type 0; the test, by its name, expects the report for
        // the later one.
        LyCommonUtils.logout(3);
        LyCommonUtils.logout(0);
        waitFor("java logout success");
        assertTrue(engineGot("ly_on_logout_success "));
    }

    @Test
    public void logoutType1LogsInAgainAndOtherTypesDoNothing() throws Exception {
        logIn();
        LyCommonUtils.logout(1);
        waitFor("java logout success");
        assertEquals(GardaTroMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Clears the log so the next waitFor cannot match the line left by the type 1 logout.
        ShadowLog.clear();
        LyCommonUtils.logout(4);
        waitFor("java logout success");
        // Type 4 starts no login screen and, per the next line, sends no engine report.
        assertNull(nextStarted());
        assertFalse(engine().contains("ly_on_logout_success"));
    }

    @Test
    public void payItemOpensLyPayScreenAndOnlyAFailureReachesTheEngine() throws Exception {
        logIn();
        GardaTroPayInfo info = pay(true);
        assertEquals(1200, info.getAmount());
        assertEquals("钻石", info.getDescription());
        assertEquals("gem_60", info.getGoodsId());
        assertEquals("zone=1", info.getExt());
        assertEquals("http://localhost:18790/pay/notify", info.getCallbackUrl());
        assertEquals(info.getCallbackUrl(), info.getNotifyUrl());
        assertTrue(info.getOrderId().startsWith("YOUR_PRODUCT_ID_"));
        // Spelled exactly as the game logs it.
        waitFor("pay sucess!");
        assertFalse(engine().contains("ly_on_login_fail"));
        pay(false);
        // A payment that ends cancelled reaches the engine as ly_on_login_fail, the call name the
        // code under test sends.
        assertTrue(engineGot("ly_on_login_fail "));
    }

    @Test
    public void floatMenuShowsAndHidesLyFloat() throws Exception {
        logIn();
        // Drops the service start that login caused, so the next assertion sees only the start
        // from showFloatMenu.
        shadowOf(activity).clearStartedServices();
        LyCommonUtils.showFloatMenu(true);
        assertEquals(GardaTroFloatService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(SdkConfig.isShowFloat);
        LyCommonUtils.showFloatMenu(false);
        assertEquals(GardaTroFloatService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        assertFalse(SdkConfig.isShowFloat);
    }

    @Test
    public void theFloatLeavesWithTheGameAndComesBackWithIt() throws Exception {
        logIn();
        shadowOf(activity).clearStartedServices();
        // Pausing and stopping the activity must stop the float service; restarting and resuming
        // must start it again.
        game.pause().stop();
        assertEquals(GardaTroFloatService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        game.restart().resume();
        assertEquals(GardaTroFloatService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(SdkConfig.isShowFloat);
    }

    @Test
    public void callsLyHasNoCounterpartForAreAnswered() throws Exception {
        LyCommonUtils.changeAccount();
        LyCommonUtils.createRole("r1", "lee", "z1");
        LyCommonUtils.upgradeRole("r1", 12, "z1", "lee");
        LyCommonUtils.reportOptData("r1", "lee", 12, 9, "z1", "zone one");
        LyCommonUtils.roleInfo("r1", "lee", 12, "z1", "zone one");
        LyCommonUtils.loginConfirmed("t7");
        // Logged lines persist, so these waits need not follow the order of the calls above.
        waitFor("java submitExtendData roleInfo :r1, lee, 12, z1, zone one");
        waitFor("java loginConfirmed tokenId :t7");
        waitFor("do not support change account, please use 'logout' function!");
        waitFor("java create role OK!");
        waitFor("upgrade role OK!");
        waitFor("java reportOptData :r1, lee, 12, error=9, z1, zone one");
        waitFor("report sucess!");
    }

    @Test
    public void screenShotWritesAJpegOverTheOldFileAndTellsTheEngine() throws Exception {
        // Replaces the GL view so captureScreen hands back an 8×8 bitmap at once instead of
        // reading GL pixels.
        GameActivity.instance.glView = new GL2JNIView(activity) {
            @Override
            public void captureScreen(ScreenCaptureCallback callback) {
                callback.onScreenCaptured(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            }
        };
        File shot = new File(StoragePaths.getStoragePath(), "shot.jpg");
        // Writing "old" first means the JPEG header checked below proves the file was overwritten,
        // not created fresh.
        try (FileOutputStream old = new FileOutputStream(shot)) {
            old.write("old".getBytes());
        }
        LyCommonUtils.screenShot("shot.jpg", "2");
        shadowOf(Looper.getMainLooper()).idle();
        byte[] jpeg = Files.readAllBytes(shot.toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // The second argument to screenShot, "2", is passed back to the engine.
        assertTrue(engineGot("on_screen_shot_result 2"));
    }

    @Test
    public void beforeInitSucceededEntryPointsOnlyLog() throws Exception {
        logIn();
        // Flushes the GL queue and then empties the buffer, so output left over from login cannot
        // affect the final check.
        engine();
        out.reset();
        LyCommonUtils.isSDKInitSuccess = false;
        // If the same dialog is still the latest after the calls, exit() opened no new one.
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        LyCommonUtils.payItem("钻石", "gem_60", 600, 1, "");
        LyCommonUtils.logout(0);
        LyCommonUtils.exit();
        // Neither payItem nor logout started an activity while init was marked as failed.
        assertNull(nextStarted());
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
        waitFor("java payItem, sdk not init success!");
        waitFor("java logout, sdk not init success!");
        assertFalse(engine().contains("LYCallBackFunction"));
    }
}
