package com.gardatro.sdk.view.activity;
// SKELETON
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import com.gardatro.sdk.c.Callback;
import com.gardatro.sdk.model.GardaTroResult;
public class GardaTroMainActivity extends FragmentActivity {
    public static Callback sdkCallback;
    public static String savedUsername;
    public void handleResult(GardaTroResult result, Bundle extras) {}
    public void goToLogin(boolean clear) {}
    public void showMainPage() {}
    public void showRegister() {}
    public void showSettings() {}
    public void switchToPhoneMode() {}
    public void switchToUsernameMode() {}
    public void switchToBindMode() {}
    public void switchToUnbindMode() {}
}
