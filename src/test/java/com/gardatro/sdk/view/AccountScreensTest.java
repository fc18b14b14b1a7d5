/*
 * Drives GardaTroMainActivity's account pages by typing into and clicking their views, then checks
 * toasts, dialogs, the fragment in ly_main_view and what the game's callback is told. setUp inits
 * GameSdkImpl with a lambda that records each report as code:data, so report 0 is init's and the
 * first login or logout is report 1. Requests run on their own threads and post back to the main
 * looper, so checks go through waitUntil, toast or awaitRequests, which sleep and idle the looper
 * in turn. SdkConfig and the remembered username are static, so setUp resets them.
 */
package com.gardatro.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gardatro.sdk.GameSdkImpl;
import com.gardatro.sdk.TestServer;
import com.gardatro.sdk.d.PrefsUtil;
import com.gardatro.sdk.model.GardaTroGameSetting;
import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.net.ApiClient;
import com.gardatro.sdk.service.GardaTroFloatService;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.server.LyServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The account screens, driven by their views against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * A counter joined to names and phones, so that two made at the same clock reading still
     * differ.
     */
    private static int names;
    private final List<String> reports = new ArrayList<String>();
    private final List<Throwable> thrown = new ArrayList<Throwable>();
    private LyServer server;
    private Activity game;
    private GardaTroMainActivity screen;
    /**
     * Toast count already consumed by toast(), so each call waits for a new toast instead of
     * returning the last text again.
     */
    private int toasts;

    @Before
    public void setUp() {
        server = TestServer.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        GardaTroGameSetting setting = new GardaTroGameSetting();
        setting.setGameId("1001");
        setting.setChannelId("YOUR_SIGN_KEY");
        GameSdkImpl.getInstance().init(game, setting, (code, data) -> reports.add(code + ":" + data));
        SdkConfig.currentUser.clear();
        SdkConfig.isLogin = false;
        // Cleared so that a name typed in one test is not prefilled on the next test's login
        // screen (the last test relies on that prefill).
        GardaTroMainActivity.savedUsername = null;
    }

    private static String newName() {
        // The clock digits keep names apart from earlier runs on a server that lives for the whole
        // JVM; the counter suffix keeps them apart within a run.
        return "user" + System.nanoTime() % 1000000 + "_" + names++;
    }

    private static String newPhone() {
        // 139 then eight digits; adding the counter changes the digits of two phones made close
        // together.
        return "139" + String.format("%08d", (System.nanoTime() + names++) % 100000000);
    }

    /** The login screen as GameSdkImpl.login starts it; settings = as the float icon starts it. */
    private GardaTroMainActivity open(boolean settings) {
        // login only records a started intent on the game activity; the screen is then built from
        // that intent here, with the "page" extra set to "settings" when the user centre is
        // wanted.
        GameSdkImpl.getInstance().login(game);
        Intent intent = shadowOf(game).getNextStartedActivity();
        if (settings)
            intent.putExtra("page", "settings");
        screen = Robolectric.buildActivity(GardaTroMainActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    private void register(String name, String password) throws Exception {
        // With a null result the only sign of completion is currentUser's username becoming the
        // new name.
        ApiClient.getInstance().registerByName(name, password, null);
        waitUntil(() -> name.equals(SdkConfig.currentUser.getUsername()));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 250 tries 20 ms apart (about 5 s), idling the main looper each time so posted
        // answers run; the final assertTrue fails the test on timeout.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the requests in flight and what they post; what they throw fails the test. */
    private void awaitRequests() throws InterruptedException {
        // Joins every live thread whose class is named RequestThread, then idles so what they
        // posted runs; the handler the test installed collected anything they threw, and is
        // removed before the list is checked.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getClass().getSimpleName().equals("RequestThread"))
                t.join();
        idle();
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals(new ArrayList<Throwable>(), thrown);
    }

    /** The next toast's text. */
    private String toast() throws InterruptedException {
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        // Remembers the count, so the next call needs one more toast.
        toasts = ShadowToast.shownToastCount();
        return ShadowToast.getTextOfLatestToast();
    }

    private String string(String name) {
        return screen.getString(screen.getResources().getIdentifier(name, "string", screen.getPackageName()));
    }

    private View view(String id) {
        return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
    }

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void type(String id, String text) {
        ((TextView) view(id)).setText(text);
    }

    private void click(String id) {
        view(id).performClick();
        idle();
    }

    /**
     * The simple class name of the fragment now in the ly_main_view container, i.e. the page
     * shown.
     */
    private String page() {
        return screen.getSupportFragmentManager()
                .findFragmentById(screen.getResources().getIdentifier("ly_main_view", "id", screen.getPackageName()))
                .getClass().getSimpleName();
    }

    @Test
    public void accountLoginChecksTheInputsThenReportsTheUser() throws Exception {
        String name = newName();
        register(name, "secret1");
        SdkConfig.currentUser.clear();
        open(false);
        // "ab" fails the username rule and then "1" fails the password rule; both are refused
        // before any request, as the absence of a dialog shows.
        type("ly_login_phone", "ab");
        click("ly_account_login_login");
        assertEquals(SdkConfig.getValidator().getUsernameError(), toast());
        type("ly_login_phone", name);
        type("ly_login_pwd", "1");
        click("ly_account_login_login");
        assertEquals(SdkConfig.getValidator().getPasswordError(), toast());
        assertNull(ShadowDialog.getLatestDialog());

        type("ly_login_pwd", "wrong12");
        // Clicked without idling so the progress dialog can be seen while the request is out;
        // after the server's error toast the dialog is closed and the screen stays open.
        view("ly_account_login_login").performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("用户名或密码错误", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());

        type("ly_login_pwd", "secret1");
        click("ly_account_login_login");
        waitUntil(screen::isFinishing);
        // Only init and this login were reported: the refused attempts above reported nothing. The
        // login data is JSON whose uname, uid and token match currentUser, and the name is saved
        // in prefs under "uname".
        assertEquals(2, reports.size());
        assertTrue(reports.get(1).startsWith("2:"));
        JSONObject data = new JSONObject(reports.get(1).substring(2));
        assertEquals(name, data.getString("uname"));
        assertEquals(SdkConfig.currentUser.getUid(), data.getString("uid"));
        assertEquals(SdkConfig.currentUser.getToken(), data.getString("token"));
        assertEquals(name, PrefsUtil.getString(screen, "uname", null));
        assertTrue(SdkConfig.isLogin);
    }

    @Test
    public void quickLoginReportsTheGuest() throws Exception {
        // The device's id names the guest.
        shadowOf(game.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        open(false);
        click("ly_account_login_guest_login");
        waitUntil(screen::isFinishing);
        JSONObject data = new JSONObject(reports.get(1).substring(2));
        // A guest's uname is "ly" followed by its uid.
        assertEquals("ly" + data.getString("uid"), data.getString("uname"));
        assertEquals(2, reports.size());
    }

    @Test
    public void registerChecksAgreementNameAndPasswordThenLogsIn() throws Exception {
        open(false);
        click("ly_account_login_sign");
        // The register button opens BindUsernameFragment; the agreement text opens
        // AgreementFragment, and agreeing returns to the register page.
        assertEquals("BindUsernameFragment", page());
        click("ly_sign_agreement_text");
        assertEquals("AgreementFragment", page());
        click("ly_agreement_agree");
        assertEquals("BindUsernameFragment", page());

        ((CheckBox) view("ly_sign_agreement_check_box")).setChecked(false);
        // With the box unchecked the agreement toast comes even though no name has been typed yet.
        click("ly_sign_sign");
        assertEquals(string("ly_sign_uncheck_agreement"), toast());
        ((CheckBox) view("ly_sign_agreement_check_box")).setChecked(true);
        type("ly_signin_phone", "a!");
        click("ly_sign_sign");
        assertEquals(SdkConfig.getValidator().getUsernameError(), toast());
        String name = newName();
        type("ly_signin_phone", name);
        type("ly_signin_pwd", "1 2");
        click("ly_sign_sign");
        assertEquals(SdkConfig.getValidator().getPasswordError(), toast());
        assertNull(ShadowDialog.getLatestDialog());

        type("ly_signin_pwd", "secret1");
        click("ly_sign_sign");
        // A successful register toasts ly_unbind_tip, logs in and closes the screen; report 1 is
        // the login with the new name.
        assertEquals(string("ly_unbind_tip"), toast());
        waitUntil(screen::isFinishing);
        assertEquals(name, new JSONObject(reports.get(1).substring(2)).getString("uname"));
        assertEquals(name, PrefsUtil.getString(screen, "uname", null));
    }

    @Test
    public void forgotPasswordSendsACodeCountsDownAndVerifiesThePhone() throws Exception {
        String phone = newPhone();
        open(false);
        click("ly_account_login_forgetpwd");
        assertEquals("ForgetPasswordFragment", page());
        // Ten digits toast nothing; the eleven-digit number starting with 2 toasts the
        // invalid-phone text, so exactly one toast so far.
        type("ly_ver_phone", "2380013800");
        type("ly_ver_phone", "23800138000");
        assertEquals(string("ly_sign_invaild_phone"), toast());
        assertEquals(1, ShadowToast.shownToastCount());
        click("ly_obtain_ver_code_btn");
        assertEquals(string("ly_sign_invaild_phone"), toast());

        type("ly_ver_phone", phone);
        // Clicked without idling to see the request in flight: progress shown and button disabled;
        // after the success toast the progress is gone and the button counts down from 60.
        view("ly_obtain_ver_code_btn").performClick();
        assertEquals(View.VISIBLE, view("ly_obtain_ver_code_progress").getVisibility());
        assertFalse(view("ly_obtain_ver_code_btn").isEnabled());
        assertEquals(string("ly_forget_pwd_send_verification_code_suc"), toast());
        assertEquals(View.GONE, view("ly_obtain_ver_code_progress").getVisibility());
        assertEquals("60", text("ly_obtain_ver_code_btn"));
        assertFalse(view("ly_obtain_ver_code_btn").isEnabled());
        // Idling the looper 59 s brings the countdown to 1; one more second brings back the
        // re-send text and enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("1", text("ly_obtain_ver_code_btn"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(string("ly_forget_pwd_re_send"), text("ly_obtain_ver_code_btn"));
        assertTrue(view("ly_obtain_ver_code_btn").isEnabled());

        // A refused request (wrongly signed) gives the button back at once.
        SdkConfig.channelId = "OTHER_KEY";
        click("ly_obtain_ver_code_btn");
        assertEquals("签名错误", toast());
        SdkConfig.channelId = "YOUR_SIGN_KEY";
        assertEquals(string("ly_forget_pwd_re_send"), text("ly_obtain_ver_code_btn"));
        assertTrue(view("ly_obtain_ver_code_btn").isEnabled());
        assertEquals(View.GONE, view("ly_obtain_ver_code_progress").getVisibility());

        // Two characters fail the local code check; a six-digit code unlike the server's is
        // refused by the server; the recorded code binds the phone.
        type("ly_ver_vercode", "12");
        click("ly_ver_next_step");
        assertEquals(string("ly_forget_pwd_invaild_ver_code"), toast());
        String code = server.lastCode(phone);
        // A six-digit code certain to differ from the one the server recorded.
        type("ly_ver_vercode", code.equals("000000") ? "000001" : "000000");
        click("ly_ver_next_step");
        assertEquals("验证码错误", toast());
        type("ly_ver_vercode", code);
        click("ly_ver_next_step");
        assertEquals(string("ly_user_center_bind_phone_success"), toast());
        // After verifying, SdkConfig.phone holds the phone, account mode is off and the login page
        // is shown again.
        assertEquals(phone, SdkConfig.phone);
        assertFalse(SdkConfig.isAccountMode());
        assertEquals("AccountLoginFragment", page());

        // Leaving the page while its requests are out drops their answers.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
        click("ly_account_login_forgetpwd");
        type("ly_ver_phone", phone);
        view("ly_obtain_ver_code_btn").performClick();
        click("ly_ver_back");
        awaitRequests();
        click("ly_account_login_forgetpwd");
        type("ly_ver_phone", phone);
        type("ly_ver_vercode", server.lastCode(phone));
        view("ly_ver_next_step").performClick();
        // Cancelling the progress dialog, then going back, closes the page while the verify
        // request is still out; the installed handler catches anything its late answer throws.
        ShadowDialog.getLatestDialog().cancel();
        click("ly_ver_back");
        awaitRequests();
        assertEquals("AccountLoginFragment", page());
    }

    @Test
    public void changePasswordChecksThenLogsOutToTheLoginPage() throws Exception {
        register(newName(), "secret1");
        SdkConfig.isLogin = true;
        open(true);
        click("ly_user_center_change_pwd");
        assertEquals("ResetPasswordFragment", page());
        // An empty old password, then a one-character new one, then two new ones that differ, are
        // each refused before any request; only the wrong old password reaches the server, which
        // refuses it while the page stays.
        click("ly_resetpwd_finish");
        assertEquals(string("ly_reset_pwd_invaild_old"), toast());
        type("ly_resetpwd_old", "wrong12");
        type("ly_resetpwd_new", "1");
        click("ly_resetpwd_finish");
        assertEquals(string("ly_reset_pwd_invaild_new"), toast());
        type("ly_resetpwd_new", "secret2");
        type("ly_resetpwd_repeat_new", "secret3");
        click("ly_resetpwd_finish");
        assertEquals(string("ly_reset_pwd_different_pwd"), toast());
        type("ly_resetpwd_repeat_new", "secret2");
        click("ly_resetpwd_finish");
        assertEquals("原密码错误", toast());
        assertEquals("ResetPasswordFragment", page());

        type("ly_resetpwd_old", "secret1");
        click("ly_resetpwd_finish");
        // Success toasts, returns to the login page and logs out: "3:null" arrives and the token
        // is emptied.
        assertEquals(string("ly_reset_pwd_success"), toast());
        assertEquals("AccountLoginFragment", page());
        waitUntil(() -> reports.contains("3:null"));
        assertEquals("", SdkConfig.currentUser.getToken());

        // Its back button closes the screen.
        open(true);
        click("ly_user_center_change_pwd");
        click("ly_reset_pwd_back");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void userCentreShowsTheAccountTogglesRefreshesAndLogsOut() throws Exception {
        String name = newName();
        register(name, "secret1");
        open(true);
        assertEquals("AccountSettingsFragment", page());
        assertEquals(name, text("ly_user_center_username"));
        // A user with a name and no phone: one row offers binding a phone, the other changing the
        // password.
        assertEquals(string("ly_user_center_bind_phone"), text("ly_user_center_phone_text"));
        assertEquals(string("ly_user_center_change_pwd"), text("ly_user_center_pwd_text"));
        click("ly_user_center_bind_or_change");
        assertEquals("PhoneCodeFragment", page());
        String phone = newPhone();
        // Leaving the page while the code is on its way drops the answer and its countdown.
        type("ly_ver_phone", phone);
        view("ly_obtain_ver_code_btn").performClick();
        click("ly_ver_back");
        awaitRequests();
        // Idling 60 s lets any countdown the dropped answer could have started run out before the
        // page is opened again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        click("ly_user_center_bind_or_change");
        type("ly_ver_phone", phone);
        click("ly_obtain_ver_code_btn");
        // The countdown at 60 shows the code was sent, so the server holds a code for this phone.
        waitUntil(() -> "60".equals(text("ly_obtain_ver_code_btn")));
        type("ly_ver_vercode", server.lastCode(phone));
        click("ly_ver_next_step");
        assertEquals(string("ly_user_center_bind_phone_success"), toast());

        // A phone user: the rows offer a name and password, and another phone.
        assertEquals("AccountSettingsFragment", page());
        // For a phone user the password row opens ForgetPasswordFragment, the bind row opens
        // BindUsernameFragment with its button relabelled, and ly_sign_type returns to the user
        // centre.
        assertEquals(string("ly_bind_set_name_pwd"), text("ly_user_center_phone_text"));
        assertEquals(string("ly_user_center_change_phone"), text("ly_user_center_pwd_text"));
        click("ly_user_center_change_pwd");
        assertEquals("ForgetPasswordFragment", page());
        click("ly_ver_back");
        click("ly_user_center_bind_or_change");
        assertEquals("BindUsernameFragment", page());
        assertEquals(string("ly_unbind_bind_immediateme"), text("ly_sign_sign"));
        click("ly_sign_type");
        assertEquals("AccountSettingsFragment", page());

        // Refresh: the server's account (the phone is bound to it) and the mode of now.
        SdkConfig.setLoginType(2);
        // After the refresh currentUser's phone is the bound phone, and under login type 2 the
        // phone row shows the bind-phone text again.
        view("ly_user_center_user").performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(phone, SdkConfig.currentUser.getPhone());
        assertEquals(string("ly_user_center_bind_phone"), text("ly_user_center_phone_text"));

        // Logout stops the float service, clears isShowFloat, sends "3:null" as report 1 and shows
        // the login page.
        click("ly_user_center_logout");
        assertEquals(GardaTroFloatService.class.getName(),
                shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        assertFalse(SdkConfig.isShowFloat);
        assertEquals("3:null", reports.get(1));
        assertEquals("AccountLoginFragment", page());

        open(true);
        // Closing the user centre finishes the screen and reports nothing more: still two reports.
        click("ly_user_center_colse");
        assertTrue(screen.isFinishing());
        assertEquals(2, reports.size());
    }

    @Test
    public void backGoesBackAPageAndLeavingReportsAFailedLogin() throws Exception {
        open(false);
        click("ly_account_login_sign");
        click("ly_sign_agreement_text");
        // Back on the agreement page returns to the register page, the register page's own back
        // returns to login, and back from login finishes the screen and reports -2 with the
        // not-logged-in text.
        screen.onBackPressed();
        idle();
        assertEquals("BindUsernameFragment", page());
        click("ly_sigin_back");
        assertEquals("AccountLoginFragment", page());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals("-2:" + string("ly_login_unlogin_tip"), reports.get(1));

        // The page's own back keeps the typed name for the next login screen.
        open(false);
        type("ly_login_phone", "player_one");
        click("ly_login_back");
        assertTrue(screen.isFinishing());
        assertEquals("-2:" + string("ly_login_unlogin_tip"), reports.get(2));
        open(false);
        // The name typed before leaving is prefilled on the next login screen.
        assertEquals("player_one", text("ly_login_phone"));
    }
}
