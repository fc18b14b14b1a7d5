/*
 * Partner-facing singleton that gates each call on SdkConfig's static flags. init validates the
 * settings and marks the SDK initialized. login opens the main screen with an SdkCallBackAdapter
 * that sets the login flag on code 2, and pay, showFloat and logout act only after that. pay hands
 * the partner callback to the pay screen through a static field. logout shows a blocking dialog
 * and calls ApiClient.fetchSettings with a LogoutResultCallback, whose onComplete runs
 * LogoutRunnable on the UI thread to clear the float, the stored token and the current user and to
 * report code 3.
 */
package com.gardatro.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.gardatro.sdk.c.Callback;
import com.gardatro.sdk.d.CommonUtil;
import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.net.ApiClient;
import com.gardatro.sdk.model.GardaTroGameSetting;
import com.gardatro.sdk.model.GardaTroPayInfo;
import com.gardatro.sdk.service.GardaTroFloatService;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.view.activity.GardaTroPayActivity;
import com.gardatro.sdk.widget.LoadingDialog;
import com.gardatro.sdk.widget.ToastUtil;

/**
 * SDK合作方接口对接类（单例模式）
 */
public class GardaTroGameSDK extends BaseSdk {
    private static GardaTroGameSDK instance;
    public static WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();

    /**
     * Creates the instance on first use, taking the class lock only while it is still null.
     */
    public static GardaTroGameSDK getInstance() {
        if (instance == null) {
            synchronized (GardaTroGameSDK.class) {
                if (instance == null) {
                    instance = new GardaTroGameSDK();
                }
            }
        }
        return instance;
    }

    /**
     * SDK初始化
     *
     * @param activity       上下文，必须传Activity
     * @param setting        指定的参数对象
     * @param gardaTroCallBack 回调函数
     */
    public void init(Activity activity, GardaTroGameSetting setting, Callback gardaTroCallBack) {
        // initConfig throws when the game or channel id is empty; any exception here is reported
        // as code -1 to the callback given, rather than propagated.
        try {
            initConfig(setting, gardaTroCallBack);
            // ApiClient receives the application context, which outlives this Activity.
            ApiClient.getInstance().init(activity.getApplicationContext());
            // With a null callback, init still stores the configuration but leaves isInit
            // unchanged, so login keeps showing a toast until an init with a callback succeeds.
            if (callBack != null) {
                SdkConfig.isInit = true;
                String msg = activity.getString(ResourceUtil.getStringResId(activity, "ly_code_init_succ"));
                callBack.callBack(1, msg);
            }
        } catch (Exception e) {
            // A failure with no callback is silent and also leaves isInit unchanged.
            if (gardaTroCallBack != null) {
                SdkConfig.isInit = false;
                String msg = activity.getString(ResourceUtil.getStringResId(activity, "ly_code_init_err"));
                gardaTroCallBack.callBack(-1, msg);
            }
        }


    }

    /**
     * 登录接口
     *
     * @param activity 上下文，必须传Activity
     */
    public void login(Activity activity) {
        if(!SdkConfig.isInit){
            String msg = activity.getString(ResourceUtil.getStringResId(activity, "ly_code_no_init"));
            ToastUtil.showToast(activity, msg);
        }else{
            // The adapter records login on code 2, then forwards each code to the callback kept by
            // init.
            GardaTroMainActivity.sdkCallback = new SdkCallBackAdapter(this);
            activity.startActivity(new Intent(activity, GardaTroMainActivity.class));
        }
    }

    /**
     * 支付接口
     *
     * @param activity 上下文，必须传Activity
     * @param info     需支付的道具信息
     */
    public void pay(Activity activity, GardaTroPayInfo info) {
        if (!SdkConfig.isLogin) {
            String msg = activity.getString(ResourceUtil.getStringResId(activity, "ly_code_no_login"));
            ToastUtil.showToast(activity, msg);
        } else if (info == null || CommonUtil.isEmpty(info.getCallbackUrl())) {
            String msg = activity.getString(ResourceUtil.getStringResId(activity, "ly_code_param_err"));
            ToastUtil.showToast(activity, msg);
        } else {
            // A static field carries the callback to the pay screen, so the latest pay call's
            // callback is the one used.
            GardaTroPayActivity.sdkCallback = callBack;
            Intent i = new Intent(activity, GardaTroPayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", info);
            i.putExtras(bundle);
            activity.startActivity(i);
        }
    }

    /**
     * 浮标显示
     *
     * @param activity 上下文，必须传Activity
     */
    public void showFloat(Activity activity) {
        if (!SdkConfig.isLogin) {
            String msg = activity.getString(ResourceUtil.getStringResId(activity, "ly_code_no_login"));
            ToastUtil.showToast(activity, msg);
        } else {
            // The flag is set after startService, so BaseSdk's start and stop helpers touch the
            // service only once the float has been shown here.
            activity.startService(new Intent(activity, GardaTroFloatService.class));
            SdkConfig.isShowFloat = true;
        }
    }

    /**
     * 浮标隐藏
     *
     * @param activity 上下文，必须传Activity
     */
    public void hideFloat(Activity activity) {
        // There is no login check, so LogoutRunnable can call this during logout cleanup.
        activity.stopService(new Intent(activity, GardaTroFloatService.class));
        SdkConfig.isShowFloat = false;
    }

    /**
     * 退出账号接口
     *
     * @param activity 上下文，必须传Activity
     */
    public void logout(Activity activity) {
        if (!SdkConfig.isLogin) {
            String msg = activity.getString(ResourceUtil.getStringResId(activity, "ly_code_no_login"));
            ToastUtil.showToast(activity, msg);
        } else {
            // The dialog cannot be cancelled by the user; LogoutRunnable dismisses it on the UI
            // thread.
            LoadingDialog progressDialog = LoadingDialog.createDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The fetched settings only signal that logout may finish; LogoutResultCallback
            // ignores the result itself.
            ApiClient.getInstance().fetchSettings(new LogoutResultCallback(this, activity, progressDialog));
        }
    }


}
