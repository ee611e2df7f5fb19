/*
 * Screen that binds a phone number to the current account in two steps: the user asks for a
 * verification code, then submits it. Asking for a code checks the number with
 * CommUtil.checkTelNum and locks the code button behind a 60-second countdown. It then sends the
 * number and an MD5 hash of the typed password to DrarorexSdkUser. The number is saved at that
 * moment, so the bind step uses the saved number, not whatever the phone box holds later. Both SDK
 * calls report to one shared listener, which hides the progress bar when binding succeeds or
 * fails.
 */
package com.drarorex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.drarorex.listener.DrarorexSDKListener;
import com.drarorex.login.R;
import com.drarorex.util.CommUtil;
import com.drarorex.util.DrarorexSdkUser;
import com.drarorex.util.MD5Util;
import com.drarorex.util.UserWrapper;

/****************************************
 * 功能说明: 绑定手机
 *
 *
 ****************************************/
public class DrarorexBindPhoneActivity extends Activity {
    private ProgressBar pb_Svring;

    private EditText et_password;

    private EditText et_phone;

    private Button bt_bind;

    private EditText et_code;

    private Button bt_code;

    /**
     * Seconds left on the code-button countdown; doBindGteCode resets it to 60 and the run task
     * lowers it by one each second.
     */
    private int time = 60;

    /**
     * Number saved when a code is requested; it stays null until the first successful
     * doBindGteCode, and a later request replaces it.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drarorex_bind_phone);

        initView();
    }

    private void initView() {
        this.et_password = (EditText) findViewById(R.id.password);
        this.et_phone = (EditText) findViewById(R.id.phone);
        this.bt_bind = (Button) findViewById(R.id.bt_bind);
        this.et_code = (EditText) findViewById(R.id.code);
        this.bt_code = (Button) findViewById(R.id.bt_code);
        this.bt_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBindGteCode();
            }
        });
        this.bt_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBindPhone();
            }
        });
        this.pb_Svring = (ProgressBar) this.findViewById(R.id.pb_Svring);
        findViewById(R.id.bind_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * An empty code box makes the tap do nothing; otherwise the progress bar shows until the
     * listener reports success or failure.
     */
    private void doBindPhone() {
        if (!TextUtils.isEmpty(this.et_code.getText().toString())) {
            this.pb_Svring.setVisibility(View.VISIBLE);
            DrarorexSdkUser.getInstance().doBindPhone(this.phone, this.et_code.getText().toString(), onCallBack);
        }

    }

    /**
     * Shared by the code request and the bind request. Only the two bind result codes are handled;
     * any other what value falls to default and changes nothing on screen.
     */
    DrarorexSDKListener onCallBack = new DrarorexSDKListener() {

        @Override
        public void onCallBack(Message msg) {
            switch (msg.what) {
                case UserWrapper.BIND_PHONE_SUCCESS:
                    DrarorexBindPhoneActivity.this.pb_Svring.setVisibility(View.GONE);
                    DrarorexBindPhoneActivity.this.showToast(getResources().getString(R.string.binding_success));

                    break;
                case UserWrapper.BIND_PHONEFALIED:
                    DrarorexBindPhoneActivity.this.pb_Svring.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * An invalid number only shows a toast and returns, so no countdown starts and no request is
     * sent.
     */
    private void doBindGteCode() {
        if (!CommUtil.checkTelNum(this.et_phone.getText().toString())) {
            this.showToast(getResources().getString(R.string.incorrect_phone_number));
            return;
        }
        // The button is made unclickable before the request goes out, so repeated taps cannot send
        // more requests during the countdown.
        this.bt_code.setBackgroundResource(R.drawable.code_bt);
        this.bt_code.setClickable(false);
        this.time = 60;
        this.bt_code.setText(this.time + "");
        // The first tick is scheduled one second out; the button already shows 60 from the line
        // above.
        this.bt_code.postDelayed(run, 1000);
        // Only the MD5 hash of the password from MD5Util is passed on, never the plain text.
        String password = this.et_password.getText().toString();
        this.phone = this.et_phone.getText().toString();
        DrarorexSdkUser.getInstance().doBindGetCode(this.phone, MD5Util.setStringToMd5(password), onCallBack);

    }

    /**
     * Reposts itself on the button every second while time is above zero. Starting at 60, the
     * button reads 59 after one second and 1 after 59 seconds. On the 60th tick time reaches 0,
     * and the label, background and clickability are restored.
     */
    private Runnable run = new Runnable() {
        public void run() {

            DrarorexBindPhoneActivity.this.time = DrarorexBindPhoneActivity.this.time - 1;
            bt_code.setText(DrarorexBindPhoneActivity.this.time + "");
            if (DrarorexBindPhoneActivity.this.time > 0) {
                DrarorexBindPhoneActivity.this.bt_code.postDelayed(run, 1000);
            } else {
                DrarorexBindPhoneActivity.this.bt_code
                        .setText(getResources().getString(R.string.get_verification_code));

                DrarorexBindPhoneActivity.this.bt_code.setBackgroundResource(R.drawable.drarorex_other_main_bt_bg);
                DrarorexBindPhoneActivity.this.bt_code.setClickable(true);
            }
        }
    };

    /**
     * A null message is skipped silently, since Toast is only built for non-null text.
     */
    private void showToast(String errerMsg) {
        if (errerMsg != null) {
            Toast.makeText(this, errerMsg, Toast.LENGTH_LONG).show();
        }
    }
}
