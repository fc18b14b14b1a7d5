/*
 * Holds a response's status code, headers and raw body bytes. A null header map becomes an empty
 * Hashtable, so headers is never null after construction, and getBodyText decodes the body as
 * UTF-8.
 */
package com.gardatro.sdk.net;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Map;

public class HttpResponse {

	public int statusCode;
	public Map headers;
	public byte[] body;

	protected HttpResponse(int statusCode, Map headers, byte[] body) {
		this.statusCode = statusCode;
		this.headers = headers;
		this.body = body;
		if (this.headers == null)
			this.headers = new Hashtable<Object, Object>();
	}

	public String getBodyText() {
		try {
			return new String(body, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return "";
	}
}
