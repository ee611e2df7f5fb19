/*
 * Hosts the Cocos2d-x game and bridges it to native game code and to the account and payment SDK.
 * The native methods call into the library that the static block loads, while the public static
 * methods act as entry points into Java. Static state ties the two sides together: the activity in
 * m_pActivity, the cached login token and the pending pay fields. onCreate must therefore run
 * before any entry point that dereferences m_pActivity. Login, logout and pay run on the UI
 * thread, and SDK events reach mDrarorexSDKListener, which updates JmpToken and JmpIsInited. The
 * activity also plays asset videos over the game, hosts an in-app web view, and reports version,
 * audio and signature data.
 */
package com.drarorex.mobile300;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.vending.billing.util.SkuDetails;
import com.google.pay.JPayInfo;
import com.drarorex.listener.GoogleQueryInventoryListener;
import com.drarorex.listener.DrarorexSDKListener;
import com.drarorex.util.DrarorexSDK;
import com.drarorex.util.DrarorexSdkUser;
import com.drarorex.util.JumpwsSDkLoger;
import com.drarorex.util.SpUtils;
import com.drarorex.util.UserWrapper;
import com.drarorex.view.PayDialog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import junit.framework.Test;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Tombird extends Cocos2dxActivity implements VideoView.OnFinishListener{
	/**
	 * Compile-time constant true, so the Bugly setup in onCreate always runs.
	 */
	public static final boolean bIsSDK=true;

	/**
	 * Set in onCreate and never cleared here; OnLogin, OnLogout and DoPay dereference it directly,
	 * so they fail if called before onCreate.
	 */
	private  static Tombird m_pActivity=null;
	static Test test = null;
	ViewGroup group;
	VideoView videoView;//视频播放控件
	public AudioManager am = null;

	WebView m_webView = null;
	LinearLayout m_topLayout;
	FrameLayout m_webLayout;

	Button m_backButton;
	ImageView m_imageView;

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// The chooser below asks for 8-bit red, green and blue, no alpha, a 16-bit depth buffer
		// and an 8-bit stencil buffer.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Tombird should create stencil buffer
		glSurfaceView.setEGLConfigChooser(8, 8, 8, 0, 16, 8);
		return glSurfaceView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This native call works even before super.onCreate because the static block has already
		// loaded the library when the class was initialised.
		ShowJavaText("java onCreate ");
		super.onCreate(savedInstanceState);
		// Published before the SDK is initialised so static entry points and SDK callbacks can
		// reach this activity.
		m_pActivity=this;
		group = (ViewGroup) getWindow().getDecorView();
		am = ((AudioManager) getSystemService(AUDIO_SERVICE));

		m_webLayout=new FrameLayout(this);
		// m_webLayout fills the window above the game view; openWebview nests the web view in it
		// and ShowWebview toggles its visibility.
		addContentView(m_webLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		/***jsdk初始化s*****/
		int sdk_app_id=835294;
		// Init results are handled by mDrarorexSDKListener, which sets JmpIsInited on InitSuccess
		// and clears it on InitFalied.
		DrarorexSDK.getInstance().init(this, sdk_app_id, mDrarorexSDKListener);
		//设置Google Play key(备用)
		if(UseGooglePlay)
		DrarorexSdkUser.getInstance().setGoogle_Erciyuan_Key("YOUR_GOOGLE_PLAY_PUBLIC_KEY");
		//设置kochava_app_id,不要就不设置
		DrarorexSdkUser.getInstance().setKochava_App_Id("YOUR_KOCHAVA_APP_ID");
		/**设置是否显示log**/
		JumpwsSDkLoger.setDebug(true);
		/***jsdk初始化e*****/

		/**接入腾讯的bugly**/
		if(Tombird.bIsSDK) {
			CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
		}
	}

	//Google Play全部ProductID刷新请求
	public static void ReqGooglePlayProductInfo(){
		// With Google Play off, no query is made and native code receives no product entries at
		// all.
		if(!UseGooglePlay)return;

		ShowJavaText("Java ReqGooglePlayProductInfo");
		ArrayList<String> skus = new ArrayList<String>();
		// Asks native code for up to 20 product IDs by index from 1, and a 0 ends the list early;
		// if indices 1 and 2 give 101 and 102 and index 3 gives 0, skus is ["101", "102"].
		for(int i=1; i<=20; ++i){
			int ProductID = GetGooglePlayProductID(i);
			if(ProductID==0) break;
			skus.add(ProductID+"");
		}
		//SDK端异步地去向Google Play哪里索要
		DrarorexSdkUser.getInstance().googleQueryInventory(m_pActivity,skus, new GoogleQueryInventoryListener() {
			@Override
			public void QueryInventoryListener(List<SkuDetails> skus) {
				// An empty result is sent as one entry with ID "-1", and a non-empty one as each
				// product followed by an ID "0" entry, so native code sees either the -1 marker or
				// a list closed by 0.
				if(skus.size()==0)
				{
					AddGooglePlayProduct("-1","",0,"","","");
				}
				else
				{
					for (SkuDetails sd : skus)
					{
						// Converts micros to currency units: 1990000 micros becomes 1.99.
						double fPrice = (double)sd.GetPriceAmountMicros()/1000000;
						AddGooglePlayProduct(sd.getSku(), sd.getType(), fPrice, sd.getTitle(), sd.getDescription(), sd.getPriceCode());
					}
					AddGooglePlayProduct("0", "", 0, "", "", "");//末尾为0,标示商品列表结束
				}
			}
		});
	}

	//C++调用该接口
	public static void OnLogin(){
		ShowJavaText("java OnLogin 1");
		m_pActivity.runOnUiThread(new Runnable(){
			public void run(){
				ShowJavaText("java OnLogin ");
				DrarorexSdkUser.getInstance().openLogin(m_pActivity);
			}
		});
	}
	
	public static void OnLogout(){
		m_pActivity.runOnUiThread(new Runnable(){
			public void run(){
				// The logout result goes to mDrarorexSDKListener, whose LogoutSuccess and
				// OUT_LOGIN cases clear JmpToken.
				DrarorexSdkUser.getInstance().logout(mDrarorexSDKListener);
			}
		});
	}

	/**
	 * Pending pay request: DoPay stores its arguments here and the posted runnable reads them
	 * later, so a second DoPay before that runnable runs overwrites the first request's values.
	 */
	static int Pay_Currecy=0;static String Pay_AccountName;static int Pay_Worldguid=0;
	static int Pay_Productid=0;static int Pay_Price=0;static String Pay_Name;static int Pay_CurrencyPoint=1;
	public static void DoPay(int currecy, int worldguid, int productid, int price, String name, int currencypoint){
		Pay_Currecy=currecy;
		// The account name comes from saved preferences under "accountname", not from the caller,
		// with null passed as the fallback value.
		Pay_AccountName= SpUtils.getString(m_pActivity, "accountname", null);
		Pay_Worldguid=worldguid; Pay_Productid=productid; Pay_Price=price; Pay_Name=name;Pay_CurrencyPoint=currencypoint;

		ShowJavaText("Java DoPay currecy="+Pay_Currecy+" accountname="+Pay_AccountName+" gameguid="+Pay_Worldguid
				+" productid="+Pay_Productid+" price="+Pay_Price+" name="+Pay_Name+" currencypoint="+Pay_CurrencyPoint);

		m_pActivity.runOnUiThread(new Runnable(){
			public void run(){
				PayDialog payDialog  = new  PayDialog(m_pActivity);

				JPayInfo payInfo = new JPayInfo();


				payInfo.setUsreName(Pay_AccountName); //用户账号
				payInfo.setCurrency(Pay_Currecy);
				payInfo.setOrderSource(0);
				payInfo.setGameInfo(1007); //游戏信息 游戏ID
				payInfo.setGameGuid(Pay_Worldguid); //游戏全球唯一的ID
				// Product ID and price are sent as decimal strings, so productid 5 becomes "5" and
				// price 30 becomes "30".
				payInfo.setReProductId(Pay_Productid+"");  //商品的ID

				payInfo.setQuantity(1);     //购买商品的数量
				payInfo.setProductPrice(Pay_Price+"");//商品的价格
				payInfo.setProductName(Pay_Name); //商品的名称
				payInfo.setCurrencyPoint(Pay_CurrencyPoint);

				DrarorexSdkUser.getInstance().doGooglePay(m_pActivity, payInfo);
			}
		});
	}
	
	public static String JmpToken="";
	public static String JmpChannelID="";
	public static String JmpUserID="";
	/**
	 * Read in onCreate and in ReqGooglePlayProductInfo; changing it after onCreate affects only
	 * the product query.
	 */
	public static boolean UseGooglePlay = true;
	public static boolean JmpIsInited = false;
	public static void DoQuit(){
	}
	public static String GetEmaUUID(){
		return "0";
	}

	/**
	 * Login here means only that a token is cached: JmpToken is set on LoginSuccess and emptied on
	 * LoginFailed or logout. IsJumpLogin asks the SDK instead, so the two answers can differ.
	 */
	public static boolean IsLogin(){
		return !JmpToken.isEmpty();
	}

	public static String GetToken(){
		return JmpToken;
	}
	public static String GetChannelID(){
		return "0";
	}

	//java调C++接口
	protected static native void SetChannelID(String strChanelID);  		// 登陆后SDK传入渠道ID
	protected static native void LogoutSucc();  							// Logout成功
	protected static native void DoPayCallBack(String strOrderID, int nResult);     // 支付结果回调
	protected static native void GameDoContinue();							// 游戏继续（关闭悬浮窗）
	protected static native void GameDoQuit();   							// 退出
	protected static native void GameAskQuit();								// 游戏显示退出界面
    protected static native void GameAudioMute(boolean bMute);              // 游戏设置静音
    protected static native void ShowJavaText(String strState);             // Java端的调试提示信息
    protected static native void AddGooglePlayProduct(String strProductID, String strProductType, double fPrice, String strTitle, String strDescript, String strPriceCode); // 添加GooglePlay的商品信息
    /**
     * ReqGooglePlayProductInfo calls this with indices 1 to 20, and a return of 0 means there are
     * no more products.
     */
    protected static native int  GetGooglePlayProductID(int nIndex);        // 获取GooglePlay的商品ID
    protected static native void VedioPlaying(boolean bPlaying);            // 视频播放开始或结束

	//游戏角色进入后SDK(上报数据)
	public static void OnEnterWorld(int nRoleID, String strName, int nLevel, int nServerID, String strServerName, boolean bCreate, String strExtra){
		// dataType is 2 for a newly created role and 1 for an existing one.
		int dataType = 1;
		if(bCreate){
			dataType = 2;
		}
		//游戏在玩家选择角色或创建角色后调用
		Map<String, String> roleInfo = new HashMap();
		roleInfo.put("roleId", String.valueOf(nRoleID));
		roleInfo.put("roleName", strName);
		roleInfo.put("roleLevel", String.valueOf(nLevel));
		roleInfo.put("zoneId", String.valueOf(nServerID));
		roleInfo.put("zoneName", strServerName);
		roleInfo.put("dataType", String.valueOf(dataType));
		roleInfo.put("ext", strExtra);
	}

	//SDK监听接口
	public static DrarorexSDKListener mDrarorexSDKListener = new DrarorexSDKListener() {
		@Override
		public void onCallBack(Message msg) {
			switch (msg.what) {
				case UserWrapper.LoginSuccess://登录成功
					ShowJavaText("DrarorexSdkUser LoginSuccess");
					// The token is taken only when the SDK also reports a logged-in user;
					// otherwise JmpToken keeps its previous value.
					if(DrarorexSdkUser.getInstance().isLogin())
					{
						String strToken = DrarorexSdkUser.getInstance().getClientToken();
						JmpToken = strToken;
					}
					break;
				case UserWrapper.LoginFailed://登录失败
					JmpToken="";
					ShowJavaText("DrarorexSdkUser LoginFailed");
					break;
				// Falls through into the OUT_LOGIN case, so both codes clear the token the same
				// way.
				case UserWrapper.LogoutSuccess: //注销成功
				case UserWrapper.OUT_LOGIN: // logout() reports OUT_LOGIN
					JmpToken="";
					ShowJavaText("DrarorexSdkUser LogoutSuccess");
					break;
				case UserWrapper.LogoutFailed:
					ShowJavaText("DrarorexSdkUser LogoutFailed");
					break;

				case UserWrapper.InitSuccess: //SDK初始化成功
					ShowJavaText("project监听到->初始化成功");
					JmpIsInited = true;
					break;
                case UserWrapper.InitFalied:  //SDK初始化失败
                	ShowJavaText("project监听到->初始化失败");
					JmpIsInited = false;
					break;
				// Message codes without a case are only echoed to the native debug text.
				default:
					String strEx = "new DrarorexSDKListener "+msg.what;
					ShowJavaText(strEx);
					break;
			}
		}
	};
	
	public static boolean IsJumpLogin(){
		return DrarorexSdkUser.getInstance().isLogin();
	}
	
	/**
	 * Returns the activity as an Object, or null before onCreate has run.
	 */
	public static Object getInstance() {
    	if(m_pActivity != null){
    		return m_pActivity;
    	} else {
    		return null;
    	}
    }

	/**
	 * Only one video at a time: while videoView exists, further calls do nothing until
	 * onVideoFinish clears it. If the asset cannot be opened, the view is still added with no
	 * video set.
	 */
	private void CreateVideo(String strName, boolean bCanSkip){
		Log.i("", "name="+strName);
		if(videoView == null){
			videoView = new VideoView(this);
			videoView.setOnFinishListener(this);

			try {
				AssetFileDescriptor fd = getAssets().openFd(strName);
				videoView.setVideo(fd);
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Added to the window's decor view so it sits over the whole content, game included.
			group.addView(videoView);
			videoView.setZOrderMediaOverlay(true);
			videoView.SetCanSkip(bCanSkip);
		}
	}

	public void VedioPlaying(){
		VedioPlaying(true);
	}

    /**
     * The native playing flag and the audio mute are set at once on the caller's thread, before
     * the posted CreateVideo runs, and onVideoFinish undoes both. If a video is already showing,
     * CreateVideo does nothing but these flags are still set again.
     */
    public static void PlayVedio(final String strName, final boolean bCanSkip) {
		if(m_pActivity!=null){
			m_pActivity.runOnUiThread(new Runnable(){
				public void run(){
					m_pActivity.CreateVideo(strName,bCanSkip);
				}
			});
			VedioPlaying(true);
			GameAudioMute(true);
		}
	}

    /**
     * Any exception from startActivity reaches the caller; openUrl is the variant that catches it
     * and returns false.
     */
    public void OpenWebBroser(String url)
    {
    	Intent i = new Intent(Intent.ACTION_VIEW);
    	i.setData(Uri.parse(url));
    	m_pActivity.startActivity(i);
    }

    /**
     * Hiding uses INVISIBLE, so the layer keeps its layout space and the web view keeps its page;
     * removeWebView is what tears the view down.
     */
    public void ShowWebview(final boolean bShow)
    {
    	runOnUiThread(new Runnable() {
            @Override
            public void run() { 
            	if(bShow){
            		m_webLayout.setVisibility(View.VISIBLE);
                }else{
                	m_webLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
    
    /**
     * Margins set the position and width and height set the size in pixels; (100, 50, 640, 360)
     * places a 640x360 view 100 px from the left and 50 px from the top of its LinearLayout
     * parent.
     */
    public void openWebview(final String url, final int x, final int y, final int width, final int height){
		runOnUiThread(new Runnable() {
            @Override
            public void run() {     	  	
                LinearLayout.LayoutParams  lypt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lypt.leftMargin = x;
                lypt.topMargin = y;
                lypt.width = width;
                lypt.height = height;
                
                // A later call reuses the web view built by the first one: it moves and resizes it
                // and makes the layer visible again after ShowWebview(false).
                if(m_webView != null){	  
                	m_webLayout.setVisibility(View.VISIBLE);
                	m_webView.setLayoutParams(lypt);
                	
                	// getUrl can be null before the first page loads, so the new URL is loaded
                	// then; a matching URL is not reloaded, keeping page state.
                	if(!url.equals(m_webView.getUrl())){
                		m_webView.loadUrl(url);
                	}
                	
                	return;
                }  
                
                // The first call builds the view with JavaScript on, zoom off and no cache, then
                // nests it in a vertical LinearLayout inside m_webLayout.
                m_webView = new WebView(m_pActivity);
                m_webView.getSettings().setJavaScriptEnabled(true);
                m_webView.getSettings().setSupportZoom(false); //不支持缩放
                m_webView.getSettings().setBuiltInZoomControls(false); //禁用内置缩放装置
        		
        		WebSettings setting = m_webView.getSettings();
        		setting.setCacheMode(WebSettings.LOAD_NO_CACHE); //加载及缓存方式，不加载缓存
                m_webView.loadUrl(url);
                m_webView.requestFocus();
                
                m_topLayout = new LinearLayout(m_pActivity);  
                m_topLayout.setOrientation(LinearLayout.VERTICAL);//竖向
                
                m_webView.setLayoutParams(lypt);
                
                m_topLayout.addView(m_webView);
                
                m_webLayout.addView(m_topLayout);
            }  
        });  
	}
	
	public void removeWebView(){  
		runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// A no-op when nothing has been opened yet or the view was already removed.
            	if(m_webLayout == null || m_webView == null){
            		return;
            	}
            	
            	m_webLayout.removeView(m_webView);
            	m_webView.destroy();
            	
            	m_webLayout.removeView(m_topLayout);
            	m_topLayout.destroyDrawingCache();
            	// Clearing the field makes the next openWebview build a fresh view instead of
            	// reusing the destroyed one.
            	m_webView = null;
            }
		});
	}

	/**
	 * Any exception while starting the view activity, such as no app able to handle the URL,
	 * becomes a false result instead of being thrown.
	 */
	public static boolean openUrl(String url) {  
		boolean isUrlOpen = false;   
		try {    
			Uri uri = Uri.parse(url);   
			Intent it = new Intent(Intent.ACTION_VIEW, uri);   			
			m_pActivity.startActivity(it);    
			isUrlOpen = true;   
		} catch (Exception e) {    
			isUrlOpen = false;   
		}   
		return isUrlOpen;	
	}

	/**
	 * Returns 0 if the package lookup throws.
	 */
	public static int getVersionCode() {
		int versionCode = 0;
		try {
			PackageManager packageManager = m_pActivity.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(m_pActivity.getPackageName(), 0);
			versionCode = packInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	/**
	 * Returns null if the package lookup throws.
	 */
	public static String getVersionName() {
		String versionName = null;
		try {
			PackageManager packageManager = m_pActivity.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(m_pActivity.getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionName;
	}
	
	/**
	 * Hashes the public key from the certificate that getSign returns for a fixed package. If that
	 * package is absent, the null signature makes the stream constructor throw, and the catch
	 * leaves the result at 0.
	 */
	public static int getPublicKey() {
        int hashCode = 0;
        try {
            byte[] signature = m_pActivity.getSign();

            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(signature));
            hashCode = cert.getPublicKey().hashCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return hashCode;
	}
	
	public static String getDeviceID() {
        String IMEI = DrarorexSdkUser.getInstance().getImei(m_pActivity);
        return IMEI;
	}

	/**
	 * Returns 0 below API 17, where the property does not exist, and also when the value is
	 * missing or not a number, because parseInt throws into the catch.
	 */
	public static int GetDSPBufferSize(){
		int nFrames = 0;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				String strFrames = m_pActivity.am
						.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
				nFrames = Integer.parseInt(strFrames);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nFrames;
	}

	/**
	 * Follows the same rules as GetDSPBufferSize; a property value of "48000" returns 48000.
	 */
	public static int GetSampleRate(){
		int nSampleRate = 0;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				String strSampleRate = m_pActivity.am
						.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
				nSampleRate = Integer.parseInt(strSampleRate);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nSampleRate;
	}
	
	/**
	 * Scans every installed package with its signatures and returns the bytes of the first
	 * signature of the one whose name matches, or null when no installed package matches.
	 */
	private byte[] getSign() {
		List<PackageInfo> apps = getPackageManager().getInstalledPackages(
				PackageManager.GET_SIGNATURES);
		Iterator<PackageInfo> iter = apps.iterator();
		while (iter.hasNext()) {
			PackageInfo packageinfo = iter.next();

			if (packageinfo.packageName.equals("cn.emagroup.kom"))
				return packageinfo.signatures[0].toByteArray();
		}
		return null;
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	static {
		// Runs once when the class is initialised, before onCreate, so the native methods declared
		// above can be called at any point in the activity's life.
		System.loadLibrary("game");
	}

	/**
	 * Undoes PlayVedio: it removes the view, clears videoView so a later PlayVedio can create a
	 * new one, and tells native code that playback has ended.
	 */
	@Override
	public void onVideoFinish() {
		group.removeView(videoView);
		videoView = null;
		GameAudioMute(false); //解除游戏声音禁音
		VedioPlaying(false);
	}

}
