/*
 * Callback that receives either a response string or an integer error code.
 */
package com.drarorex.listener;

public interface OnResponsetListener {
    void OnResponse(String response);
    void OnResponseError(int error);
}
