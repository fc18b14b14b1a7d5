package com.minelor.spartanwar.thirdparty.sdk;

import com.minelor.spartanwar.thirdparty.ly.LyCommonUtils;

/**
 * The channel SDK's own exit UI and teardown. The channel SDK of this build is LY, reached through
 * SGGameProxy, which has no exit UI of its own, so the game shows its own exit dialog.
 */
public class SdkManager {
    private static SdkManager instance;

    public static SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    public boolean hasExitDialog() {
        return false;
    }

    /**
     * The SDK's exit flow, which ends in its confirm dialog.
     */
    public void showExitDialog() {
        LyCommonUtils.exit();
    }

    /**
     * Drops the instance; the next getInstance makes a fresh one.
     */
    public void destroy() {
        instance = null;
    }
}
