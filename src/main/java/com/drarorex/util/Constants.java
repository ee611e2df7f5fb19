/*
 * Holds fixed string names used as keys, in a first group of mostly lowercase names and a second
 * of capitalized names starting at PASSWORD. DrarorexSdkUser.openPay uses GUID as the name of the
 * pay screen's intent extra.
 */
package com.drarorex.util;

public class Constants {

	public static final String ACCOUNTNAME_KEY = "accountname";
	/**
	 * GUID_KEY and GUID below hold the same text "GuId", so either one names the same entry.
	 */
	public static final String GUID_KEY = "GuId";
	public static final String PASSWORD_KEY = "password";
	public static final String IS_TOURIST_LOGIN_KEY = "Tourist_Login";
	public static final String QUICK_ACCOUNTNAME_KEY = "quick_accountname_key";
	public static final String QUICK_PASSWORD_KEY = "quick_password_key";
	
	public static final String AMOUNT = "amount";
	public static final String GAME_ID = "game_id";
	/**
	 * ORDER_SOURCE differs from ORDERSOURCE in case and underscore, and keys are matched exactly,
	 * so the two are different names.
	 */
	public static final String ORDER_SOURCE = "ordersource";
	public static final String CURRENCYPOINT = "currencypoint";
	public static final String RECEIVERNAME = "receivername";	
	public static final String GAMEINFO = "gameInfo";
	public static final String ITEMINFO = "iteminfo";
	public static final String GAMEGUID = "gameGuid";
	
	public static final String KEY = "key";
	
    /**
     * PASSWORD is "Password" while PASSWORD_KEY is "password"; the case difference makes them
     * distinct keys.
     */
    public static final String PASSWORD    = "Password";
    
    public static final String ACCOUNTNAME = "AccountName";
    public static final String GAMEID = "GameID";
    public static final String CHANNEL_ID = "ChannelID";
    public static final String DEVICECODE = "DeviceCode";    //device id
    public static final String ORDERSOURCE = "OrderSource";
    public static final String SIGN = "Sign";
    public static final String TIMESTAMP   = "Timestamp";
    public static final String GUID    = "GuId";
    public static final String OLDPASSWORD = "OldPassword";
    public static final String NEWPASSWORD = "NewPassword";
    public static final String MOBILENUMBER = "MobileNumber";
    public static final String MOBILEMSG   = "MobileMsg";
    public static final String MERID   = "MerId";
    public static final String ORDERBODY   = "OrderBody";
    public static final String PAYAMT  = "PayAmt";
    public static final String REGISTSOURCE = "RegistSource";
    public static final String ORDERTITLE  = "OrderTitle";
    public static final String PAYORGAN    = "PayOrgan";
    
   
    public static final String PAYTYPE     = "PayType";

}
