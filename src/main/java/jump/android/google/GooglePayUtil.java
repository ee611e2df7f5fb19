/*
 * Serves two separate jobs, chosen by the constructor. The SKU-list constructor sets up billing
 * and queries details for the given SKUs. It passes the SkuDetails it finds to the caller's
 * listener and then releases billing. The JPayInfo constructor marks the payment as Google Play
 * and requests an overseas order through DrarorexSdkUser. On success it stores the returned SN as
 * the order number and starts GooglePayActivity with that JPayInfo. Each instance uses only the
 * fields its own constructor fills.
 */
package jump.android.google;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.SkuDetails;
import com.google.iab.GoogleIABObject;
import com.google.pay.JPayInfo;
import com.drarorex.listener.GoogleQueryInventoryListener;
import com.drarorex.listener.DrarorexSDKListener;
import com.drarorex.util.DrarorexSdkUser;
import com.drarorex.util.PayOrganEnum;
import com.drarorex.util.UserWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayUtil {

	private ArrayList<String> skus = new ArrayList<String>();
	private GoogleQueryInventoryListener mQueryListener;
	private Activity activity;
	private GoogleIABObject mGoogleIAB;
	private String TAG = GooglePayUtil.class.getSimpleName();
	private static final String GOOGLE_ERCIYUAN_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
	private JPayInfo jPayInfo;

	// 请求google谷歌内购配置数据
	/**
	 * 
	 * @param activity
	 *            请求google谷歌内购activity
	 * @param SKUS
	 *            请求商品id 集合
	 * @param mQueryListener
	 *            区请求结果回调
	 */
	public GooglePayUtil(Activity activity, ArrayList<String> SKUS,
			GoogleQueryInventoryListener mQueryListener) {
		// The caller's list is kept as given, not copied.
		this.skus = SKUS;
		this.activity = activity;
		this.mQueryListener = mQueryListener;

		// Uses the placeholder constant key, not the key from DrarorexSdkUser that GooglePayActivity
		// uses.
		mGoogleIAB = new GoogleIABObject(activity, GOOGLE_ERCIYUAN_KEY,
				iabSetupFinishedListener);

	}

	/**
	 * 请求订单信息
	 * 
	 * @param activity
	 * @param jpinfo
	 */
	public GooglePayUtil(Activity activity, JPayInfo jpinfo) {
		super();
		// Both checks run before any field is set or any request is sent.
		if (jpinfo == null) {
			throw new IllegalArgumentException(
					"pay Order parameter can not be witt null");

		}
		if (activity == null) {
			throw new IllegalArgumentException(
					"is googleQueryInventory activity on a null object reference");
		}

		this.activity = activity;
		// Set on the caller's object before the request, so the server request and the activity
		// started later both carry the Google Play organ.
		jpinfo.setPayOrgan(PayOrganEnum.ePayOrganGooglePlay.value());
		this.jPayInfo = jpinfo;
		DrarorexSdkUser.getInstance().doOverseasPay(jpinfo, onCallBack);
	}

	// orderid
	private void getJson(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// A reply such as {"SN":1001} sets the order number to 1001. If SN is missing or not
			// an integer, the JSONException is caught, the order number stays as it was, and the
			// activity is still started.
			this.jPayInfo.setOrderNO(json.getInt("SN"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	DrarorexSDKListener onCallBack = new DrarorexSDKListener() {

		@Override
		public void onCallBack(Message msg) {
			switch (msg.what) {

			case UserWrapper.OVERSEAS_PAY_SUCCES:
				// The first constructor leaves jPayInfo null, so only an instance made with a
				// JPayInfo can take this branch without throwing.
				if (jPayInfo == null || msg.obj == null) {
					throw new IllegalArgumentException(
							"pay Order parameter can not be witt null");
				}
				String result = msg.obj.toString();
				getJson(result);
				Intent intent = new Intent(activity, GooglePayActivity.class);
				Bundle b = new Bundle();
				// Stored under "payInfo", the key GooglePayActivity reads in onCreate, and sent
				// with the order number just filled in.
				b.putSerializable("payInfo", jPayInfo);
				intent.putExtras(b);
				activity.startActivity(intent);
				break;

			case UserWrapper.OVERSEAS_PAY_FALIED:
				Toast.makeText(activity, "Pay failed", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};

	private IabHelper.OnIabSetupFinishedListener iabSetupFinishedListener = new IabHelper.OnIabSetupFinishedListener() {
		@Override
		public void onIabSetupFinished(IabResult result) {
			Log.i(TAG, "-----------google");
			 if (result.isSuccess()) {
			 // With an empty SKU list no query runs and the listener is never called.
			 if (skus.size() == 0) {
			 Log.i(TAG, "google 商品id 位配置");
			 } else {
			 mGoogleIAB.queryInventoryAsync(true, skus,
			 mGotInventoryListener);
			 }
			
			 } else {
			 complain("Problem setting up in-app billing: " + result);
			 Log.i(TAG, "google ini fail：" + result);
			 }
		}

		void complain(String message) {
			Log.e(TAG, "**** TrivialDrive Error: " + message);
			alert("Error: " + message);
		}

		void alert(String message) {
			AlertDialog.Builder bld = new AlertDialog.Builder(activity);
			bld.setMessage(message);
			bld.setNeutralButton("OK", null);
			Log.d(TAG, "Showing alert dialog: " + message);
			bld.create().show();
		}
	};

	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			Log.e(TAG, "Query inventory finished.");

			// On a failed query the listener is not called, so the caller gets no result.
			if (result.isFailure()) {
				Log.e(TAG, "Failed to query inventory: " + result);
				return;
			} else {
				List<SkuDetails> skuDetails = new ArrayList<SkuDetails>();
				// SKUs the store returns no details for are skipped, so the list can be shorter
				// than requested; for example, three SKUs with two known give two entries.
				for (int i = 0; i < skus.size(); i++) {
					if (inventory.getSkuDetails(skus.get(i)) != null) {
						skuDetails.add(inventory.getSkuDetails(skus.get(i)));
					}
				}
				Log.e(TAG, "Query inventory finished 完成." + skuDetails.size());
				mQueryListener.QueryInventoryListener(skuDetails);
				// Billing is released after the results are delivered, so each instance serves
				// only one query.
				mGoogleIAB.onDestroy();
			}
		}
	};
}
