/*
 * Handles the config answer. It logs the raw body, parses it, and on success stores the remembered
 * account name and password in the current user before it reports the result.
 */
package com.gardatro.sdk.net;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.d.Logger;
import com.gardatro.sdk.model.SdkConfig;

final class ConfigCallback extends ResponseHandler {
    final ApiClient apiClient;

    private final CommonResult callback;

    ConfigCallback(ApiClient apiClient, CommonResult callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    public final void onResponse(CheckedHttpResponse resp) {
        Logger.log(resp.getBodyText());
        ApiResult apiResult = new ApiResult().parse(resp.getBodyText());
        // Only success (errno 1000) overwrites the stored account. A failed answer leaves the
        // account as it was but is still reported.
        if (apiResult.getResult().isSuccess()) {
            SdkConfig.currentUser.getAccount()
                    .setUsername(apiResult.getStringOrEmpty("username"));
            SdkConfig.currentUser.getAccount()
                    .setPassword(apiResult.getStringOrEmpty("password"));
        }
        if (this.callback != null) {
            this.callback.onResult(apiResult.getResult());
        }
    }
}
