package com.lanrevan.otpverify;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.lanrevan.data.LocalText;

/**
 * Runnable to reset code button UI on UI thread.
 */
class ResetCodeButtonRunnable implements Runnable {
    final SendCodeRunnable outer;
    private final ProgressBar progressBar;
    private final Button button;

    /**
     * Create a new ResetCodeButtonRunnable.
     *
     * @param outer       Outer SendCodeRunnable instance
     * @param progressBar ProgressBar to hide
     * @param button      Code button to reset
     */
    ResetCodeButtonRunnable(SendCodeRunnable outer, ProgressBar progressBar, Button button) {
        this.outer = outer;
        this.progressBar = progressBar;
        this.button = button;
    }

    /**
     * Runs on the UI thread after a send request throws. It undoes the spinner and the blank label
     * that startSendingCode set.
     */
    @Override
    public void run() {
        progressBar.setVisibility(View.GONE);
        button.setText(LocalText.get((byte) 76));
    }
}
