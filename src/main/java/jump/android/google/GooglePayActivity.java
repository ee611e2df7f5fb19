/*
 * Buys one Google Play item through GoogleIABObject for the JPayInfo in the launching intent.
 * Billing setup triggers an inventory query. If the item is already owned with a payload, that
 * purchase is consumed before anything else; otherwise the purchase flow starts at once. Purchases
 * are matched to this order by IAB_PAY_LOAD. A consumed purchase is reported to Track and then to
 * the server through DrarorexSdkUser, and a failed server notification is stored in the local
 * database so it can be sent again. onActivityResult must pass results to mGoogleIAB for the
 * purchase flow to finish.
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
import com.android.vending.billing.util.Purchase;
import com.google.iab.GoogleIABObject;
import com.google.pay.JPayInfo;
import com.drarorex.db.DatabaseManager;
import com.drarorex.db.IDatabaseManager;
import com.drarorex.kochava.Track;
import com.drarorex.listener.DrarorexSDKListener;
import com.drarorex.login.R;
import com.drarorex.util.DrarorexSdkUser;
import com.drarorex.util.JumpwsSDkLoger;
import com.drarorex.util.UserWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayActivity extends Activity {

	private static final String TAG = "GooglePayActivity";
	private GoogleIABObject mGoogleIAB;
	private static final String GOOGLE_ERCIYUAN_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
	private JPayInfo payInfo;
	/**
	 * Stands for the current order; every purchase and consume callback compares its payload with
	 * this value.
	 */
	private String IAB_PAY_LOAD;
	/**
	 * Never reassigned in this class, so each stored row gets state 1.
	 */
	private int order_state = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		payInfo = (JPayInfo) getIntent().getSerializableExtra("payInfo");
		// Order number, game id and user name joined by '|'; for example 1001, "g1" and "u" give
		// "1001|g1|u". The order number is the first field, and the notify-failure path reads it
		// back.
		IAB_PAY_LOAD = payInfo.getOrderNO() +"|"+payInfo.getGameGuid()+"|"+payInfo.getUsreName();
		// The license key comes from DrarorexSdkUser, not from GOOGLE_ERCIYUAN_KEY.
		mGoogleIAB = new GoogleIABObject(this, DrarorexSdkUser.getInstance()
				.getGoogle_Erciyuan_Key(), iabSetupFinishedListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mGoogleIAB.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e(TAG, "onActivityResult");
		Log.e(TAG, "orderNo:" + payInfo.getOrderNO());

		// handleActivityResult returns true when the result belongs to the purchase flow it
		// started; any other result goes to the default Activity handling.
		if (!mGoogleIAB.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}

	private IabHelper.OnIabSetupFinishedListener iabSetupFinishedListener = new IabHelper.OnIabSetupFinishedListener() {
		@Override
		public void onIabSetupFinished(IabResult result) {
			if (result.isSuccess()) {
				ArrayList<String> skus = new ArrayList<String>();
				skus.add(payInfo.getReProductId());
				mGoogleIAB.queryInventoryAsync(true, mGotInventoryListener);
			} else {
				// On setup failure the activity shows an alert and finishes; no query or purchase
				// is attempted.
				complain("Problem setting up in-app billing: " + result);
				Log.i(TAG, "google ini fail：" + result);
				finish();
			}
		}
	};

	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			Log.e(TAG, "Query inventory finished.");

			if (result.isFailure()) {
				Log.e(TAG, "Failed to query inventory: " + result);
				// A failed inventory query ends the flow with the pay_failure string and no
				// purchase attempt.
				Toast.makeText(
						GooglePayActivity.this,
						getResources().getString(R.string.pay_failure), Toast.LENGTH_LONG)
						.show();
				finish();
			} else {
				Purchase ownedPurchase = inventory
						.getPurchase(payInfo.getReProductId());
				// An owned purchase with no payload is treated like no purchase, and a new one is
				// launched. One that has a payload is consumed first, whether or not it matches
				// this order, and the consume callback decides what follows.
				if (ownedPurchase == null
						|| ownedPurchase.getDeveloperPayload() == null) {
					JumpwsSDkLoger.e(TAG, "--------------------------------不消耗");
					Log.e(TAG, "Query inventory was successful.");
					// IAB_PAY_LOAD travels with the purchase as its developer payload, which lets
					// the callbacks tell this order from older ones.
					mGoogleIAB.launchPurchaseFlow(payInfo.getReProductId(),
							mPurchaseFinishedListener, IAB_PAY_LOAD);
				} else {
					JumpwsSDkLoger.e(TAG, "--------------------------------消耗");
					mGoogleIAB.consumeAsync(ownedPurchase,
							mConsumeFinishedListener);
				}
			}
		}
	};

	private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.e(TAG, "Purchase finished: " + result + ", purchase: "
					+ purchase);
			Log.e(TAG, "orderNo: " + payInfo.getOrderNO());
			if (result.isFailure()) {
				Toast.makeText(
						GooglePayActivity.this,
						getResources().getString(R.string.pay_failure), Toast.LENGTH_LONG)
						.show();
				finish();
				return;
			}

			// A payload that does not match this order ends the activity without consuming the
			// purchase.
			if (!IAB_PAY_LOAD.equals(purchase.getDeveloperPayload())) {
				Log.e(TAG, "IAB_PAY_LOAD not equals "
						+ purchase.getDeveloperPayload());
				finish();
			} else {
				// Consuming lets the same item be bought again; provisioning and the server
				// notification happen only after consumption succeeds.
				mGoogleIAB.consumeAsync(purchase, mConsumeFinishedListener);
			}
		}
	};

	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.e(TAG, "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);
			JumpwsSDkLoger.e(TAG, "--------------------------------消耗回调"
					+ purchase.getDeveloperPayload() + "----"
					+ payInfo.getOrderNO());
			// After consuming a leftover purchase from another order, the purchase for this order
			// is launched; the code below still runs for the consumed one, but only this order's
			// purchase finishes the activity.
			final boolean isThisOrder = IAB_PAY_LOAD.equals(purchase.getDeveloperPayload());
			if (!isThisOrder) {
				// Launched before the consume result is checked, so the new purchase starts even
				// if consuming the old one failed.
				mGoogleIAB.launchPurchaseFlow(payInfo.getReProductId(),
						mPurchaseFinishedListener, IAB_PAY_LOAD);
			}
			if (result.isSuccess()) {
				Log.e(TAG, "Consumption successful. Provisioning.");
				String number = purchase.getOrderId();
				final String signature = purchase.getSignature();
				// The signed purchase JSON and its signature are sent both as the receipt data in
				// the tracking event and in the server notification.
				final String sigData = purchase.getOriginalJson();
				JumpwsSDkLoger.e(TAG, "-----:" + purchase.toString()
						+ "number:" + number);

				String action = "Purchase";
				// JSON formatted promotional data, please update based
				// on information needed to be tracked in your system
				JSONObject json = new JSONObject();
				try {
					// Unlike LanreVanActivity, the order number is sent as customer_id here.
					json.put("customer_id", payInfo.getOrderNO());
					json.put("currency", payInfo.getCurrency());
					json.put("sum", payInfo.getProductPrice());
					json.put("items_in_basket", payInfo.getQuantity());
					json.put("checkout_as_guest", payInfo.getUsreName());
					json.put("payorgan", "GooglePay");
					String json_string = json.toString();

					// JSON formatted google play verification data, please
					// leave blank if are not using google play to accept
					// payments
					HashMap<String, String> google_play_data = new HashMap<String, String>();
					google_play_data.put("purchaseData", sigData);
					google_play_data.put("dataSignature", signature);
					Track.getInstance(getApplicationContext())
							.eventWithReceipt(action, json_string,
									google_play_data);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// The server reports with 10010 on success and 10011 on failure; on failure the
				// signed data is stored under the purchase's own order number (the first field of
				// its payload) so it can be sent again later.
				doGooglePayNotify(signature, sigData, new DrarorexSDKListener() {
					@Override
					public void onCallBack(final Message msg) {
						switch (msg.what) {
						case UserWrapper.GOOGLEPAY_SUCCES:
							JumpwsSDkLoger.e(TAG,
									"------------------" + msg.obj.toString()
											+ "---------------");
							Toast.makeText(GooglePayActivity.this,
									"Pay Success", Toast.LENGTH_LONG).show();
							if (isThisOrder) {
								finish();
							}
							break;
						case UserWrapper.GOOGLEPAY_FALIED:
							JumpwsSDkLoger.e(TAG, "------------------失败"
									+ "---------------");
							// The split pattern escapes '|' because split takes a regular
							// expression. The first field of the consumed purchase's payload, such
							// as "1001" from "1001|g1|u", becomes the stored order id.
							saveGooglePayNotifyFaliedOrder(purchase.getDeveloperPayload().split("\\|")[0],
									signature, sigData);// 保存未通知成功数据
							if (isThisOrder) {
								finish();
							}
						default:
							break;
						}
					}
				});

			} else {
				// A failed consume sends no tracking event and no server notification.
				Toast.makeText(GooglePayActivity.this, "Pay failed", Toast.LENGTH_LONG).show();
				Log.e(TAG, "Consumption failed.");
				if (isThisOrder) {
					finish();
				}
			}
		}
	};

	private void doGooglePayNotify(String signature, String sigData,
			DrarorexSDKListener onCallBack) {
		// Only forwards the call; the result comes back later through the listener's Message.
		DrarorexSdkUser.getInstance().doGooglePayNotify(signature, sigData,
				onCallBack);
	}

	// 保存未通知成功数据
	private void saveGooglePayNotifyFaliedOrder(String orderid,
			String signature, String sigData) {
		// Looks up the Google Pay table interface by its class and ID from DatabaseManager, then
		// inserts one row per failed notification.
		IDatabaseManager.IDBMGooglePayManager googlepayDBM = DatabaseManager
				.queryInterface(
						IDatabaseManager.IDBMGooglePayManager.class,
						IDatabaseManager.IDBMGooglePayManager.ID);
		googlepayDBM.insertOrder(orderid, signature, sigData, order_state);
	}

	/**
	 * Logs the message and shows it in a dialog prefixed with "Error: ".
	 */
	void complain(String message) {
		Log.e(TAG, "**** TrivialDrive Error: " + message);
		alert("Error: " + message);
	}

	void alert(String message) {
		// The dialog has a single OK button that only closes it.
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}
}
