/*
 * Shows a recharge screen: the saved account name and password from preferences are used to query
 * the balance as soon as the view is built, while the user picks an amount and a payment method
 * from two radio groups. Recharge checks that both choices and a positive "GuId" extra are
 * present, then asks DrarorexSdkUser for an order. The shared onCallBack hides the spinner and
 * then either fills in the balance or opens DrarorexWebPayActivity with the returned payment URL
 * and closes this screen.
 */
package com.drarorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.drarorex.listener.DrarorexSDKListener;
import com.drarorex.login.R;
import com.drarorex.util.DrarorexSdkUser;
import com.drarorex.util.SpUtils;
import com.drarorex.util.UserWrapper;
import com.drarorex.view.RadioGroupEx;


public class DrarorexPayActivity extends Activity {
	private EditText pay_money;
	private Button recharge_bt;
	private TextView tv_accountName;
	private TextView tv_balance;

	private String userName;
	private String _password;
	private RadioGroup money_rg;
	private RadioGroupEx pay_mode_rg;
	/**
	 * Amount string set by money_rg; for example, choosing twenty_yuan stores "20.00". It stays
	 * null until a choice is made, which doPayMoney rejects.
	 */
	private String Money;
	/**
	 * -1 means no method has been chosen yet; pay_mode_rg maps its buttons to the values 0 through
	 * 4.
	 */
	private int payType = -1;
	/**
	 * Taken from the "GuId" intent extra with a default of -1, so a missing extra fails the guId
	 * <= 0 check in doPayMoney.
	 */
	private int guId;
	private ProgressBar paySvring;
	private LinearLayout rl_balance_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drarorex_pay);
		guId = getIntent().getIntExtra("GuId", -1);
		userName = SpUtils.getString(DrarorexPayActivity.this,
				"accountname", null);
		_password = SpUtils.getString(DrarorexPayActivity.this, "password",
				null);
		initView();
	}

	private void initView() {
		tv_accountName = (TextView) findViewById(R.id.accountName);
		tv_accountName.setText(userName);
		tv_balance = (TextView) findViewById(R.id.balance);
		rl_balance_view = (LinearLayout) findViewById(R.id.ll_balance_view);
		paySvring = (ProgressBar) findViewById(R.id.paySvring);
		money_rg = (RadioGroup) findViewById(R.id.money_rg);
		pay_mode_rg = (RadioGroupEx) findViewById(R.id.pay_mode_rg);
		recharge_bt = (Button) findViewById(R.id.recharge_bt);
		recharge_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				doPayMoney();
			}
		});
		findViewById(R.id.pay_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				});

		money_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.ten_yuan) {
					Money = "10.00";
				} else if (checkedId == R.id.twenty_yuan) {
					Money = "20.00";
				} else if (checkedId == R.id.thirty_yuan) {
					Money = "30.00";
				} else if (checkedId == R.id.fifty_yuan) {
					Money = "50.00";
				} else if (checkedId == R.id.one_hundred_yuan) {
					Money = "100.00";
				}
				System.out.println("------Money" + Money);
			}
		});
		pay_mode_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.alipay) {
					payType = 0;
				} else if (checkedId == R.id.drarorex_platform) {
					payType = 1;
				} else if (checkedId == R.id.WeChat) {
					payType = 2;
				} else if(checkedId == R.id.UnionPay){
					payType=3;
				}else if(checkedId == R.id.cdk_Package){
					payType=4;
				}
				System.out.println("------paytype" + payType);
			}
		});

		initWebCash();
	}

	/**
	 * 获取积分
	 */
	private void initWebCash() {
		// The balance area stays hidden and the spinner shows until the QUERY_BALANCE_SUCCESS
		// branch of onCallBack makes the area visible.
		rl_balance_view.setVisibility(View.GONE);
		paySvring.setVisibility(View.VISIBLE);
		DrarorexSdkUser.getInstance().doGetWebCash(userName, _password, onCallBack);
	}

	/**
	 * 购买
	 */
	private void doPayMoney() {
		// Checks stop at the first missing choice: the amount is checked before the method, and
		// both before guId.
		if (TextUtils.isEmpty(Money)) {
			showToast(getResources().getString(R.string.choice_recharge_money));
			return;
		} else if (payType == -1) {
			showToast(getResources().getString(R.string.choice_pay_method));
			return;
		}

		if (guId <= 0) {
			showToast(getResources().getString(R.string.guid_error));
			return;
		}
		paySvring.setVisibility(View.VISIBLE);
		DrarorexSdkUser.getInstance().doPayWebCash(userName, Money, payType, guId,
				onCallBack);

	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 410:
				String toask_msg = msg.obj.toString();
				Toast.makeText(DrarorexPayActivity.this, "" + toask_msg,Toast.LENGTH_LONG)
						.show();
				rl_balance_view.setVisibility(View.VISIBLE);
				paySvring.setVisibility(View.GONE);
				break;
			}
		}
	};

	DrarorexSDKListener onCallBack = new DrarorexSDKListener() {
		@Override
		public void onCallBack(Message msg) {
			// The spinner is hidden for every result, including codes with no case here.
			paySvring.setVisibility(View.GONE);
			switch (msg.what) {
			case UserWrapper.QUERY_BALANCE_SUCCESS:
				// A null web-cash value is shown as the insufficient-balance text rather than left
				// blank.
				if (DrarorexSdkUser.getInstance().getWebCash() == null) {
					tv_balance.setText(getResources().getString(R.string.balance_insufficient));
				} else {
					tv_balance.setText(DrarorexSdkUser.getInstance().getWebCash());
				}
				rl_balance_view.setVisibility(View.VISIBLE);
				break;
			case UserWrapper.ORDER_SUCCESS:
				Intent intent = new Intent(DrarorexPayActivity.this,DrarorexWebPayActivity.class);
				// msg.obj is read as the payment URL and passed as "PAY_URL"; finish() removes
				// this screen, so going back from the web page does not return here.
				intent.putExtra("PAY_URL", msg.obj.toString());
				startActivity(intent);
				finish();
				break;
			case UserWrapper.ORDER_FAILED:
				showToast(getResources().getString(R.string.order_generation_failed));
				break;
			}
		}
	};

	private void showToast(String errerMsg) {
		if (errerMsg != null) {
			Toast.makeText(this, errerMsg, Toast.LENGTH_LONG).show();
		}
	}
}
