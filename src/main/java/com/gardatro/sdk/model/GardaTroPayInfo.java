/*
 * Carries one payment's data as a Serializable bean, so it can travel in an intent extra;
 * GardaTroPayActivity passes its "info" extra on to PayFragment. Each field has a getter and a
 * setter, except returnUrl, which has only a getter.
 */
package com.gardatro.sdk.model;

import java.io.Serializable;

/**
 * One payment: the amount in fen and what the order server and the game's pay notify need.
 */
public class GardaTroPayInfo implements Serializable {
    /**
     * A fixed version id, so serialized instances read back while the fields stay compatible;
     * change it when the fields change incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * An amount in fen, so 6 yuan is 600; an int holds up to 2147483647 fen, about 21.47 million
     * yuan.
     */
    private int amount;
    private String description;
    private String orderId;
    private String goodsId;
    private String ext;
    private String notifyUrl;
    /**
     * Starts as "" and has no setter, so getReturnUrl never returns null.
     */
    private String returnUrl = "";
    private String callbackUrl;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }
}
