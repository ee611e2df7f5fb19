/*
 * Runs the phone verification flow. showVerifyDialog posts ShowOtpDialogRunnable to the UI thread.
 * startSendingCode starts SendCodeRunnable, which calls requestVerifyCode, and
 * ConfirmClickListener starts VerifyRunnable, which calls verifyCode, each on its own background
 * thread. Both requests build the same signed and encrypted body with RequestUtils and send it
 * through HttpHelper. Sending reports through ResultCallback.onStatus and verifying through
 * onResult. The static countDownTimer is set by CodeResultRunnable and cancelled by
 * CancelOtpClickListener.
 */
package com.lanrevan.otpverify;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrevan.common.exception.PayException;
import com.lanrevan.common.http.HttpHelper;
import com.lanrevan.core.pay.JsonResult;
import com.lanrevan.data.Billing;
import com.lanrevan.data.LocalText;
import com.lanrevan.data.ResultCode;
import com.lanrevan.data.UrlConfig;
import com.lanrevan.interfaceClass.BillingCallback;
import com.lanrevan.interfaceClass.HttpResult;
import com.lanrevan.interfaceClass.NoDoubleClickListener;
import com.lanrevan.pay.Client;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Helpers for the verification code dialog and its requests.
 */
public class VerifyCodeHelper {
    //Callback Listener
    public static interface ResultCallback{
        /**
         * The CODE_ values are passed to onResult after a verify, and the STATUS_ values to
         * onStatus after a send. Both successes are 1 and both failures are -1, and
         * STATUS_CANCEL's 0 is the code CancelOtpClickListener passes to onResult.
         */
        int  CODE_SUCCESS = 1;
        int  CODE_FAILURE = -1;
        int  STATUS_OK = 1;
        int  STATUS_ERROR = -1;
        int  STATUS_CANCEL = 0;

        void onResult(int code, String phoneNo);
        void onStatus(int status);
    }

    //CountDown Timer
    static CodeCountDownTimer countDownTimer = null;

    //show verify phone number dialog
    public static void showVerifyDialog(Activity context, Billing billing, BillingCallback callback, String phoneNo, ResultCallback resultCallback){
        // A null activity returns quietly, showing no dialog and calling no callback.
        if(context == null){
            return;
        }
        context.runOnUiThread(new ShowOtpDialogRunnable(context, phoneNo, billing, callback, resultCallback));
    }


    /**
     * Send request to request verify code
     */
    public static void requestVerifyCode(final Activity ctx, final String phoneNum, final ResultCallback resultCallback) throws PayException{
        try{
            // The LinkedHashMap fixes the order imsi, msisdn, type, countryCode, productid, so the
            // query string, and the signature over it, come out the same for the same inputs.
            Map<String, Object> param = new LinkedHashMap<>();
            param.put("imsi", Client.m_iIMSI);
            param.put("msisdn", SdkUtils.formatPhone(phoneNum));
            param.put("type", "2");
            param.put("countryCode", Client.CONTRY_CODE);
            param.put("productid", Client.getProductId());

            // The signature is decryptString(query + Client.getEncrypt()). It is added as
            // "encrypt", and then the whole query, signature included, is encrypted with the same
            // key string.
            String sign = RequestUtils.decryptString(new StringBuilder().append(RequestUtils.buildQueryString(param)).append(Client.getEncrypt()).toString());
            param.put("encrypt", sign);
            String data = RequestUtils.encrypt(Client.getEncrypt(), RequestUtils.buildQueryString(param));

            // The map is reused, so it must be cleared first. The outgoing parameters are then
            // only the encrypted text, URL-encoded here and encoded again by buildQueryString,
            // plus productid.
            param.clear();
            param.put("enctext", URLEncoder.encode(data, "UTF-8"));
            param.put("productid", Client.getProductId());
            String params = RequestUtils.buildQueryString(param);

            String url = UrlConfig.getUrl(1);
            // Sending passes both the query string and the map to HttpHelper.request, while
            // verifyCode uses requestParams with the map alone.
            HttpResult result = HttpHelper.request(ctx, url, params, param);
            handleSendResult(ctx, result, resultCallback);//handle the response

        }catch (Exception e){
            e.printStackTrace();
            throw new PayException(ResultCode.EXCEPTION, "Obtain verifycation code error");
        }
    }

    /**
     * Verify code API
     * @param phoneNumber Phone number
     * @param code verification code
     * @param resultCallback result status code
     */
    public static void verifyCode(final Activity ctx, final String phoneNumber, final String code, final ResultCallback resultCallback) throws PayException {
        try {
            // Same body as requestVerifyCode, but without imsi and with the entered code added.
            Map<String, Object> param = new LinkedHashMap<>();
            param.put("msisdn", SdkUtils.formatPhone(phoneNumber));
            param.put("type", "2");
            param.put("code", code);
            param.put("countryCode", Client.CONTRY_CODE);
            param.put("productid", Client.getProductId());

            String sign = RequestUtils.decryptString(new StringBuilder().append(RequestUtils.buildQueryString(param)).append(Client.getEncrypt()).toString());
            param.put("encrypt", sign);
            String data = RequestUtils.encrypt(Client.getEncrypt(), RequestUtils.buildQueryString(param));

            param.clear();
            param.put("enctext", URLEncoder.encode(data, "UTF-8"));
            param.put("productid", Client.getProductId());


            String url = UrlConfig.getUrl(2);
            HttpResult result = HttpHelper.requestParams(url, param);
            handleVerifyResult(ctx, result, phoneNumber, resultCallback);
        } catch (Exception e){
            e.printStackTrace();
            throw new PayException(ResultCode.EXCEPTION, "Verifi code error");
        }
    }


    /**
     * Handle response of send code result
     */
    private static void handleSendResult(Activity ctx, HttpResult result, ResultCallback resultCallback) throws PayException {
        // A non-200 response reports STATUS_ERROR without a message. A 200 response shows a
        // message and reports STATUS_OK only when the JSON status equals ResultCode.SUCCESS.
        // SendCodeCallback turns the status into a CodeResultRunnable on the UI thread.
        if(result.getCode() != 200){
            resultCallback.onStatus(ResultCallback.STATUS_ERROR);
            return;
        }
        String resultStr = result.getContent();
        JsonResult json = JsonResult.parse(resultStr);

        if(json.getInt("status") == ResultCode.SUCCESS) {
            SdkUtils.showMessage(ctx, LocalText.get((byte) 17));
            resultCallback.onStatus(ResultCallback.STATUS_OK);
        } else {
            SdkUtils.showMessage(ctx, LocalText.get((byte) 14));
            resultCallback.onStatus(ResultCallback.STATUS_ERROR);
        }

    }

    /**
     * Handle the code verify result callback
     */
    private static void handleVerifyResult(Activity ctx, HttpResult result, String phoneNumber, ResultCallback resultCallback) throws PayException {
        // HTTP failure and a non-success status both give CODE_FAILURE, which VerifyCallback shows
        // as a wrong code.
        if(result.getCode() != 200){
            resultCallback.onResult(ResultCallback.CODE_FAILURE, phoneNumber);
            return;
        }
        String resultStr = result.getContent();
        JsonResult json = JsonResult.parse(resultStr);

        if(json.getInt("status") == ResultCode.SUCCESS) {
            resultCallback.onResult(ResultCallback.CODE_SUCCESS, phoneNumber);
        } else {
            resultCallback.onResult(ResultCallback.CODE_FAILURE, phoneNumber);
        }
    }

    /**
     * Start send code to mobile phone number.
     */
    static void startSendingCode(ProgressBar progressBar, Button button, Activity ctx, EditText phone, EditText code, Billing billing, BillingCallback callback) {
        // Called on the UI thread. The button text is cleared while the spinner shows, then
        // replaced by the countdown on success, or reset by CodeResultRunnable or
        // ResetCodeButtonRunnable on failure.
        progressBar.setVisibility(View.VISIBLE);
        button.setText("");
        new Thread(new SendCodeRunnable(ctx, phone, billing, callback, progressBar, button, code)).start();
    }

    /**
     * Listener for confirming the code.
     * Validates the inputs and triggers verification.
     */
    static class ConfirmClickListener extends NoDoubleClickListener {
        /**
         * Package-private so that VerifyRunnable, VerifyCallback and ShowVerifyErrorRunnable can
         * read them through the listener reference.
         */
        Activity activity;
        AlertDialog dialog;
        EditText phoneInput;
        EditText codeInput;
        TextView tipsView;
        Billing billing;
        BillingCallback listener;
        ResultCallback resultCallback;

        /**
         * Create a new ConfirmClickListener.
         *
         * @param activity  Current activity
         * @param dialog    AlertDialog instance
         * @param phoneInput Phone number EditText
         * @param codeInput  Code input EditText
         * @param tipsView   TextView for error display
         * @param billing    Billing object
         * @param listener   Billing callback
         * @param resultCallback ResultCallback for success/failure
         */
        public ConfirmClickListener(Activity activity, AlertDialog dialog, EditText phoneInput, EditText codeInput, TextView tipsView, Billing billing, BillingCallback listener, ResultCallback resultCallback) {
            this.activity = activity;
            this.dialog = dialog;
            this.phoneInput = phoneInput;
            this.codeInput = codeInput;
            this.tipsView = tipsView;
            this.billing = billing;
            this.listener = listener;
            this.resultCallback = resultCallback;
        }

        /**
         * Checks run in order: empty phone, then phone invalid for Client.telcoName, then empty
         * code. Each failure shows a message and resets lastClickTime so the next tap is not
         * ignored. Code length is not checked here; CodeTextWatcher keeps the button disabled
         * below 4 characters.
         */
        @Override
        public void onNoDoubleClick(View v) {
            // Validate inputs
            if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                SdkUtils.showMessage(activity, LocalText.get((byte) 3));
                lastClickTime = 0L;
                return;
            }
            if(!SdkUtils.isValidPhone(phoneInput.getText().toString().trim(), Client.telcoName)) {
                SdkUtils.showMessage(activity, LocalText.get((byte) 57, new Object[]{Client.telcoName}));
                lastClickTime = 0;
                return;
            }
            if(TextUtils.isEmpty(codeInput.getText().toString().trim())){
                SdkUtils.showMessage(activity, LocalText.get((byte) 58));
                lastClickTime = 0L;
                return;
            }
            // Start verification in background thread
            new Thread(new VerifyRunnable(this)).start();
        }
    }
}
