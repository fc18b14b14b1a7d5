/*
 * Wraps the partner callback for GardaTroGameSDK's login screen, setting the login flag that gates
 * pay, showFloat and logout.
 */
package com.gardatro.sdk;

import com.gardatro.sdk.c.Callback;
import com.gardatro.sdk.model.SdkConfig;

public final class SdkCallBackAdapter implements Callback {
    final GardaTroGameSDK sdk;

    SdkCallBackAdapter(GardaTroGameSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void callBack(int code, Object object) {
        // Only code 2 changes state; all other codes pass straight through to the partner
        // callback, if one was kept.
        if (code == 2) SdkConfig.isLogin = true;

        if (sdk.callBack != null) sdk.callBack.callBack(code, object);
    }
}
