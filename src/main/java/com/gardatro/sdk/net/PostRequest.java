/*
 * Request variant that also carries a raw byte body next to the URL and parameter map.
 */
package com.gardatro.sdk.net;

import java.util.Map;

final class PostRequest extends Request {
    public byte[] body;

    public PostRequest(HttpClient client, String url, Map params,
                       byte[] body) {
        super(client, url, params);
        this.body = body;
    }
}
