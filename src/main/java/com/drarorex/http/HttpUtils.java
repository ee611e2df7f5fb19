/*
 * Sends HTTP GET and POST requests and reports each outcome to an OnResponsetListener. The public
 * entry points get, httpGet and both httpPost overloads start a new thread that runs doGet or a
 * doPost overload, while post runs doPost on the caller's thread. doPost sends URLs starting with
 * "https" through a DefaultHttpClient built by getHttpClientFroHttps, and all others through
 * AndroidHttpClient. Apart from the empty-URL case, results go through setOnresponse or
 * setOnresponseErrer, which share the mFlagIsContinue gate: a 200 status delivers the body text,
 * any other status delivers that code, and an exception delivers 100000. List overloads send a
 * form-encoded body; Map overloads send a JSON object.
 */
package com.drarorex.http;

import android.net.Uri;
import android.net.http.AndroidHttpClient;

import com.drarorex.listener.OnResponsetListener;
import com.drarorex.util.CommUtil;
import com.drarorex.util.JumpwsSDkLoger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpUtils {
	// 默认httpget连接超时时间
	public final static int DEFAULT_HTTP_CONNECT_TIMEOUT = 5 * 1000;
	// 默认httpget读取超时时间
	public final static int DEFAULT_HTTP_READ_TIMEOUT = 10 * 1000;

	/**
	 * 允许URL CHARACTER
	 */
	protected static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";
	/**
	 * JSON 请求类型
	 */
	private static final String CONTENT_TYPE_TEXT_JSON = "text/json";
	/**
	 * APPLICATION JSON.
	 */
	private static final String APPLICATION_JSON = "application/json";
	
	/**
	 * Read by setOnresponse and setOnresponseErrer; while it is false, no callback reaches the
	 * listener. It starts true.
	 */
	private boolean mFlagIsContinue = true;
    
	/**
	 * Uri.encode percent-encodes every character that is neither alphanumeric nor in
	 * ALLOWED_URI_CHARS, so a space becomes %20 while ?, &, =, / and : stay as they are and the
	 * URL keeps its structure. The connection gets a 5 s connect timeout and a 10 s read timeout,
	 * and it is returned unconnected.
	 */
	public HttpURLConnection createConnection(String url) throws IOException {
		String encodedUrl = Uri.encode(url, ALLOWED_URI_CHARS);
		HttpURLConnection conn = (HttpURLConnection) new URL(encodedUrl)
				.openConnection();
		conn.setConnectTimeout(DEFAULT_HTTP_CONNECT_TIMEOUT);
		conn.setReadTimeout(DEFAULT_HTTP_READ_TIMEOUT);
		return conn;
	}

    /**
     * Returns at once; the listener is called later on the new thread, not on the caller's thread.
     */
    public void get(final String url,final Map<String, Object> params,
            final OnResponsetListener listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                doGet(url,params,listener);
                
            }
        }).start();
        
    }

    
    /**
     * Runs synchronously, so this call blocks until the request has finished and the listener has
     * been called. The Map<String, String> type selects the JSON-body overload of doPost.
     */
    public void post(String url, Map<String, String> params, OnResponsetListener listener){
        doPost(url, params, listener);
    }
	/**
	 * @param url
	 *            链接
	 * @param params
	 *            参数键值对
	 * @param listener
	 *            回调
	 */
	public void httpPost(final String url,
			final List<NameValuePair> params, final OnResponsetListener listener) {
		// The List argument selects the doPost overload that sends a form-encoded body.
		new Thread(new Runnable() {
			public void run() {
				doPost(url, params, listener);
			}
		}).start();
	}
	/**
	 * @param url
	 *            链接
	 * @param params
	 *            参数键值对
	 * @param listener
	 *            回调
	 */
	public void httpPost(final String url,
			final Map<String, Object> params, final OnResponsetListener listener) {
		new Thread(new Runnable() {
			public void run() {
				// The raw Map cast lets the Map<String, Object> reach the JSON-body doPost
				// overload. JSONObject then serializes each value by its own type.
				doPost(url, (Map) params, listener);
			}
		}).start();
	}
	
	public void httpGet(final String url,
			final Map<String, String> params,
			final OnResponsetListener listener) {
		new Thread(new Runnable() {
			public void run() {
				// The raw cast lets a Map<String, String> fit doGet's Map<String, Object>
				// parameter; buildUrl only calls toString on the values.
				doGet(url, (Map) params, listener);

			}
		}).start();
	}
   
	/**
	 * Builds the query URL and reads the whole body before checking the status. For statuses of
	 * 400 and above, HttpURLConnection.getInputStream throws, so such responses reach the catch
	 * block and report 100000 instead of their status code.
	 */
	protected void doGet(String _url, Map<String, Object> _params, OnResponsetListener _listener){
        try{
            StringBuffer resultSb = new StringBuffer();
            String requestUrl = buildUrl(_url,_params);
            JumpwsSDkLoger.d("HttpUtils","url_:"+requestUrl);
            URL getUrl = new URL(requestUrl);
            HttpURLConnection httpCon = (HttpURLConnection) getUrl.openConnection();
            httpCon.connect();
            
            BufferedReader reader = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
            String line;
            // readLine strips line terminators, so a body of "a\nb" is delivered as "ab".
            while((line = reader.readLine())!= null){
                resultSb.append(line);
            }
            reader.close();
            int resultCode = httpCon.getResponseCode();
            JumpwsSDkLoger.d("HttpUtils","result__:"+ resultSb.toString());
            httpCon.disconnect();
            // Only exactly 200 counts as success; a 201 or 204 goes to OnResponseError with that
            // code.
            if(resultCode == HttpStatus.SC_OK){
                setOnresponse(_listener, resultSb.toString());
            }else{
                JumpwsSDkLoger.e("HttpInvoker", "服务器返回错误 !!!!!!");
                setOnresponseErrer(_listener, resultCode);
            }
        }catch(Exception e){
        	// 100000 marks a failure with no usable HTTP status, such as a bad URL, a network
        	// error or a null parameter value.
        	setOnresponseErrer(_listener, 100000);
            JumpwsSDkLoger.w("HttpUtils","doGet error "+e.getMessage());
        }
        
    }
    
    
    
	

	private void doPost(String url, List<NameValuePair> params,
			OnResponsetListener listener) {
		if (CommUtil.isStrEmpty(url)) {
            JumpwsSDkLoger.w("HttpUtils", "url is empty url_:" + url);
            try {
                JSONObject jo = new JSONObject();
                jo.put("errno", -10);
                listener.OnResponse(jo.toString());
            } catch (Exception e) {

            }
        } else if (url.startsWith("https")) {
            doHttpsPost(url, params, listener);
        } else {
            doHttpPost(url, params, listener);
        }
	}
	
	/**
	 * Routes the same way as the List overload, but both targets encode the map as a JSON body.
	 */
	private void doPost(String url, Map<String, String> params,
			OnResponsetListener listener) {
		if (CommUtil.isStrEmpty(url)) {
			JumpwsSDkLoger.w("HttpUtils", "url is empty url_:" + url);
			try {
				JSONObject jo = new JSONObject();
				jo.put("errno", -10);
				listener.OnResponse(jo.toString());
			} catch (Exception e) {
			}
		} else {
			if (url.startsWith("https")) {
				doHttpsPost(url, params, listener);
			} else {
				doHttpPost(url, params, listener);
			}
		}
	}
	

    /**
     * Together with setOnresponse, this is the single place where the other paths hand results to
     * the listener; null listeners are ignored.
     */
    private void setOnresponseErrer(OnResponsetListener listener, int resultCode){
        if (mFlagIsContinue && listener != null) {
            listener.OnResponseError(resultCode);
        }
    }
    
    private void setOnresponse(OnResponsetListener listener, String result){
        if (mFlagIsContinue && listener != null) {
            listener.OnResponse(result);
        }
    }

	/**
	 * A fresh AndroidHttpClient serves each call and is closed in finally, on success and on
	 * failure alike. The body is read before the status check, so error responses are logged too.
	 */
	private void doHttpPost(String url, List<NameValuePair> params,
			OnResponsetListener listener) {
		AndroidHttpClient client = null;
		try {
			JumpwsSDkLoger.d("HttpUtils", "post url__:" + url);
			client = AndroidHttpClient.newInstance("");
			HttpPost request = new HttpPost(url);

			// set parameter
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
					HTTP.UTF_8);
			request.setEntity(entity);
			HttpResponse response = client.execute(request);
			int resultCode = response.getStatusLine().getStatusCode();
			String result = EntityUtils.toString(response.getEntity());
			JumpwsSDkLoger
					.d("HttpUtils", "return status code:" + resultCode);
			JumpwsSDkLoger.d("HttpUtils", "return message:" + result);

			// Statuses other than 200 deliver the status code, and the body is only logged.
			if (resultCode == HttpStatus.SC_OK) {
                setOnresponse(listener, result);
			} else {
				JumpwsSDkLoger.e("HttpInvoker", "服务器返回错误 !!!!!!");
                setOnresponseErrer(listener, resultCode);
			}
		} catch (Exception e) {
			JumpwsSDkLoger.w("HttpUtils", "doHttpPost error" + e.getMessage());
	        setOnresponseErrer(listener, 100000);
		} finally {
			if (client != null) {
				client.close();
			}
		}
	}
	
	/**
	 * Serializes the map with JSONObject; a map of {"a":"1"} is sent as the UTF-8 body {"a":"1"}.
	 */
	private void doHttpPost(String url, Map<String, String> params, OnResponsetListener listener){
		AndroidHttpClient client = null;
        try{
            JumpwsSDkLoger.d("HttpUtils","post url__:"+url);
            client = AndroidHttpClient.newInstance("");
            HttpPost request = new HttpPost(url);

            //set header
            request.addHeader("Content-Type", APPLICATION_JSON);
            
            //set parameter
            JSONObject json = new JSONObject(params);
            JumpwsSDkLoger.d("HttpUtils","json_"+json);
            // The entity's content type is text/json, while the request header added above
            // declares application/json.
            StringEntity entity = new StringEntity(json.toString(),"utf-8");
            entity.setContentType(CONTENT_TYPE_TEXT_JSON);
            request.setEntity(entity);
            HttpResponse response = client.execute(request);
            int resultCode = response.getStatusLine().getStatusCode();
            String result = EntityUtils.toString(response.getEntity());
            JumpwsSDkLoger.d("HttpUtils", "return status code:" + resultCode);
            JumpwsSDkLoger.d("HttpUtils", "return message:" + result);
            
            if(resultCode == HttpStatus.SC_OK){
                setOnresponse(listener, result);
            }else{
                JumpwsSDkLoger.e("HttpInvoker", "服务器返回错误 !!!!!!");
                setOnresponseErrer(listener, resultCode);
            }
        }catch(Exception e){
            JumpwsSDkLoger.w("HttpUtils","doHttpPost error"+e.getMessage());
            // The client is closed in finally even when execute or body reading throws.
            setOnresponseErrer(listener, 100000);
        }finally{
            if(client != null){
                client.close();
            }
        }
		
	}

	/**
	 * HTTPS form post that uses HTTP/1.1 and UTF-8, with 3 s connect and socket timeouts. These
	 * timeouts are shorter than those in createConnection.
	 */
	private void doHttpsPost(String url, List<NameValuePair> params,
			OnResponsetListener listener) {
		try{
            HttpParams httpParameters = new BasicHttpParams();
            // set params
            HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(httpParameters, HTTP.UTF_8);
            HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
            HttpConnectionParams.setSoTimeout(httpParameters, 3000);

            HttpClient client = getHttpClientFroHttps(httpParameters);
            JumpwsSDkLoger.d("HttpUtils","post url__:"+url);
            HttpPost request = new HttpPost(url);

            // Attaches the same parameter set to the request, so it also carries the 3 s timeouts.
            request.setParams(httpParameters);
            //set parameter
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,HTTP.UTF_8);
            request.setEntity(entity);
            HttpResponse response = client.execute(request);
            int resultCode = response.getStatusLine().getStatusCode();
            String result = EntityUtils.toString(response.getEntity());
            JumpwsSDkLoger.d("HttpUtils", "return status code:" + resultCode);
            JumpwsSDkLoger.d("HttpUtils", "return message:" + result);

            if(resultCode == HttpStatus.SC_OK){
                setOnresponse(listener, result);
            }else{
                JumpwsSDkLoger.e("HttpUtils", "服务器返回错误 !!!!!!");
                setOnresponseErrer(listener, resultCode);
            }
        }catch(Exception e){
        	setOnresponseErrer(listener, 100000);
        	JumpwsSDkLoger.w("HttpUtils","doHttpsPost error"+e.getMessage());
        }
	}

	/**
	 * Same as the List HTTPS variant, but the map is sent as a JSON body with an application/json
	 * header.
	 */
	private void doHttpsPost(String url, Map<String, String> params,
			OnResponsetListener listener) {
		try{
            HttpParams httpParameters = new BasicHttpParams();
            // set params
            HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(httpParameters, HTTP.UTF_8);
            HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
            HttpConnectionParams.setSoTimeout(httpParameters, 3000);

            HttpClient client = getHttpClientFroHttps(httpParameters);
            JumpwsSDkLoger.d("HttpUtils","post url__:"+url);
            HttpPost request = new HttpPost(url);

            //set header
            request.addHeader("Content-Type", APPLICATION_JSON);
            // Attaches the same timeout and protocol parameters to the request.
            request.setParams(httpParameters);
            //set parameter
            JSONObject json = new JSONObject(params);
            JumpwsSDkLoger.d("HttpUtils","json_"+json);
            StringEntity entity = new StringEntity(json.toString(),"utf-8");
            entity.setContentType(CONTENT_TYPE_TEXT_JSON);
            request.setEntity(entity);
            HttpResponse response = client.execute(request);
            int resultCode = response.getStatusLine().getStatusCode();
            String result = EntityUtils.toString(response.getEntity());
            JumpwsSDkLoger.d("HttpUtils", "return status code:" + resultCode);
            JumpwsSDkLoger.d("HttpUtils", "return message:" + result);

            if(resultCode == HttpStatus.SC_OK){
                setOnresponse(listener, result);
            }else{
                JumpwsSDkLoger.e("HttpUtils", "服务器返回错误 !!!!!!");
                setOnresponseErrer(listener, resultCode);
            }
        }catch(Exception e){
        	setOnresponseErrer(listener, 100000);
        	JumpwsSDkLoger.w("HttpUtils","doHttpsPost error"+e.getMessage());
        }
	}
	
	/**
	 * Converts each map entry into a name-value pair in the map's iteration order. It returns null
	 * for a null or empty map, and also when building the form entity throws.
	 */
	private UrlEncodedFormEntity buildEntry(Map<String, String> params){
		UrlEncodedFormEntity entry = null;
		List<NameValuePair> paramsPairs = new ArrayList<NameValuePair>();
		if(params != null && !params.isEmpty()){
			Iterator urlIter = params.keySet().iterator();
			while(urlIter.hasNext()){
				String key = (String) urlIter.next();
				NameValuePair pair = new BasicNameValuePair(key, params.get(key));
				paramsPairs.add(pair);
			}
			try {
				entry = new UrlEncodedFormEntity(paramsPairs, HTTP.UTF_8);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return entry;
	}
	
	/**
	 * Builds a registry with plain sockets on port 80 and the default SSL factory on port 443,
	 * checked by the browser-compatible hostname verifier. A ThreadSafeClientConnManager lets one
	 * client serve concurrent requests.
	 */
	private HttpClient getHttpClientFroHttps(HttpParams params){
		HttpClient client = null;
		try{
			SSLSocketFactory ssf = SSLSocketFactory.getSocketFactory();
			ssf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			SchemeRegistry register = new SchemeRegistry();
			register.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			register.register(new Scheme("https", ssf, 443));
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params,register);
			client = new DefaultHttpClient(ccm,params);
		}catch(Exception e){
			JumpwsSDkLoger.e("HttpUtils","getHttpsHttpClient error");
			e.printStackTrace();
			// If setup throws, this falls back to a DefaultHttpClient with its default connection
			// manager, so the caller still gets a client.
			client = new org.apache.http.impl.client.DefaultHttpClient(params);
		}
		return client;
	}

    private String buildUrl(String url, Map<String, Object> map) throws UnsupportedEncodingException {
		if (!(map == null || map.size() == 0)) {
			StringBuffer sb = new StringBuffer();
			sb.append(url);
			int i = 0;
			Iterator it = map.keySet().iterator();
			for (; it.hasNext();) {
				String key = ((String) it.next());
				if (i == 0) {
					sb.append("?");
				} else {
					sb.append("&");
				}
				// A null value throws here on toString, and doGet turns that into error 100000.
				sb.append(key).append("=").append(URLEncoder.encode(map.get(key).toString(), "utf-8"));
				i++;
			}
			url = sb.toString();
		}
		return url;
	}
	
	

}
