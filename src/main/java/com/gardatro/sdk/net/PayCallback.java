/*
 * Handles a payment-order response. On success it stores the order ID in a static field of
 * GardaTroPayActivity and copies orderId and payParam into a Bundle. It then gives the result and
 * that Bundle to the optional callback.
 */
package com.gardatro.sdk.net;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.view.activity.GardaTroPayActivity;

final class PayCallback extends ResponseHandler {
    final ApiClient apiClient;

    private final CommonResult callback;

    PayCallback(ApiClient apiClient, CommonResult callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    public final void onResponse(CheckedHttpResponse resp) {
        ApiResult apiResult = new ApiResult().parse(resp.getBodyText());

        Bundle bundle = new Bundle();
        // On failure the bundle stays empty but is still passed to the callback along with the
        // result.
        if (apiResult.getResult().isSuccess()) {
            // A static field, so each successful order overwrites the previous ID.
            GardaTroPayActivity.lyOrderId = apiResult.getStringOrEmpty("orderId");
            bundle.putString("orderId", apiResult.getStringOrEmpty("orderId"));
            bundle.putString("payParam",
                    apiResult.getStringOrEmpty("payParam"));
        }
        if (this.callback != null) {
            this.callback.onResult(apiResult.getResult(), bundle);
        }
    }
}
