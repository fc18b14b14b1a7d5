package com.gardatro.sdk;

import android.app.Activity;
import android.content.Intent;

import com.gardatro.sdk.c.Callback;
import com.gardatro.sdk.d.CommonUtil;
import com.gardatro.sdk.model.GardaTroGameSetting;
import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.service.GardaTroFloatService;

/**
 * Shared base for the SDK entry points. It validates the partner's settings, copies them into
 * static SdkConfig fields and keeps the partner callback. All state lives in SdkConfig statics, so
 * every subclass instance reads and writes the same flags. The float helpers act only while
 * SdkConfig.isShowFloat is set.
 */
public class BaseSdk {
    protected Callback callBack;

    /**
     * A null setting or an empty game or channel id throws before the callback or any field is
     * stored. An empty server id is normalized to "".
     */
    protected void initConfig(GardaTroGameSetting setting, Callback gardaTroCallBack) {
        try {
            if (CommonUtil.isEmpty(setting.getGameId()) || CommonUtil.isEmpty(setting.getChannelId())) {
                throw new Exception("参数异常");
            }
            this.callBack = gardaTroCallBack;
            SdkConfig.gameId = setting.getGameId();
            SdkConfig.channelId = setting.getChannelId();
            SdkConfig.isDebug = setting.isDebug();
            SdkConfig.loginType = setting.getLoginType();
            SdkConfig.serverId = CommonUtil.isEmpty(setting.getServerId()) ? "" : setting.getServerId();
            SdkConfig.isSoundEnabled = setting.isSoundEnabled();
        } catch (Throwable thrown) {
            // Lets the checked Exception escape without a throws clause; the RuntimeException
            // return type only allows this line to be written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {

    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void stopFloatIfEnabled(Activity activity) {
        // Acts only while isShowFloat is set. showFloat sets it and hideFloat clears it.
        if (SdkConfig.isShowFloat)
            activity.stopService(new Intent(activity, GardaTroFloatService.class));
    }

    public void startFloatIfEnabled(Activity activity) {
        // Unlike showFloat and hideFloat, this and stopFloatIfEnabled leave the flag as it is.
        if (SdkConfig.isShowFloat)
            activity.startService(new Intent(activity, GardaTroFloatService.class));
    }

    public void hideFloatIfEnabled(Activity activity) {
        if (SdkConfig.isShowFloat) {
            // Goes through the singleton's hideFloat, so this also clears isShowFloat.
            GameSdkImpl.getInstance().hideFloat(activity);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts the cast;
        // the cast is erased at run time and the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
