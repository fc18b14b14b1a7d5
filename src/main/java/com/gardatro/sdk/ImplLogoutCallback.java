package com.gardatro.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.widget.LoadingDialog;

final class ImplLogoutCallback extends LogoutResultCallback {
    final GameSdkImpl impl;
    private final Activity activity;
    private final LoadingDialog dialog;

    ImplLogoutCallback(GameSdkImpl impl, Activity activity, LoadingDialog dialog) {
        // The superclass fields stay null. Only this class's own impl, activity and dialog are
        // used by onResult.
        super(null, null, null);
        this.impl = impl;
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onResult(GardaTroResult result, Bundle extras) {
        // Cleanup is posted to the UI thread because it dismisses a dialog. The result and extras
        // are not inspected.
        activity.runOnUiThread(new ImplLogoutRunnable(this, dialog, activity));
    }
}
