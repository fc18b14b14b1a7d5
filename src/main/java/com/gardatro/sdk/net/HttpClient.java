/*
 * Sends HTTP requests with HttpURLConnection and turns every outcome, failures included, into an
 * HttpResponse whose body is JSON text. postForm signs a Bundle into a multipart body and hands it
 * to a RequestThread to send asynchronously, while postBytes sends synchronously through execute.
 * The timeout and the multipart boundary are shared static settings, and signing reads
 * SdkConfig.channelId.
 */
package com.gardatro.sdk.net;

import android.os.Build;
import android.os.Bundle;

import com.gardatro.sdk.d.CommonUtil;
import com.gardatro.sdk.d.Logger;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.model.SdkConfig;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpClient {
	private static String userAgentTag = "QWHttpClient";
	private static String boundary = "3i2ndDfv2rTHiSisAbouNdArYfORhtTPEefj3q2f";

	public HttpClient() {
		// On API levels below Froyo this turns off HTTP keep-alive for the whole process, not just
		// for this client.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			System.setProperty("http.keepAlive", "false");
		}
	}
	
	private static HttpResponse execute(Request request) {
		HttpURLConnection connection = null;
		// Every failure below is returned as a response rather than thrown. UnknownHostException
		// and SocketTimeoutException are IOExceptions, so they are caught first to get their own
		// codes, -990003 and -990006. Other I/O failures give -990004 and anything else gives
		// -990005, each with a user message in a JSON body.
		try {
			URL url = new URL(request.url);
			connection = (HttpURLConnection) url.openConnection();
			// timeoutSeconds applies separately to connecting and to reading, so the default of 20
			// allows up to 20000 ms for each.
			connection.setConnectTimeout(timeoutSeconds * 1000);
			connection.setReadTimeout(timeoutSeconds * 1000);
			// Extra headers come from request.params, a map from header name to a list of values.
			// Each value is added separately, so one name can appear more than once.
			if (request.params != null) {
				for (Object k : request.params.keySet()) {
					String key = (String) k;

					@SuppressWarnings("unchecked")
					List<String> values = (List<String>) request.params.get(key);
					for (String value : values) {
						connection.addRequestProperty(key, value);
					}
				}
			}

			HttpResponse response = null;

			// The tag is appended directly to the system http.agent value, with no separator
			// between them.
			connection.setRequestProperty("User-Agent",
					System.getProperties().getProperty("http.agent") + userAgentTag);
			if (request instanceof PostRequest) {
				connection.setRequestProperty("Connection", "Keep-Alive");
				connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

				byte[] body = ((PostRequest) request).body;

				connection.setDoOutput(true);
				connection.setDoInput(true);
				// Fixed-length mode sends the exact body size as Content-Length, instead of
				// buffering or chunking the body.
				connection.setFixedLengthStreamingMode(body.length);

				OutputStream os = connection.getOutputStream();
				os.write(body);

				int statusCode = connection.getResponseCode();
				// A non-2xx response is not read as a body; a JSON error is built from the status
				// code and reason text, with no headers. A 2xx response falls through and its real
				// body is read below.
				if (statusCode / 100 != 2) {
					String result = GardaTroResult.toJson(statusCode, connection.getResponseMessage(),
							null);
					response = new HttpResponse(statusCode, null, result.getBytes());
				}
			}

			if (response == null) {
				response = new HttpResponse(connection.getResponseCode(), connection.getHeaderFields(),
						readAll(new BufferedInputStream(connection.getInputStream())));
			}
			return response;
		} catch (UnknownHostException e) {
			e.printStackTrace(System.err);
			String result = GardaTroResult.toJson(-990003,
					"网络连接失败,请检查网络", null);
			return new HttpResponse(-990003, null, result.getBytes());
		} catch (SocketTimeoutException e) {
			e.printStackTrace(System.err);
			String result = GardaTroResult.toJson(-990006,
					"请求超时,请重试", null);
			return new HttpResponse(-990006, null, result.getBytes());
		} catch (IOException e) {
			e.printStackTrace(System.err);
			String result = GardaTroResult.toJson(-990004,
					"数据获取失败,请稍后重试", null);
			return new HttpResponse(-990004, null, result.getBytes());
		} catch (Exception e) {
			e.printStackTrace(System.err);
			String result = GardaTroResult.toJson(-990005,
					"未知错误,请稍后重试", null);
			return new HttpResponse(-990005, null, result.getBytes());
		} finally {
			// The connection is closed on every path, after the body has already been read into
			// memory.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * Builds unsigned multipart text in which each field is a name header, a blank line, the value
	 * and a boundary line. For {a:"1"} with boundary B, the result is --B, the header with
	 * name="a", a blank line, 1, then --B, a blank line and --B again, each line ending in CRLF.
	 * Null params give an empty string.
	 */
	public static String buildMultipartBody(Bundle params, String boundary, String ancestorKey) {
		if (params == null)
			return "";

		StringBuilder sb = new StringBuilder();
		sb.append("--" + boundary + "\r\n");

		Set<String> keys = params.keySet();

		for (String key : keys) {
			Object val = params.get(key);
			// Fields of a nested Bundle get names of the form key[child], built by a recursive
			// call.
			String thisKey = CommonUtil.isEmpty(ancestorKey) ? key : ancestorKey + "[" + key + "]";

			String postValue = "";

			if (val instanceof Bundle) {
				sb.append(buildMultipartBody((Bundle) val, boundary, key));
			} else if (val instanceof String) {
				postValue = (String) val;
			} else if (val instanceof Integer || val instanceof Float || val instanceof Double
					|| val instanceof Boolean) {
				postValue = val + "";
			} else if (val != null) {
				postValue = val.toString();
			}

			sb.append("Content-Disposition: form-data; name=\"" + thisKey + "\"\r\n\r\n" + postValue);
			sb.append("\r\n--" + boundary + "\r\n");
		}
		sb.append("\r\n--" + boundary + "\r\n");
		return sb.toString();
	}

	/**
	 * Reads the stream to its end in 1024-byte chunks and returns all the bytes; it does not close
	 * the stream.
	 */
	private static byte[] readAll(BufferedInputStream stream) throws IOException {
		byte[] tmp = new byte[1024];

		ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
		while (true) {
			int size = stream.read(tmp);
			if (size == -1)
				break;
			os.write(tmp, 0, size);
		}

		return os.toByteArray();
	}

	/**
	 * Builds the same multipart layout as buildMultipartBody, but with keys sorted
	 * case-insensitively and an extra sign field. The sign is md5Upper of the key=URL-encoded
	 * value pairs joined by &, with SdkConfig.channelId appended. For b="x y" and A="1", the
	 * signed text is A=1&b=x+y followed by the channel id.
	 */
	public static String buildSignedBody(Bundle params, String boundary, String ancestorKey) {
		if (params == null)
			return "";

		StringBuilder sb = new StringBuilder();
		StringBuilder sbSign = new StringBuilder();
		Set<String> keys = params.keySet();
		List<String> listKeys = new ArrayList<String>();
		listKeys.addAll(keys);

		Collections.sort(listKeys, CommonUtil.caseInsensitiveComparator);

		sb.append("--" + boundary + "\r\n");

		for (String key : listKeys) {
			Object val = params.get(key);
			String thisKey = CommonUtil.isEmpty(ancestorKey) ? key : ancestorKey + "[" + key + "]";

			String postValue = "";

			if (val instanceof Bundle) {
				sb.append(buildMultipartBody((Bundle) val, boundary, key));
			} else if (val instanceof String) {
				postValue = (String) val;
			} else if (val instanceof Integer || val instanceof Float || val instanceof Double
					|| val instanceof Boolean) {
				postValue = val + "";
			} else if (val != null) {
				postValue = val.toString();
			}

			sb.append("Content-Disposition: form-data; name=\"" + thisKey + "\"\r\n\r\n" + postValue);
			sb.append("\r\n--" + boundary + "\r\n");
			try {
				sbSign.append(thisKey + "=" + URLEncoder.encode(postValue, "utf-8"));
			} catch (UnsupportedEncodingException e) {
				sbSign.append(thisKey + "=" + postValue);
			}
			sbSign.append("&");
		}

		String signedString = sbSign.toString();

		// Drops the trailing &; Math.max keeps an empty bundle at an empty string instead of a
		// negative end index.
		signedString = signedString.substring(0, Math.max(0, signedString.length() - 1));

		Logger.log("before sign:" + signedString);

		String sign = CommonUtil.md5Upper(signedString + SdkConfig.channelId);

		Logger.log("after sign:" + sign);

		sb.append("Content-Disposition: form-data; name=\"sign\"\r\n\r\n" + sign);

		sb.append("\r\n--" + boundary + "\r\n");

		sb.append("\r\n--" + boundary + "\r\n");
		return sb.toString();
	}

	/**
	 * Shared by every client, so a change applies to all connections opened afterwards.
	 */
	public static int timeoutSeconds = 20;

	public HttpResponse postBytes(String url, Map headers, byte[] body) {
		return execute(new PostRequest(this, url, headers, body));
	}

	public void postForm(String url, Bundle form, ResponseHandler callback) {
		postFormWithHeaders(url, null, form, callback);
	}

	public void postFormWithHeaders(String url, Map headers, Bundle form, ResponseHandler callback) {
		// Signed with an empty ancestor key so top-level field names stay plain; getBytes uses the
		// platform default charset.
		String body = buildSignedBody(form, boundary, "");
		Logger.log("post-url:" + url);
		Logger.log("post-body:" + body);

		postBytesAsync(url, headers, body.getBytes(), callback);

	}

	/**
	 * Starts a new RequestThread for each call and returns at once.
	 */
	public void postBytesAsync(String url, Map headers, byte[] body, ResponseHandler callback) {
		new RequestThread(this, url, headers, body, callback).start();
	}
}
