/*
 * Holds process-wide static SDK state: identifiers, login and display flags, the current user and
 * a shared Validator. Any code can read and write these fields directly, with no synchronization.
 */
package com.gardatro.sdk.model;

public class SdkConfig {
    public static String channelId = "";
    public static String gameId = "";
    public static String serverId = "";
    public static String token = "";
    /**
     * The default of 2 counts as account mode in isAccountMode until setLoginType(0) selects phone
     * mode.
     */
    public static int loginType = 2;
    
    public static boolean isDebug = false;
    
    public static String platformTag = "lyhd";
    
    public static GardaTroUser currentUser = new GardaTroUser();
    

    public static boolean isInit = false;
    public static boolean isLogin = false;
    public static boolean isShowFloat = false;
    public static boolean isSoundEnabled = true;

    public static String phone = "";

    /**
     * A single Validator instance, shared by every caller of getValidator.
     */
    private static final Validator validator = new Validator();

    public static Validator getValidator() {
        return validator;
    }

    public static void setPhone(String phone) {
        SdkConfig.phone = phone;
    }

    public static void setLoginType(int loginType) {
        SdkConfig.loginType = loginType;
    }

    /**
     * Login type 0 is the phone mode; any other type signs in with a user name.
     */
    public static boolean isAccountMode() {
        return loginType != 0;
    }

    
}
