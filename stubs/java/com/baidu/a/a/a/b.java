// Small working replacement for the Baidu device-id library's logger: one error log line.
package com.baidu.a.a.a;

import android.util.Log;

public final class b {
    public static void b(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
