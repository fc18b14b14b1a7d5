package com.gardatro.sdk.model;

import com.gardatro.sdk.net.ApiResult;

/**
 * The signed-in user, as the server's last answer gave it.
 */
public class GardaTroUser {
    private String uid = "";
    private String token = "";
    private String verifyToken = "";
    private String username = "";
    private String phone = "";
    private final Account account = new Account();

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public Account getAccount() {
        return account;
    }

    /**
     * Takes what a successful answer carries; a failed one changes nothing.
     */
    public void update(ApiResult result) {
        if (!result.getResult().isSuccess()) {
            return;
        }
        uid = result.getString("uid", uid);
        token = result.getString("token", token);
        verifyToken = result.getString("vtoken", verifyToken);
        username = result.getString("uname", username);
        phone = result.getString("phone", phone);
    }

    public void clear() {
        uid = "";
        token = "";
        verifyToken = "";
        username = "";
        phone = "";
    }

    /**
     * The account name and password that the server's config remembers for this device.
     */
    public static class Account {
        private String username = "";
        private String password = "";

        public void setUsername(String username) {
            this.username = username;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
