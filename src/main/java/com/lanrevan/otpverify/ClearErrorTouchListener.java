package com.lanrevan.otpverify;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Listener for clearing error state when the code input is touched.
 * Resets background resource and hides error tips.
 */
class ClearErrorTouchListener implements View.OnTouchListener {
    final ShowOtpDialogRunnable outer;
    private final EditText input;
    private final Activity activity;
    private final TextView tipsView;

    /**
     * Create a new ClearErrorTouchListener.
     *
     * @param outer    Outer class reference
     * @param input    EditText input field for code
     * @param activity Current activity
     * @param tipsView TextView for error tips
     */
    ClearErrorTouchListener(ShowOtpDialogRunnable outer, EditText input, Activity activity, TextView tipsView) {
        this.outer = outer;
        this.input = input;
        this.activity = activity;
        this.tipsView = tipsView;
    }

    /**
     * Any touch on the code field restores the normal background and hides the tip that
     * ShowVerifyErrorRunnable shows. Returning false leaves the event unconsumed, so the field
     * still takes focus and places the cursor.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reset input background and hide error tips
        input.setBackgroundResource(SdkUtils.getResourceId(this.activity, "drawable", "bluep_ui_input_bg"));
        this.tipsView.setVisibility(View.GONE);
        return false;
    }
}
