/*
 * Drives a sign-in screen with four panels (quick sign-in, account login, registration and
 * password recovery) and swaps which one is visible through small helper methods. Credentials
 * saved under "accountname" and "password" decide the starting panel: with both present the quick
 * panel opens, otherwise the login form. Each button checks its fields, passes the password
 * through MD5Util.setStringToMd5 and hands it to DrarorexSdkUser, with the progress bar shown
 * until the shared onCallBack answers. That callback finishes the activity on a successful login,
 * and after a registration or tourist account creation succeeds it records a tracking event and
 * logs in with the same fields.
 */
package com.drarorex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarorex.kochava.Track;
import com.drarorex.listener.DrarorexSDKListener;
import com.drarorex.login.R;
import com.drarorex.util.CommUtil;
import com.drarorex.util.DrarorexSDK;
import com.drarorex.util.DrarorexSdkUser;
import com.drarorex.util.MD5Util;
import com.drarorex.util.SpUtils;
import com.drarorex.util.UserWrapper;
import com.kochava.android.tracker.EventParameters;
import com.kochava.android.tracker.EventType;

import java.util.Date;

public class DrarorexLoginActivity extends Activity {

	private String accountName;
	private String password;
	private String new_password;
	private String code;
	/**
	 * Seconds left on the verification-code button; getResetPwdCode resets it to 60 and run counts
	 * it down to 0.
	 */
	private int time = 60;

	/**
	 * Constant mixed with the device IMEI when doAccountGeneration builds a tourist account name
	 * and password.
	 */
	private String account_key = "jump";

	private EditText quick_userName;
	private LinearLayout quick_view;
	private Button bt_login;
	private Button bt_register;
	private Button bt_reset;
	private LinearLayout login_view;
	private LinearLayout reg_view;
	private EditText et_reg_userName;
	private EditText et_reg_password;
	private EditText login_userName;
	private EditText login_password;
	private RelativeLayout recovery_view;
	private EditText et_reset_userName;
	private EditText et_phone;
	private EditText et_code;
	private Button bt_code;
	private EditText et_new_password;
	private EditText et_confirm_password;
	private ProgressBar main_Svring;

	/**
	 * True only when saved credentials existed at startup; the back arrows on the register and
	 * recovery panels then return to the quick panel instead of the login form.
	 */
	private boolean isBack;
	private ImageView login_back;
	/**
	 * Read from the "Tourist_Login" preference each time doTouristLogin runs; the flag is set to
	 * true only in the QuickRegisterSuccess branch of onCallBack.
	 */
	private boolean _isTouristLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drarorex_main);
		// accountName and password are shared by every flow: each button overwrites them before
		// calling doLogin or doRegister, and onCallBack reads them again after a registration.
		accountName = SpUtils.getString(DrarorexLoginActivity.this,
				"accountname", null);
		password = SpUtils.getString(DrarorexLoginActivity.this, "password",
				null);
		initView();
	}

	private void initView() {

		login_back = (ImageView) findViewById(R.id.login_back);
		login_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				jump_MainView();
			}
		});

		// Both back arrows choose their target from isBack, so a user with no saved credentials is
		// never sent to the quick panel, which would have no name to show.
		findViewById(R.id.reg_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (isBack) {
							jump_MainView();
						} else {
							jump_login();
						}
					}
				});
		findViewById(R.id.reset_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (isBack) {
							jump_MainView();
						} else {
							jump_login();
						}
					}
				});

		main_Svring = (ProgressBar) findViewById(R.id.main_Svring);
		bt_login = (Button) findViewById(R.id.bt_login);
		bt_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The password is hashed before doLogin, so the field holds the MD5Util output,
				// the same form that login receives again after a registration.
				accountName = login_userName.getText().toString();
				password = login_password.getText().toString();
				if (TextUtils.isEmpty(accountName)) {
					showToast(getResources().getString(R.string.user_name_not_null));
					return;
				} else if (TextUtils.isEmpty(password)) {
					showToast(getResources().getString(R.string.password_not_null));
					return;
				} else {
					password = MD5Util.setStringToMd5(password);
					doLogin();
				}

			}
		});

		bt_register = (Button) findViewById(R.id.bt_register);
		bt_register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				accountName = et_reg_userName.getText().toString();
				password = et_reg_password.getText().toString();

				if (TextUtils.isEmpty(accountName)) {
					showToast(getResources().getString(R.string.user_name_not_null));
					return;
				} else if (!CommUtil.isCheckAccountName(accountName)) {
					showToast(getResources().getString(R.string.user_name_format));
					return;
				} else if (TextUtils.isEmpty(password)) {
					showToast(getResources().getString(R.string.password_not_null));
					return;
				} else if (password.length() < 6) {
					showToast(getResources().getString(R.string.password_less_than));
					return;
				} else {
					password = MD5Util.setStringToMd5(password);
					doRegister();
				}
			}
		});

		bt_reset = (Button) findViewById(R.id.bt_reset);
		bt_reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				doResetPassword();
			}
		});

		quick_view = (LinearLayout) findViewById(R.id.quick_login_view);
		login_view = (LinearLayout) findViewById(R.id.login_view);
		reg_view = (LinearLayout) findViewById(R.id.reg_view);
		quick_userName = (EditText) findViewById(R.id.quick_userName);

		Button quick_login = (Button) findViewById(R.id.quick_login);
		quick_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Quick login reuses the values loaded from preferences in onCreate, or those left
				// by an earlier flow, without hashing them again.
				if (accountName == null || password == null) {
					showToast(getResources().getString(R.string.Account_or_password_expired));
					return;
				}
				doLogin();
			}
		});

		LinearLayout ll_tourist = (LinearLayout) findViewById(R.id.ll_tourist);
		ll_tourist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				doTouristLogin();
			}
		});
		LinearLayout ll_account = (LinearLayout) findViewById(R.id.ll_account);
		ll_account.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				jump_login();
			}
		});

		LinearLayout ll_reg = (LinearLayout) findViewById(R.id.ll_reg);
		ll_reg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Jump_Register();
			}
		});
		LinearLayout ll_more = (LinearLayout) findViewById(R.id.ll_more);
		ll_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showToast(getResources().getString(R.string.Open_yet));
			}
		});

		recovery_view = (RelativeLayout) findViewById(R.id.recovery_view);

		et_reg_userName = (EditText) findViewById(R.id.reg_userName);
		et_reg_password = (EditText) findViewById(R.id.reg_password);

		login_userName = (EditText) findViewById(R.id.userName);
		login_password = (EditText) findViewById(R.id.password);

		Button quick_login_bt = (Button) findViewById(R.id.quick_login_bt);
		quick_login_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				doTouristLogin();
			}
		});

		TextView forget_password = (TextView) findViewById(R.id.forget_password);
		forget_password.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				recovery_pwd();
			}
		});

		TextView tv_reg = (TextView) findViewById(R.id.tv_reg);
		tv_reg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Jump_Register();
			}
		});

		et_reset_userName = (EditText) findViewById(R.id.reset_userName);
		et_phone = (EditText) findViewById(R.id.phone);
		et_code = (EditText) findViewById(R.id.code);
		bt_code = (Button) findViewById(R.id.bt_code);
		et_new_password = (EditText) findViewById(R.id.new_password);
		et_confirm_password = (EditText) findViewById(R.id.confirm_password);

		bt_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getResetPwdCode();
			}
		});
		// Picks the starting panel: with no saved account the login form opens and its back arrow
		// is hidden, since the quick panel would have no name to show.
		if (accountName == null || password == null) {
			jump_login();
			login_back.setVisibility(View.GONE);
		} else {
			quick_userName.setText(accountName);
			isBack = true;
			jump_MainView();
		}

	}

	/**
	 * Each of these four helpers makes one panel visible and hides the other three, so exactly one
	 * panel shows after any of them runs.
	 */
	private void Jump_Register() {
		reg_view.setVisibility(View.VISIBLE);
		quick_view.setVisibility(View.GONE);
		login_view.setVisibility(View.GONE);
		recovery_view.setVisibility(View.GONE);
	}

	private void recovery_pwd() {
		quick_view.setVisibility(View.GONE);
		reg_view.setVisibility(View.GONE);
		login_view.setVisibility(View.GONE);
		recovery_view.setVisibility(View.VISIBLE);
	}

	private void jump_login() {
		quick_view.setVisibility(View.GONE);
		reg_view.setVisibility(View.GONE);
		login_view.setVisibility(View.VISIBLE);
		recovery_view.setVisibility(View.GONE);
	}

	private void jump_MainView() {
		quick_view.setVisibility(View.VISIBLE);
		reg_view.setVisibility(View.GONE);
		login_view.setVisibility(View.GONE);
		recovery_view.setVisibility(View.GONE);

	}

	/**
	 * Reuses a stored tourist account only when the flag is set and both stored values exist; any
	 * missing piece falls through to generating a new account.
	 */
	private void doTouristLogin() {
		_isTouristLogin = SpUtils.getBoolean(DrarorexLoginActivity.this,
				"Tourist_Login", false);
		if (_isTouristLogin) {
			accountName = SpUtils.getString(DrarorexLoginActivity.this,
					"quick_accountname_key", null);
			password = SpUtils.getString(DrarorexLoginActivity.this,
					"quick_password_key", null);
			if (accountName == null || password == null) {
				doAccountGeneration();
			} else {
				doLogin();
			}
		} else {
			doAccountGeneration();
		}
	}

	/**
	 * Saves the generated credentials before sending the request, so the QuickRegisterSuccess
	 * branch of onCallBack can read them back from preferences and log in with them.
	 */
	private void doAccountGeneration() {
		String imei = CommUtil.getImei(DrarorexLoginActivity.this);
		// The current time makes the name differ on every generation, while the password depends
		// only on the IMEI and account_key, so it repeats on the same device.
		String quick_name = MD5Util.getMD5(account_key + imei
				+ System.currentTimeMillis());
		String quick_pwd = MD5Util.setStringToMd5(imei + account_key);
		SpUtils.putString(DrarorexLoginActivity.this,
				"quick_accountname_key", quick_name);
		SpUtils.putString(DrarorexLoginActivity.this, "quick_password_key",
				quick_pwd);
		DrarorexSdkUser.getInstance().TouristLogin(quick_name, quick_pwd,
				onCallBack);
		main_Svring.setVisibility(View.VISIBLE);

	}

	private void doLogin() {
		// If the SDK reports "login" as unsupported, nothing happens: no spinner, no request and
		// no toast.
		if (DrarorexSDK.getInstance().isFunctionSupported("login")) {
			main_Svring.setVisibility(View.VISIBLE);
			DrarorexSdkUser.getInstance().login(accountName, password, onCallBack);
		}
	}

	/**
	 * 注册
	 */
	private void doRegister() {
		// Same guard as doLogin, keyed on "register"; an unsupported function leaves the screen
		// unchanged.
		if (DrarorexSDK.getInstance().isFunctionSupported("register")) {
			main_Svring.setVisibility(View.VISIBLE);
			DrarorexSdkUser.getInstance().register(accountName, password,
					onCallBack);
		}
	}

	/**
	 * Requests a reset code for the typed account and starts a 60-second countdown during which
	 * the button can't be clicked.
	 */
	private void getResetPwdCode() {
		accountName = et_reset_userName.getText().toString();
		if (TextUtils.isEmpty(accountName)) {
			showToast(getResources().getString(R.string.account_not_null));
		} else {
			bt_code.setBackgroundResource(R.drawable.code_bt);
			bt_code.setClickable(false);
			time = 60;
			bt_code.setText(time + "");
			// The first tick comes after one second and run then reposts itself, so the button
			// shows 60, 59 and so on down to 0 before its label and background are restored.
			bt_code.postDelayed(run, 1000);
			DrarorexSdkUser.getInstance().doGetResetPwdCode(accountName,
					onCallBack);
		}
	}

	/**
	 * Checks run in order: code, new password, confirmation, then equality of the two passwords;
	 * the first failure shows its toast and stops.
	 */
	private void doResetPassword() {
		new_password = et_new_password.getText().toString();
		code = et_code.getText().toString();
		String confirm_passwor = et_confirm_password.getText().toString();
		if (TextUtils.isEmpty(code)) {
			showToast(getResources().getString(R.string.code_not_null));
		} else if (TextUtils.isEmpty(new_password)) {
			showToast(getResources().getString(R.string.new_password_not_null));
		} else if (TextUtils.isEmpty(confirm_passwor)) {
			showToast(getResources().getString(R.string.confirm_password_hint));
		} else if (!confirm_passwor.equals(new_password)) {
			showToast(getResources().getString(R.string.twice_password_atypism));
		} else {
			if (DrarorexSDK.getInstance().isFunctionSupported(
					"recoverypassword")) {
				main_Svring.setVisibility(View.VISIBLE);
				// accountName here is the one captured in getResetPwdCode from the reset user-name
				// field; the new password goes through MD5Util.setStringToMd5 like the login and
				// register ones.
				DrarorexSdkUser.getInstance().doResetPwd(accountName, code,
						MD5Util.setStringToMd5(new_password), onCallBack);
			}
		}
	}

	// Counts down the verification-code button once per second
	private Runnable run = new Runnable() {
		@Override
		public void run() {
			time--;
			bt_code.setText("" + time);
			// Stops rescheduling once time reaches 0; pressing the button again sets time back to
			// 60 and restarts the chain.
			if (time > 0) {
				bt_code.postDelayed(this, 1000);
			} else {
				bt_code.setText(getResources().getString(R.string.get_verification_code));
				bt_code.setBackgroundResource(R.drawable.drarorex_other_main_bt_bg);
				bt_code.setClickable(true);
			}

		}
	};

	/**
	 * Reports the back key as handled without calling super, so back does not leave this screen;
	 * the activity closes through finish() in the LoginSuccess branch.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK;
	}

	/**
	 * Shared result handler for the login, register, tourist, reset-code and reset requests; it
	 * hides the progress bar first for every message, including codes with no case below.
	 */
	DrarorexSDKListener onCallBack = new DrarorexSDKListener() {
		@Override
		public void onCallBack(Message msg) {
			main_Svring.setVisibility(View.GONE);
			switch (msg.what) {
			case UserWrapper.LoginSuccess:
				finish();
				break;
			// After a normal registration the same accountName and already-hashed password are
			// reused for login, so the user is signed in without retyping.
			case UserWrapper.RegisterSuccess:
				EventParameters eventParameters1 = new EventParameters(
						EventType.RegistrationComplete);
				eventParameters1.userName(accountName);
				eventParameters1.contentType("register"); // 内容类型
				eventParameters1.date(new Date());
				Track.getInstance(DrarorexLoginActivity.this.getApplicationContext()).eventStandard(
						eventParameters1);
				doLogin();
				break;
			case UserWrapper.RESET_PWD_SUCCES:
				showToast(getResources().getString(R.string.reset_password_success));
				break;
			// Marks the device as having a tourist account and reloads the credentials that
			// doAccountGeneration saved, so later tourist logins skip generation.
			case UserWrapper.QuickRegisterSuccess:
				SpUtils.putBoolean(DrarorexLoginActivity.this,
						"Tourist_Login", true);
				accountName = SpUtils.getString(DrarorexLoginActivity.this,
						"quick_accountname_key", null);
				password = SpUtils.getString(DrarorexLoginActivity.this,
						"quick_password_key", null);
				EventParameters eventParameters = new EventParameters(
						EventType.RegistrationComplete);
				eventParameters.userName(accountName);
				eventParameters.contentType("quick_register"); // 内容类型
				eventParameters.date(new Date());
				Track.getInstance(DrarorexLoginActivity.this.getApplicationContext()).eventStandard(
						eventParameters);
				doLogin();
				break;
			}
		}
	};

	/**
	 * Ignores null, so a missing message shows no toast.
	 */
	private void showToast(String errerMsg) {
		if (errerMsg != null) {
			Toast.makeText(this,errerMsg, Toast.LENGTH_LONG).show();
		}
	}

}
