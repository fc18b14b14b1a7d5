/*
 * Drives the SDK's pay screen and floating icon under Robolectric, with a local test server
 * answering account and order calls. Setup signs in a fresh user, then resets the static state the
 * tests share: the float flag, the last order id and the report list. Each test starts logged in
 * with nothing reported. Pay tests build the pay activity from the intent the SDK starts, act on
 * views found by resource name, then read the code:message pairs the init callback gathered. Float
 * tests catch the service intent, create the service themselves and drive the icon with raw touch
 * events.
 */
package com.gardatro.sdk.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.gardatro.sdk.GameSdkImpl;
import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.TestServer;
import com.gardatro.sdk.c.Callback;
import com.gardatro.sdk.model.GardaTroGameSetting;
import com.gardatro.sdk.model.GardaTroPayInfo;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.net.ApiClient;
import com.gardatro.sdk.service.GardaTroFloatService;
import com.gardatro.sdk.widget.FloatView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PayScreenAndFloatTest {
    /**
     * Each SDK callback as "code:message", in arrival order; assertions compare the list's
     * toString, as in "[4:支付成功]".
     */
    private final List<String> reports = new ArrayList<String>();
    private Activity game;

    /** Inits the SDK, signs up a new user on the stand-in server and reports code 2. */
    @Before
    public void logIn() throws Exception {
        TestServer.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        GardaTroGameSetting setting = new GardaTroGameSetting();
        setting.setGameId("1001");
        setting.setChannelId("YOUR_SIGN_KEY");
        GameSdkImpl.getInstance().init(game, setting, new Callback() {
            @Override
            public void callBack(int code, Object msg) {
                reports.add(code + ":" + msg);
            }
        });
        // The sign-up may answer after registerByName returns, so the latch holds setup until it
        // does. After 5 s the assertion fails setup rather than logging in without an account.
        final CountDownLatch done = new CountDownLatch(1);
        // The nanoTime suffix keeps any two tests from registering the same user name.
        ApiClient.getInstance().registerByName("pay" + System.nanoTime(), "secret1", new CommonResult() {
            @Override
            public void onResult(GardaTroResult result, Bundle extras) {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        GameSdkImpl.getInstance().login(game);
        // Takes the login screen's intent off the started-activity queue, so openPay's
        // getNextStartedActivity returns the pay intent.
        shadowOf(game).getNextStartedActivity();
        // The login screen is never run; the login result goes to the SDK through the main
        // activity's static callback, and reports.clear below drops what it sends.
        GardaTroMainActivity.sdkCallback.callBack(2, "login");
        // Both fields are static and outlive a test. The lifecycle test relies on the float flag
        // starting false.
        SdkConfig.isShowFloat = false;
        GardaTroPayActivity.lyOrderId = null;
        reports.clear();
    }

    /**
     * Amounts are in hundredths, so 1250 shows as "12.5" with the trailing zero dropped. The
     * returned activity has been through setup, so its views are laid out.
     */
    private GardaTroPayActivity openPay(int amount) {
        GardaTroPayInfo info = new GardaTroPayInfo();
        info.setAmount(amount);
        info.setDescription("60 钻石\n首充双倍");
        info.setOrderId("game-1");
        info.setCallbackUrl("http://localhost:18790/pay/notify");
        info.setNotifyUrl(info.getCallbackUrl());
        GameSdkImpl.getInstance().pay(game, info);
        Intent intent = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(GardaTroPayActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Context context, View root, String id) {
        // Resolves the id from its name at run time. Because of the unchecked cast, a wrong view
        // type fails with a ClassCastException where the caller assigns the result.
        return (T) root.findViewById(context.getResources().getIdentifier(id, "id", context.getPackageName()));
    }

    private static <T extends View> T view(Activity activity, String id) {
        return view(activity, activity.getWindow().getDecorView(), id);
    }

    /** Chooses the first pay type and waits for the report. */
    private void payWithTheFirstType(GardaTroPayActivity pay) throws InterruptedException {
        ((GridView) view(pay, "ly_pay_cp_list")).performItemClick(null, 0, 0);
        // Polls for at most 250 × 20 ms = 5 s, idling the main looper each turn so results posted
        // to it are delivered. It stops at the first report; otherwise it ends quietly and the
        // caller's assertion fails.
        for (int i = 0; i < 250 && reports.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The cosine of the angle the arrow's animation leaves it at. */
    private static float arrowCosine(View arrow) {
        Animation turn = arrow.getAnimation();
        // Pinning the start to 0 and sampling at 1000 ms reads the transformation past the end of
        // a turn lasting up to one second.
        turn.setStartTime(0);
        Transformation t = new Transformation();
        turn.getTransformation(1000, t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        // For a pure rotation, MSCALE_X is the cosine of the angle: a half turn gives -1, and no
        // turn or a full turn gives 1.
        return m[Matrix.MSCALE_X];
    }

    private void toggleDescription(View arrow) {
        arrow.performClick();
        // The click only starts the change. Running 500 ms of main-looper clock lets the posted
        // animation and layout work run before heights are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void payScreenShowsTheOrderAndReportsTheUnpaidAnswer() throws Exception {
        GardaTroPayActivity pay = openPay(1250);
        assertEquals("12.5", ((TextView) view(pay, "ly_pay_sum_money")).getText().toString());

        TextView more = view(pay, "ly_pay_more_text");
        View arrow = view(pay, "ly_pay_more_btn");
        // Collapsed, the description has no height. One click opens it and turns the arrow half a
        // turn; a second click closes it and turns the arrow back.
        assertEquals(0, more.getHeight());
        toggleDescription(arrow);
        assertTrue(more.getHeight() > 0);
        assertEquals(-1f, arrowCosine(arrow), 1e-3f);
        toggleDescription(arrow);
        assertEquals(0, more.getHeight());
        assertEquals(1f, arrowCosine(arrow), 1e-3f);

        GridView grid = view(pay, "ly_pay_cp_list");
        // The grid must list the array ly_pay_cp_list in order. Its first entry, the one
        // payWithTheFirstType picks, is checked by name.
        String[] types = pay.getResources().getStringArray(
                pay.getResources().getIdentifier("ly_pay_cp_list", "array", pay.getPackageName()));
        assertEquals("支付宝", types[0]);
        assertEquals(types.length, grid.getAdapter().getCount());
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], ((TextView) view(pay, grid.getAdapter().getView(i, null, grid), "ly_pay_type"))
                    .getText().toString());
        }

        payWithTheFirstType(pay);
        // Without a paid result from PayTask, the screen reports -4 and keeps the server's order
        // id, which starts with "LY", then closes.
        assertEquals("[-4:用户取消支付]", reports.toString());
        assertTrue(GardaTroPayActivity.lyOrderId.startsWith("LY"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aPaidAnswerReports4() throws Exception {
        // Makes the next PayTask result a paid one, so the screen reports 4.
        PayTask.setNextResultPaid(true);
        GardaTroPayActivity pay = openPay(600);
        payWithTheFirstType(pay);
        assertEquals("[4:支付成功]", reports.toString());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void anOrderTheServerRefusesReportsTheOrderError() throws Exception {
        // An amount of 0 is refused when the order is made. The report carries the
        // ly_code_order_err text, and no order id is stored.
        GardaTroPayActivity pay = openPay(0);
        payWithTheFirstType(pay);
        assertEquals("[-4:" + pay.getString(pay.getResources().getIdentifier("ly_code_order_err", "string",
                pay.getPackageName())) + "]", reports.toString());
        assertNull(GardaTroPayActivity.lyOrderId);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void theCloseButtonGoesBackWithoutAReport() {
        GardaTroPayActivity pay = openPay(600);
        // Closing finishes the screen but sends nothing to the callback.
        view(pay, "ly_pay_close").performClick();
        assertTrue(pay.isFinishing());
        assertTrue(reports.isEmpty());
    }

    private static void touch(View icon, int action, float x, float y) {
        // Times and meta state are 0 and x and y go in as given, so the difference between two
        // events is the drag in pixels.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void theFloatIconShowsMovesOnADragAndATapOpensTheUserCentre() {
        GameSdkImpl.getInstance().showFloat(game);
        // showFloat only asks for the service. Creating it from the started intent is what adds
        // the icon to the window manager.
        ServiceController<GardaTroFloatService> service = Robolectric.buildService(GardaTroFloatService.class,
                shadowOf(game).getNextStartedService()).create();
        Context app = RuntimeEnvironment.getApplication();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE)))
                .getViews();
        FloatView icon = (FloatView) windows.get(windows.size() - 1);
        assertTrue(icon.isAttachedToWindow());

        touch(icon, MotionEvent.ACTION_DOWN, 10, 10);
        // Dragging from (10, 10) to (110, 70) moves the icon by (100, 60), and the window params
        // end at that offset from (0, 0).
        touch(icon, MotionEvent.ACTION_MOVE, 110, 70);
        touch(icon, MotionEvent.ACTION_UP, 110, 70);
        assertEquals(100, GameSdkImpl.windowParams.x);
        assertEquals(60, GameSdkImpl.windowParams.y);
        // A drag does not count as a tap, so no activity starts.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        touch(icon, MotionEvent.ACTION_DOWN, 20, 20);
        // A 5-pixel slip between down and up still counts as a tap. It opens the main activity on
        // its settings page, started from the application context.
        touch(icon, MotionEvent.ACTION_UP, 25, 25);
        Intent centre = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GardaTroMainActivity.class.getName(), centre.getComponent().getClassName());
        assertEquals("settings", centre.getStringExtra("page"));

        // hideFloat only asks for a stop; destroying the service is what detaches the icon.
        GameSdkImpl.getInstance().hideFloat(game);
        assertEquals(GardaTroFloatService.class.getName(),
                shadowOf(game).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertFalse(icon.isAttachedToWindow());
    }

    @Test
    public void theLifecycleHooksMoveTheFloatOnlyWhileItIsShown() {
        GameSdkImpl sdk = GameSdkImpl.getInstance();
        // With the flag false from setup, neither hook starts or stops anything.
        sdk.startFloatIfEnabled(game);
        sdk.stopFloatIfEnabled(game);
        assertNull(shadowOf(game).getNextStartedService());
        assertNull(shadowOf(game).getNextStoppedService());

        sdk.showFloat(game);
        // Drops the start made by showFloat, so the next check sees only the hook's start.
        shadowOf(game).clearStartedServices();
        sdk.stopFloatIfEnabled(game);
        assertNotNull(shadowOf(game).getNextStoppedService());
        sdk.startFloatIfEnabled(game);
        assertNotNull(shadowOf(game).getNextStartedService());
        // hideFloatIfEnabled stops the service and clears the flag, so the next start hook does
        // nothing.
        sdk.hideFloatIfEnabled(game);
        assertNotNull(shadowOf(game).getNextStoppedService());
        assertFalse(SdkConfig.isShowFloat);
        sdk.startFloatIfEnabled(game);
        assertNull(shadowOf(game).getNextStartedService());
    }
}
