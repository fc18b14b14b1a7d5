package com.gardatro.sdk.net;

import com.gardatro.sdk.LogoutResultCallback;
import com.gardatro.sdk.model.SdkConfig;

final class TokenCallback extends ResponseHandler {
    final ApiClient apiClient;

    private final LogoutResultCallback callback;

    TokenCallback(ApiClient apiClient, LogoutResultCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    public final void onResponse(CheckedHttpResponse resp) {
        ApiResult apiResult = new ApiResult().parse(resp.getBodyText());
        if (apiResult.getResult().isSuccess())
            SdkConfig.currentUser.setToken(apiResult
                    .getStringOrEmpty("token"));
        if (this.callback != null) {
            this.callback.onResult(apiResult.getResult());
        }
    }
}
