/*
 * Finishes a GardaTroGameSDK logout on the UI thread: dismisses the dialog, stops the float and
 * clears isShowFloat, removes the stored "token" preference, empties the current user and reports
 * code 3.
 */
package com.gardatro.sdk;

import android.app.Activity;

import com.gardatro.sdk.d.PrefsUtil;
import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.widget.LoadingDialog;

public final class LogoutRunnable implements Runnable {
    final LogoutResultCallback logoutCallback;
    private final LoadingDialog dialog;
    private final Activity activity;

    LogoutRunnable(LogoutResultCallback logoutCallback, LoadingDialog dialog, Activity activity) {
        this.logoutCallback = logoutCallback;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        // hideFloat has no login check, so it always stops the float service here and clears
        // isShowFloat.
        logoutCallback.sdk.hideFloat(activity);
        PrefsUtil.remove(activity, "token");
        SdkConfig.currentUser.clear();
        // Code 3 reaches the partner only if init kept a callback; the local cleanup above runs
        // regardless.
        if (logoutCallback.sdk.callBack != null)
            logoutCallback.sdk.callBack.callBack(3, null);
    }
}
