// Stand-in for the Kochava ad-attribution SDK's tracker, which is not served here: events
// are only logged (tag "Kochava"); no ad network is reachable, so attribution stays empty.
package com.kochava.android.tracker;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

/**
 * Logs every call under tag Kochava and keeps the newest tracker and the attribution handler in
 * static fields under a class lock, so whichever runs last, the constructor or
 * setAttributionHandler, posts an empty attribution bundle, and only when the tracker's data holds
 * request_attribution as "true".
 */
public class Feature {
    private static final String TAG = "Kochava";
    private static final String REQUEST_ATTRIBUTION = "request_attribution";
    private static final String ATTRIBUTION_DATA = "attribution_data";

    public static class INPUTITEMS {
        public static final String KOCHAVA_APP_ID = "kochava_app_id";
    }

    private static Feature current;
    private static Handler attributionHandler;

    private final HashMap<String, Object> data;

    public Feature(Context context, HashMap<String, Object> data) {
        this.data = data == null ? new HashMap<String, Object>() : new HashMap<String, Object>(data);
        Log.i(TAG, "Feature created appId=" + this.data.get(INPUTITEMS.KOCHAVA_APP_ID)
                + " data=" + this.data);
        Handler handler;
        synchronized (Feature.class) {
            current = this;
            handler = attributionHandler;
        }
        if (handler != null && requestsAttribution()) {
            sendAttribution(handler);
        }
    }

    private boolean requestsAttribution() {
        return "true".equals(String.valueOf(data.get(REQUEST_ATTRIBUTION)));
    }

    public void eventStandard(EventParameters parameters) {
        Log.i(TAG, "eventStandard " + parameters);
    }

    public void eventWithReceipt(String eventName, String value, HashMap<String, String> receipt) {
        Log.i(TAG, "eventWithReceipt " + eventName + " value=" + value + " receipt=" + receipt);
    }

    public void event(String eventName, String eventData) {
        Log.i(TAG, "event " + eventName + " data=" + eventData);
    }

    public static void setAttributionHandler(Handler handler) {
        Feature tracker;
        synchronized (Feature.class) {
            attributionHandler = handler;
            tracker = current;
        }
        Log.i(TAG, "setAttributionHandler " + handler);
        if (handler != null && tracker != null && tracker.requestsAttribution()) {
            sendAttribution(handler);
        }
    }

    public static void setErrorDebug(boolean enabled) {
        Log.i(TAG, "setErrorDebug " + enabled);
    }

    public static void enableDebug(boolean enabled) {
        Log.i(TAG, "enableDebug " + enabled);
    }

    /** No ad network is reachable here, so there is never any attribution: always "". */
    public static String getAttributionData() {
        return "";
    }

    private static void sendAttribution(Handler handler) {
        Message message = Message.obtain(handler);
        Bundle bundle = new Bundle();
        bundle.putString(ATTRIBUTION_DATA, getAttributionData());
        message.setData(bundle);
        Log.i(TAG, "attribution sent: \"" + getAttributionData() + "\"");
        handler.sendMessage(message);
    }
}
