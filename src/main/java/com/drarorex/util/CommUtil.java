/*
 * Static helpers that check user input and produce device and random values; nothing is shared
 * except the fixed phone pattern. Account names must be 4 to 15 characters and match a regular
 * expression. Phone numbers must be exactly 11 characters and match regPhone.
 */
package com.drarorex.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommUtil {
	
	static String   regPhone = "^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$"; 
  
	
	public static boolean isStrEmpty(String str){
		// Only null and "" count as empty; a string of spaces is not empty.
		return str == null || "".equals(str);
	}
	
	/*
	 *功能 ：检测账户名称
	 *@param accountName 要检测的字符串
	 *@return type boolean 长度 4 到 15，以字母开头，只包含字母，数字，下划线，@ 和 .
	 */
	public static  boolean  isCheckAccountName(String accountName) {
	
		boolean flag = false;
		if (TextUtils.isEmpty(accountName)) {
			flag = false;
		} else if (accountName.length() >= 4 && accountName.length() < 16) {
			try {
				String check = "[a-zA-Z][a-zA-Z0-9_@.]+";
				Pattern regex = Pattern.compile(check);
				Matcher matcher = regex.matcher(accountName);
				flag = matcher.matches();
			} catch (Exception e) {
				flag = false;
			}
		} else {
			JumpwsSDkLoger.e("CommUtil", "accountName length error");
		}
		return flag;
	}
	
	
	/*
	 * checkTelNum
	 * 检查手机号的格式是否合法
	 */
	public static boolean checkTelNum(String mobPhnNum) {
		boolean result = false;
		
		if (!TextUtils.isEmpty(mobPhnNum)) {
			// The length must be exactly 11, and the number part of regPhone alone is 11 digits,
			// so only the form without a prefix can pass.
			if (mobPhnNum.length() == 11) {
				 //有效手机号码 
	   
				if (mobPhnNum.matches(regPhone)) {
	    					result = true;
				} else {
	    					result = false;
				}
			}
		}
		return result;
	}
	
	public static String getImei(Context context){
		TelephonyManager telephonemanage = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = telephonemanage.getDeviceId();
		if(imei == null)
		{
			// When the telephony manager gives no device id, the secure Android id is returned
			// instead.
			imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return imei;
	}
	
	// four-digit number between 1000 and 9999
	public static int   GetRandomNumber()
	{
		Random mRand = new Random();
		int cRand = mRand.nextInt(9999);
		// nextInt(9999) gives 0 to 9998. The % 9000 maps that to 0 to 8999, and + 1000 to 1000 to
		// 9999. For example, 9500 becomes 500 and then 1500.
		cRand = cRand % 9000 + 1000;
		return cRand;
	}

}
