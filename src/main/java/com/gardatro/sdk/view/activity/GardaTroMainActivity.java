package com.gardatro.sdk.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.gardatro.sdk.c.Callback;
import com.gardatro.sdk.d.JsonUtil;
import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.view.fragment.AgreementFragment;
import com.gardatro.sdk.view.fragment.user.AccountSettingsFragment;
import com.gardatro.sdk.view.fragment.user.AccountLoginFragment;
import com.gardatro.sdk.view.fragment.user.BindUsernameFragment;
import com.gardatro.sdk.view.fragment.user.ForgetPasswordFragment;
import com.gardatro.sdk.view.fragment.user.PhoneCodeFragment;
import com.gardatro.sdk.view.fragment.user.ResetPasswordFragment;

/**
 * The SDK's account screen: the login page, or the user centre when started with the extra
 * "page" = "settings", and the pages reached from them, one at a time in ly_main_view. The back
 * key goes back a page; leaving the first page of the login flow before a login was reported
 * tells the game the login failed (code -2).
 */
public class GardaTroMainActivity extends FragmentActivity {
    public static Callback sdkCallback;
    /** The name typed on the login page before it was left; the login page shows it next time. */
    public static String savedUsername;

    // True while the screen owes the game a login result.
    private boolean loginPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutResId(this, "ly_activity_main_layout"));
        if ("settings".equals(getIntent().getStringExtra("page"))) {
            showSettings();
        } else {
            goToLogin(true);
        }
    }

    /** Reports a successful login to the game with the signed-in user's data. */
    public void handleResult(GardaTroResult result, Bundle extras) {
        loginPending = false;
        Bundle data = new Bundle();
        data.putString("uid", SdkConfig.currentUser.getUid());
        data.putString("token", SdkConfig.currentUser.getToken());
        data.putString("uname", SdkConfig.currentUser.getUsername());
        if (sdkCallback != null)
            sdkCallback.callBack(2, JsonUtil.bundleToJson(data));
    }

    @Override
    public void finish() {
        if (loginPending) {
            loginPending = false;
            if (sdkCallback != null)
                sdkCallback.callBack(-2, getString(ResourceUtil.getStringResId(this, "ly_login_unlogin_tip")));
        }
        super.finish();
    }

    /** The login page; with clear, as the first page of a new login flow (the pages before it go). */
    public void goToLogin(boolean clear) {
        if (clear)
            loginPending = true;
        show(new AccountLoginFragment(), clear);
    }

    /** Back to the game's own page: leaves this screen. */
    public void showMainPage() {
        finish();
    }

    public void showRegister() {
        show(new BindUsernameFragment(), false);
    }

    /** The user centre, as the first page. */
    public void showSettings() {
        loginPending = false;
        show(new AccountSettingsFragment(), true);
    }

    /** Binding a phone to a user who signs in with a name. */
    public void switchToPhoneMode() {
        show(new PhoneCodeFragment(), false);
    }

    /** Binding a name and password to a user who signs in with a phone. */
    public void switchToUsernameMode() {
        Bundle args = new Bundle();
        args.putBoolean("bind", true);
        BindUsernameFragment page = new BindUsernameFragment();
        page.setArguments(args);
        show(page, false);
    }

    /** Verifying a phone with a code sent to it. */
    public void showForgetPassword() {
        show(new ForgetPasswordFragment(), false);
    }

    /** Changing the password. */
    public void showResetPassword() {
        show(new ResetPasswordFragment(), false);
    }

    public void showAgreement() {
        show(new AgreementFragment(), false);
    }

    private void show(Fragment page, boolean first) {
        FragmentManager manager = getSupportFragmentManager();
        if (first)
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = manager.beginTransaction()
                .replace(ResourceUtil.getIdResId(this, "ly_main_view"), page);
        if (!first)
            transaction.addToBackStack(null);
        transaction.commit();
    }
}
