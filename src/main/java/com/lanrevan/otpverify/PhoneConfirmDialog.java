/*
 * Builds a dialog in code with a phone-type input and OK and Cancel buttons, shows it and returns
 * it. The click handling is in PhoneConfirmClickListener and CancelClickListener. Each of them
 * receives this dialog and the callback, and the confirm listener also gets the input and the
 * context, so they can read the number, report the result and dismiss.
 */
package com.lanrevan.otpverify;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanrevan.interfaceClass.PhoneResultCallback;

/**
 * Asks for a phone number: the number is saved and reported as onResult(1, phone), cancel
 * reports onResult(2, null).
 */
public class PhoneConfirmDialog {
    private final Context context;
    private final PhoneResultCallback callback;

    public PhoneConfirmDialog(Context context, PhoneResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public AlertDialog show() {
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        layout.addView(confirm);
        layout.addView(cancel);

        // The listeners are attached after create, so each one holds the dialog instance it has to
        // dismiss.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(layout).create();
        confirm.setOnClickListener(new PhoneConfirmClickListener(this, input, context, callback, dialog));
        cancel.setOnClickListener(new CancelClickListener(this, callback, dialog));
        // The back key and touches outside can't close it, so the buttons are the way out, each
        // going through its callback report.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
