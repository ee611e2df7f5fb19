package com.lanrevan.otpverify;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.lanrevan.common.exception.PayException;
import com.lanrevan.data.Billing;
import com.lanrevan.data.ResultCode;
import com.lanrevan.interfaceClass.BillingCallback;

/**
 * Runnable to request verification code asynchronously.
 * Handles errors and updates UI accordingly.
 */
class SendCodeRunnable implements Runnable {
    private final Activity activity;
    private final EditText phone;
    private final Billing billing;
    private final BillingCallback callback;
    private final ProgressBar progressBar;
    private final Button button;
    private final EditText codeInput;

    /**
     * Create a new SendCodeRunnable.
     *
     * @param activity     Current activity
     * @param phone        EditText for phone number
     * @param billing      Billing object
     * @param callback     Billing callback
     * @param progressBar  ProgressBar to update
     * @param button       Button to update
     * @param codeInput    EditText for code input
     */
    SendCodeRunnable(Activity activity, EditText phone, Billing billing, BillingCallback callback, ProgressBar progressBar, Button button, EditText codeInput) {
        this.activity = activity;
        this.phone = phone;
        this.billing = billing;
        this.callback = callback;
        this.progressBar = progressBar;
        this.button = button;
        this.codeInput = codeInput;
    }

    /**
     * Runs on the thread started by startSendingCode, and reads the trimmed phone text at that
     * moment.
     */
    @Override
    public void run() {
        try {
            VerifyCodeHelper.requestVerifyCode(activity, phone.getText().toString().trim(), new SendCodeCallback(this, activity, progressBar, button, codeInput));
        } catch (PayException error) {
            // On failure it first restores the button on the UI thread. It then stores the message
            // on billing and reports ResultCode.EXCEPTION through the billing callback, with 14 as
            // the first argument.
            activity.runOnUiThread(new ResetCodeButtonRunnable(this, progressBar, button));
            error.printStackTrace();
            billing.desc = error.getMessage();
            callback.onFinished(14, ResultCode.EXCEPTION, 0, billing);
        }
    }
}
