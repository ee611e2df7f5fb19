package com.lanrevan.otpverify;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.lanrevan.data.LocalText;

/**
 * Runnable to update UI after the send-code request.
 * Starts countdown and focuses code input on success.
 */
class CodeResultRunnable implements Runnable {
    final SendCodeCallback outer;
    private final ProgressBar progressBar;
    private final int resultCode;
    private final Activity activity;
    private final Button button;
    private final EditText codeInput;

    /**
     * Create a new CodeResultRunnable.
     *
     * @param outer       Outer SendCodeCallback instance
     * @param progressBar ProgressBar to hide
     * @param resultCode  Result code 1 for success
     * @param activity    Current activity
     * @param button      Code button to update
     * @param codeInput   EditText for code input
     */
    CodeResultRunnable(SendCodeCallback outer, ProgressBar progressBar, int resultCode, Activity activity, Button button, EditText codeInput) {
        this.outer = outer;
        this.progressBar = progressBar;
        this.resultCode = resultCode;
        this.activity = activity;
        this.button = button;
        this.codeInput = codeInput;
    }

    /**
     * Runs on the UI thread. Any status other than STATUS_OK restores the button label that
     * startSendingCode blanked.
     */
    @Override
    public void run() {
        progressBar.setVisibility(View.GONE);
        if (resultCode == VerifyCodeHelper.ResultCallback.STATUS_OK) {
            // Start countdown timer
            VerifyCodeHelper.countDownTimer = new CodeCountDownTimer(120000L, 1000L, this.activity, this.button);
            this.button.setClickable(false);
            VerifyCodeHelper.countDownTimer.start();
            // Focus input
            this.codeInput.requestFocus();
        } else {
            // Reset button text
            this.button.setText(LocalText.get((byte) 76));
        }
    }
}
