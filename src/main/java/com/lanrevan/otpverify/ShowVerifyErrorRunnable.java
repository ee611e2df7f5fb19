/*
 * Shows the wrong-code state on the UI thread after VerifyCallback gets any result other than
 * CODE_SUCCESS. outer.outer.confirmListener goes from VerifyCallback to VerifyRunnable to the
 * ConfirmClickListener that started the attempt, which holds the activity, the code input and the
 * tips view.
 */
package com.lanrevan.otpverify;

import android.view.View;

import com.lanrevan.data.LocalText;

class ShowVerifyErrorRunnable implements Runnable {
    final VerifyCallback outer;

    /**
     * Create a new ShowVerifyErrorRunnable.
     *
     * @param outer VerifyCallback instance
     */
    ShowVerifyErrorRunnable(VerifyCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Show error message and update input styling
        SdkUtils.showMessage(this.outer.outer.confirmListener.activity, LocalText.get((byte) 59));
        this.outer.outer.confirmListener.codeInput.setBackgroundResource(
                SdkUtils.getResourceId(this.outer.outer.confirmListener.activity, "drawable", "bluep_ui_input_error_bg"));
        this.outer.outer.confirmListener.tipsView.setVisibility(View.VISIBLE);
        this.outer.outer.confirmListener.tipsView.setText(LocalText.get((byte) 59));
        // Clearing lastClickTime, as the listener's own validation failures do, lets the user tap
        // confirm again right after fixing the code.
        this.outer.outer.confirmListener.lastClickTime = 0L;
    }
}
