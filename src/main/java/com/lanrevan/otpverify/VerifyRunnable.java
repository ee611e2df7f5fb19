/*
 * Background task started by ConfirmClickListener. It reads the trimmed phone and code from the
 * listener's inputs and calls verifyCode with a VerifyCallback that points back here. Through
 * confirmListener, that callback reaches the dialog, the activity and the result callback.
 */
package com.lanrevan.otpverify;

import com.lanrevan.common.exception.PayException;
import com.lanrevan.data.ResultCode;

class VerifyRunnable implements Runnable {
    final VerifyCodeHelper.ConfirmClickListener confirmListener;

    /**
     * Create a new VerifyRunnable.
     *
     * @param listener ConfirmClickListener containing context
     */
    VerifyRunnable(VerifyCodeHelper.ConfirmClickListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void run() {
        try {
            // Call API to verify code
            VerifyCodeHelper.verifyCode(this.confirmListener.activity,
                    this.confirmListener.phoneInput.getText().toString().trim(),
                    this.confirmListener.codeInput.getText().toString().trim(),
                    new VerifyCallback(this));
        } catch (PayException error) {
            // Handle errors and update billing status
            error.printStackTrace();
            // On failure the message is stored on billing and reported with onFinished(14,
            // EXCEPTION, 0, billing), as SendCodeRunnable does. The dialog stays open and
            // resultCallback is not called.
            this.confirmListener.billing.desc = error.getMessage();
            this.confirmListener.listener.onFinished(14, ResultCode.EXCEPTION, 0, this.confirmListener.billing);
        }
    }
}
