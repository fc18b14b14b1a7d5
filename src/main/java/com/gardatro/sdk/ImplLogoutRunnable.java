/*
 * Finishes a GameSdkImpl logout on the UI thread: closes the loading dialog, hides the float,
 * removes the stored "token" preference, clears the current user and reports code 3 to the partner
 * callback.
 */
package com.gardatro.sdk;

import android.app.Activity;

import com.gardatro.sdk.d.PrefsUtil;
import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.widget.LoadingDialog;

final class ImplLogoutRunnable implements Runnable {
    final ImplLogoutCallback callback;
    private final LoadingDialog dialog;
    private final Activity activity;

    ImplLogoutRunnable(ImplLogoutCallback callback, LoadingDialog dialog, Activity activity) {
        this.callback = callback;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        callback.impl.hideFloat(activity);
        PrefsUtil.remove(activity, "token");
        SdkConfig.currentUser.clear();
        // Code 3 is sent only if init kept a callback; the cleanup above runs either way.
        if (callback.impl.callBack != null)
            callback.impl.callBack.callBack(3, null);
    }
}
