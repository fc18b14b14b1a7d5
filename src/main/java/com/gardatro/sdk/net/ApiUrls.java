/*
 * Builds each endpoint URL by appending a fixed path to one server address. The public static
 * fields stay null until setServer runs, and they are shared by the whole process.
 */
package com.gardatro.sdk.net;

/**
 * The sign-in and order server's URLs, made from the server address that ApiClient.init reads
 * from the string resource ly_server_url.
 */
public class ApiUrls {
    /**
     * All fourteen fields are overwritten together by each setServer call.
     */
    public static String guestUrl;
    public static String loginUrl;
    public static String registerUrl;
    public static String accountUrl;
    public static String settingsUrl;
    public static String configUrl;
    public static String sendSmsUrl;
    public static String sendSmsUsernameUrl;
    public static String loginByPhoneUrl;
    public static String loginByNameUrl;
    public static String verifyAndBindUrl;
    public static String resetPasswordUrl;
    public static String changePasswordUrl;
    public static String createOrderUrl;

    /**
     * Package-private, so only classes in this package can set the server. For a server value S,
     * loginUrl becomes S + "/user/login". No slash is added or trimmed, so an address that ends in
     * a slash gives a double slash.
     */
    static void setServer(String server) {
        guestUrl = server + "/user/guest";
        loginUrl = server + "/user/login";
        registerUrl = server + "/user/register";
        accountUrl = server + "/user/account";
        settingsUrl = server + "/user/settings";
        configUrl = server + "/sdk/config";
        sendSmsUrl = server + "/sms/send";
        sendSmsUsernameUrl = server + "/sms/send_by_name";
        loginByPhoneUrl = server + "/user/login_phone";
        loginByNameUrl = server + "/user/login_name";
        verifyAndBindUrl = server + "/user/verify_bind";
        resetPasswordUrl = server + "/user/reset_password";
        changePasswordUrl = server + "/user/change_password";
        createOrderUrl = server + "/order/create";
    }
}
