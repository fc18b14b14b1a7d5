/*
 * Wraps a response so that its body is always JSON. A body that is already valid JSON is kept
 * unchanged. Any other body is replaced by an error object holding errno -990001, the matching
 * message and the original text under _original_data_. The status code and headers are kept in
 * both cases.
 */
package com.gardatro.sdk.net;

import android.os.Bundle;

import com.gardatro.sdk.d.JsonUtil;
import com.gardatro.sdk.model.GardaTroResult;

public class CheckedHttpResponse extends HttpResponse {

	public CheckedHttpResponse(HttpResponse response) {
		super(response.statusCode, response.headers, response.body);

		if (JsonUtil.isValidJson(getBodyText()))
			return;

		Bundle errorData = new Bundle();
		GardaTroResult errCode = new GardaTroResult(-990001);
		errorData.putInt("errno", errCode.getCode());
		errorData.putString("errmsg", errCode.getMessage());
		errorData.putString("_original_data_", response.getBodyText());

		body = JsonUtil.bundleToJson(errorData).getBytes();
	}
}
