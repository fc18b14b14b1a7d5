package com.gardatro.sdk.model;

/**
 * Process-wide mutable settings and session state held in static fields. Nothing here synchronizes
 * access to them.
 */
public class SdkConfig {
    public static String channelId = "";
    public static String gameId = "";
    public static String serverId = "";
    public static String token = "";
    public static int loginType = 2;
    
    public static boolean isDebug = false;
    
    public static String platformTag = "lyhd";
    
    public static GardaTroUser currentUser = new GardaTroUser();
    

    public static boolean isLoginShown = false;
    public static boolean isPayShown = false;
    public static boolean isLogging = false;
    public static boolean isSoundEnabled = true;
    
    
}
