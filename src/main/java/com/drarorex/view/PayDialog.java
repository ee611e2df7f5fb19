/*
 * Shows a payment method chooser and starts an overseas payment through the SDK with the chosen
 * method. create inflates the layout and wires the two options, and a click writes the method into
 * the shared JPayInfo. The click then passes that JPayInfo to DrarorexSdkUser with the listener
 * and closes the dialog. On success the listener copies the returned SN into the same JPayInfo as
 * its order number, then starts the activity for the stored method with that object as the
 * "payInfo" extra. setjPayInfo must be called before a click, or an IllegalArgumentException is
 * thrown.
 */
package com.drarorex.view;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.pay.JPayInfo;
import com.drarorex.listener.DrarorexSDKListener;
import com.drarorex.login.R;
import com.drarorex.util.DrarorexSdkUser;
import com.drarorex.util.PayOrganEnum;
import com.drarorex.util.UserWrapper;

import jump.android.blue.LanreVanActivity;
import jump.android.google.GooglePayActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义充值窗口
 */
public class PayDialog extends AlertDialog {
	/**
	 * Every constructor sets this field, and it is used to inflate the layout, start the payment
	 * activities and show the failure toast.
	 */
	private Context context;

	/**
	 * Shared by the click handler, which sets the payment method, and the callback, which sets the
	 * order number and hands the object to the activity.
	 */
	private JPayInfo jPayInfo;
	private final String ERROR_ORDER_PARAMETER_NULL = "pay Order parameter can not be witt null";
	private final int BLUE_PAY = 2;
	private final int GOOGLE_PAY = 1;

	public PayDialog(Context context) {
		super(context);
		this.context=context;
	}

	public PayDialog(Context context, @StyleRes int theme) {
		super(context, theme);
		this.context=context;
	}

	public PayDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context=context;
	}

	public JPayInfo getjPayInfo() {
		return jPayInfo;
	}

	public void setjPayInfo(JPayInfo jPayInfo) {
		this.jPayInfo = jPayInfo;
	}

	@Override
	public void create() {
		super.create();

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.layout_pay_dialog, null);

		addContentView(layout, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT));
		// Window.setLayout takes pixels, so the dialog is 500 by 300 pixels whatever the screen
		// density.
		getWindow().setLayout(500, 300);

		LinearLayout _GooglePay = (LinearLayout) findViewById(R.id.google_pay);
		LinearLayout _LanreVan = (LinearLayout) findViewById(R.id.blue_Pay);

		_GooglePay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				doOverseasPay(PayOrganEnum.ePayOrganGooglePlay.value());
			}
		});
		_LanreVan.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				doOverseasPay(PayOrganEnum.ePayOrganLanreVan.value());
			}
		});
		setContentView(layout);
	}

	/**
	 * The method is stored before the SDK call because the callback later picks the activity from
	 * getPayOrgan.
	 */
	private void doOverseasPay(int plyOrgan) {
		if (getjPayInfo() == null)
			throw new IllegalArgumentException(ERROR_ORDER_PARAMETER_NULL);
		getjPayInfo().setPayOrgan(plyOrgan);
		DrarorexSdkUser.getInstance().doOverseasPay(getjPayInfo(), onCallBack);
		dismiss();
	}

	/**
	 * Other code values are ignored. On success this handler throws if the info or the message
	 * body is null.
	 */
	DrarorexSDKListener onCallBack = new DrarorexSDKListener() {
		public void onCallBack(Message msg) {
			switch (msg.what) {
			case UserWrapper.OVERSEAS_PAY_SUCCES:

				if (getjPayInfo() == null || msg.obj == null)
					throw new IllegalArgumentException(
							ERROR_ORDER_PARAMETER_NULL);
				String json = msg.obj.toString();

				// This must run before the extras are built so that the serialized JPayInfo
				// carries the order number.
				getJson(json);
				//google 支付
				if (getjPayInfo().getPayOrgan() == PayOrganEnum.ePayOrganGooglePlay.value()) {

					Intent i = new Intent(context,
							GooglePayActivity.class);
					Bundle b = new Bundle();
					// putSerializable requires JPayInfo to be Serializable. The activity receives
					// the object as it is at this point.
					b.putSerializable("payInfo", getjPayInfo());
					i.putExtras(b);
					context.startActivity(i);
				//蓝汇支付
				} else if (getjPayInfo().getPayOrgan() == PayOrganEnum.ePayOrganLanreVan
						.value()) {
					Intent i = new Intent(context,LanreVanActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("payInfo",getjPayInfo());
					i.putExtras(b);
					context.startActivity(i);
				} else {
					// Reached when the stored organ is neither Google Play nor LanreVan.
					throw new IllegalArgumentException(
							ERROR_ORDER_PARAMETER_NULL);
				}
				break;
			case UserWrapper.OVERSEAS_PAY_FALIED:
				Toast.makeText(context,"Pay failed", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * For example, {"SN":123} sets order number 123. Invalid JSON or a missing or non-numeric SN
	 * is caught and only logged, which leaves the order number unchanged while the activity is
	 * still started.
	 */
	private void getJson(String result) {
		try {
			JSONObject json = new JSONObject(result);
			getjPayInfo().setOrderNO(json.getInt("SN"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
