/*
 * Fallback-returning accessors for org.json objects, plus Bundle-to-JSON conversion and parsing of
 * text into a JSONObject. Each opt method returns its fallback when the object is null or the
 * typed getter throws. parseJson first calls isValidJson, which tries an object parse and then an
 * array parse, and only tokenizes the text if one of them succeeds.
 */
package com.gardatro.sdk.d;

import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonUtil {
	/**
	 * getInt also accepts numeric strings; a missing key or non-numeric value yields fallback.
	 */
	public static int optInt(JSONObject json, String name, int fallback) {
		if (json != null) {
			try {
				return json.getInt(name);
			} catch (JSONException e) {
			}
		}
		return fallback;
	}

	public static String bundleToJson(Bundle bundle) {
		if (bundle != null) {
			JSONObject json = new JSONObject();
			Iterator<String> it = bundle.keySet().iterator();
			while (it.hasNext()) {
				String name = it.next();
				try {
					// Values are put as they are; one that JSONObject rejects, such as a NaN
					// double, is skipped without stopping the loop.
					json.put(name, bundle.get(name));
				} catch (JSONException e) {
				}
			}
			return json.toString();
		}
		// A null bundle gives the text of an empty object.
		return "{}";
	}

	public static String optString(JSONObject json, String name) {
		return optString(json, name, "");
	}

	public static String optString(JSONObject json, String name, String fallback) {
		if (json != null) {
			try {
				// getString turns non-string values into text, so a stored 5 comes back as "5".
				return json.getString(name);
			} catch (JSONException e) {
			}
		}
		return fallback;
	}

	public static JSONObject parseJson(String text) {
		JSONObject obj = null;
		// isValidJson also accepts arrays, so a top-level array passes here but fails the
		// instanceof check below and the method returns null.
		if ((!CommonUtil.isEmpty(text)) && (isValidJson(text))) {
			JSONTokener jsonParser = new JSONTokener(text);
			try {
				Object value = jsonParser.nextValue();
				if (value instanceof JSONObject)
					obj = (JSONObject) value;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return obj;
	}

	public static JSONObject optJsonObject(JSONObject json, String name, JSONObject fallback) {
		if (json != null) {
			try {
				// A missing key or a value that is not an object yields fallback.
				return json.getJSONObject(name);
			} catch (JSONException e) {
			}
		}
		return fallback;
	}

	public static JSONObject optJsonObject(JSONObject json, String name) {
		return optJsonObject(json, name, null);
	}

	public static int optInt(JSONObject json, String name) {
		return optInt(json, name, 0);
	}

	/**
	 * True when the text parses as either a JSONObject or a JSONArray; null and "" give false.
	 */
	public static boolean isValidJson(String jsonText) {
		if (CommonUtil.isEmpty(jsonText)) {
			return false;
		}
		try {
			new JSONObject(jsonText);
		} catch (JSONException e) {
			try {
				new JSONArray(jsonText);
			} catch (JSONException ex) {
				return false;
			}
		}
		return true;
	}
}
