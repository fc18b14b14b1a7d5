/*
 * Wraps the partner callback for GameSdkImpl's login screen, marking the session logged in on code
 * 2 and passing each code on to the callback kept by init.
 */
package com.gardatro.sdk;

import com.gardatro.sdk.c.Callback;
import com.gardatro.sdk.model.SdkConfig;

final class ImplCallBackAdapter implements Callback {
    final GameSdkImpl impl;

    ImplCallBackAdapter(GameSdkImpl impl) {
        this.impl = impl;
    }

    @Override
    public final void callBack(int code, Object object) {
        // Code 2 sets isLogin, which enables pay, showFloat and logout.
        if (code == 2) SdkConfig.isLogin = true;

        // If init kept no callback, nothing is forwarded, but the login flag is still set.
        if (impl.callBack != null) impl.callBack.callBack(code, object);
    }
}
