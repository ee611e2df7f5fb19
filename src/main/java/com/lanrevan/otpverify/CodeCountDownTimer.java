/*
 * A CountDownTimer that writes the whole seconds left onto a button at each tick. When it
 * finishes, it restores the button's label from LocalText and makes the button clickable again.
 */
package com.lanrevan.otpverify;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

import com.lanrevan.data.LocalText;

/**
 * Shows the seconds left on the get-code button, then makes it clickable again.
 */
class CodeCountDownTimer extends CountDownTimer {
    private final Activity activity;
    private final Button button;

    CodeCountDownTimer(long millisInFuture, long interval, Activity activity, Button button) {
        super(millisInFuture, interval);
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,999 ms left shows as 59.
        button.setText(String.valueOf(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        button.setText(LocalText.get((byte) 76));
        button.setClickable(true);
    }
}
