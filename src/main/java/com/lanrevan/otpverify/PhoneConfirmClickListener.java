package com.lanrevan.otpverify;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanrevan.data.LocalText;
import com.lanrevan.interfaceClass.NoDoubleClickListener;
import com.lanrevan.interfaceClass.PhoneResultCallback;

/**
 * Listener for phone number confirmation.
 * Validates input and hands the phone number to a background task.
 */
class PhoneConfirmClickListener extends NoDoubleClickListener {
    private final Context context;
    final PhoneConfirmDialog outer;
    private final PhoneResultCallback callback;
    private final AlertDialog dialog;
    private final EditText input;

    /**
     * Create a new PhoneConfirmClickListener.
     *
     * @param outer    Outer class
     * @param input    EditText input field
     * @param context  Android Context
     * @param callback Result callback
     * @param dialog   AlertDialog
     */
    PhoneConfirmClickListener(PhoneConfirmDialog outer, EditText input, Context context, PhoneResultCallback callback, AlertDialog dialog) {
        this.outer = outer;
        this.input = input;
        this.context = context;
        this.callback = callback;
        this.dialog = dialog;
    }

    /**
     * Only an empty string is rejected, because the text is not trimmed here as it is in the OTP
     * dialog. A rejection resets lastClickTime so the next tap gets through. An accepted click
     * starts a new thread, so the callback runs off the UI thread.
     */
    @Override
    public void onNoDoubleClick(View v) {
        String phoneNumber = input.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            SdkUtils.showMessage(context, LocalText.get((byte) 56, new Object[0]));
            lastClickTime = 0L;
            return;
        }
        // Save the phone number and notify in a background thread
        new Thread(new SendPhoneRunnable(this, context, phoneNumber, callback, dialog)).start();
    }
}
