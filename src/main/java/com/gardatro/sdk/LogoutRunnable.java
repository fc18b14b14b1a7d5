package com.gardatro.sdk;

import android.app.Activity;

import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.utils.GardaTroSharedPUtils;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

public final class LogoutRunnable implements Runnable {
    final LogoutResultCallback logoutCallback;
    private final GardaTroProgressDialog dialog;
    private final Activity activity;

    LogoutRunnable(LogoutResultCallback logoutCallback, GardaTroProgressDialog dialog, Activity activity) {
        this.logoutCallback = logoutCallback;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The dialog is dismissed first, then the float, the saved token and the user state are
        // cleared. Code 3 is sent last so the partner sees a fully logged-out state.
        dialog.dismiss();
        logoutCallback.sdk.hideFloat(activity);
        GardaTroSharedPUtils.remove(activity, "token");
        GardaTroConfig.user.logout();
        if (logoutCallback.sdk.callBack != null)
            logoutCallback.sdk.callBack.callBack(3, null);
    }
}
