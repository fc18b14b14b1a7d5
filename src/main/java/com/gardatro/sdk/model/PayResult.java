/*
 * Parses a payment result string to get the status code between "resultStatus=" and ";memo", looks
 * up a message for that code, and reports it to a Callback. The constructor only fills the
 * code-to-message table. handleResult does the parsing, sets statusMessage as a side effect and
 * makes at most one callback.
 */
package com.gardatro.sdk.model;

import java.util.HashMap;
import java.util.Map;

import com.gardatro.sdk.c.Callback;

public class PayResult {

    private String resultString;
    private Map<String, String> statusMap;
    private String statusMessage;

    public PayResult(String s) {
        this.resultString = s;
        statusMap = new HashMap<String, String>();
        statusMap.put("9000", "支付成功");
        statusMap.put("4000", "系统异常");
        statusMap.put("4001", "订单参数错误");
        statusMap.put("6001", "用户取消支付");
        statusMap.put("6002", "网络连接异常");
    }

    /**
     * Returns the text between strLeft and the first strRight, or everything after strLeft when
     * strRight is null. If substring throws, the stack trace is printed and the input is returned
     * unchanged.
     */
    private static String extractValue(String str, String strLeft, String strRight) {
        int begin = str.indexOf(strLeft);
        int beginLength = strLeft.length();
        try {
            if (strRight != null) {
                str = str.substring(begin + beginLength, str.indexOf(strRight));
            } else {
                str = str.substring(begin + beginLength);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public void handleResult(Callback callBack) {

        try {
            // Braces are stripped first, so "{resultStatus=9000};memo={}" becomes
            // "resultStatus=9000;memo=" and extraction yields "9000".
            final String resultStr = resultString.replace("{", "").replace("}", "");
            final String str = extractValue(resultStr, "resultStatus=", ";memo");
            if (statusMap.containsKey(str)) {
                statusMessage = statusMap.get(str);
            } else {
                statusMessage = "未知错误";
            }

            // Only status 9000 reports code 4. Cancel (6001) and every other status report -4 with
            // the message that was looked up.
            if ("9000".equals(str)) {
            	if (callBack != null){
            		callBack.callBack(4,statusMessage);
            	}
            } else if ("6001".equals(str)) {
            	if (callBack != null){
            		callBack.callBack(-4,statusMessage);
            	}
            } else{
            	if (callBack != null){
            		callBack.callBack(-4,statusMessage);
            	}
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.callBack(-4, statusMessage);
            }
        }
    }
}
