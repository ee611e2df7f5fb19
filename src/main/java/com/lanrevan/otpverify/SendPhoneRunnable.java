package com.lanrevan.otpverify;

import android.app.AlertDialog;
import android.content.Context;

import com.lanrevan.interfaceClass.PhoneResultCallback;

/**
 * Background task that saves the phone number and reports it.
 */
class SendPhoneRunnable implements Runnable {
    final PhoneConfirmClickListener outer;
    private final Context context;
    private final String phone;
    private final PhoneResultCallback callback;
    private final AlertDialog dialog;

    /**
     * Create a new SendPhoneRunnable.
     *
     * @param outer    Outer class reference
     * @param context  Android Context
     * @param phone    Phone number
     * @param callback Result callback
     * @param dialog   AlertDialog
     */
    SendPhoneRunnable(PhoneConfirmClickListener outer, Context context, String phone, PhoneResultCallback callback, AlertDialog dialog) {
        this.outer = outer;
        this.context = context;
        this.phone = phone;
        this.callback = callback;
        this.dialog = dialog;
    }

    /**
     * Runs on its own thread in a fixed order: save the phone, report result code 1 with it, then
     * dismiss the dialog.
     */
    @Override
    public void run() {
        // Save phone number
        SdkUtils.savePhone(context, phone);
        // Notify callback
        callback.onResult(1, phone);
        // Dismiss dialog
        dialog.dismiss();
    }
}
