package com.sandglass.game;

import android.app.Activity;
import android.content.Intent;
import java.util.HashMap;
import com.gardatro.sdk.GameSdkImpl;
import com.gardatro.sdk.c.Callback;
import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.model.GardaTroGameSetting;
import com.gardatro.sdk.model.GardaTroPayInfo;
import com.sandglass.game.interf.*;
import com.sandglass.game.model.SGGameConfig;
import com.sandglass.game.model.SGResult;

/**
 * The sandglass SDK proxy the game talks to, joined to the LY SDK (GameSdkImpl). LY reports every
 * result through the one Callback given to its init; the proxy hands each code to the game's
 * callback for it.
 */
public class SGGameProxy {
    private static final SGGameProxy instance = new SGGameProxy();

    private SGGameConfig config;
    private SGCommonResult initResult;
    private SGUserListenerInf userListener;
    private SGPayCallBackInf payCallBack;
    private String uid;
    private HashMap<String, String> extendData;

    /**
     * 1 / -1 init, 2 / -2 login (the message is the login data), 3 logout, 4 / -4 pay.
     */
    private final Callback sdkCallback = new Callback() {
        @Override
        public void callBack(int code, Object data) {
            String msg = data == null ? null : data.toString();
            switch (code) {
            case 1:
            case -1:
                initResult.onComplete(new SGResult(code == 1, msg), null);
                break;
            case 2:
            case -2:
                userListener.onLogin(new SGResult(code == 2, msg));
                break;
            case 3:
                userListener.onLogout(new SGResult(true, msg));
                break;
            case 4:
            case -4:
                payCallBack.onPay(new SGResult(code == 4, msg));
                break;
            }
        }
    };

    public static SGGameProxy instance() { return instance; }

    public void initWithConfig(Activity activity, SGGameConfig config, SGCommonResult result) {
        this.config = config;
        this.initResult = result;
        GardaTroGameSetting setting = new GardaTroGameSetting();
        setting.setGameId(config.getProductId());
        setting.setChannelId(config.getSignKey());
        setting.setDebug(config.isDebugState());
        GameSdkImpl.getInstance().init(activity, setting, sdkCallback);
    }

    public void setUserListener(Activity activity, SGUserListenerInf listener) {
        this.userListener = listener;
    }

    public void applicationInit(Activity activity) {
        // LY needs nothing at application start.
    }

    public void onCreate(Activity activity) {
        GameSdkImpl.getInstance().onCreate(activity);
    }

    public void onStart(Activity activity) {
        GameSdkImpl.getInstance().onStart(activity);
    }

    public void onRestart(Activity activity) {
        // The float icon stopped in onStop comes back with the game.
        GameSdkImpl.getInstance().startFloatIfEnabled(activity);
    }

    public void onResume(Activity activity) {
        GameSdkImpl.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        GameSdkImpl.getInstance().onPause(activity);
    }

    public void onStop(Activity activity) {
        GameSdkImpl.getInstance().stopFloatIfEnabled(activity);
    }

    public void onDestroy(Activity activity) {
        GameSdkImpl.getInstance().hideFloatIfEnabled(activity);
    }

    public void onNewIntent(Intent intent) {
        // LY does not use the game's intents.
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // LY's screens report through the Callback, not through activity results.
    }

    public boolean isSupportChangeAccount(Activity activity, Object custom) {
        return false;
    }

    public void changeAccount(Activity activity, Object custom) {
        // LY cannot switch accounts; the game logs out and in again instead.
    }

    public void createRole(Activity activity, String roleId, String roleName, String zoneId, SGRoleOptCallBackInf cb) {
        // LY keeps no roles: nothing to fail.
        cb.onCreate(new SGResult(true, ""));
    }

    public void upgradeRole(Activity activity, String roleId, String roleLevel, String zoneId, String roleName, SGRoleOptCallBackInf cb) {
        cb.onUpgrade(new SGResult(true, ""));
    }

    public void exit(Activity activity, SGExitCallbackInf cb) {
        // LY has no exit UI of its own.
        cb.onNo3rdExiterProvide();
    }

    public void login(Activity activity, Object custom) {
        GameSdkImpl.getInstance().login(activity);
    }

    public void logout(Activity activity, Object custom) {
        GameSdkImpl.getInstance().logout(activity);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * price is in fen; the order is for price * amount. What the call lacks comes from the
     * settings: the pay notify address is also where the order calls back.
     */
    public void payFixed(Activity activity, String itemName, String itemId, int price, int amount, String params, SGPayCallBackInf cb) {
        this.payCallBack = cb;
        String notifyUrl = activity.getString(ResourceUtil.getStringResId(activity, "ly_pay_notify_url"));
        GardaTroPayInfo info = new GardaTroPayInfo();
        info.setAmount(price * amount);
        info.setDescription(itemName);
        info.setGoodsId(itemId);
        info.setExt(params);
        info.setOrderId(config.getProductId() + "_" + System.currentTimeMillis());
        info.setNotifyUrl(notifyUrl);
        info.setCallbackUrl(notifyUrl);
        GameSdkImpl.getInstance().pay(activity, info);
    }

    public void reportOptData(Activity activity, String roleId, String roleName, String roleLevel, String type, String zoneId, String zoneName, SGReportDataBackInf cb) {
        // LY takes no reports: nothing to fail.
        cb.onCallBack(new SGResult(true, ""));
    }

    public void submitExtendData(Activity activity, HashMap<String, String> data) {
        this.extendData = data;
    }

    public void showFloatMenu(Activity activity) {
        GameSdkImpl.getInstance().showFloat(activity);
    }

    public void hideFloatMenu(Activity activity) {
        GameSdkImpl.getInstance().hideFloat(activity);
    }
}
