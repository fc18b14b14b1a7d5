package com.gardatro.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request's result: the server's errno (1000 is success) and message, or one of the SDK's own
 * codes.
 */
public class GardaTroResult {
    private int code;
    private String message = "";

    public GardaTroResult() {
    }

    public GardaTroResult(int code) {
        setCode(code);
    }

    /**
     * The SDK's own codes bring their message; any other code keeps the current one.
     */
    public void setCode(int code) {
        this.code = code;
        if (code == -990001) {
            message = "数据解析失败";
        }
    }

    public void setResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return code == 1000;
    }

    /**
     * The body of a server answer: errno and errmsg, and data when given.
     */
    public static String toJson(int code, String message, JSONObject data) {
        JSONObject json = new JSONObject();
        try {
            json.put("errno", code);
            json.put("errmsg", message);
            if (data != null) {
                json.put("data", data);
            }
        } catch (JSONException e) {
        }
        return json.toString();
    }
}
