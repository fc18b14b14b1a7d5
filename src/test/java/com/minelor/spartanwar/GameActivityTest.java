/*
 * Exercises the game activity under Robolectric from first start to destroy. It covers unpacking
 * game data into storage, the splash and engine start, the dialogs, pause and resume, the back
 * key, the channel code and teardown. The engine's calls appear as printed lines, so each test
 * captures standard output. Helpers run the main looper while polling that output, the root
 * background's corner pixel or the GL view. Static handler state survives from test to test in one
 * JVM, so setUp puts the handler back before each test.
 */
package com.minelor.spartanwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The game screen's jobs. Robolectric's Activity.showDialog asks the one-argument onCreateDialog,
 * which GameActivity does not override, so dialog tests check the id asked for and show the
 * dialog GameActivity makes for it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * The colour of pixel (0,0) of the unpack background and of the splash. background() compares
     * against these to tell which image the root layout shows.
     */
    private static final int UNZIP_BG = Color.rgb(20, 40, 110);
    private static final int SPLASH = Color.rgb(150, 30, 20);
    private static final String EXIT = "确定要退出游戏吗？";
    // releaseData clears the static handler; a later activity in this JVM needs it back.
    private static Handler uiHandler;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Receives System.out during each test; it is autoflushed, so every engine line can be read as
     * soon as it is printed.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void setUp() {
        // Captured once, before any test's destroy can null it, and put back at the start of every
        // test.
        if (uiHandler == null) {
            uiHandler = GameActivity.uiHandler;
        }
        GameActivity.uiHandler = uiHandler;
        stdout = System.out;
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
    }

    /** Idles the main looper, the clock running stepMillis a turn, until the condition holds (at most 5 s). */
    private static void until(Callable<Boolean> condition, long stepMillis) throws Exception {
        // The limit is 5 s of wall clock, however many looper turns that takes. The 5 ms sleep
        // gives other threads time to run between turns.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // A step of 0 runs only what is already due; a positive step also moves the clock
            // forward, reaching delayed posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            Thread.sleep(5);
        }
    }

    private static int background(GameActivity activity) {
        // Any background that is not a bitmap counts as 0. That value is transparent, so it
        // matches neither opaque test colour.
        return activity.getRootLayout().getBackground() instanceof BitmapDrawable
                ? ((BitmapDrawable) activity.getRootLayout().getBackground()).getBitmap().getPixel(0, 0) : 0;
    }

    /** Launches the game and waits for the splash (the data unpacked). */
    private static ActivityController<GameActivity> launch() throws Exception {
        // setup runs create, start, resume and visible. Seeing the splash colour means unpacking
        // has finished.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        until(() -> background(controller.get()) == SPLASH, 0);
        return controller;
    }

    /** Launches the game and waits for startGame. */
    private static ActivityController<GameActivity> start() throws Exception {
        ActivityController<GameActivity> controller = launch();
        // Moves the clock 100 ms a turn, because the GL view appears only after the splash has
        // shown for a while.
        until(() -> controller.get().glView != null, 100);
        return controller;
    }

    /** Waits for what the engine printed, up to a marker queued on the GL thread behind the events. */
    private String engine(GameActivity activity) throws Exception {
        // Events queued to the GL thread run in order. Once the marker is printed, everything
        // queued before it has printed too.
        activity.glView.queueEvent(() -> System.out.println("marker"));
        until(() -> out.toString(StandardCharsets.UTF_8).contains("marker"), 0);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static int count(String text, String part) {
        // The -1 limit keeps trailing empty strings, so a match at the very end still counts.
        // Splitting "x engine pause" on "engine pause" gives ["x ", ""], length 2, so one match.
        // The part is a regular expression, which is plain for the strings used here.
        return text.split(part, -1).length - 1;
    }

    private File internalData() {
        return new File(app.getFilesDir(), "data");
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("game_data", Context.MODE_PRIVATE);
    }

    private static AlertDialog dialog(GameActivity activity, int id) {
        // Calls the two-argument onCreateDialog with a null bundle and shows what it returns.
        AlertDialog dialog = (AlertDialog) activity.onCreateDialog(id, null);
        dialog.show();
        return dialog;
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling lets work the button posts, such as a dismiss or finish, run before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One not cancelable button, which exits. */
    private static void assertExitOnly(GameActivity activity, AlertDialog dialog, String message) {
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstStartUnpacksDataShowsSplashAndStartsGame() throws Exception {
        // create alone runs the onCreate work: instance, log lines, engine init, wake lock and
        // unpack background. These are checked before the rest of the lifecycle runs.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).create();
        GameActivity activity = controller.get();
        assertSame(activity, GameActivity.instance);
        assertTrue(ShadowLog.getLogsForTag("CrashReport").get(0).msg.contains("YOUR_BUGLY_APP_ID"));
        assertEquals("LY SDK init OK!", ShadowLog.getLogsForTag("LyCommonUtils").get(0).msg);
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("engine initJNI"));
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertEquals("MyWakeTag", shadowOf(wakeLock).getTag());
        assertTrue(wakeLock.isHeld());
        Bitmap unzipBg = ((BitmapDrawable) activity.getRootLayout().getBackground()).getBitmap();
        assertEquals(UNZIP_BG, unzipBg.getPixel(0, 0));

        controller.start().postCreate(null).resume().visible();
        until(() -> background(activity) == SPLASH, 0);
        // The dismissed progress dialog is still the latest dialog, so its final title and its
        // 100% message can be read.
        ProgressDialog unzipDialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在解压游戏数据", shadowOf(unzipDialog).getTitle());
        assertEquals("已完成 100%，请稍候…", shadowOf(unzipDialog).getMessage().toString());
        assertFalse(unzipDialog.isShowing());
        assertEquals("1\n", new String(Files.readAllBytes(new File(internalData(), "version.txt").toPath())));
        assertTrue(new File(internalData(), "config/game.txt").isFile());
        // The unpack background is recycled once the splash replaces it, and the splash is
        // recycled once the game view starts below.
        assertTrue(unzipBg.isRecycled());
        Bitmap splash = ((BitmapDrawable) activity.getRootLayout().getBackground()).getBitmap();
        assertNull(activity.glView);

        // The GL view is added to the root layout 1500 ms of clock after the splash appears. The
        // wake lock is released by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNotNull(activity.glView);
        assertSame(activity.getRootLayout(), activity.glView.getParent());
        assertTrue(splash.isRecycled());
        assertFalse(wakeLock.isHeld());
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof ScreenOffReceiver).count());
    }

    /** Starts a game over unpacked data after the change; true if the data was unpacked again. */
    private boolean unpacksAfter(Runnable change) throws Exception {
        // Stamps the unpacked version file with "old". A new unpack rewrites it, so any other
        // content afterwards means the data was unpacked again. The data must already be unpacked
        // internally.
        File version = new File(internalData(), "version.txt");
        Files.write(version.toPath(), "old".getBytes());
        change.run();
        start();
        return !"old".equals(new String(Files.readAllBytes(version.toPath())));
    }

    @Test
    public void laterStartUnpacksAgainOnlyOutdatedUnflaggedOrMissingData() throws Exception {
        start();
        // Unchanged data is reused. A stored data version of 0, a cleared unpacked flag or a
        // missing data folder each forces a new unpack.
        assertFalse(unpacksAfter(() -> { }));
        assertTrue(unpacksAfter(() -> prefs().edit().putInt("KEY_DATA_VERSION", 0).commit()));
        assertTrue(unpacksAfter(() -> prefs().edit().putBoolean("KEY_HAS_UNZIP_DATA", false).commit()));
        assertTrue(unpacksAfter(() -> {
            // Files are deleted before their folders, because File.delete removes a folder only
            // when it is empty.
            new File(internalData(), "version.txt").delete();
            new File(internalData(), "config/game.txt").delete();
            new File(internalData(), "config").delete();
            internalData().delete();
        }));
    }

    @Test
    public void mountedExternalStorageIsUsedFirst() throws Exception {
        // With external storage mounted, the data goes under the external files directory and no
        // internal folder is made.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        start();
        assertTrue(new File(app.getExternalFilesDir(null), "data/version.txt").isFile());
        assertFalse(internalData().exists());
    }

    @Test
    public void withoutAnyStorageDialog2Exits() throws Exception {
        File files = app.getFilesDir();
        // An empty regular file in place of the files directory leaves nowhere internal to write.
        // Dialog 2 is requested during setup, and the unpack background stays.
        Files.delete(files.toPath());
        Files.write(files.toPath(), new byte[0]);
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals(Integer.valueOf(2), shadowOf(activity).getLastShownDialogId());
        assertEquals(UNZIP_BG, background(activity));
        assertExitOnly(activity, dialog(activity, 2), "没有可用的存储空间，请插入SD卡后重试。");
    }

    @Test
    public void failedUnpackShowsDialog4() throws Exception {
        // An empty file where the data folder belongs makes unpacking fail. Dialog 4 comes only
        // when the unpack ends, hence the wait.
        Files.write(internalData().toPath(), new byte[0]);
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        until(() -> Integer.valueOf(4).equals(shadowOf(activity).getLastShownDialogId()), 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(UNZIP_BG, background(activity));
        assertExitOnly(activity, dialog(activity, 4), "游戏数据解压失败，请重新安装游戏。");
    }

    @Test
    public void dialogs() throws Exception {
        GameActivity activity = launch().get();
        AlertDialog exit = dialog(activity, 1);
        assertEquals(EXIT, shadowOf(exit).getMessage().toString());
        // The negative button on the exit dialog only closes it.
        click(exit, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(exit.isShowing());
        AlertDialog paid = dialog(activity, 7);
        assertEquals("购买成功，物品已发放。", shadowOf(paid).getMessage().toString());
        click(paid, AlertDialog.BUTTON_POSITIVE);
        assertFalse(paid.isShowing());
        // Id 10 is a spinner that cannot be cancelled; it is built but not shown.
        ProgressDialog spinner = (ProgressDialog) activity.onCreateDialog(10, null);
        assertEquals(ProgressDialog.STYLE_SPINNER, shadowOf(spinner).getProgressStyle());
        assertFalse(shadowOf(spinner).isCancelable());

        // For ids 8 and 9 the positive button asks for the same dialog again, so the last shown id
        // stays the one clicked.
        for (int id : new int[] {8, 9}) {
            AlertDialog gcm = dialog(activity, id);
            assertFalse(shadowOf(gcm).isCancelable());
            click(gcm, AlertDialog.BUTTON_POSITIVE);
            assertEquals(Integer.valueOf(id), shadowOf(activity).getLastShownDialogId());
        }
        assertNull(activity.glView);
        // The latest alert is dialog 9. Its negative button starts the game instead of finishing
        // the activity.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertNotNull(activity.glView);
        assertFalse(activity.isFinishing());
        assertExitOnly(activity, dialog(activity, 3), "存储空间不足，请清理后重试。");
    }

    @Test
    public void pauseBeforeTheGameStartsOnlySetsTheFlag() throws Exception {
        ActivityController<GameActivity> controller = launch();
        // Pausing before the game starts only sets the flag. Resuming leaves it set, and the clock
        // never passes the splash delay, so the game view is not created.
        controller.pause().stop();
        assertTrue(controller.get().paused);
        controller.restart().resume();
        assertTrue(controller.get().paused);
        assertNull(controller.get().glView);
    }

    @Test
    public void stopAndScreenOffPauseGameplayOnceAndResumeRestoresIt() throws Exception {
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // With an accelerometer present, enableAccelerometer registers a listener. Events sent to
        // it reach the engine as printed values.
        sensors.addSensor(accelerometer);
        ActivityController<GameActivity> controller = start();
        GameActivity activity = controller.get();
        activity.enableAccelerometer(true, 60);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {1, 2, 3}).build());
        assertTrue(engine(activity).contains("engine accelerometer 1 2 3"));

        // Stopping pauses the engine and unregisters the listener; resuming restores both.
        controller.pause().stop();
        assertTrue(activity.paused);
        assertTrue(sensors.getListeners().isEmpty());
        controller.restart().resume();
        assertFalse(activity.paused);
        assertEquals(1, sensors.getListeners().size());

        // Screen off pauses the same way. The stop that follows finds the game already paused and
        // adds no engine pause, leaving 2 pauses and 1 resume.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.paused);
        assertTrue(sensors.getListeners().isEmpty());
        controller.pause().stop();
        String engine = engine(activity);
        assertEquals(2, count(engine, "engine pause"));
        assertEquals(1, count(engine, "engine resume"));
    }

    @Test
    public void backKeyRunsTheSdkExitFlow() throws Exception {
        GameActivity activity = start().get();
        // Back shows the exit confirmation, and confirming it finishes the activity.
        activity.onBackPressed();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(EXIT, shadowOf(confirm).getMessage().toString());
        click(confirm, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void channelCodeIsTheManifestChannelInSixDigits() throws Exception {
        launch();
        // The manifest channel, 42, is zero-padded to six digits. With no live instance the code
        // is empty.
        assertEquals("000042", GameActivity.getChannelCode());
        GameActivity.instance = null;
        assertEquals("", GameActivity.getChannelCode());
    }

    @Test
    public void destroyTearsDownAndKillsTheProcess() throws Exception {
        ActivityController<GameActivity> controller = start();
        GameActivity activity = controller.get();
        // Captured before destroy so its children can be counted afterwards.
        ViewGroup content = (ViewGroup) ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0);
        controller.pause().stop().destroy();
        // Destroy kills the process, clears the static instance and handler, drops the views and
        // unregisters every receiver.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertNull(GameActivity.instance);
        assertNull(GameActivity.uiHandler);
        assertNull(activity.glView);
        assertNull(activity.getRootLayout());
        assertEquals(0, content.getChildCount());
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }
}
