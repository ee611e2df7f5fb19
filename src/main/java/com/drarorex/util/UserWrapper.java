/*
 * Integer status codes shared across the SDK, for example as the what field of messages that
 * callbacks switch on, as PayDialog does with OVERSEAS_PAY_SUCCES and OVERSEAS_PAY_FALIED. The
 * class holds only public static final int constants, so each is a compile-time constant that can
 * be used as a case label. Values are not unique: 401, 404, 405, 500, 501 and 801 each belong to
 * two constants, such as FILE_NOT_EXIST_ERROE and PayFailed both being 401. A single switch cannot
 * list two constants with the same value, so a receiver can tell them apart only by which
 * operation it is waiting on.
 */
package com.drarorex.util;

/**
 * 
 * UserWrapper
 * 自定义接口
 *
 */
public class UserWrapper {
	
	
	/** 
	 * 成功
	 */
	public static final int  RESPONSE_STATE =0;
	/** 
	 * 数据格式错误(传递到服务器数据格式不正确)0-没有错误
	 */
	public static final int DATA_FORMAT_ERROR =2;
	/** 
	 * 用户已经存在
	 */
	public static final int USER_ALREADY_EXISTS_ERROR =3;
	/** 
	 * 未定义的错误
	 */
	public static final int UNDEFINED_ERROR =5;
	/** 
	 * 数据库连接失败的错误
	 */
	public static final int DATABASE_CONNECTION_FAILED_ERROR =9;
	
	/** 
	 * 用户名格式错误
	 */
	public static final int USERNAME_FORMAT_ERROR =506;
	/** 
	 * 密码错误
	 */
	public static final int PASSWORD_ERROR=7;
	/** 
	 * 账号被封
	 */
	public static final int GAME_ID_BANNED =11;
	// 账号在官方托管中,不能登录游戏
	public static final int ACCOUNT_GM_HOSTING = 43;
	
	/** 
	 * 用户不存在
	 */
	public static final int USER_NOT_EXIST_ERROR=6;
	/** 
	 * 帐号或密码错误
	 */
	public static final int GAME_PASSWORD_ERROR=403004;
	/** 
	 * 系统内部错误
	 */
	public static final int SYSTEM_INTERNAL_ERROR =500;
	/** 
	 * 系统错误
	 */
	public static final int SYSTEM_ERROR =501;
	/** 
	 * 文件不存在错误
	 */
	public static final int FILE_NOT_EXIST_ERROE=401;
	/** 
	 * 没有访问权限错误
	 */
	public static final int NOT_ACCESS_AUTHORITY_ERROR =405;
	/** 
	 * 未绑定手机号错误
	 */
	public static final int NOT_BIND_PHONE=813;
	/** 
	 * 地址不存在
	 */
	public static final int ADDRESS_NOT_EXIST_ERROE=404;
	/** 
	 * 初始化成功
	 */
	public static final int InitSuccess =100;
	/** 
	 * 初始化失败
	 */
	public static final int InitFalied =101;
	/** 
	 * 登陆成功
	 */
	public static final int LoginSuccess =200;
	/** 
	 * 登录失败
	 */
	public static final int LoginFailed =201;
	/** 
	 * 登录取消
	 */
	public static final int LoginCancel =202;
	/** 
	 * 支付成功
	 */
	public static final int PaySuccess =400;
	/** 
	 * 支付失败
	 */
	public static final int PayFailed =401;
	/** 
	 * 支付取消
	 */
	public static final int PayCancel =402;
	/** 
	 * 支付已提交
	 */
	public static final int PayOrderSubmitted =403;
	/** 
	 * 支付参数错误
	 */
	public static final int PayArgsError =404;
	/** 
	 * 登出成功
	 */
	public static final int LogoutSuccess =300;
	/** 
	 * 登出失败
	 */
	public static final int LogoutFailed =301;
	
	/** 
	 * 未登录状态
	 */
	public static final int notLogin =302;
	
	
	/** 
	 * 注册成功
	 */
	public static final int RegisterSuccess =500;
	/** 
	 * 注册失败
	 */
	public static final int RegisterFailed =501;
	/** 
	 * 快速注册成功
	 */
	public static final int QuickRegisterSuccess =1000;
	/** 
	 * 快速注册失败
	 */
	public static final int QuickRegisterFailed =1001;
	
	/** 
	 * Facebook登录成功
	 */
	public static final int FACEBOOK_LOGIN_SUCCES =11000;
	/** 
	 * Facebook登录失败
	 */
	public static final int FACEBOOK_LOGIN_FALIED =11001;
	
	/** 
	 * 重置密码成功
	 */
	public static final int RESET_PWD_SUCCES =900;
	/** 
	 * 更新游戏内密码成功
	 */
	public static final int UPDATE_PWD_SUCCES =800;
	/** 
	 * 更新游戏内密码失败
	 */
	public static final int UPDATE_PWD_FALIED =801;
	
	/** 
	 * 获得验证码成功
	 */
	public static final int GET_CODE_SUCCES =700;
	/** 
	 * 获得验证码失败
	 */
	public static final int GET_CODE_FALIED =701;
	
	/**
	 * 绑定手机成功
	 */
	public static final int BIND_PHONE_SUCCESS = 600;
	/**
	 * 绑定手机失败
	 */
	public static final int BIND_PHONEFALIED = 601;
	
	/**
	 *支付结果查询----网络请求异常 
	 */
	public static final int PAYRESULT_NETWORK_ERROR=405;
	/**
	 *支付结果查询----处理中
	 */
	public static final int PAYRESULT_NOW_PAYING=407;
	
	/**
	 * 查询余额查询失败
	 */
	public static final int QUERY_BALANCE_FALIED=411;
	/**
	 * 查询余额成功
	 */
	public static final int QUERY_BALANCE_SUCCESS=410;
	
	/**
	 * 海外支付回调
	 */
	public static final int  OVERSEAS_PAY_SUCCES=10001;
	/**
	 * 海外支付回调
	 */
	public static final int  OVERSEAS_PAY_FALIED=10002;
	
	/**
	 * 退出回调
	 */
	public static final int  OUT_LOGIN=10000;
	
	
	/**
	 *  google支付
	 */
	public static final int  GOOGLEPAY_SUCCES=10010;
	/**
	 * google 支付
	 */
	public static final int  GOOGLEPAY_FALIED=10011;
	
	
	/**
	 * No other constant here uses 412. It lies between the balance query codes 410 and 411 and the
	 * order codes 413 and 414.
	 */
	public static final int  PAY_URL=412;
	/**
	 * 下单成功
	 */
	public static final int  ORDER_SUCCESS=413;
	/**
	 * 下单失败
	 */
	public static final int  ORDER_FAILED=414;
	
	/**
	 * 无效签名参数
	 */
	public static final int SIGN_ERROR=803;
	
	/**
	 * 请求次数太频繁
	 */
	public static final int REQUEST_FREQUENTLY=802;
	
	/**
	 * 应用未授权
	 */
	public static final int APP_NOT_AUTHORIZED=801;
	
	/**
	 * 写入缓存失败
	 */
	public static final int CACHE_FAILED=806;
	
	/**
	 * 数据转换失败
	 */
	public static final int DATA_CONVERT_ERROR=804;
	
	/**
	 * 连接远程服务失败
	 */
	public static final int REMOTE_SERVICE_CONNECTION_FAILED=805;
	
	/**
	 * 短信发送失败
	 */
	public static final int SMS_FAILURE=809;
	
	/**
	 * 手机验证次数不正确
	 */
	public static final int SMS_VERIFICATION_ERROR=811;
	
	/**
	 * 短信验证码过期
	 */
	public static final int SMS_VERIFICATION_EXPIRED=810;
	
	/**
	 * 绑定手机失败
	 */
	public static final int BIND_PHONE_FAILED=812;
	
	/**
	 * 帐号已被绑定
	 */
	public static final int ACCOUNT_IS_BOUND=807;
	
	//数据库错误
	public static final int DATABASE_ERROR=607;
	
	/**
	 * 未耕种
	 */
	public static final int UNCULTIVATED=815;
	
	/**
	 * token不存在
	 */
	public static final int TOKEN_NOT_EXISTENCE=816;
	
	/**
	 * 设备匹配号不匹配
	 */
	public static final int DEVICE_NUMBER_DOES_NOT_MATCH=817;
	
}
