/*
 * Groups an HTTP client with a target URL and a parameter map; the URL and map are public and can
 * be changed.
 */
package com.gardatro.sdk.net;

import java.util.Map;

class Request {
    final HttpClient client;

    public String url;

    public Map params;

    public Request(HttpClient client, String url, Map params) {
        this.client = client;
        this.url = url;
        this.params = params;
    }
}
