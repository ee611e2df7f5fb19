// Stand-in for the LanreVan pay SDK, which is not served here:
// the SDK's debug log.
package com.lanrevan.common.log;

import android.util.Log;

public class LogUtil {
    public static void print(String message) {
        Log.i("LanreVan", String.valueOf(message));
    }
}
