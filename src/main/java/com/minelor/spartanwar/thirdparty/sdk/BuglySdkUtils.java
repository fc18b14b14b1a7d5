package com.minelor.spartanwar.thirdparty.sdk;

import com.minelor.spartanwar.utils.resource.ResourceUtils;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Starts Bugly crash reporting with the app id of the string resource Bugly_APP_ID.
 */
public class BuglySdkUtils {
    public static void init() {
        CrashReport.initCrashReport(ResourceUtils.context, ResourceUtils.getString("Bugly_APP_ID"), false);
    }
}
