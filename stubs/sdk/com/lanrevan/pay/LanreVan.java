// Stand-in for the LanreVan pay SDK, which is not served here:
// the SDK's display settings for the payment UI.
package com.lanrevan.pay;

import android.util.Log;

public class LanreVan {
    private static final String TAG = "LanreVan";

    private static volatile boolean landscape;
    private static volatile boolean showCardLoading;
    private static volatile boolean showResult;

    public static void setLandscape(boolean value) {
        landscape = value;
        Log.i(TAG, "setLandscape " + value);
    }

    public static void setShowCardLoading(boolean value) {
        showCardLoading = value;
        Log.i(TAG, "setShowCardLoading " + value);
    }

    public static void setShowResult(boolean value) {
        showResult = value;
        Log.i(TAG, "setShowResult " + value);
    }
}
