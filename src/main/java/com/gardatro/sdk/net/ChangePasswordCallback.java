package com.gardatro.sdk.net;

import com.gardatro.sdk.LogoutResultCallback;

final class ChangePasswordCallback extends ResponseHandler {
    final ApiClient apiClient;

    private final LogoutResultCallback callback;

    ChangePasswordCallback(ApiClient apiClient, LogoutResultCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    public final void onResponse(CheckedHttpResponse resp) {
        ApiResult apiResult = new ApiResult().parse(resp.getBodyText());
        if (this.callback != null) {
            this.callback.onResult(apiResult.getResult());
        }
    }
}
