package com.minelor.spartanwar.thirdparty.sdk;
// SKELETON
public class SdkManager {
    public static SdkManager getInstance() { return null; }
    public boolean hasExitDialog() { return false; }
    public void showExitDialog() {}
    public void destroy() {}
}
