// Stand-in for the LanreVan pay SDK, which is not served here:
// the SDK entry object that inits and opens the payment UI. It takes no payment.
package com.blue.pay.Thailand;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanrevan.interfaceClass.BlueInitCallback;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.IPayCallback;

public class LanreVanObject {
    private static final String TAG = "LanreVan";
    private static final String PUBLISHER = "LanreVan";
    /** Answered when no payment was made; not 200 (paid), 201 (pending) or 603 (cancelled). */
    private static final int CODE_UNPAID = 402;
    private static final int CODE_PAID = 200;

    private static volatile boolean paid = false;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Init reports "200" to the callback later, on the main looper. */
    public LanreVanObject(Activity activity, final BlueInitCallback callback) {
        Log.i(TAG, "init for " + (activity == null ? "null" : activity.getClass().getName()));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.initComplete("200", "init done (stand-in, no server)");
            }
        });
    }

    /** Test hook: whether the next payments answer paid (200) instead of unpaid. Default false. */
    public static void setPaid(boolean value) {
        paid = value;
        Log.i(TAG, "setPaid " + value);
    }

    public void payByUI(String gameInfo, final String price, final String propsName, final IPayCallback callback) {
        Log.i(TAG, "payByUI gameInfo=" + gameInfo + " price=" + price + " propsName=" + propsName);
        final String tid = callback.onPrepared();
        final boolean isPaid = paid;
        Log.i(TAG, "payByUI tid=" + tid + " paid=" + isPaid);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BlueMessage message = isPaid
                        ? new BlueMessage(CODE_PAID, "paid (stand-in)", tid, price, propsName, PUBLISHER, "")
                        : new BlueMessage(CODE_UNPAID, "unpaid: the stand-in takes no payment", tid, price,
                                propsName, PUBLISHER, "");
                callback.onFinished(message);
            }
        });
    }
}
