/*
 * Parses a server reply into a GardaTroResult plus its data object, and offers lookups of string
 * fields within that data.
 */
package com.gardatro.sdk.net;

import com.gardatro.sdk.d.JsonUtil;
import com.gardatro.sdk.model.GardaTroResult;

import org.json.JSONObject;

public class ApiResult {
	private GardaTroResult result = new GardaTroResult();
	private JSONObject data;

	/**
	 * Text that does not parse gives code -990001. An errno of 1000 counts as success and keeps
	 * the data object, while any other errno keeps the errmsg text instead. The method returns
	 * this, so calls can be chained.
	 */
	public ApiResult parse(String stringData) {
		JSONObject json = JsonUtil.parseJson(stringData);
		if (json == null) {
			result.setCode(-990001);
		} else {
			int status = JsonUtil.optInt(json, "errno");
			String msg = "";
			if (status == 1000) {
				data = JsonUtil.optJsonObject(json, "data");
			} else {
				msg = JsonUtil.optString(json, "errmsg");
			}
			result.setResult(status, msg);
		}
		return this;
	}

	public GardaTroResult getResult() {
		return result;
	}

	/**
	 * A null node means the stored data, and a missing key or missing data gives the default. For
	 * example, with data {"uid":"7"}, getString("uid","x") returns "7" and getString("name","x")
	 * returns "x".
	 */
	public String getString(String key, JSONObject node, String defaultValue) {
		if (node == null) {
			node = data;
		}
		if (node != null) {
			String result = JsonUtil.optString(node, key, null);
			if (result != null)
				defaultValue = result;
		}
		return defaultValue;
	}

	public String getString(String key, String defaultValue) {
		return getString(key, null, defaultValue);
	}
	public String getStringOrEmpty(String key) {
		return getString(key, null, "");
	}
}
