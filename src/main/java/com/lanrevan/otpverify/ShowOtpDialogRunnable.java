/*
 * Builds the OTP dialog on the UI thread, where VerifyCodeHelper.showVerifyDialog posts it. It
 * shows an AlertDialog, puts in a layout looked up by resource name, finds its views and fills in
 * the phone number. It then attaches the listeners: CodeTextWatcher enables confirm by code
 * length, ClearErrorTouchListener clears the error styling, GetCodeClickListener sends a code,
 * CancelOtpClickListener closes the dialog, and ConfirmClickListener verifies. Send failures are
 * reported through the BillingCallback, while cancel and verify outcomes go through
 * resultCallback.
 */
package com.lanrevan.otpverify;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrevan.data.Billing;
import com.lanrevan.data.LocalText;
import com.lanrevan.interfaceClass.BillingCallback;

class ShowOtpDialogRunnable implements Runnable {
    private final Activity activity;
    private final String phone;
    private final Billing billing;
    private final BillingCallback callback;
    /**
     * Receives cancel (0) and successful verification results; the BillingCallback above receives
     * exception reports from the background requests.
     */
    private final VerifyCodeHelper.ResultCallback resultCallback;

    /**
     * Create a new ShowOtpDialogRunnable.
     *
     * @param activity      Current activity
     * @param phone         Phone number
     * @param billing       Billing object
     * @param callback      Billing callback
     * @param resultCallback ResultCallback for success/failure
     */
    ShowOtpDialogRunnable(Activity activity, String phone, Billing billing, BillingCallback callback, VerifyCodeHelper.ResultCallback resultCallback) {
        this.activity = activity;
        this.phone = phone;
        this.billing = billing;
        this.callback = callback;
        this.resultCallback = resultCallback;
    }

    @Override
    public void run(){
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // The window content is replaced after show(), once the AlertDialog has built its own
        // content, so this layout is the one that stays. All the views below are then looked up on
        // that window.
        dialog.show();
        dialog.getWindow().setContentView(SdkUtils.getResourceId(activity, "layout", "bluep_pay_opt"));
        ImageView iv_logo = (ImageView)dialog.getWindow().findViewById(SdkUtils.getResourceId(activity, "id", "iv_lanrevan_logo"));
        TextView tv_phoneno = (TextView)dialog.getWindow().findViewById(SdkUtils.getResourceId(activity, "id", "tv_label_phoneno"));
        TextView tv_opt = (TextView) dialog.getWindow().findViewById(SdkUtils.getResourceId(activity, "id", "tv_label_verification"));
        EditText et_phone = (EditText)dialog.getWindow().findViewById(SdkUtils.getResourceId(activity, "id", "et_bluep_phone"));
        EditText et_opt = (EditText)dialog.getWindow().findViewById(SdkUtils.getResourceId(activity, "id", "et_lanrevan_opt"));
        Button btn_opt = (Button) dialog.getWindow().findViewById(SdkUtils.getResourceId(activity, "id", "btn_lanrevan_get_opt"));
        ImageView btn_cancel = (ImageView) dialog.getWindow().findViewById(SdkUtils.getResourceId(activity, "id", "btn_lanrevan_opt_cancel"));
        TextView tv_tips = (TextView)dialog.getWindow().findViewById(SdkUtils.getResourceId(activity, "id", "tv_tips"));
        Button btn_confirm = (Button)dialog.getWindow().findViewById(SdkUtils.getResourceId(activity, "id", "btn_lanrevan_opt_confirm"));
        ProgressBar pbs = (ProgressBar)dialog.getWindow().findViewById(SdkUtils.getResourceId(activity, "id", "pb_send_code"));

        // When a phone is passed in, the field is locked and a code is requested right away.
        // Otherwise any saved phone is only prefilled, and the user must tap the get-code button.
        if(!TextUtils.isEmpty(phone)) {
            et_phone.setText(phone);
            et_phone.setEnabled(false);
            VerifyCodeHelper.startSendingCode(pbs, btn_opt, activity, et_phone, et_opt, billing, callback);
        } else {
            if (!TextUtils.isEmpty(SdkUtils.getSavedPhone(activity))) {
                et_phone.setText(SdkUtils.getSavedPhone(activity));
            }
        }

        tv_phoneno.setText(LocalText.get((byte) 74));
        tv_opt.setText(LocalText.get((byte) 75));

        // Confirm starts disabled with the disabled background; CodeTextWatcher enables it once
        // the code has 4 or more characters.
        btn_confirm.setText(LocalText.get((byte) 0));
        btn_confirm.setBackgroundResource(SdkUtils.getResourceId(activity, "drawable", "bluep_ui_confirm_bg_enable"));
        btn_confirm.setEnabled(false);

        et_opt.addTextChangedListener(new CodeTextWatcher(this, et_opt, btn_confirm, activity));
        // The touch listener returns false, so the EditText still receives the touch and can take
        // focus.
        et_opt.setOnTouchListener(new ClearErrorTouchListener(this, et_opt, activity, tv_tips));

        btn_opt.setOnClickListener(new GetCodeClickListener(this, et_phone, activity, pbs, btn_opt, et_opt, billing, callback));

        // Cancel hides the progress bar, stops the shared countdown timer and reports 0 through
        // resultCallback.
        btn_cancel.setOnClickListener(new CancelOtpClickListener(this, pbs, dialog, resultCallback));

        btn_confirm.setOnClickListener(new VerifyCodeHelper.ConfirmClickListener(activity, dialog, et_phone, et_opt, tv_tips, billing, callback, resultCallback));

        // Clearing these flags lets the dialog's EditTexts take focus and bring up the soft
        // keyboard. Because the dialog is not cancelable, back and outside touches do not close
        // it; only the cancel button or a successful verification dismisses it.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCancelable(false);
    }
}
