package com.gardatro.sdk;

import com.gardatro.sdk.interfaces.IGardaTroCallBack;
import com.gardatro.sdk.model.GardaTroConfig;

public final class SdkCallBackAdapter implements IGardaTroCallBack {
    final GardaTroGameSDK sdk;

    SdkCallBackAdapter(GardaTroGameSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void callBack(int code, Object object) {
        // Code 2 marks the user logged in before the partner callback sees it.
        if (code == 2) GardaTroConfig.isLogin = true;

        if (sdk.callBack != null) sdk.callBack.callBack(code, object);
    }
}
