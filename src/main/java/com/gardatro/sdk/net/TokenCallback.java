/*
 * Parses a token response and, on success, stores the returned token on SdkConfig.currentUser. It
 * then reports the result to the optional callback.
 */
package com.gardatro.sdk.net;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.model.SdkConfig;

final class TokenCallback extends ResponseHandler {
    final ApiClient apiClient;

    private final CommonResult callback;

    TokenCallback(ApiClient apiClient, CommonResult callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    public final void onResponse(CheckedHttpResponse resp) {
        ApiResult apiResult = new ApiResult().parse(resp.getBodyText());
        // SdkConfig.currentUser must be non-null whenever the response succeeds, or setToken
        // throws before the callback runs.
        if (apiResult.getResult().isSuccess())
            SdkConfig.currentUser.setToken(apiResult
                    .getStringOrEmpty("token"));
        if (this.callback != null) {
            this.callback.onResult(apiResult.getResult());
        }
    }
}
