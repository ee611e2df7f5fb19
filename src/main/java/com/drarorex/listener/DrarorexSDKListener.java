/*
 * Callback that receives one event as an Android Message.
 */
package com.drarorex.listener;

import android.os.Message;

public interface DrarorexSDKListener {
    void onCallBack(Message msg);
}
