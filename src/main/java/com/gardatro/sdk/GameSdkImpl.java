package com.gardatro.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.gardatro.sdk.net.ApiClient;
import com.gardatro.sdk.c.Callback;
import com.gardatro.sdk.d.CommonUtil;
import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.model.GardaTroGameSetting;
import com.gardatro.sdk.model.GardaTroPayInfo;
import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.service.GardaTroFloatService;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.view.activity.GardaTroPayActivity;
import com.gardatro.sdk.widget.LoadingDialog;
import com.gardatro.sdk.widget.ToastUtil;

/**
 * Singleton entry point that checks SdkConfig's static flags before each partner action. init must
 * succeed before login, and login must report code 2 before pay, showFloat or logout do more than
 * show a toast. login gives GardaTroMainActivity an ImplCallBackAdapter, which sets the login flag
 * and forwards results; pay gives GardaTroPayActivity the partner callback directly. logout
 * fetches settings with an ImplLogoutCallback. Unlike GardaTroGameSDK, it passes the Activity
 * itself, not its application context, to ApiClient.init.
 */
public class GameSdkImpl extends BaseSdk {
    private static GameSdkImpl instance;
    public static WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();

    /**
     * Creates the instance on first use, taking the class lock only while it is still null.
     */
    public static GameSdkImpl getInstance() {
        if (instance == null) {
            synchronized (GameSdkImpl.class) {
                if (instance == null) {
                    instance = new GameSdkImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Exceptions from initConfig or ApiClient.init are caught and reported as code -1; none reach
     * the caller.
     */
    public void init(Activity activity, GardaTroGameSetting setting, Callback gardaTroCallBack) {
        try {
            initConfig(setting, gardaTroCallBack);
            ApiClient.getInstance().init(activity);
            // isInit is set only when a callback was supplied, and it gates login.
            if (callBack != null) {
                SdkConfig.isInit = true;
                callBack.callBack(1, activity.getString(ResourceUtil.getStringResId(activity, "ly_code_init_succ")));
            }
        } catch (Exception e) {
            // initConfig may throw before it keeps the callback, so the one given hears of it.
            if (gardaTroCallBack != null) {
                SdkConfig.isInit = false;
                gardaTroCallBack.callBack(-1, activity.getString(ResourceUtil.getStringResId(activity, "ly_code_init_err")));
            }
        }


    }

    /**
     * Shows a toast and starts nothing when not logged in, or when the pay info or its callback
     * URL is missing.
     */
    public void pay(Activity activity, GardaTroPayInfo info) {
        // isLogin is set by ImplCallBackAdapter on code 2; it gates pay, showFloat and logout.
        if (!SdkConfig.isLogin) {
            String msg = activity.getString(ResourceUtil.getStringResId(activity, "ly_code_no_login"));
            ToastUtil.showToast(activity, msg);
        } else if (info == null || CommonUtil.isEmpty(info.getCallbackUrl())) {
            String msg = activity.getString(ResourceUtil.getStringResId(activity, "ly_code_param_err"));
            ToastUtil.showToast(activity, msg);
        } else {
            // The pay screen reports straight to the partner callback through a static field, so
            // the most recent pay call's callback is the one used.
            GardaTroPayActivity.sdkCallback = callBack;
            Intent i = new Intent(activity, GardaTroPayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", info);
            i.putExtras(bundle);
            activity.startActivity(i);
        }
    }

    /**
     * Without a successful init, only a toast is shown.
     */
    public void login(Activity activity) {
        if (!SdkConfig.isInit) {
            String msg = activity.getString(ResourceUtil.getStringResId(activity, "ly_code_no_init"));
            ToastUtil.showToast(activity, msg);
        } else {
            // The adapter sets isLogin on code 2 before forwarding to the partner.
            GardaTroMainActivity.sdkCallback = new ImplCallBackAdapter(this);
            activity.startActivity(new Intent(activity, GardaTroMainActivity.class));
        }
    }

    /**
     * isShowFloat is set only after the service starts, so the BaseSdk float helpers act only
     * after this path has run.
     */
    public void showFloat(Activity activity) {
        if (!SdkConfig.isLogin) {
            String msg = activity.getString(ResourceUtil.getStringResId(activity, "ly_code_no_login"));
            ToastUtil.showToast(activity, msg);
        } else {
            activity.startService(new Intent(activity, GardaTroFloatService.class));
            SdkConfig.isShowFloat = true;
        }
    }

    public void hideFloat(Activity activity) {
        // No state check, so logout cleanup can always stop the float and clear isShowFloat.
        activity.stopService(new Intent(activity, GardaTroFloatService.class));
        SdkConfig.isShowFloat = false;
    }

    /**
     * The loading dialog cannot be cancelled by the user; it and the activity are handed to the
     * logout callback.
     */
    public void logout(Activity activity) {
        if (!SdkConfig.isLogin) {
            String msg = activity.getString(ResourceUtil.getStringResId(activity, "ly_code_no_login"));
            ToastUtil.showToast(activity, msg);
        } else {
            LoadingDialog loadingDialog = LoadingDialog.createDialog(activity);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            ApiClient.getInstance().fetchSettings(new ImplLogoutCallback(this, activity, loadingDialog));
        }
    }
}
