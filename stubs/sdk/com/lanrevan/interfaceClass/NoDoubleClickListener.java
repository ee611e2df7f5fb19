// Stand-in for the LanreVan pay SDK, which is not served here:
// a click listener that drops a click coming too soon after the last one.
package com.lanrevan.interfaceClass;

import android.util.Log;
import android.view.View;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY_MS = 1000L;

    /** Wall-clock time of the last click let through; callers reset it to 0 to allow a retry. */
    public long lastClickTime = 0L;

    @Override
    public void onClick(View v) {
        // Wall clock, not SystemClock: under Robolectric the fake clock starts near 0.
        long now = System.currentTimeMillis();
        if (now - lastClickTime > MIN_CLICK_DELAY_MS) {
            lastClickTime = now;
            onNoDoubleClick(v);
        } else {
            Log.i("LanreVan", "click dropped: " + (now - lastClickTime) + " ms after the last one");
        }
    }

    public abstract void onNoDoubleClick(View v);
}
