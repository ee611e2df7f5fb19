package com.lanrevan.otpverify;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

/**
 * Callback implementation to handle the send-code result.
 * Updates UI on the activity thread.
 */
class SendCodeCallback implements VerifyCodeHelper.ResultCallback {
    final SendCodeRunnable outer;
    private final Activity activity;
    private final ProgressBar progressBar;
    private final Button button;
    private final EditText codeInput;

    /**
     * Create a new SendCodeCallback.
     *
     * @param outer        Outer class reference
     * @param activity     Current activity
     * @param progressBar  ProgressBar to update
     * @param button       Button to update
     * @param codeInput    EditText for code input
     */
    SendCodeCallback(SendCodeRunnable outer, Activity activity, ProgressBar progressBar, Button button, EditText codeInput) {
        this.outer = outer;
        this.activity = activity;
        this.progressBar = progressBar;
        this.button = button;
        this.codeInput = codeInput;
    }

    /**
     * The send flow reports only through onStatus, so this does nothing.
     */
    @Override
    public void onResult(int code, String phone) {
        // Currently no-op
    }

    /**
     * Called on the request thread, so the UI update is posted to the activity.
     */
    @Override
    public void onStatus(int resultCode) {
        activity.runOnUiThread(new CodeResultRunnable(this, progressBar, resultCode, activity, button, codeInput));
    }
}
