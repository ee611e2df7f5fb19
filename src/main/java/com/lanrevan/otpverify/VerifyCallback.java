package com.lanrevan.otpverify;

class VerifyCallback implements VerifyCodeHelper.ResultCallback {
    final VerifyRunnable outer;

    /**
     * Create a new callback for verifying code.
     *
     * @param outer Parent VerifyRunnable
     */
    VerifyCallback(VerifyRunnable outer) {
        this.outer = outer;
    }

    /**
     * Called on the verify thread. Success dismisses the dialog, saves the number and forwards
     * CODE_SUCCESS. Any other code posts the error display to the UI thread.
     */
    @Override
    public void onResult(int code, String phoneNumber) {
        if (code == VerifyCodeHelper.ResultCallback.CODE_SUCCESS) {
            // Code verified
            this.outer.confirmListener.dialog.dismiss();
            SdkUtils.savePhone(this.outer.confirmListener.activity, phoneNumber);
            this.outer.confirmListener.resultCallback.onResult(
                    VerifyCodeHelper.ResultCallback.CODE_SUCCESS, phoneNumber);
        } else {
            // Invalid code, show error
            this.outer.confirmListener.activity.runOnUiThread(new ShowVerifyErrorRunnable(this));
        }
    }

    @Override
    public void onStatus(int status) {
        // Not used
    }
}
