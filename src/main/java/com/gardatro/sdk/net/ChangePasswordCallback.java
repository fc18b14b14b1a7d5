/*
 * Parses the change-password answer body into an ApiResult and hands its result to the caller's
 * callback; it changes no SDK state.
 */
package com.gardatro.sdk.net;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;

final class ChangePasswordCallback extends ResponseHandler {
    final ApiClient apiClient;

    private final CommonResult callback;

    ChangePasswordCallback(ApiClient apiClient, CommonResult callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    public final void onResponse(CheckedHttpResponse resp) {
        ApiResult apiResult = new ApiResult().parse(resp.getBodyText());
        // With a null callback the answer is parsed and then dropped.
        if (this.callback != null) {
            this.callback.onResult(apiResult.getResult());
        }
    }
}
