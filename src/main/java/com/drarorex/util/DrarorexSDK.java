/*
 * Holds the player's account session and runs the account and payment requests against a server
 * whose addresses, merchant id and signing keys come from an XML config loaded in init. Most
 * public flows come in pairs: a do* method checks its inputs, logging and returning on an empty
 * field. An on* method then stores the listener in mDrarorexCallBack, builds the request
 * parameters (usually with an MD5 Sign over the fields plus a config key) and sends them with
 * HttpUtils. Replies are posted as Messages to mHandler, which parses them, updates shared state
 * (token, login flag, balance, saved credentials), shows a toast for known error codes and
 * forwards a UserWrapper code to the listeners. init must run first, because every config getter,
 * toast and preference write reads mNodeMap or mActivity, which only init sets.
 */
package com.drarorex.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.google.pay.JPayInfo;
import com.drarorex.bean.JsonMsg;
import com.drarorex.db.DatabaseManager;
import com.drarorex.http.HttpUtils;
import com.drarorex.listener.DrarorexSDKListener;
import com.drarorex.listener.OnResponsetListener;
import com.drarorex.login.R;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Request methods and mHandler reach shared fields through getInstance(), so every flow reads and
 * writes the one cached object. The private *_WHAT values only route Messages inside mHandler;
 * listeners receive UserWrapper codes instead.
 */
public class DrarorexSDK{

	/**
	 * 登录回调
	 */
	private static final int LOGIN_WHAT = 0;

	/**
	 * 注册回调
	 */
	private static final int REGISTER_WHAT = 1;

	/**
	 * 获取验证码回调
	 */
	private static final int RESETPWDCODE_WHAT = 2;
	/**
	 * 重置密码回调
	 */
	private static final int RESETPWD_WAHT = 3;

	/**
	 * 获取验证码回调
	 */
	private static final int BINDCODE_WHAT = 4;
	/**
	 *  手机绑定回调
	 */
	private static final int BINDPHONE_WHAT = 5;
	/**
	 * 修改密码
	 */
	private static final int UPDATEPWD_WHAT = 6;

	/**
	 * 游戏点卡回调
	 */
	private static final int WEBCASH_WHAT = 7;
	/**
	 * 游戏兑换回调
	 */
	private static final int PAY_MONEY_WHAT = 8;

	/**
	 * 快速注册回调
	 */
	private static final int QUICK_REGISTER_WHAT = 9;
	/**
	 * 海外支付回调
	 */
	private static final int OVERSEAS_PAY_WHAT = 10;
	/**
	 * google支付成功后回调
	 */
	private static final int GOOGLE_PAY_WHAT = 11;

	/**
	 * 回调异常
	 */
	private static final int RESPONSE_ERROR = 100;
	/**
	 * 服务器返回成功请求
	 */
	private static final int CODE = 0;

	/**
	 * 支付时的service号
	 */
	private static final int PAY_SERVICECODE = 10012007;

	/**
	 * These messages are only logged or used as IllegalArgumentException text. None of them is
	 * passed to a listener.
	 */
	private static final String ERROR_CODE_NULL = "code can not be witt null";
	private static final String ERROR_QUANTITY_NULL = "Commodity quantity can not be witt null";
	private static final String ERROR_NEWPASSWORD_NULL = "new password can not be witt null";
	private static final String ERROR_OLDPASSWORD_NULL = "old password can not be witt null";
	private static final String ERROR_GUID_NULL = "game guid can bot be witt null";
	private static final String ERROR_GAMEINFO_NULL = "game id can bot be witt null";
	private static final String ERROR_REPRODUCTID_NULL = "ReProductId can not be witt null";
	private static final String ERROR_PRODUCTPRICE_NULL = "ProductPrice can not be witt null";
	private static final String ERROR_JPAYINFO_NULL = "Recharge information can not be initialized with null";
	private static final String ERROR_GETCODE_PHONE_NULL = "phone can not be witt null";
	private static final String ERROR_LOGIN_USERNAME_NULL = "userName can not be witt null";
	private static final String ERROR_LOGIN_PASSWORD_NULL = "password can not be witt null";
	private static final String ERROR_REGISTER_USERNAME_NULL = "userName can not be witt null";
	private static final String ERROR_REGISTER_PASSWORD_NULL = "password can not be witt null";
	private static final String ERROR_INIT_ACTIVITY_NULL = "activity can not be initialized with null";
	private static final String ERROR_INIT_JUMPWCALLBACK_NULL = "mDrarorexCallBack can not be initialized with null";
	private static final String ERROR_PAY_MONEY_NULL = "pay money can not be witt null";
	private static final String ERROR_USERNAME_FORMAT = "userName format error";
	/**
	 * Filled on the first getInstance call and returned by every later call.
	 */
	private static DrarorexSDK mInstance;
	private static final String TAG = DrarorexSDK.class.getName();
	/**
	 * Null until init runs, so isFunctionSupported must not be called before init.
	 */
	public StringBuffer mSbFunc = null;
	/**
	 * Static cache for the device code, filled on the first getImei call and reused by every login
	 * after that.
	 */
	private static String IMEI = "";

	/**
	 * Set and read only through the protected accessors below; no request in this class uses them.
	 */
	private String GOOGLE_ERCIYUAN_KEY;
	private String KOCHAVA_APP_ID;

	/**
	 * Set by setFaceBookClienToken and reset to null by clear.
	 */
	private AccessToken accessToken;

	protected String getGoogle_Erciyuan_Key(){
		return GOOGLE_ERCIYUAN_KEY;
	}
	protected void setGoogle_Erciyuan_Key(String google_erciyuan_key){
		GOOGLE_ERCIYUAN_KEY=google_erciyuan_key;
	}

	protected String getKochava_App_Id(){
		return KOCHAVA_APP_ID;
	}
	protected void setKochava_App_Id(String kochava_app_id){
		KOCHAVA_APP_ID=kochava_app_id;
	}

	/**
	 * 解析XML
	 */
	private NamedNodeMap mNodeMap;
	/**
	 * Guid
	 */
	private String guid;
	/**
	 * Activity
	 */
	public Context mActivity;

	/**
	 * Token
	 */
	private String mToken;
	/**
	 * 点卡
	 */
	private String webCash;
	/**
	 * 回调
	 */
	private DrarorexSDKListener mDrarorexCallBack = null;
	/**
	 * 初始化回调
	 */
	private DrarorexSDKListener mInitDrarorexCallBack = null;


	/**
	 * 渠道ID
	 * */
	private int channel_id=201203;

	/**
	 * 登录名
	 * 
	 * */
	private String accountName=null;

	/**
	 * 登录密码
	 * 
	 * */
	private String _password=null;
	
	/**
	 * The second null check inside the lock stops two threads that both passed the first check
	 * from each building an instance. Because the mHandler field is created together with the
	 * instance, the first call decides which thread's Looper the handler uses.
	 */
	public static DrarorexSDK getInstance(){
		if (mInstance == null) {
			synchronized (DrarorexSDK.class) {
				if (mInstance == null) {
					mInstance = new DrarorexSDK();
				}
			}
		}
		return mInstance;
	}


	/**
	 * jumpw初始化
	 * 
	 * @param activity
	 *            上下文对象
	 * @param channel_id
	 *            渠道ID
	 * @param initCallBack
	 *            用于返回回调信息
	 * */
	public synchronized void init(Activity activity,int channel_id, DrarorexSDKListener initCallBack){
		// Both arguments are checked before any field changes, so a rejected call leaves earlier
		// state as it was.
		if (activity == null)
			throw new IllegalArgumentException(ERROR_INIT_ACTIVITY_NULL);
		if (initCallBack == null)
			throw new IllegalArgumentException(
					ERROR_INIT_JUMPWCALLBACK_NULL);

		// Kept as a Context. Toasts, string resources, the device code lookup and the saved
		// credentials all use it.
		mActivity = activity;
		this.mInitDrarorexCallBack = initCallBack;
		// Read once here. Every getter such as getMerId looks up attributes in this map, so they
		// all return null until init has run.
		mNodeMap = DrarorexUtil.readConfigXml(mActivity);

		// Replaces the field's default channel id. This value goes into the
		// RegistSource/OrderSource parameters and into several signatures.
		this.channel_id=channel_id;
		// The user helper gets the same init listener that mHandler also notifies after most
		// requests.
		DrarorexSdkUser.getInstance().init(mInitDrarorexCallBack);
		// A new buffer is made on each init, so calling init twice does not list the same names
		// twice.
		mSbFunc = new StringBuffer();
		// The two "#name#" lists are simply joined; isFunctionSupported searches the combined
		// text.
		mSbFunc.append(DrarorexSDK.getSupportFunction());
		mSbFunc.append(DrarorexSdkUser.getSupportFunction());

		/**
		 * 初始化数据库
		 * */

		DatabaseManager.init(activity);

	}

	/**
	 * 执行回调
	 * 
	 * @param onCallBack
	 *            接收回调的监听
	 * @param callBackCode
	 *            回调 状态码
	 * @param result
	 *            回调内容
	 * */
	protected void makeCallBack(DrarorexSDKListener onCallBack,
			int callBackCode, String result) {
		// A missing listener is only logged, so a request started before init still completes
		// without throwing.
		if (onCallBack == null) {
			JumpwsSDkLoger.w(TAG, "回调是空，请确认是否进行了初始化操作");
		} else {
			// A fresh Message carries the code in what and the payload in obj. The listener runs
			// on the calling thread, which is mHandler's thread for all server replies.
			Message msg = new Message();
			msg.what = callBackCode;
			msg.obj = result;
			onCallBack.onCallBack(msg);
		}

	}

	/**
	 * facebook登录结果通知初始化回调
	 * 
	 * @param code
	 *            回调 状态码
	 * */
	protected void faceBookLoginNotify(int code) {
		// The Facebook login result goes only to the init listener, with a null payload.
		if (mInitDrarorexCallBack == null) {
			JumpwsSDkLoger.w(TAG, "回调是空，请确认是否进行了初始化操作");
		} else {
			getInstance().makeCallBack(mInitDrarorexCallBack, code, null);
		}

	}

	/**
	 * 初始化支持的公开方法
	 */
	protected static String getSupportFunction() {
		// Each name is wrapped in '#' on both sides so that lookups match whole names only. For
		// example, "#onStart#" is found, but "#on#" is not, because every stored name is followed
		// directly by '#'.
		StringBuffer sb = new StringBuffer();

		sb.append("#").append("init").append("#");
		sb.append("#").append("getEmaAppId").append("#");
		sb.append("#").append("getChannelId").append("#");
		sb.append("#").append("getEmaAppKey").append("#");
		sb.append("#").append("getOrderURL").append("#");
		sb.append("#").append("getChannelAppID").append("#");
		sb.append("#").append("getChannelAppKey").append("#");
		sb.append("#").append("getChannelAppSecret").append("#");
		sb.append("#").append("getOauthLoginServer").append("#");
		sb.append("#").append("getPayOrderUrl").append("#");
		sb.append("#").append("doQuitSdk").append("#");
		sb.append("#").append("onStart").append("#");
		sb.append("#").append("onResume").append("#");
		sb.append("#").append("onPause").append("#");
		sb.append("#").append("onRestart").append("#");
		sb.append("#").append("onStop").append("#");
		sb.append("#").append("onDestory").append("#");
		sb.append("#").append("onNewIntent").append("#");
		sb.append("#").append("onActivityResult").append("#");
		sb.append("#").append("onBackPressed").append("#");

		return sb.toString();
	}

	/**
	 * 支持的方法
	 */
	public boolean isFunctionSupported(String method) {
		// Example: isFunctionSupported("init") searches for "#init#" and returns true. A name
		// absent from both lists, or a null mSbFunc, gives false or an exception respectively.
		if (mSbFunc.indexOf("#" + method + "#") != -1) {
			JumpwsSDkLoger.d(TAG, "支持：" + method);
			return true;
		}
		JumpwsSDkLoger.d(TAG, "不支持：" + method);
		return false;
	}



	//---------------------注册-----------------------------------------------------------------

	/**
	 * 注册参数 接口方法
	 * @param userName
	 *          用户名
	 * @param password
	 *          密码
	 * @param onCallBack
	 *          注册结果回调
	 */
	protected void register(String userName,String password, DrarorexSDKListener onCallBack)
	{
		// The IllegalArgumentException thrown for a null listener is caught by this try and only
		// logged, so the caller never sees it.
		try{
			// An empty name or password is only logged and the listener hears nothing. Only a
			// failed format check reports USERNAME_FORMAT_ERROR to the listener.
			if (TextUtils.isEmpty(userName)){
				JumpwsSDkLoger.e(TAG, ERROR_REGISTER_USERNAME_NULL);
			}
			else if(!CommUtil.isCheckAccountName(userName)){
				JumpwsSDkLoger.e(TAG, ERROR_USERNAME_FORMAT);
				/**
				 * 回调错误信息
				 * */
				getInstance().makeCallBack(onCallBack, UserWrapper.USERNAME_FORMAT_ERROR, null);

			}
			else if (TextUtils.isEmpty(password)){
				JumpwsSDkLoger.e(TAG, ERROR_REGISTER_PASSWORD_NULL);
			}else if (onCallBack == null){
				throw new IllegalArgumentException(ERROR_INIT_JUMPWCALLBACK_NULL);
			}else{

				// Reached only when all four checks pass.
				onRegister(userName,password,onCallBack);


			}

		}catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "---------register------" + e.toString());
		}
	}

	/**
	 *注册操作
	 * 
	 * @param userName
	 *          用户名
	 * @param password
	 *          密码
	 * @param onCallBack
	 *          注册结果回调
	 */
	private void onRegister(String userName,String password, DrarorexSDKListener onCallBack){
		try {
			// Each request replaces the shared listener. If two requests overlap, both replies go
			// to whichever listener was stored last.
			mDrarorexCallBack = onCallBack;
			// The stored name is what doBindGetCode, doBindPhone and doUpdatePwd later require to
			// be non-empty.
			accountName=userName;
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("MerId", getInstance().getMerId());
			param.put("RegistSource", channel_id);
			param.put("AccountName", userName);
			param.put("Password", password);
			// The signature is the MD5 of MerId, userName, password, channel_id and the register
			// key, joined with no separators. Changing the order changes the hash.
			param.put(
					"Sign",
					MD5Util.setStringToMd5(getInstance().getMerId() + userName
							+ password + channel_id
							+ getInstance().getDrarorexRegisterKey()));

			// Neither callback calls the listener directly. Both hand the result to mHandler, so
			// listener calls happen on the handler's thread.
			HttpUtils client = new HttpUtils();
			client.httpPost(getInstance().getOauthRegisterServer(), param,
					new OnResponsetListener() {

						@Override
						public void OnResponse(String result) {
							Message msg = new Message();
							msg.what = REGISTER_WHAT;
							msg.obj = result;
							mHandler.sendMessage(msg);

						}

						@Override
						public void OnResponseError(int resultCode) {

							JumpwsSDkLoger.e(TAG,
									"服务器返回错误 !!!!!!错误码:"
											+ resultCode);

							Message msg = new Message();
							msg.what = RESPONSE_ERROR;
							// The failure code travels as a boxed Integer in obj; the
							// RESPONSE_ERROR case in mHandler casts it back.
							msg.obj = UserWrapper.RegisterFailed;
							mHandler.sendMessage(msg);
						}

					});

		} catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "---------onRegister------" + e.toString());
			e.printStackTrace();
		}

	}

	//---------------------游客快速登陆-----------------------------------------------------------------

	/**
	 * 快速注册
	 * 
	 * @param quick_name
	 *          用户名
	 * @param quick_pwd
	 *          密码
	 */
	protected void doTouristLogin(String quick_name,String quick_pwd, DrarorexSDKListener onCallBack){
		try{
			// As in register, empty input is only logged and a null-listener exception is caught
			// and logged below.
			if (TextUtils.isEmpty(quick_name)){
				JumpwsSDkLoger.e(TAG, ERROR_LOGIN_USERNAME_NULL);

			}else if (TextUtils.isEmpty(quick_pwd)){
				JumpwsSDkLoger.e(TAG, ERROR_LOGIN_PASSWORD_NULL);

			}else if (onCallBack == null){
				throw new IllegalArgumentException(ERROR_INIT_JUMPWCALLBACK_NULL);
			}else{
				onTouristLogin(quick_name,quick_pwd,onCallBack);

			}

		}catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "---------doTouristLogin------" + e.toString());
		}

	}

	/**
	 * 快速注册
	 * 
	 * @param quick_name
	 *          用户名
	 * @param quick_pwd
	 *          密码
	 */
	private void onTouristLogin(String quick_name,String quick_pwd, DrarorexSDKListener onCallBack) {
		try {

			mDrarorexCallBack = onCallBack;
			accountName=quick_name;
			// parseInt throws NumberFormatException when the config value is missing or not
			// numeric. The catch below only logs it, so no callback is made.
			int gameId=Integer.parseInt(getInstance().getGameID());
			int quick_channel_id=Integer.parseInt(getInstance().getQuick_channel_id());
			Map<String, Object> param = new HashMap<String, Object>();

			param.put("GameID", gameId);
			param.put("ChannelID", quick_channel_id);
			param.put("AccountName", quick_name);
			param.put("Password", quick_pwd);
			// The empty strings force string concatenation. For example, a channel id of 7 and a
			// game id of 3 give "73..." rather than the sum 10.
			param.put(
					"Sign",
					MD5Util.setStringToMd5(quick_channel_id+""+gameId
							+""+quick_name+""+quick_pwd
							+""+getInstance().getDrarorexQuickRegisterKey()));

			HttpUtils client = new HttpUtils();
			// This is the only account request sent with get instead of httpPost.
			client.get(getInstance().getOauthQuickRegisterServer(), param,
					new OnResponsetListener() {

						@Override
						public void OnResponse(String result) {
							Message msg = new Message();
							msg.what = QUICK_REGISTER_WHAT;
							msg.obj = result;
							mHandler.sendMessage(msg);

						}

						@Override
						public void OnResponseError(int resultCode) {

							JumpwsSDkLoger.e(TAG,
									"服务器返回错误 !!!!!!错误码:"
											+ resultCode);

							Message msg = new Message();
							msg.what = RESPONSE_ERROR;
							msg.obj = UserWrapper.QuickRegisterFailed;
							mHandler.sendMessage(msg);
						}

					});

		} catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "---------onTouristLogin------" + e.toString());
			e.printStackTrace();
		}

	}

	//---------------------登陆-----------------------------------------------------------------



	/**
	 * 登录 接口方法
	 * @param userName
	 *          用户名
	 * @param password
	 *          密码
	 * @param onCallBack
	 *          登录结果回调
	 */
	protected void Login(String userName,String password, DrarorexSDKListener onCallBack){
		try{
			// Empty fields are only logged; a null listener throws inside the try and is logged by
			// the catch below.
			if (TextUtils.isEmpty(userName)){
				JumpwsSDkLoger.e(TAG, ERROR_LOGIN_USERNAME_NULL);

			}
			else if (TextUtils.isEmpty(password)){
				JumpwsSDkLoger.e(TAG, ERROR_LOGIN_PASSWORD_NULL);
			}else if (onCallBack == null){
				throw new IllegalArgumentException(ERROR_INIT_JUMPWCALLBACK_NULL);
			}else{

				onLogin(userName,password,onCallBack);


			}

		}catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "Login " + e.getMessage());
			e.printStackTrace();
		}


	}

	/**
	 * 登录操作 
	 */
	protected void onLogin(String userName,String password,DrarorexSDKListener onCallBack){
		try {

			mDrarorexCallBack = onCallBack;
			accountName=userName;
			// Kept so that mHandler can save the name and password after a successful login.
			_password=password;
			// random yields four distinct digits from 1 to 9, so parseInt always succeeds and key
			// lies between 1234 and 9876.
			int key = Integer.parseInt(random());
			int gameId=Integer.parseInt(getInstance().getGameID());
			// Fetched once and then served from the static IMEI cache.
			String deviceCode=getInstance()
					.getImei(mActivity);
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("MerId", getInstance().getMerId());
			param.put("GameID", gameId);
			param.put("AccountName", userName);
			param.put("Password", password);
			param.put("DeviceCode", deviceCode);
			// The signature order is MerId, userName, password, key, deviceCode, gameId and the
			// login key. The key is also sent in plain form under "key" so the receiver can
			// rebuild the same string.
			param.put(
					"Sign",
					MD5Util.setStringToMd5(getInstance().getMerId()
							+ userName + password + key+deviceCode+gameId
							+ getInstance().getDrarorexLoginKey()));
			param.put("key", key);

			HttpUtils client = new HttpUtils();
			client.httpPost(getInstance().getOauthLoginServer(), param,
					new OnResponsetListener() {

						@Override
						public void OnResponse(String result) {
							Message msg = new Message();
							msg.what = LOGIN_WHAT;
							msg.obj = result;
							mHandler.sendMessage(msg);

						}

						@Override
						public void OnResponseError(int resultCode) {

							JumpwsSDkLoger.e(TAG,
									"服务器返回错误 !!!!!!错误码:"
											+ resultCode);
							Message msg = new Message();
							msg.what = RESPONSE_ERROR;
							msg.obj = UserWrapper.LoginFailed;
							mHandler.sendMessage(msg);
						}

					});

		} catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "onLogin " + e.getMessage());
			e.printStackTrace();
		}
	}

	//---------------------获取验证码-----------------------------------------------------------------

	/**
	 * 获取验证码 接口方法
	 * 
	 * @param phone
	 *          手机号码
	 * @param password
	 *          密码
	 * @param onCallBack
	 *          结果回调
	 */
	protected void doBindGetCode(String phone,
			String password, DrarorexSDKListener onCallBack) {
		try {
			// The name comes from the last register, tourist or login call, not from a parameter.
			// Before any of those, the call is only logged.
			if (TextUtils.isEmpty(accountName)) {
				JumpwsSDkLoger.e(TAG, ERROR_LOGIN_USERNAME_NULL);
			} else if (TextUtils.isEmpty(phone)) {
				JumpwsSDkLoger.e(TAG, ERROR_GETCODE_PHONE_NULL);
			} else if (TextUtils.isEmpty(password)) {
				JumpwsSDkLoger.e(TAG, ERROR_LOGIN_PASSWORD_NULL);

			} else if (onCallBack == null) {
				throw new IllegalArgumentException(
						ERROR_INIT_JUMPWCALLBACK_NULL);
			} else {
				onBindGetCode(accountName
						, phone, password, onCallBack);

			}
		} catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "doGetCode " + e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * 获取验证码
	 * 
	 * @param userName
	 *          用户名
	 * @param phone
	 *          手机号码
	 * @param password
	 *          密码
	 * @param onCallBack
	 *          结果回调
	 */
	private void onBindGetCode(String userName,String phone,
			String password, DrarorexSDKListener onCallBack) {
		try {

			mDrarorexCallBack = onCallBack;

			// A fresh four-digit key is drawn per request, so two identical calls carry different
			// signatures.
			int key = Integer.parseInt(random());
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("MerId", getInstance().getMerId());
			param.put("RegistSource", channel_id);
			param.put("AccountName", userName);
			param.put("Password", password);
			param.put("MobileNumber", phone);
			// The order is MerId, userName, password, phone, key, channel_id and the chkmobile
			// key.
			param.put(
					"Sign",
					MD5Util.setStringToMd5(getInstance().getMerId() + userName
							+ password + phone + key + channel_id
							+ getInstance().getDrarorexChkmobileKey()));
			param.put("key", key);

			HttpUtils client = new HttpUtils();
			client.httpPost(getInstance().getOauthChkmobileServer(), param,
					new OnResponsetListener() {

						@Override
						public void OnResponse(String result) {
							Message msg = new Message();
							// The reply is routed as RESETPWDCODE_WHAT, so mHandler treats it like
							// a reset-password code reply. Success sends GET_CODE_SUCCES, and a
							// rejection only shows a toast.
							msg.what = RESETPWDCODE_WHAT;
							msg.obj = result;
							mHandler.sendMessage(msg);

						}

						@Override
						public void OnResponseError(int resultCode) {
							JumpwsSDkLoger.e(TAG,
									"服务器返回错误 !!!!!!错误码:"
											+ resultCode);
							Message msg = new Message();
							msg.what = RESPONSE_ERROR;
							msg.obj = UserWrapper.GET_CODE_FALIED;
							mHandler.sendMessage(msg);

						}

					});

		} catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "onGetCode " + e.getMessage());
			e.printStackTrace();
		}
	}

	//---------------------绑定手机-----------------------------------------------------------------


	/**
	 * 绑定手机 接口方法
	 * 
	 * @param phone
	 *          手机号码
	 * @param code
	 *          验证码
	 * @param onCallBack
	 *          结果回调
	 */
	protected void doBindPhone(String phone, String code, DrarorexSDKListener onCallBack) {
		try {
			// As with the code request, this relies on accountName stored by an earlier account
			// call.
			if (TextUtils.isEmpty(accountName)) {
				JumpwsSDkLoger.e(TAG, ERROR_LOGIN_USERNAME_NULL);
			}else if (TextUtils.isEmpty(phone)) {
				JumpwsSDkLoger.e(TAG, ERROR_GETCODE_PHONE_NULL);
			} else if (TextUtils.isEmpty(code)) {
				JumpwsSDkLoger.e(TAG, ERROR_CODE_NULL);
			} else if (onCallBack == null) {
				throw new IllegalArgumentException(
						ERROR_INIT_JUMPWCALLBACK_NULL);
			} else {

				onBindPhone(accountName, phone, code, onCallBack);

			}
		} catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "doBindPhone " + e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * 绑定手机
	 * 
	 * @param userName
	 *          用户名
	 * @param phone
	 *          手机号码
	 * @param code
	 *          验证码
	 * @param onCallBack
	 *          结果回调
	 */
	private void onBindPhone(String userName,String phone, String code,
			DrarorexSDKListener onCallBack) {
		try {

			mDrarorexCallBack = onCallBack;
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("MerId", getInstance().getMerId());
			param.put("AccountName", userName);
			param.put("MobileNumber", phone);
			param.put("MobileMsg", code);
			// No random key here: the signature is MerId, userName, phone, code and the chkmobile
			// key.
			param.put(
					"Sign",
					MD5Util.setStringToMd5(getInstance().getMerId() + userName
							+ phone + code
							+ getInstance().getDrarorexChkmobileKey()));

			HttpUtils client = new HttpUtils();
			client.httpPost(getInstance().getOauthBindmobileServer(), param,
					new OnResponsetListener() {

						@Override
						public void OnResponse(String result) {
							Message msg = new Message();
							msg.what = BINDPHONE_WHAT;
							msg.obj = result;
							mHandler.sendMessage(msg);
						}

						@Override
						public void OnResponseError(int resultCode) {
							JumpwsSDkLoger.e(TAG,
									"服务器返回错误 !!!!!!错误码:"
											+ resultCode);
							Message msg = new Message();
							msg.what = RESPONSE_ERROR;
							msg.obj = UserWrapper.BIND_PHONEFALIED;
							mHandler.sendMessage(msg);

						}

					});

		} catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "onBindPhone " + e.getMessage());
			e.printStackTrace();
		}
	}

	//---------------------修改密码-----------------------------------------------------------------


	/**
	 * 修改密码 接口方法
	 * @param oldPassword
	 *          原密码
	 * @param newPassword
	 *          新密码
	 */
	protected void doUpdatePwd(String oldPassword,
			String newPassword, DrarorexSDKListener onCallBack) {
		try {
			// The account name comes from the stored session, so only the two passwords are taken
			// from the caller.
			if (TextUtils.isEmpty(accountName)) {
				JumpwsSDkLoger.e(TAG, ERROR_LOGIN_USERNAME_NULL);
			} else if (TextUtils.isEmpty(oldPassword)) {
				JumpwsSDkLoger.e(TAG, ERROR_OLDPASSWORD_NULL);

			} else if (TextUtils.isEmpty(newPassword)) {
				JumpwsSDkLoger.e(TAG, ERROR_NEWPASSWORD_NULL);
			} else if (onCallBack == null) {
				throw new IllegalArgumentException(
						ERROR_INIT_JUMPWCALLBACK_NULL);
			} else {

				onUpdatePassword(accountName, oldPassword,
						newPassword, onCallBack);

			}
		} catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "doUpdatePwd " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 修改密码
	 * @param userName
	 *          用户名
	 * @param oldPassword
	 *          原密码
	 * @param newPassword
	 *          新密码
	 */
	private void onUpdatePassword(String userName,
			String oldPassword, String newPassword, DrarorexSDKListener onCallBack) {
		try {

			mDrarorexCallBack = onCallBack;
			int key = Integer.parseInt(random());
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("MerId", getInstance().getMerId());
			param.put("AccountName", userName);
			param.put("OldPassword", oldPassword);
			param.put("NewPassword", newPassword);
			// The new password comes before the old one in the signature, although the parameters
			// list the old one first.
			param.put(
					"Sign",
					MD5Util.setStringToMd5(getInstance().getMerId() + userName
							+ newPassword + oldPassword + key
							+ getInstance().getDrarorexChkmobileKey()));
			param.put("key", key);

			HttpUtils client = new HttpUtils();
			client.httpPost(getInstance().getOauthUpdatePwdServer(), param,
					new OnResponsetListener() {

						@Override
						public void OnResponse(String result) {
							Message msg = new Message();
							msg.what = UPDATEPWD_WHAT;
							msg.obj = result;
							mHandler.sendMessage(msg);
						}

						@Override
						public void OnResponseError(int resultCode) {
							JumpwsSDkLoger.e(TAG,
									"服务器返回错误 !!!!!!错误码:"
											+ resultCode);
							Message msg = new Message();
							msg.what = RESPONSE_ERROR;
							msg.obj = UserWrapper.UPDATE_PWD_FALIED;
							mHandler.sendMessage(msg);

						}

					});

		} catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "onUpdatePassword " + e.getMessage());
			e.printStackTrace();
		}

	}

	//---------------------重置密码-----------------------------------------------------------------


	/**
	 * 重置密码获取验证码 接口方法
	 * 
	 * @param userName
	 *          用户名
	 */
	protected void doGetResetPwdCode(String userName,  DrarorexSDKListener onCallBack) {
		try {
			// Unlike the bind and update flows, this takes the user name as an argument, so it
			// works without a prior login.
			if (TextUtils.isEmpty(userName)) {
				JumpwsSDkLoger.e(TAG, ERROR_LOGIN_USERNAME_NULL);
			}  else if (onCallBack == null) {
				throw new IllegalArgumentException(
						ERROR_INIT_JUMPWCALLBACK_NULL);
			} else {

				onGetResetPwdCode(userName, onCallBack);

			}
		} catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "doGetResetPwdCode " + e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * 重置密码获取验证码
	 * 
	 * @param userName
	 *          用户名
	 */
	private void onGetResetPwdCode(String userName, DrarorexSDKListener onCallBack) {
		try {

			mDrarorexCallBack = onCallBack;
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("MerId", getInstance().getMerId());
			param.put("AccountName", userName);
			param.put("RegistSource", channel_id);
			// The signature is MerId, userName, channel_id and the chkmobile key, with no random
			// key.
			param.put(
					"Sign",
					MD5Util.setStringToMd5(getInstance().getMerId() + userName
							+channel_id+getInstance().getDrarorexChkmobileKey()));

			HttpUtils client = new HttpUtils();
			client.httpPost(getInstance().getOauthResetPwdCodeServer(), param,
					new OnResponsetListener() {

						@Override
						public void OnResponse(String result) {
							Message msg = new Message();
							msg.what = RESETPWDCODE_WHAT;
							msg.obj = result;
							mHandler.sendMessage(msg);

						}

						@Override
						public void OnResponseError(int resultCode) {
							JumpwsSDkLoger.e(TAG,
									"服务器返回错误 !!!!!!错误码:"
											+ resultCode);
							Message msg = new Message();
							msg.what = RESPONSE_ERROR;
							msg.obj = UserWrapper.GET_CODE_FALIED;
							mHandler.sendMessage(msg);

						}

					});

		} catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "onGetResetPwdCode " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 重置密码 
	 * 
	 * @param userName
	 *          用户名
	 * @param code
	 *          验证码
	 * @param newPassword
	 *          新密码
	 */
	protected void doResetPwd(String userName,String code,
			String newPassword, DrarorexSDKListener onCallBack) {
		try {
			// Empty fields are only logged; the listener is not told.
			if (TextUtils.isEmpty(userName)) {
				JumpwsSDkLoger.e(TAG, ERROR_LOGIN_USERNAME_NULL);
			} else if (TextUtils.isEmpty(code)) {
				JumpwsSDkLoger.e(TAG, ERROR_CODE_NULL);
			} else if (TextUtils.isEmpty(newPassword)) {
				JumpwsSDkLoger.e(TAG, ERROR_NEWPASSWORD_NULL);
			} else if (onCallBack == null) {
				throw new IllegalArgumentException(
						ERROR_INIT_JUMPWCALLBACK_NULL);
			} else {

				onResetPwd(userName, code, newPassword, onCallBack);

			}
		} catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "doResetPwd " + e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * 重置密码 
	 * 
	 * @param userName
	 *          用户名
	 * @param code
	 *          验证码
	 * @param newPassword
	 *          新密码
	 */
	private void onResetPwd(String userName, String code,
			String newPassword, DrarorexSDKListener onCallBack) {
		try {

			mDrarorexCallBack = onCallBack;
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("MerId", getInstance().getMerId());
			param.put("AccountName", userName);
			param.put("MobileMsg", code);
			param.put("NewPassword", newPassword);
			// The signature is MerId, userName, code, newPassword and the chkmobile key.
			param.put(
					"Sign",
					MD5Util.setStringToMd5(getInstance().getMerId() + userName
							+ code + newPassword
							+ getInstance().getDrarorexChkmobileKey()));

			HttpUtils client = new HttpUtils();
			client.httpPost(getInstance().getOauthResetPwdServer(), param,
					new OnResponsetListener() {

						@Override
						public void OnResponse(String result) {
							Message msg = new Message();
							msg.what = RESETPWD_WAHT;
							msg.obj = result;
							mHandler.sendMessage(msg);

						}

						@Override
						public void OnResponseError(int resultCode) {
							JumpwsSDkLoger.e(TAG,
									"服务器返回错误 !!!!!!错误码:"
											+ resultCode);
							Message msg = new Message();
							msg.what = RESPONSE_ERROR;
							// This is the same 901 code mHandler sends when the server rejects a
							// reset, so listeners see one failure code for both cases.
							msg.obj = 901;
							mHandler.sendMessage(msg);

						}

					});

		} catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "onResetPwd " + e.getMessage());
			e.printStackTrace();
		}

	}


	//---------------------点卡-----------------------------------------------------------------

	/**
	 * 获取点卡 接口方法
	 * @param userName
	 *          用户名
	 * @param password
	 *          密码
	 */
	protected void doGetWebCash(String userName,String password, DrarorexSDKListener onCallBack) {
		try {
			if (TextUtils.isEmpty(userName)) {
				JumpwsSDkLoger.e(TAG, ERROR_LOGIN_USERNAME_NULL);
			}else if (TextUtils.isEmpty(password)) {
				JumpwsSDkLoger.e(TAG, ERROR_LOGIN_PASSWORD_NULL);
			}else if (onCallBack == null) {
				throw new IllegalArgumentException(
						ERROR_INIT_JUMPWCALLBACK_NULL);
			} else {

				onGetWebCash(userName,password, onCallBack);

			}
		} catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "doGetWebCash " + e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * 获取点卡 
	 * @param userName
	 *          用户名
	 * @param password
	 *          密码
	 */
	private void onGetWebCash(String userName, String password, DrarorexSDKListener onCallBack) {
		try {
			mDrarorexCallBack = onCallBack;

			Map<String, Object> param = new HashMap<String, Object>();
			// The key is added both as a plain parameter and inside the signature.
			int key = Integer.parseInt(random());
			param.put("MerId", getInstance().getMerId());
			param.put("RegistSource", channel_id);
			param.put("AccountName", userName);
			param.put("Password", password);
			param.put("key", key);
			// The order is MerId, userName, password, key, channel_id and the webcash key.
			param.put("Sign",
					MD5Util.setStringToMd5(getInstance().getMerId()+ userName+ password + key + channel_id+ getInstance().getDrarorexWebCashKey()));

			HttpUtils client = new HttpUtils();
			client.httpPost(getInstance().getOauthWebCashServer(), param,

					new OnResponsetListener() {

						@Override
						public void OnResponse(String result) {
							Message msg = new Message();
							msg.what = WEBCASH_WHAT;
							msg.obj = result;
							mHandler.sendMessage(msg);

						}

						@Override
						public void OnResponseError(int resultCode) {
							JumpwsSDkLoger.e(TAG,"服务器返回错误 !!!!!!错误码:"+ resultCode);
							Message msg = new Message();
							msg.what = RESPONSE_ERROR;
							msg.obj = UserWrapper.QUERY_BALANCE_FALIED;
							mHandler.sendMessage(msg);

						}

					});

		} catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "onGetWebCash " + e.getMessage());
			e.printStackTrace();
		}

	}


	//---------------------点卡支付-----------------------------------------------------------------


	/**
	 * 点卡支付接口
	 * 
	 * @param userName
	 *            账号
	 * 
	 * @param payMoney
	 *            充值金额
	 *            
	 * @param payType
	 *            支付渠道
	 *            
	 * @param GuId
	 *            游戏Id
	 * */
	protected void doPayWebCash(String userName, String payMoney, int payType,
			int GuId, DrarorexSDKListener onCallBack) {
		try {
			// Only the user name and a positive GuId are checked; payMoney and payType pass
			// through as given.
			if (TextUtils.isEmpty(userName)) {
				JumpwsSDkLoger.e(TAG, ERROR_LOGIN_USERNAME_NULL);
			} else if (GuId <= 0) {
				JumpwsSDkLoger.e(TAG, ERROR_GUID_NULL);

			} else if (onCallBack == null) {
				throw new IllegalArgumentException(
						ERROR_INIT_JUMPWCALLBACK_NULL);
			} else {

				onPayWebCash(userName, payMoney, payType,GuId, onCallBack);

			}
		} catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "doPayWebCash " + e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * 点卡支付接口
	 * 
	 * @param userName
	 *            账号
	 * 
	 * @param payMoney
	 *            充值金额
	 *            
	 * @param payType
	 *            支付渠道
	 *            
	 * @param GuId
	 *            游戏Id
	 * */
	private void onPayWebCash(String userName, String payMoney,int payType,
			int GuId, DrarorexSDKListener onCallBack) {

		try {
			mDrarorexCallBack = onCallBack;
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("MerId", getInstance().getMerId());
			param.put("OrderSource", channel_id);
			param.put("AccountName", userName);
			param.put("PayAmt", payMoney);
			param.put("GuId", GuId);
			param.put("OrderBody", getInstance().getPayOrderDescribe());
			param.put("OrderTitle", getInstance().getPayOrderTitle());
			param.put("PayType",payType);
			// Seconds since the epoch; it is sent but not included in the signature.
			param.put("Timestamp", System.currentTimeMillis() / 1000);
			// This signature starts with userName and GuId rather than MerId: userName, GuId,
			// MerId, payMoney, channel_id, payType and the pay key.
			param.put(
					"Sign",
					MD5Util.setStringToMd5(userName + GuId
							+ getInstance().getMerId() + payMoney
							+ channel_id+payType+getInstance().getDrarorexPayKey()));

			// No request is sent here; the parameters are only encoded into a URL for the game to
			// open.
			String payUrl = getPayUrl(param);

			/**
			 * 将充值URL返回给游戏
			 * */
			Message msg = new Message();
			// The listener is called directly and synchronously, not through mHandler, and the URL
			// arrives in obj.
			msg.what = UserWrapper.ORDER_SUCCESS;
			msg.obj = payUrl;
			onCallBack.onCallBack(msg);


		} catch (Exception e) {
			// Any failure while building the URL reports ORDER_FAILED with a null payload.
			Message msg = new Message();
			msg.what = UserWrapper.ORDER_FAILED;
			onCallBack.onCallBack(msg);
			JumpwsSDkLoger.e(TAG, "onPayWebCash " + e.getMessage());
			e.printStackTrace();
		}
	
	}




	//---------------------海外支付-----------------------------------------------------------------
	protected void doOverseasPay(JPayInfo jPayInfo, DrarorexSDKListener onCallBack) {
		try {
			// This exception is thrown inside the try, so it ends up logged by the catch below
			// rather than reaching the caller.
			if (jPayInfo == null) {
				throw new IllegalArgumentException(ERROR_JPAYINFO_NULL);
			} else {

				// The fields are checked in order and the first failing one is logged. None of
				// these failures reaches the listener.
				if (TextUtils.isEmpty(jPayInfo.getUsreName())) {
					JumpwsSDkLoger.e(TAG, ERROR_LOGIN_USERNAME_NULL);
				} 
				else if (jPayInfo.getGameGuid() <= 0) {
					JumpwsSDkLoger.e(TAG, ERROR_GUID_NULL);
				} 
				else if (jPayInfo.getGameInfo() <= 0) {
					JumpwsSDkLoger.e(TAG, ERROR_GAMEINFO_NULL);
				} 
				else if (TextUtils.isEmpty(jPayInfo.getReProductId())) {
					JumpwsSDkLoger.e(TAG, ERROR_REPRODUCTID_NULL);
				} 
				else if (TextUtils.isEmpty(jPayInfo.getProductPrice())) {
					JumpwsSDkLoger.e(TAG, ERROR_PRODUCTPRICE_NULL);
				}
				else if (jPayInfo.getQuantity() <= 0) {
					JumpwsSDkLoger.e(TAG, ERROR_QUANTITY_NULL);
				}
				else if (onCallBack == null) {
					throw new IllegalArgumentException(
							ERROR_INIT_JUMPWCALLBACK_NULL);
				} else {

					onOverseasPay(jPayInfo, onCallBack);

				}

			}

		} catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "doOverseasPay " + e.getMessage());
			e.printStackTrace();
		}

	}

	private void onOverseasPay(JPayInfo jPayInfo, DrarorexSDKListener onCallBack) {
		try {

			mDrarorexCallBack = onCallBack;
			// Unlike the account calls, this request uses a NameValuePair list and carries no Sign
			// field.
			List<NameValuePair> param=new ArrayList<NameValuePair>();

			param.add(new BasicNameValuePair("serviceCode", PAY_SERVICECODE+""));
			param.add(new BasicNameValuePair("receivername", jPayInfo.getUsreName()));
			param.add(new BasicNameValuePair("gameInfo", jPayInfo.getGameInfo()+""));
			param.add(new BasicNameValuePair("ordersource", jPayInfo.getOrderSource()+""));
			param.add(new BasicNameValuePair("gameGuid", jPayInfo.getGameGuid()+""));
			param.add(new BasicNameValuePair("amount", jPayInfo.getProductPrice()));
			param.add(new BasicNameValuePair("PayOrgan", jPayInfo.getPayOrgan()+""));
			param.add(new BasicNameValuePair("currencypoint", jPayInfo.getCurrencyPoint()+""));
			// Product id and quantity are joined with a colon; for example, product "p1" with
			// quantity 2 gives "p1:2".
			param.add(new BasicNameValuePair("iteminfo", jPayInfo.getReProductId()+":"+jPayInfo.getQuantity()));
			// The full parameter list is written to the error log on every call.
			JumpwsSDkLoger.e(TAG, param.toString());
			HttpUtils client = new HttpUtils();
			client.httpPost(getInstance().getOauthOverseasPayServer(), param,
					new OnResponsetListener() {

						@Override
						public void OnResponse(String result) {
							Message msg = new Message();
							msg.what = OVERSEAS_PAY_WHAT;
							msg.obj = result;
							mHandler.sendMessage(msg);

						}

						@Override
						public void OnResponseError(int resultCode) {
							JumpwsSDkLoger.e(TAG,
									"服务器返回错误 !!!!!!错误码:"
											+ resultCode);

							Message msg = new Message();
							msg.what = RESPONSE_ERROR;
							msg.obj = UserWrapper.OVERSEAS_PAY_FALIED;
							mHandler.sendMessage(msg);
						}

					});

		} catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "onOverseasPay " + e.getMessage());
			e.printStackTrace();
		}

	}

	protected void doGooglePayNotify(String signature,String sigData,DrarorexSDKListener onCallBack){

		try {
			if( TextUtils.isEmpty(signature)){
				JumpwsSDkLoger.e(TAG, "signature is not null");
			}
			// Only the sigData check decides whether the request is sent.
			if( TextUtils.isEmpty(sigData)){
				JumpwsSDkLoger.e(TAG, "sigData is not null");
			} else if (onCallBack == null) {
				throw new IllegalArgumentException(ERROR_INIT_JUMPWCALLBACK_NULL);
			} else {

				onGooglePayNotify(signature, sigData, onCallBack);

			}
		} catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "doOverseasPay " + e.getMessage());
			e.printStackTrace();
		}
	}


	private void onGooglePayNotify(String signature,String sigData,DrarorexSDKListener onCallBack) {
		try {

			mDrarorexCallBack = onCallBack;
			List<NameValuePair> param=new ArrayList<NameValuePair>();
			// The keys are sent exactly as spelled here, so renaming them changes what the server
			// receives.
			param.add(new BasicNameValuePair("signture", signature));
			param.add(new BasicNameValuePair("signtureData", sigData));
			JumpwsSDkLoger.e(TAG, param.toString());
			HttpUtils client = new HttpUtils();
			// Like overseas pay, the reply goes to mHandler; its failure code is GOOGLEPAY_FALIED.
			client.httpPost(getInstance().getOauthGooglePayNotifyServer(), param,
					new OnResponsetListener() {

						@Override
						public void OnResponse(String result) {
							Message msg = new Message();
							msg.what = GOOGLE_PAY_WHAT;
							msg.obj = result;
							mHandler.sendMessage(msg);

						}

						@Override
						public void OnResponseError(int resultCode) {
							JumpwsSDkLoger.e(TAG,
									"服务器返回错误 !!!!!!错误码:"
											+ resultCode);

							Message msg = new Message();
							msg.what = RESPONSE_ERROR;
							msg.obj = UserWrapper.GOOGLEPAY_FALIED;
							mHandler.sendMessage(msg);
						}

					});

		} catch (Exception e) {
			JumpwsSDkLoger.e(TAG, "onOverseasPay " + e.getMessage());
			e.printStackTrace();
		}

	}




	//-----------------------------------------------------------------------------------------
	/**
	 * SDK 游戏用户配置信息
	 * */
	private String getGameID() {
		// Like the other config getters, this returns null when init has not run or the attribute
		// is absent from the config XML.
		return getValueByKey(mNodeMap, "GameID");
	}

	private String getMerId() {
		return getValueByKey(mNodeMap, "MerId");
	}

	private String getQuick_channel_id() {
		return getValueByKey(mNodeMap, "quick_channel_id");
	}

	private String getDrarorexAppKey() {
		return getValueByKey(mNodeMap, "ema_app_key");
	}
	private String getOauthLoginServer() {
		return getValueByKey(mNodeMap, "oauthLoginServer");
	}
	private String getOauthRegisterServer() {
		return getValueByKey(mNodeMap, "oauthRegisterServer");
	}
	private String getOauthQuickRegisterServer() {
		return getValueByKey(mNodeMap, "oauthQuickRegisterServer");
	}
	private String getOauthChkmobileServer() {
		return getValueByKey(mNodeMap, "oauthChkmobileServer");
	}
	private String getOauthBindmobileServer() {
		return getValueByKey(mNodeMap, "oauthBindmobileServer");
	}
	private String getOauthUpdatePwdServer() {
		return getValueByKey(mNodeMap, "oauthUpdatePwdServer");
	}
	private String getOauthResetPwdCodeServer() {
		return getValueByKey(mNodeMap, "oauthResetPwdCodeServer");
	}
	private String getOauthResetPwdServer() {
		return getValueByKey(mNodeMap, "oauthResetPwdServer");
	}
	private String getOauthWebCashServer() {
		return getValueByKey(mNodeMap, "oauthWebCashServer");
	}
	private String getDrarorexRegisterKey() {
		return getValueByKey(mNodeMap, "drarorex_app_register_key");
	}
	private String getDrarorexQuickRegisterKey() {
		return getValueByKey(mNodeMap, "drarorex_app_quick_register_key");
	}
	private String getDrarorexLoginKey() {
		return getValueByKey(mNodeMap, "drarorex_app_login_key");
	}
	private String getOauthPayServer() {
		return getValueByKey(mNodeMap, "oauthPayServer");
	}
	private String getOauthOverseasPayServer() {
		return getValueByKey(mNodeMap, "oauthOverseasPayServer");
	}
	private String getOauthGooglePayNotifyServer() {
		return getValueByKey(mNodeMap, "oauthGooglePayNotifyServer");
	}

	private String getDrarorexPayKey() {
		return getValueByKey(mNodeMap, "drarorex_app_pay_key");
	}
	private String getDrarorexChkmobileKey() {
		return getValueByKey(mNodeMap, "drarorex_app_chkmobile_key");
	}
	private String getDrarorexWebCashKey() {
		return getValueByKey(mNodeMap, "drarorex_app_get_webcash_key");
	}
	private String getPayOrderDescribe() {
		return getValueByKey(mNodeMap, "pay_Order_describe");
	}
	private String getPayOrderTitle() {
		return getValueByKey(mNodeMap, "pay_Order_title");
	}

	private String getFacebook_channel_id() {
		return getValueByKey(mNodeMap, "facebook_channel_id");
	}



	/**
	 * This is the only public config getter; it returns the raw attribute text, or null when the
	 * attribute is absent.
	 */
	public String getRate() {
		return getValueByKey(mNodeMap, "QHExchangeRate");
	}

	/**
	 * 获取Token
	 */
	protected String getToken() {
		// Set only when a login succeeds, from the reply's MSG field. It stays null otherwise and
		// after clear.
		if (mToken == null) {
			JumpwsSDkLoger.d(TAG, "Token为空！！！");
		}
		return mToken;
	}
	/**
	 * 获取FaceBook渠道ID
	 */
	protected String getFaceBookChannelId(){
		// Goes through getInstance, which is the same object here, and returns the config value or
		// null.
		return getInstance().getFacebook_channel_id();

	}
	/**
	 * 设置FaceBook token
	 */
	protected  void setFaceBookClienToken(AccessToken accessToken){
		this.accessToken=accessToken;
	}
	/**
	 * 获取FaceBook token
	 */
	protected  AccessToken getFaceBookClientToken(){
		if (accessToken == null) {
			JumpwsSDkLoger.d(TAG, "loginResult为空！！！");
		}
		return accessToken;
	}
	/**
	 * 初始化变量
	 */
	protected void clear() {

		// Only the two tokens are reset; accountName, saved credentials, the login flag and
		// webCash keep their values.
		mToken = null;
		accessToken=null;
	}

	/**
	 * 解析
	 * */
	private String getValueByKey(NamedNodeMap nodeMap, String key) {
		// A null map or a missing attribute both give null, so callers must handle null instead of
		// catching an exception.
		String s = null;
		if (nodeMap != null) {
			Node node = nodeMap.getNamedItem(key);
			if (node != null) {
				s = node.getNodeValue();
			}
		}

		return s;
	}

	/**
	 * MD5 随机key：4位互不重复的数字(1-9)
	 * */
  private String random() {
    // A bit mask tracks which digits have been drawn. After drawing 3, bit 1<<3 = 8 is set, and
    // any later draw of 3 is rejected and redrawn. Only four of the nine digits are ever used, so
    // the retry loop always finds a free digit.
    Random ran = new SecureRandom();
    int usedDigits = 0;
    char[] chs = new char[4];
    for (int i = 0; i < 4; i++) {
      int k;
      do {
        k = ran.nextInt(9) + 1;
      } while ((1 << k & usedDigits) != 0);
      usedDigits |= (1 << k);
      // Adding 48, the character code of '0', turns the digits 1 to 9 into the characters '1' to
      // '9'.
      chs[i] = (char) (k + 48);
    }
    return new String(chs);
  }

  /**
	 * 获取IMEI
	 * */
	protected String getImei(Context context) {
		// The lookup runs once; later calls return the cached static value even if a different
		// context is passed.
		if (IMEI == "") {
			IMEI = getImeia(context);
		}

		return IMEI;
	}

	/**
	 * 获取IMEI
	 * */
	private String getImeia(Context context) {
		// The device id, or ANDROID_ID when it is unavailable
		String imei = CommUtil.getImei(context);
		// When no device id comes back, a value based on the current time is used instead, so the
		// code differs between installs.
		if (imei == null)
			imei = String.valueOf(System.currentTimeMillis())
					+ String.valueOf(Math.rint(10000000));
		return imei;
	}


	/**
	 * 保存用户信息
	 * @param userName
	 *          用户名
	 * @param password
	 *          密码
	 */
	private void saveUserInfo(String userName,String password){

		// Any previously saved pair is overwritten; mHandler calls this only after a successful
		// login.
		SpUtils.putString(mActivity, "accountname", userName);
		SpUtils.putString(mActivity, "password", password);

	}

	/**
	 * 获取返回参数
	 * 
	 * @param result
	 * @return
	 */
	private JsonMsg getJson(String result) {
		// If the text is not JSON or a key is missing, the exception is only logged. Fields after
		// the failing one stay unset, and the partly filled JsonMsg is still returned.
		JsonMsg jsonMsg = new JsonMsg();
		JSONObject json = null;

		try {
			json = new JSONObject(result);

			// A state equal to CODE (0) is treated as success by every case in mHandler.
			jsonMsg.setState(json.getInt("RES"));
			jsonMsg.setMsg(json.getString("MSG"));
			jsonMsg.setError(json.getString("ERR"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonMsg;

	}

	/**
	 * 支付回调参数
	 * 
	 * @param result
	 * @return
	 */
	private JsonMsg getPayJson(String result) {
		// Same parsing as getJson, but the message comes from OutValue and the error from
		// ERRORMSG, as in the overseas pay reply.
		JsonMsg jsonMsg = new JsonMsg();
		JSONObject json = null;

		try {
			json = new JSONObject(result);

			jsonMsg.setState(json.getInt("RES"));
			jsonMsg.setMsg(json.getString("OutValue"));
			jsonMsg.setError(json.getString("ERRORMSG"));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonMsg;
	}

	/**
	 * 获取点卡
	 * */
	protected String getWebCash() {

		// Set only by a successful balance query, from the reply's MSG field; it is null before
		// the first one.
		return webCash;

	}

	/**
	 * 设置Guid
	 * */
	protected void setGuid(String guid) {

		this.guid = guid;

	}

	/**
	 * 获取支付Url
	 * */
	private String getPayUrl(Map<String, Object> param) throws Exception {

		// Each value is URL-encoded as UTF-8 and pairs are joined with '&'. For example,
		// AccountName "a b" and PayType 1 give "...?AccountName=a+b&PayType=1", in HashMap
		// iteration order rather than insertion order.
		StringBuilder sb = new StringBuilder();
		sb.append(getInstance().getOauthPayServer()).append("?");
		if (param != null && param.size() != 0) {

			for (java.util.Map.Entry<String, Object> entry : param.entrySet()) {
				sb.append(entry.getKey()).append("=")
				.append(URLEncoder.encode(entry.getValue().toString(), "utf-8"));
				sb.append("&");

			}
			// This removes the '&' left after the last pair. With an empty map the loop is skipped
			// and the URL ends in '?'.
			sb.deleteCharAt(sb.length() - 1);

		}

		return sb.toString();

	}


	/**
	 * 处理服务器返回结果
	 * */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			JumpwsSDkLoger.e(TAG, "result_" + msg.what);
			JsonMsg jsonMsg = null;
			switch (msg.what) {
			case LOGIN_WHAT:
				// A reply that is not valid JSON leaves the state unset, so whether it counts as
				// success depends on JsonMsg's default.
				jsonMsg = getJson(msg.obj.toString());

				if(jsonMsg.getState()==CODE){

					// The name and password come from the most recent onLogin, because they are
					// kept in fields rather than in the message.
					DrarorexSDK.getInstance().saveUserInfo(accountName, _password);

					// The token is stored before the listeners run, so they can read it with
					// getToken straight away.
					DrarorexSDK.getInstance().mToken = jsonMsg.getMsg();
					DrarorexSdkUser.getInstance().setLogin(true);

					// The per-call listener and the init listener both receive the result; if they
					// are the same object, it is called twice.
					DrarorexSDK.getInstance().makeCallBack(mDrarorexCallBack,
							UserWrapper.LoginSuccess,
							null);
					DrarorexSDK.getInstance().makeCallBack(mInitDrarorexCallBack,
							UserWrapper.LoginSuccess,
							null);

				}else{
					// A failed login clears the login flag, even if an earlier login had
					// succeeded.
					DrarorexSdkUser.getInstance().setLogin(false);
					ToastError( jsonMsg.getState());
					DrarorexSDK.getInstance().makeCallBack(mDrarorexCallBack,
							UserWrapper.LoginFailed,
							null);
					DrarorexSDK.getInstance().makeCallBack(mInitDrarorexCallBack,
							UserWrapper.LoginFailed,
							null);
				}

				break;
			case REGISTER_WHAT:
				jsonMsg = getJson(msg.obj.toString());
				if(jsonMsg.getState()==CODE){

					DrarorexSDK.getInstance().makeCallBack(mDrarorexCallBack,
							UserWrapper.RegisterSuccess,
							null);
					DrarorexSDK.getInstance().makeCallBack(mInitDrarorexCallBack,
							UserWrapper.RegisterSuccess,
							null);

				}else{
					ToastError( jsonMsg.getState());

					DrarorexSDK.getInstance().makeCallBack(mDrarorexCallBack,
							UserWrapper.RegisterFailed,
							null);
					DrarorexSDK.getInstance().makeCallBack(mInitDrarorexCallBack,
							UserWrapper.RegisterFailed,
							null);
				}

				break;

			case QUICK_REGISTER_WHAT:
				jsonMsg = getJson(msg.obj.toString());
				if(jsonMsg.getState()==CODE){
					DrarorexSDK.getInstance().makeCallBack(mDrarorexCallBack,
							UserWrapper.QuickRegisterSuccess,
							null);
					DrarorexSDK.getInstance().makeCallBack(mInitDrarorexCallBack,
							UserWrapper.QuickRegisterSuccess,
							null);

				}else{
					ToastError( jsonMsg.getState());

					DrarorexSDK.getInstance().makeCallBack(mDrarorexCallBack,
							UserWrapper.QuickRegisterFailed,
							null);
					DrarorexSDK.getInstance().makeCallBack(mInitDrarorexCallBack,
							UserWrapper.QuickRegisterFailed,
							null);
				}

				break;

			case OVERSEAS_PAY_WHAT:
				// This case uses the pay reply format; on success OutValue is passed as the
				// payload, and only the per-call listener is told.
				jsonMsg = getPayJson(msg.obj.toString());
				if(jsonMsg.getState()==CODE){
					DrarorexSDK.getInstance().makeCallBack(mDrarorexCallBack,
							UserWrapper.OVERSEAS_PAY_SUCCES,
							jsonMsg.getMsg());

				}else{
					ToastError( jsonMsg.getState());

					DrarorexSDK.getInstance().makeCallBack(mDrarorexCallBack,
							UserWrapper.OVERSEAS_PAY_FALIED,
							null);
				}

				break;

			case GOOGLE_PAY_WHAT:

				// This reply is plain text, not JSON. For example, "A1|S" splits into ["A1", "S"]
				// and reports success with "A1", while "A1|F" or text without '|' reports failure.
				// The pipe is escaped because split takes a regular expression.
				String [] res=msg.obj.toString().split("\\|");

				JumpwsSDkLoger.e(TAG, "------"+msg.obj.toString()+"------");
				if(res.length > 1 && "S".equals(res[1].trim())){
					DrarorexSDK.getInstance().makeCallBack(mDrarorexCallBack,
							UserWrapper.GOOGLEPAY_SUCCES,
							res[0]);

				}else{
					DrarorexSDK.getInstance().makeCallBack(mDrarorexCallBack,
							UserWrapper.GOOGLEPAY_FALIED,
							null);
				}

				break;




			case BINDCODE_WHAT:
				jsonMsg = getJson(msg.obj.toString());
				if(jsonMsg.getState()==CODE){
					DrarorexSDK.getInstance().makeCallBack(mDrarorexCallBack,
							UserWrapper.GET_CODE_SUCCES,
							null);
					DrarorexSDK.getInstance().makeCallBack(mInitDrarorexCallBack,
							UserWrapper.GET_CODE_SUCCES,
							null);

				}else{
					ToastError( jsonMsg.getState());
				}

				break;

			case BINDPHONE_WHAT:
				jsonMsg = getJson(msg.obj.toString());
				// Success and failure both reach the per-call listener and the init listener.
				if(jsonMsg.getState()==CODE){
					DrarorexSDK.getInstance().makeCallBack(mDrarorexCallBack,
							UserWrapper.BIND_PHONE_SUCCESS,
							null);
					DrarorexSDK.getInstance().makeCallBack(mInitDrarorexCallBack,
							UserWrapper.BIND_PHONE_SUCCESS,
							null);

				}else{
					ToastError( jsonMsg.getState());

					DrarorexSDK.getInstance().makeCallBack(mDrarorexCallBack,
							UserWrapper.BIND_PHONEFALIED,
							null);
					DrarorexSDK.getInstance().makeCallBack(mInitDrarorexCallBack,
							UserWrapper.BIND_PHONEFALIED,
							null);
				}

				break;
			case UPDATEPWD_WHAT:
				jsonMsg = getJson(msg.obj.toString());
				// A rejected update shows a toast and then reports UPDATE_PWD_FALIED to both
				// listeners.
				if(jsonMsg.getState()==CODE){
					DrarorexSDK.getInstance().makeCallBack(mDrarorexCallBack,
							UserWrapper.UPDATE_PWD_SUCCES,
							null);
					DrarorexSDK.getInstance().makeCallBack(mInitDrarorexCallBack,
							UserWrapper.UPDATE_PWD_SUCCES,
							null);

				}else{
					ToastError( jsonMsg.getState());

					DrarorexSDK.getInstance().makeCallBack(mDrarorexCallBack,
							UserWrapper.UPDATE_PWD_FALIED,
							null);
					DrarorexSDK.getInstance().makeCallBack(mInitDrarorexCallBack,
							UserWrapper.UPDATE_PWD_FALIED,
							null);
				}

				break;

			case WEBCASH_WHAT:
				jsonMsg = getJson(msg.obj.toString());
				if(jsonMsg.getState()==CODE){
					// The balance text is stored before the listeners run, so getWebCash already
					// returns it inside their callbacks.
					DrarorexSDK.getInstance().webCash=jsonMsg.getMsg();
					DrarorexSDK.getInstance().makeCallBack(mDrarorexCallBack,
							UserWrapper.QUERY_BALANCE_SUCCESS,
							null);
					DrarorexSDK.getInstance().makeCallBack(mInitDrarorexCallBack,
							UserWrapper.QUERY_BALANCE_SUCCESS,
							null);

				}else{
					ToastError( jsonMsg.getState());

					DrarorexSDK.getInstance().makeCallBack(mDrarorexCallBack,
							UserWrapper.QUERY_BALANCE_FALIED,
							null);
					DrarorexSDK.getInstance().makeCallBack(mInitDrarorexCallBack,
							UserWrapper.QUERY_BALANCE_FALIED,
							null);
				}

				break;

			case RESETPWD_WAHT:
				jsonMsg = getJson(msg.obj.toString());

				if(jsonMsg.getState()==CODE){
					DrarorexSDK.getInstance().makeCallBack(mDrarorexCallBack,
							UserWrapper.RESET_PWD_SUCCES,
							null);
					DrarorexSDK.getInstance().makeCallBack(mInitDrarorexCallBack,
							UserWrapper.RESET_PWD_SUCCES,
							null);

				}else{
					ToastError( jsonMsg.getState());

					// A rejected reset reports the literal 901, the same code as a transport
					// failure of the reset request.
					DrarorexSDK.getInstance().makeCallBack(mDrarorexCallBack,
							901,
							null);
					DrarorexSDK.getInstance().makeCallBack(mInitDrarorexCallBack,
							901,
							null);
				}

				break;

			// Both the bind-code and reset-code requests land here. A rejection only shows a
			// toast, and neither listener is called.
			case RESETPWDCODE_WHAT:
				jsonMsg = getJson(msg.obj.toString());

				if(jsonMsg.getState()==CODE){
					DrarorexSDK.getInstance().makeCallBack(mDrarorexCallBack,
							UserWrapper.GET_CODE_SUCCES,
							null);
					DrarorexSDK.getInstance().makeCallBack(mInitDrarorexCallBack,
							UserWrapper.GET_CODE_SUCCES,
							null);

				}else{
					ToastError( jsonMsg.getState());
				}

				break;

			case RESPONSE_ERROR:
				// The cast unboxes the Integer placed in obj by an OnResponseError callback.
				int errorCallBackCode = (Integer) msg.obj;
				DrarorexSDK.getInstance().makeCallBack(mDrarorexCallBack, errorCallBackCode, null);
				DrarorexSDK.getInstance().makeCallBack(mInitDrarorexCallBack, errorCallBackCode, null);

				break;

			// Unknown what values are ignored without notifying anyone.
			default:
				break;
			}
		}
	};

	/**
	 * 错误提示
	 */
	private void ToastError(int state) {

		// Each known server state is mapped to a string resource and shown as a toast. States not
		// listed, including a successful 0, show nothing. mActivity must be set, so this needs
		// init.
		switch (state) {
		case UserWrapper.DATA_FORMAT_ERROR:
			//数据格式错误:2
			showToast(mActivity.getResources().getString(R.string.DATA_FORMAT_ERROR));
			break;

		case UserWrapper.USER_ALREADY_EXISTS_ERROR:
			//用户名已存在:3
			showToast(mActivity.getResources().getString(R.string.USER_ALREADY_EXISTS_ERROR));
			break;

		case UserWrapper.UNDEFINED_ERROR:
			//未定义错误:5
			showToast(mActivity.getResources().getString(R.string.UNDEFINED_ERROR));
			break;

		case UserWrapper.USER_NOT_EXIST_ERROR:
			//用户名不存在:6
			showToast(mActivity.getResources().getString(R.string.USER_NOT_EXIST_ERROR));
			break;

		case UserWrapper.PASSWORD_ERROR:
			//密码错误
			showToast(mActivity.getResources().getString(R.string.PASSWORD_ERROR));
			break;

		case UserWrapper.DATABASE_CONNECTION_FAILED_ERROR:
			//连接数据库失败
			showToast(mActivity.getResources().getString(R.string.DATABASE_CONNECTION_FAILED_ERROR));
			break;

		case UserWrapper.GAME_ID_BANNED:
			//游戏ID被禁
			showToast(mActivity.getResources().getString(R.string.GAME_ID_BANNED));
			break;

		case UserWrapper.ACCOUNT_GM_HOSTING:
			//账号GM托管中
			showToast(mActivity.getResources().getString(R.string.ACCOUNT_GM_HOSTING));
			break;

		case UserWrapper.FILE_NOT_EXIST_ERROE:
			//文件未找到错误:401
			showToast(mActivity.getResources().getString(R.string.FILE_NOT_EXIST_ERROE));
			break;

		case UserWrapper.ADDRESS_NOT_EXIST_ERROE:
			//地址没有找到:404
			showToast(mActivity.getResources().getString(R.string.ADDRESS_NOT_EXIST_ERROE));
			break;

		case UserWrapper.NOT_ACCESS_AUTHORITY_ERROR:
			//没有访问权限:405
			showToast(mActivity.getResources().getString(R.string.NOT_ACCESS_AUTHORITY_ERROR));
			break;

		case UserWrapper.SYSTEM_INTERNAL_ERROR:
			//服务器内部错误:500
			showToast(mActivity.getResources().getString(R.string.SYSTEM_INTERNAL_ERROR));
			break;

		case UserWrapper.SYSTEM_ERROR:
			//系统错误:501
			showToast(mActivity.getResources().getString(R.string.SYSTEM_ERROR));
			break;

		case UserWrapper.DATABASE_ERROR:
			//数据库错误:607
			showToast(mActivity.getResources().getString(R.string.DATABASE_ERROR));
			break;

		case UserWrapper.APP_NOT_AUTHORIZED:
			//应用未授权:801
			showToast(mActivity.getResources().getString(R.string.APP_NOT_AUTHORIZED));
			break;

		case UserWrapper.REQUEST_FREQUENTLY:
			//请求过于频繁:802
			showToast(mActivity.getResources().getString(R.string.REQUEST_FREQUENTLY));
			break;

		case UserWrapper.SIGN_ERROR:
			//签名错误:803
			showToast(mActivity.getResources().getString(R.string.SIGN_ERROR));
			break;

		case UserWrapper.DATA_CONVERT_ERROR:
			//数据转换错误:804
			showToast(mActivity.getResources().getString(R.string.DATA_CONVERT_ERROR));
			break;

		case UserWrapper.REMOTE_SERVICE_CONNECTION_FAILED:
			//远程服务连接失败:805
			showToast(mActivity.getResources().getString(R.string.REMOTE_SERVICE_CONNECTION_FAILED));
			break;

		case UserWrapper.CACHE_FAILED:
			//缓存失败:806
			showToast(mActivity.getResources().getString(R.string.CACHE_FAILED));
			break;

		case UserWrapper.ACCOUNT_IS_BOUND:
			//账户已绑定手机号:807
			showToast(mActivity.getResources().getString(R.string.ACCOUNT_IS_BOUND));
			break;

		case UserWrapper.SMS_FAILURE:
			//短信发送失败:809
			showToast(mActivity.getResources().getString(R.string.SMS_FAILURE));
			break;

		case UserWrapper.SMS_VERIFICATION_EXPIRED:
			//短信验证码已过期:810
			showToast(mActivity.getResources().getString(R.string.SMS_VERIFICATION_EXPIRED));
			break;

		case UserWrapper.SMS_VERIFICATION_ERROR:
			//短信验证码错误:811
			showToast(mActivity.getResources().getString(R.string.SMS_VERIFICATION_ERROR));
			break;

		case UserWrapper.BIND_PHONE_FAILED:
			//绑定手机号失败:812
			showToast(mActivity.getResources().getString(R.string.BIND_PHONE_FAILED));
			break;

		case UserWrapper.NOT_BIND_PHONE:
			//账号没有绑定手机号:813
			showToast(mActivity.getResources().getString(R.string.NOT_BIND_PHONE));
			break;

		case UserWrapper.UNCULTIVATED:
			//未扣费:815
			showToast(mActivity.getResources().getString(R.string.UNCULTIVATED));
			break;

		case UserWrapper.TOKEN_NOT_EXISTENCE:
			//Token不存在:816
			showToast(mActivity.getResources().getString(R.string.TOKEN_NOT_EXISTENCE));
			break;

		case UserWrapper.DEVICE_NUMBER_DOES_NOT_MATCH:
			//设备号不匹配:817
			showToast(mActivity.getResources().getString(R.string.DEVICE_NUMBER_DOES_NOT_MATCH));

			break;

		case UserWrapper.GAME_PASSWORD_ERROR:
			//游戏密码错误:403004
			showToast(mActivity.getResources().getString(R.string.GAME_PASSWORD_ERROR));
			break;

		default:
			break;
		}
	}

	/**
	 * 显示信息
	 * 
	 * @param errerMsg
	 *            错误信息
	 */
	private void showToast(String errerMsg) {
		// A null message is skipped. Toast.show must run on a thread with a Looper, which holds
		// here because only mHandler calls this path.
		if (errerMsg != null) {
			Toast.makeText(mActivity, errerMsg, Toast.LENGTH_LONG).show();

		}

	}




}
