// Stand-in for the Bugly crash-report SDK, which is not served here: initCrashReport
// only logs what it was given; no report is ever sent.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "Bugly";

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.i(TAG, "initCrashReport appId=" + appId + " debug=" + debug
                + " package=" + (context == null ? null : context.getPackageName()));
    }
}
