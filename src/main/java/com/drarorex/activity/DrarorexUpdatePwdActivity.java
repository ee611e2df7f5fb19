/*
 * Lets the user change their password from a form with three fields. The fields are checked on the
 * device first. Only if all checks pass are the old and new passwords run through MD5Util and sent
 * with the DrarorexSdkUser singleton. A progress bar shows while the request runs. The result
 * arrives as a Message in a listener callback, and the success code calls DrarorexSdkUser.clear()
 * and closes the screen.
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
import com.drarorex.util.DrarorexSdkUser;
import com.drarorex.util.MD5Util;
import com.drarorex.util.UserWrapper;

public class DrarorexUpdatePwdActivity extends Activity {
	private EditText et_old_password, et_new_password, et_confirm_password;
	private Button bt_update;
	private ProgressBar pb_Svring;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drarorex_update_password);
		// initView must run after setContentView, because findViewById searches the layout that
		// call inflated.
		this.initView();
	}

	private void initView() {
		et_old_password = (EditText) findViewById(R.id.old_password);
		et_new_password = (EditText) findViewById(R.id.new_password);
		et_confirm_password = (EditText) findViewById(R.id.confirm_password);
		bt_update = (Button) findViewById(R.id.bt_update);
		bt_update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DrarorexUpdatePwdActivity.this.doUpdatePwd();
			}
		});
		// The back control closes the screen without sending anything.
		findViewById(R.id.update_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						DrarorexUpdatePwdActivity.this.finish();
					}
				});
		pb_Svring = (ProgressBar) findViewById(R.id.pb_Svring);
	}

	private void doUpdatePwd() {
		String old_password = et_old_password.getText().toString();
		String new_password = et_new_password.getText().toString();
		String confirm_passwor = et_confirm_password.getText().toString();
		// The checks stop at the first failure, so only one toast appears. For example, old "a",
		// new "a", confirm "a" passes every empty check and then stops on the equality check. Old
		// "a", new "c", confirm "b" reaches the mismatch message.
		if (TextUtils.isEmpty(old_password)) {
			showToast(this.getResources().getString(
					R.string.original_password_not_null));
		} else if (TextUtils.isEmpty(new_password)) {
			showToast(this.getResources().getString(
					R.string.new_password_not_null));
		} else if (TextUtils.isEmpty(confirm_passwor)) {
			showToast(this.getResources().getString(
					R.string.confirm_password_hint));
		} else if (old_password.equals(new_password))
			showToast(this.getResources().getString(
					R.string.new_and_original_password_equally));
		else if (!confirm_passwor.equals(new_password))
			showToast(this.getResources().getString(
					R.string.twice_password_atypism));
		else {
			pb_Svring.setVisibility(View.VISIBLE);
			// The comparisons above use the typed text, while only the MD5Util results are passed
			// to doUpdatePwd.
			DrarorexSdkUser
					.getInstance()
					.doUpdatePwd(MD5Util.setStringToMd5(old_password),
							MD5Util.setStringToMd5(new_password),
							new DrarorexSDKListener() {

								@Override
								public void onCallBack(Message msg) {
									// The bar is hidden for every result code. Codes other than
									// UPDATE_PWD_SUCCES leave the form open with no message.
									pb_Svring.setVisibility(View.GONE);
									switch (msg.what) {
									case UserWrapper.UPDATE_PWD_SUCCES:
										showToast(DrarorexUpdatePwdActivity.this
												.getResources()
												.getString(
														R.string.update_password_success));
										// clear() is called before finish(), while the activity
										// still exists.
										DrarorexSdkUser.getInstance().clear();
										DrarorexUpdatePwdActivity.this.finish();
										break;

									default:
										break;
									}
								}
							});
		}
	}

	private void showToast(String errerMsg) {
		// A null message is ignored, so no empty toast is shown.
		if (errerMsg != null) {
			Toast.makeText(this, errerMsg, Toast.LENGTH_LONG).show();
		}
	}
}
