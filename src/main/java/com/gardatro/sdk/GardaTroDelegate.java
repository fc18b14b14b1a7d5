package com.gardatro.sdk;

import android.os.Bundle;

import com.gardatro.sdk.model.GardaTroResult;

/**
 * Result callbacks of the SDK's requests.
 */
public class GardaTroDelegate {

    /**
     * A request's result arrives as onResult(result); a callback overrides onResult(result, extras)
     * or onComplete(result, extras).
     */
    public abstract static class CommonResult {
        public void onResult(GardaTroResult result) {
            onResult(result, null);
        }

        public void onResult(GardaTroResult result, Bundle extras) {
            onComplete(result, extras);
        }

        public void onComplete(GardaTroResult result, Bundle extras) {
        }
    }
}
