package com.gardatro.sdk.net;

/**
 * Response handler of HttpClient: RequestThread hands it the raw response, which is checked for
 * JSON before onResponse sees it.
 */
public abstract class ResponseHandler {
    public abstract void onResponse(CheckedHttpResponse response);

    public void handleResponse(HttpResponse response) {
        onResponse(new CheckedHttpResponse(response));
    }
}
