/*
 * Receives the outcome of the settings fetch started by GardaTroGameSDK.logout and, without
 * reading it, moves the logout cleanup onto the activity's UI thread through LogoutRunnable.
 */
package com.gardatro.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.widget.LoadingDialog;

public class LogoutResultCallback extends GardaTroDelegate.CommonResult {
    final GardaTroGameSDK sdk;
    private final Activity activity;
    private final LoadingDialog dialog;

    LogoutResultCallback(GardaTroGameSDK sdk, Activity activity, LoadingDialog dialog) {
        this.sdk = sdk;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onComplete(GardaTroResult result, Bundle extras) {
        // runOnUiThread runs the cleanup at once if already on the UI thread and posts it
        // otherwise; onComplete is final, so subclasses cannot change this hand-off.
        activity.runOnUiThread(new LogoutRunnable(this, dialog, activity));
    }
}
