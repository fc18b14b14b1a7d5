package com.gardatro.sdk.view.activity;
// SKELETON
import android.support.v4.app.FragmentActivity;
import com.gardatro.sdk.c.Callback;
public class GardaTroPayActivity extends FragmentActivity {
    public static Callback sdkCallback;
    public static String lyOrderId;
    public void onPayResult(int code, Object msg) {}
}
