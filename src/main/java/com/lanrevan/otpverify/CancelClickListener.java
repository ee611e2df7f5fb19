package com.lanrevan.otpverify;

import android.app.AlertDialog;
import android.view.View;

import com.lanrevan.interfaceClass.PhoneResultCallback;

/**
 * Listener for cancel button in phone dialog.
 */
class CancelClickListener implements View.OnClickListener {
    private final PhoneResultCallback callback;
    final PhoneConfirmDialog outer;
    private final AlertDialog dialog;

    /**
     * Create a new CancelClickListener.
     *
     * @param outer    Outer class reference
     * @param callback Result callback
     * @param dialog   AlertDialog
     */
    CancelClickListener(PhoneConfirmDialog outer, PhoneResultCallback callback, AlertDialog dialog) {
        this.outer = outer;
        this.callback = callback;
        this.dialog = dialog;
    }

    /**
     * Reports cancellation with code 2 and a null phone before dismissing, so the callback runs
     * while the dialog is still showing.
     */
    @Override
    public void onClick(View v) {
        // Cancel action – return null phone
        callback.onResult(2, null);
        // Dismiss dialog
        dialog.dismiss();
    }
}
