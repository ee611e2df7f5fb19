package com.lanrevan.otpverify;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * TextWatcher for code input.
 * Enables or disables the confirm button based on input length.
 */
class CodeTextWatcher implements TextWatcher {
    final ShowOtpDialogRunnable outer;
    private final Activity activity;
    private final EditText input;
    private final Button button;

    /**
     * Create a new CodeTextWatcher.
     *
     * @param outer    Outer class reference
     * @param input    EditText input field
     * @param button   Confirm button
     * @param activity Current activity
     */
    CodeTextWatcher(ShowOtpDialogRunnable outer, EditText input, Button button, Activity activity) {
        this.outer = outer;
        this.input = input;
        this.button = button;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    /**
     * Reads the field rather than s. Four or more characters, counted before trimming, enable
     * confirm with the selector drawable. Fewer characters disable it and show the other drawable.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enable or disable button depending on input length
        if (input.getText().toString().length() >= 4) {
            button.setBackgroundResource(SdkUtils.getResourceId(activity, "drawable", "bluep_ui_confirm_bg_selector"));
            button.setEnabled(true);
        } else {
            button.setBackgroundResource(SdkUtils.getResourceId(activity, "drawable", "bluep_ui_confirm_bg_enable"));
            button.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // no-op
    }
}
