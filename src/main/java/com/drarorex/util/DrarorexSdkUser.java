/*
 * Holds the process's single login flag and passes account, password, phone, pay and settings
 * calls, together with the caller's DrarorexSDKListener, to the DrarorexSDK singleton. Google Play
 * purchase and inventory requests are checked here and then handed to a new GooglePayUtil. The
 * open methods start the matching activity. logout and clear reset the local flag before clearing
 * the SDK side, and the Kochava and key getters throw rather than return null.
 */
package com.drarorex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.google.pay.JPayInfo;
import com.drarorex.activity.DrarorexBindPhoneActivity;
import com.drarorex.activity.DrarorexLoginActivity;
import com.drarorex.activity.DrarorexPayActivity;
import com.drarorex.activity.DrarorexUpdatePwdActivity;
import com.drarorex.bean.DrarorexBeanUserInfo;
import com.drarorex.listener.GoogleQueryInventoryListener;
import com.drarorex.listener.DrarorexSDKListener;

import java.util.ArrayList;

import jump.android.google.GooglePayUtil;

/**
 * Process-wide entry point for account, pay and screen actions. Most methods only forward to
 * DrarorexSDK.getInstance().
 */
public class DrarorexSdkUser {
	private static final String TAG = DrarorexSdkUser.class.getName();
    /**
     * Set only through setLogin; clear, and therefore logout, puts it back to false.
     */
    protected boolean mFlagIsLogin = false;
    private DrarorexBeanUserInfo mUserInfo;
    private static DrarorexSdkUser mInstance;
    
    /**
     * Creates the instance on first use. The second null check inside the lock keeps two threads
     * that both saw null from each building an instance.
     */
    public static DrarorexSdkUser getInstance(){
        if(mInstance == null){
            synchronized(DrarorexSdkUser.class){
                if(mInstance == null){
                    mInstance = new DrarorexSdkUser();
                }
            }
        }
        return mInstance;
    }
	
	protected void init(final DrarorexSDKListener onCallBack){
		JumpwsSDkLoger.d(TAG, "init");
		// init does no setup of its own: it reports UserWrapper.InitSuccess with null data to the
		// listener straight away.
		DrarorexSDK.getInstance().makeCallBack(onCallBack,UserWrapper.InitSuccess, null);
	}
	
	/**
	 * Receives the facebook login result
	 * @param code
	 */
	public void faceBookLoginNotify(int code) {
		DrarorexSDK.getInstance().faceBookLoginNotify(code);
	}
	
	/**
     * @return the supported functions, each wrapped in '#'
     */
    protected static String getSupportFunction() {
        StringBuffer str = new StringBuffer();
        
        // Each name is wrapped on both sides, so neighbours meet as "##", as in
        // "#isLogin##getName#"; a caller can search for "#name#" to test one entry.
        str.append("#").append("isLogin").append("#");
        str.append("#").append("getName").append("#");
        str.append("#").append("getAvatar").append("#");
        str.append("#").append("getAccount").append("#");
        str.append("#").append("getSession").append("#");
        str.append("#").append("getLoginCheckSign").append("#");
        str.append("#").append("getUserId").append("#");
        str.append("#").append("entryGameCenter").append("#");
        str.append("#").append("retrievePassword").append("#");
        str.append("#").append("openBBS").append("#");
        str.append("#").append("registRealName").append("#");
        str.append("#").append("antiAddiction").append("#");
        str.append("#").append("showToolBar").append("#");
        str.append("#").append("hideToolBar").append("#");
        str.append("#").append("login").append("#");
        str.append("#").append("register").append("#");
        str.append("#").append("logout").append("#");
       
        str.append("#").append("updatepassword").append("#");
        str.append("#").append("recoverypassword").append("#");
        str.append("#").append("switchLogin").append("#");
        str.append("#").append("submitLoginGameRole").append("#");
        
        return str.toString();
    }
	
	/**
     * if is Already Logined OK on drarorex service
     * @return
     */
    public boolean isLogin() {
    	
        JumpwsSDkLoger.d(TAG , "islogin:"+ mFlagIsLogin);
        return mFlagIsLogin;
    }
    
    /**
     * Sets the login state
     */
    protected void setLogin(boolean isLogin) {
        mFlagIsLogin = isLogin;
    }
    
    
    //get the client token
    public String getClientToken(){
    	String token = null;
    	// getToken is read twice, once to test it and once to return it; when it is null the
    	// method logs and returns null.
    	if(DrarorexSDK.getInstance().getToken()!= null ){
    		token =  DrarorexSDK.getInstance().getToken();
    	}else{
    		 JumpwsSDkLoger.d(TAG , "\u83b7\u53d6 \u5ba2\u6237\u7aeftoken\u5931\u8d25\uff0c token\u4e3a\u7a7a");
    	}
    	return token;
    }
    
    //set the facebook login token
    public void setFaceBookLoginToken(AccessToken accessToken){
    	DrarorexSDK.getInstance().setFaceBookClienToken(accessToken);
    }
    
    //get the facebook login token
    public AccessToken getFaceBookClientToken(){
    	AccessToken token = null;
    	// Same pattern as getClientToken: a null token is logged and returned as is.
    	if(DrarorexSDK.getInstance().getFaceBookClientToken()!= null ){
    		token =  DrarorexSDK.getInstance().getFaceBookClientToken();
    	}else{
    		 JumpwsSDkLoger.d(TAG , "\u83b7\u53d6facebook\u5ba2\u6237\u7aeftoken\u5931\u8d25\uff0c token\u4e3a\u7a7a");
    	}
    	return token;
    }
    
    //get the facebook login channel id
    public String getFaceBookChannelId(){
    	return  DrarorexSDK.getInstance().getFaceBookChannelId();
    }
    /**
     * login
     */
    public void login(String userName, String password, final DrarorexSDKListener onCallBack) {
    	JumpwsSDkLoger.d(TAG , "login");
    	DrarorexSDK.getInstance().Login(userName, password, onCallBack);
    }
    
    /**
     * register
     */
    public void register(String userName, String password, final DrarorexSDKListener onCallBack){
    	
    	JumpwsSDkLoger.d(TAG , "register");
    	DrarorexSDK.getInstance().register(userName, password, onCallBack);
    }
    
    /**
     * These methods forward their arguments and listener unchanged; nothing is checked here.
     */
    public void doBindGetCode(String phone, String password, final DrarorexSDKListener onCallBack) {
    	DrarorexSDK.getInstance().doBindGetCode(phone, password, onCallBack);
    }
    
    
    public void doBindPhone(String phone, String code , final DrarorexSDKListener onCallBack){
    	DrarorexSDK.getInstance().doBindPhone(phone, code, onCallBack);
    }
    
    public void doUpdatePwd(String oldPassword, String newPassword, final DrarorexSDKListener onCallBack){
    	DrarorexSDK.getInstance().doUpdatePwd(oldPassword, newPassword, onCallBack);
    }
    
    public void doGetResetPwdCode(String userName, final DrarorexSDKListener onCallBack){
    	DrarorexSDK.getInstance().doGetResetPwdCode(userName, onCallBack);
    }
    
    public void doResetPwd(String userName, String code, String newPassword, final DrarorexSDKListener onCallBack){
    	DrarorexSDK.getInstance().doResetPwd(userName, code, newPassword, onCallBack);
    }
    
    public void doGetWebCash(String userName, String password, final DrarorexSDKListener onCallBack){
    	DrarorexSDK.getInstance().doGetWebCash(userName, password, onCallBack);
    }
    
    //pay
    public void doPayWebCash(String userName, String payMoney, int payType, int GuId, final DrarorexSDKListener onCallBack){
    	// The amount travels as a string and the pay type and GuId as ints, all forwarded
    	// unchanged.
    	DrarorexSDK.getInstance().doPayWebCash(userName, payMoney, payType, GuId, onCallBack);
    }
    
    public void TouristLogin(String quick_name, String quick_pwd, final DrarorexSDKListener onCallBack){
    	
    	DrarorexSDK.getInstance().doTouristLogin(quick_name, quick_pwd, onCallBack);
    }
    
   
    //google pay
    public void doGooglePay(Activity mactivity, JPayInfo jPayInfo)
    {
    	// The activity is checked before the order, so with both null the message names the
    	// activity. The new GooglePayUtil is not kept, so anything it does starts from its
    	// constructor.
    	if(mactivity == null)
    	{
    		throw new IllegalArgumentException("is googleQueryInventory activity on a null object reference");
    	}
    	else if(jPayInfo == null)
    	{
    		throw new IllegalArgumentException("pay Order parameter can not be witt null");
    	}
    	else
    	{
    		new GooglePayUtil(mactivity , jPayInfo);
    	}
    }
    
    //notify the platform after a google payment
    public void doGooglePayNotify(String signature, String sigData, final DrarorexSDKListener onCallBack)
    {
    	DrarorexSDK.getInstance().doGooglePayNotify(signature, sigData, onCallBack);
    }
    
    //overseas pay
  	public void doOverseasPay(JPayInfo jPayInfo, final DrarorexSDKListener onCallBack)
  	{
  		DrarorexSDK.getInstance().doOverseasPay(jPayInfo, onCallBack);
  	}
  
    
    //pass the kochava app id to the SDK
    public void setKochava_App_Id(String Kochava_App_Id)
    {
    	// Null and "" are rejected with IllegalArgumentException; a string of spaces is passed on.
    	if(Kochava_App_Id == null || "".equals(Kochava_App_Id))
    	{
    		throw new IllegalArgumentException("is Kochava_App_Id null");
    	}
    	else
    	{  		
    	   DrarorexSDK.getInstance().setKochava_App_Id(Kochava_App_Id);
    	}
    }  
    //get the kochava app id
    public String getKochava_App_Id()
    {
    	// Only null throws; an empty value is returned as it is.
    	if(DrarorexSDK.getInstance().getKochava_App_Id() == null)
    	{
    		throw new IllegalArgumentException("is Kochava_App_Id null");
    	}
    	else
    	{ 
    		return DrarorexSDK.getInstance().getKochava_App_Id();
        } 
    }
    
    //pass Google_Erciyuan_Key to the SDK
    public void setGoogle_Erciyuan_Key(String Google_Erciyuan_Key)
    {
    	// Same rule as setKochava_App_Id: null and "" throw, and anything else is forwarded.
    	if(Google_Erciyuan_Key == null || "".equals(Google_Erciyuan_Key))
    	{
    		throw new IllegalArgumentException("is Google_Erciyuan_Key null");
    	}
    	else
    	{  		
    	   DrarorexSDK.getInstance().setGoogle_Erciyuan_Key(Google_Erciyuan_Key);
    	}
    }  
    //get Google_Erciyuan_Key
    public String getGoogle_Erciyuan_Key()
    {
    	if(DrarorexSDK.getInstance().getGoogle_Erciyuan_Key() == null)
    	{
    		throw new IllegalArgumentException("is Google_Erciyuan_Key null");
    	}
    	else
    	{ 
    		return DrarorexSDK.getInstance().getGoogle_Erciyuan_Key();
        } 
    }
    //logout
    public void logout(final DrarorexSDKListener onCallBack){
    	JumpwsSDkLoger.d(TAG , "logout");
        // clear runs before the callback, so a listener that calls isLogin sees false.
        clear();
        DrarorexSDK.getInstance().makeCallBack(onCallBack,UserWrapper.OUT_LOGIN, null); 
    }
    
  //google inventory query
    public void googleQueryInventory(Activity mactivity, ArrayList<String> skus, GoogleQueryInventoryListener queryInventoryListener) 
    {
    	// The checks run in the order activity, skus null, skus empty, listener, and the first
    	// failure throws. Only a non-empty list reaches GooglePayUtil.
    	if(mactivity == null)
    	{
    		throw new IllegalArgumentException("is googleQueryInventory activity on a null object reference");
    	}
    	else if(skus == null)
    	{
    		throw new IllegalArgumentException("is googleQueryInventory skus on a null object reference");
    	}
    	else if(skus.size() == 0)
    	{
    		throw new IllegalArgumentException("is googleQueryInventory skus size 0");
    	}
    	else if(queryInventoryListener == null)
    	{
    		throw new IllegalArgumentException("is GoogleQueryInventoryListener skus on a null object reference");
    	}
    	else
    	{
    		new GooglePayUtil(mactivity, skus, queryInventoryListener);
    	}
	}
    
  //login screen
    public void openLogin(Context mContext){
    	Intent intent = new Intent(mContext, DrarorexLoginActivity.class);
		mContext.startActivity(intent);
    }
    //update password screen
    public void openUpdatePassword(Context mContext){
    	Intent intent = new Intent(mContext, DrarorexUpdatePwdActivity.class);
		mContext.startActivity(intent);
    }
    //bind phone screen
    public void openBindPhone(Context mContext){
    	Intent intent = new Intent(mContext, DrarorexBindPhoneActivity.class);
		mContext.startActivity(intent);
    }
    
  //pay screen
    public void openPay(Context mContext, int GuId){
    	Intent intent = new Intent(mContext, DrarorexPayActivity.class);
    	// GuId goes in as an int extra named "GuId", so the pay screen must read it with
    	// getIntExtra.
    	intent.putExtra(Constants.GUID,GuId);
		mContext.startActivity(intent);
    }
    
    //get imei
    public String getImei(Context context){
    	return DrarorexSDK.getInstance().getImei(context);
    }
    
    public String getWebCash(){
    	return DrarorexSDK.getInstance().getWebCash();
    }

    public void clear() {
        // Resets the local flag first, then the SDK's state; logout calls this before reporting
        // OUT_LOGIN.
        setLogin(false);
        DrarorexSDK.getInstance().clear();
    }

    
    public void switchLogin() {
        // Only logs; it changes neither the login flag nor the SDK state.
        JumpwsSDkLoger.d(TAG , "SwitchLogin");
    }
}
