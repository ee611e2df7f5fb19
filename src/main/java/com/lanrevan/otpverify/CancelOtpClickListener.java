package com.lanrevan.otpverify;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Listener for canceling OTP input dialog.
 * Stops the progress, cancels timer, and closes dialog.
 */
class CancelOtpClickListener implements View.OnClickListener {
    final ShowOtpDialogRunnable outer;
    private final ProgressBar progressBar;
    private final AlertDialog dialog;
    private final VerifyCodeHelper.ResultCallback callback;

    /**
     * Create a new CancelOtpClickListener.
     *
     * @param outer        Outer class reference
     * @param progressBar  ProgressBar to stop
     * @param dialog       AlertDialog to dismiss
     * @param callback     ResultCallback for cancellation
     */
    CancelOtpClickListener(ShowOtpDialogRunnable outer, ProgressBar progressBar, AlertDialog dialog, VerifyCodeHelper.ResultCallback callback) {
        this.outer = outer;
        this.progressBar = progressBar;
        this.dialog = dialog;
        this.callback = callback;
    }

    /**
     * Hides the spinner and stops the countdown so it cannot keep changing the code button after
     * the dialog closes. The callback gets 0, the same value as STATUS_CANCEL, with an empty
     * phone.
     */
    @Override
    public void onClick(View v) {
        progressBar.setVisibility(View.GONE);
        // Cancel countdown timer if running
        if (VerifyCodeHelper.countDownTimer != null) {
            // The timer is a static field shared by every dialog, so this stops whichever
            // countdown was started last.
            VerifyCodeHelper.countDownTimer.cancel();
        }
        // Dismiss dialog
        dialog.dismiss();
        // Notify cancellation
        callback.onResult(0, "");
    }
}
