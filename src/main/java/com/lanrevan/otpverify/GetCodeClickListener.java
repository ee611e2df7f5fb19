package com.lanrevan.otpverify;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.lanrevan.data.Billing;
import com.lanrevan.data.LocalText;
import com.lanrevan.interfaceClass.BillingCallback;
import com.lanrevan.interfaceClass.NoDoubleClickListener;
import com.lanrevan.pay.Client;

/**
 * Listener to handle "Get Verification Code" button click.
 * Validates phone number and starts sending code.
 */
class GetCodeClickListener extends NoDoubleClickListener {
    final ShowOtpDialogRunnable outer;
    private final EditText phoneInput;
    private final Activity activity;
    private final ProgressBar progressBar;
    private final Button button;
    private final EditText codeInput;
    private final Billing billing;
    private final BillingCallback callback;

    /**
     * Create a new GetCodeClickListener.
     *
     * @param outer        Outer class reference
     * @param phoneInput   EditText for phone input
     * @param activity     Current activity
     * @param progressBar  Progress bar during sending
     * @param button       Button to trigger send
     * @param codeInput    EditText for code input
     * @param billing      Billing object
     * @param callback     Billing callback
     */
    GetCodeClickListener(ShowOtpDialogRunnable outer, EditText phoneInput, Activity activity, ProgressBar progressBar, Button button, EditText codeInput, Billing billing, BillingCallback callback) {
        super();
        this.outer = outer;
        this.phoneInput = phoneInput;
        this.activity = activity;
        this.progressBar = progressBar;
        this.button = button;
        this.codeInput = codeInput;
        this.billing = billing;
        this.callback = callback;
    }

    /**
     * Both checks use the trimmed phone text, and the empty check comes first so an empty number
     * gets its own message. Each failed check resets lastClickTime so the next tap is not
     * swallowed by the double-click guard.
     */
    @Override
    public void onNoDoubleClick(View v) {
        // Validate phone number
        if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            SdkUtils.showMessage(activity, LocalText.get((byte) 3));
            lastClickTime = 0L;
            return;
        }
        // Validity depends on Client.telcoName, which is also passed into the message.
        if (!SdkUtils.isValidPhone(phoneInput.getText().toString().trim(), Client.telcoName)) {
            SdkUtils.showMessage(activity, LocalText.get((byte) 57, new Object[]{Client.telcoName}));
            lastClickTime = 0L;
            return;
        }
        // Start sending code
        VerifyCodeHelper.startSendingCode(progressBar, button, activity, phoneInput, codeInput, billing, callback);
    }
}
