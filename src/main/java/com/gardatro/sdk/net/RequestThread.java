/*
 * Worker thread that posts a byte body with parameters through HttpClient.postBytes, logs the
 * response text and passes the response to an optional ResponseHandler. handleResponse is
 * therefore called on this worker thread, not on the thread that started it.
 */
package com.gardatro.sdk.net;

import com.gardatro.sdk.d.Logger;

import java.util.Map;

final class RequestThread extends Thread {
    final HttpClient client;

    private final Map params;

    private final byte[] body;

    private final String url;

    private final ResponseHandler callback;

    RequestThread(HttpClient client, String url, Map params, byte[] body,
                  ResponseHandler callback) {
        this.client = client;
        this.url = url;
        this.params = params;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HttpResponse resp = this.client.postBytes(this.url, this.params,
                this.body);
        // getBodyText runs even when logging is off, because the message string is built before
        // Logger checks its flag.
        Logger.log("resp:" + resp.getBodyText());
        if (this.callback != null) {
            this.callback.handleResponse(resp);
        }
    }
}
