package com.gardatro.sdk.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.gardatro.sdk.c.Callback;
import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.view.fragment.pay.PayFragment;

/**
 * The pay screen: shows PayFragment with the GardaTroPayInfo of the intent's "info", reports the
 * pay result to the partner's callback and closes. Back closes it without a report.
 */
public class GardaTroPayActivity extends FragmentActivity {
    public static Callback sdkCallback;
    /**
     * The order id the order server gave the last order; ApiClient.createOrder sends it back.
     */
    public static String lyOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutResId(this, "ly_activity_pay_layout"));
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putSerializable("info", getIntent().getSerializableExtra("info"));
            PayFragment fragment = new PayFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(ResourceUtil.getIdResId(this, "ly_main_view"), fragment).commit();
        }
    }

    /**
     * Called with 4 (paid) or -4 (not paid) and the message for the partner.
     */
    public void onPayResult(int code, Object msg) {
        if (sdkCallback != null) {
            sdkCallback.callBack(code, msg);
        }
        finish();
    }
}
