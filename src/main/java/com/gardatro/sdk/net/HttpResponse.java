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
		String encoding = "UTF-8";

		try {
			return new String(body, encoding);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return "";
	}
}
