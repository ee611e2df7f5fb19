/*
 * Wraps one Kochava tracker behind a lazily created instance. getInstance builds Track once, and
 * its constructor creates the tracker with an app ID and an attribution request flag. The instance
 * methods then forward events, attribution setup and debug switches to that tracker or to static
 * Feature calls. The tracker sits in a static field, so every Track shares it, and each
 * constructor call replaces it.
 */
package com.drarorex.kochava;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.kochava.android.tracker.EventParameters;
import com.kochava.android.tracker.Feature;

import java.util.HashMap;

public class Track {
    private static Feature kTracker;// Initialize the Tracker object.
    private static Track mTrack; //本类实例
    public Track(Context context)
    {
        initkochava(context);

    }
    /**
     * Double-checked creation: the outer test skips the lock once mTrack is set, and the inner
     * test keeps two threads that both saw null from building two instances. The context passed on
     * later calls is ignored.
     */
    public static Track getInstance(Context context)
    {
        if(mTrack==null)
        {
            synchronized (Track.class)
            {
                if(mTrack==null)
                {
                    mTrack=new Track(context);
                }
            }
        }
        return mTrack;
    }

    /**
     * 初始化kochava
     * @param context
     */
    private void initkochava(Context context)
    {
        //Prepare the input parameter map.
        HashMap<String, Object> datamap = new HashMap<>();
        datamap.put(Feature.INPUTITEMS.KOCHAVA_APP_ID, "YOUR_KOCHAVA_APP_ID");
        datamap.put("request_attribution", true);
        // Instantiate Kochava Tracker.
        kTracker = new Feature( context, datamap);
    }

    public void eventWithReceipt(String eventName, String valueString, HashMap<String, String> receiptObject)
    {
        kTracker.eventWithReceipt(eventName, valueString, receiptObject);
    }

    public void eventStandard(EventParameters eventParameters)
    {
        kTracker.eventStandard(eventParameters);
    }

    /**
     * Registers mHandler, so attribution messages go to the Looper of the thread that created this
     * Track.
     */
    public void setAttributionHandler()
    {
        Feature.setAttributionHandler(mHandler);
    }

    public void evenb(String eventName, String eventData)
    {
        kTracker.event(eventName, eventData);
    }

    public void setErrorDebug()
    {
        Feature.setErrorDebug(true);
    }

    public void enableDebug(boolean flag)
    {
        Feature.enableDebug(flag);
    }

    public String getAttributionData()
    {
        return Feature.getAttributionData();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread building this Track, so the first
     * getInstance call needs a thread that has a Looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            String mData = data.getString("attribution_data");
        }
    };
}
