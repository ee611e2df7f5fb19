/*
 * Runs one LanreVan payment for a JPayInfo passed in the launching intent. Creating LanreVanObject
 * starts SDK init while a modal spinner shows. blueInitCallback then hides the spinner, reads the
 * result code and on "200" starts the SDK payment screen with iPayCallback. The same callback then
 * shows a toast and closes the activity. iPayCallback later reports the outcome as a toast and, on
 * success, sends a purchase event through Track.
 */
package jump.android.blue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.blue.pay.Thailand.LanreVanObject;
import com.lanrevan.interfaceClass.BlueInitCallback;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.LanreVan;
import com.lanrevan.pay.ClientHelper;
import com.lanrevan.pay.IPayCallback;
import com.google.pay.JPayInfo;
import com.drarorex.kochava.Track;
import com.drarorex.util.JumpwsSDkLoger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes a JPayInfo under the "payInfo" extra, starts the LanreVan SDK, and on successful init opens
 * the SDK payment UI; the activity finishes as soon as init reports back.
 */
public class LanreVanActivity extends Activity {

	protected static final String TAG = "LanreVanActivity";
	private int smsId = 0;

	private LanreVanObject mLanreVan;
	/**
	 * Static, so it outlives each activity instance and gathers the messages of every init failure
	 * that is neither 200 nor 404. Entries are appended with no separator between them.
	 */
	static StringBuilder stateString = null;
	private ProgressDialog mProgressDialog;
	private JPayInfo payInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The spinner is shown before the SDK object is created, so it is already up when init
		// starts; only initComplete dismisses it.
		initView();
		payInfo = (JPayInfo) getIntent().getSerializableExtra("payInfo");
		JumpwsSDkLoger.e("LanreVanActivity", payInfo.toString());
		// Init begins here and its outcome arrives in blueInitCallback, which needs payInfo
		// already set by the line above.
		mLanreVan = new LanreVanObject(this, blueInitCallback);
	}

	/**
	 * initialize View
	 * */
	void initView() {
		// The dialog can be dismissed neither by touch nor by the back key, so the user waits
		// until initComplete.
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.show();
	}

	/**
	 * callback for SDK initialization
	 */
	private BlueInitCallback blueInitCallback = new BlueInitCallback() {
		@Override
		public void initComplete(String loginResult, String resultDesc) {
			String result;

			// Dismissed first, so the spinner goes away on every path, including the exceptions
			// caught below.
			mProgressDialog.dismiss();
			try {
				Log.e("loginResult", loginResult);
				Log.e("LanreVan", resultDesc);

				System.out.println("loginResult: " + loginResult
						+ "---resultDesc: " + resultDesc);

				if (loginResult.equals("200")) {// success

					LanreVan.setLandscape(true);
					LanreVan.setShowCardLoading(true);
					LanreVan.setShowResult(true);
					// The price must be a whole-number string and is sent in hundredths, so "35"
					// becomes 3500. A non-numeric price throws NumberFormatException; the catch
					// below turns its message into the toast text, and no payment is started.
					int price = Integer.parseInt(payInfo.getProductPrice());
					price = price * 100;
					result = "User Login Success!";
					mLanreVan.payByUI("" + payInfo.getGameInfo(), ""
							+ price, payInfo.getProductName(), iPayCallback);
					Log.e("LanreVanActivity", "result: " + result);
				} else if (loginResult.equals("404")) {
					result = "User Login Failed!";
					Log.e("MainActivity", "result: " + result);
					System.out.println("-------result: " + result);

				} else {
					// A code of, say, "500" with description "busy" produces "Fail! The code
					// is:500 desc is:busy".
					StringBuilder sbStr = new StringBuilder("Fail! The code is:")
							.append(loginResult).append(" desc is:")
							.append(resultDesc);
					if (stateString == null) {
						stateString = new StringBuilder();
					}
					stateString.append(sbStr.toString());
					result = sbStr.toString();
					System.out.println("result: " + result);
					Log.e("MainActivity", "result: " + result);
				}
			} catch (Exception e) {
				// Any exception in the branches above lands here, and its message becomes the
				// toast text.
				result = e.getMessage();
				Log.e("MainActivity", "result: " + result);
				System.out.println("result: " + result);

			}
			Toast.makeText(LanreVanActivity.this, result, Toast.LENGTH_LONG).show();
			// Reached on every path, including right after payByUI on success.
			finish();
		}
	};

	private IPayCallback iPayCallback = new IPayCallback() {


		@Override
		public String onPrepared() {
			// The SDK asks for a transaction id before each payment, and a new one is generated on
			// every call.
			String tid = ClientHelper.generateTid();
			return tid;
		}

		@Override
		public void onFinished(BlueMessage blueMessage) {
			Log.e("LanreVanActivity", " message:" + blueMessage.getDesc()
                    +" code :"+ blueMessage.getCode()
                    +" prop's name:" + blueMessage.getPropsName()
			);
			String message = "result code:" + blueMessage.getCode() + " message:"
					+ blueMessage.getDesc()
                    + " code :"+ blueMessage.getCode()
                    + "   price:" + blueMessage.getPrice()
                    + " Payment channel:" + blueMessage.getPublisher();
			System.out.println(message);

			String offlineTips = "";
			// A non-empty offline payment code means the payment is completed elsewhere. The hint
			// is added both to the logged message and to the toast.
			if (!TextUtils.isEmpty(blueMessage.getOfflinePaymentCode())) {
				offlineTips = ", . please go to " + blueMessage.getPublisher()
						+ " to finish this payment";
				message += offlineTips;
			}
			String msg = "";
			// Only 200 sends a tracking event. 201 means the request is still in progress, 603
			// means the user cancelled, and any other code counts as a failure.
			if (blueMessage.getCode() == 200) {
				msg = "Pay Success";

				String action = "Purchase";
				// JSON formatted promotional data, please update based
				// on information needed to be tracked in your system
				JSONObject json = new JSONObject();
				try {
					// customer_id holds the product id here.
					json.put("customer_id", payInfo.getReProductId());
					json.put("currency", payInfo.getCurrency());
					json.put("sum", payInfo.getProductPrice());
					json.put("items_in_basket", payInfo.getQuantity());
					json.put("checkout_as_guest", payInfo.getUsreName());
					json.put("payorgan", "LanreVan");
					String json_string = json.toString();

					// JSON formatted google play verification data, please
					// leave blank if are not using google play to accept
					// payments
					HashMap<String, String> google_play_data = new HashMap<String, String>();
					Track.getInstance(getApplicationContext())
							.eventWithReceipt(action, json_string,
									google_play_data);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else if (blueMessage.getCode() == 201) {
				msg = "Request success,in progressing...";
			} else if (blueMessage.getCode() == 603) {
				msg = "User cancel Pay";
			} else {
				msg = "Pay Fail";
			}
			Toast.makeText(LanreVanActivity.this, msg + offlineTips, Toast.LENGTH_LONG).show();
		}
	};


	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	};
}
