// Stand-in for the LanreVan pay SDK, which is not served here:
// the SDK's HTTP client; it POSTs form bodies for real with HttpURLConnection.
package com.lanrevan.common.http;

import android.app.Activity;
import android.util.Log;

import com.lanrevan.common.exception.PayException;
import com.lanrevan.data.ResultCode;
import com.lanrevan.interfaceClass.HttpResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends both request kinds as real UTF-8 form POSTs with 10-second connect and read timeouts;
 * replies outside 200-299 are read from the error stream and still come back as an HttpResult,
 * while a null URL or any IOException becomes a PayException with ResultCode.EXCEPTION.
 */
public class HttpHelper {
    private static final String TAG = "LanreVan";
    private static final int TIMEOUT_MS = 10000;

    /** POSTs params verbatim as the form body; the map is only logged. */
    public static HttpResult request(Activity activity, String url, String params, Map<?, ?> map) throws PayException {
        Log.i(TAG, "request " + url + " body=" + params + " map=" + map);
        return post(url, params == null ? "" : params);
    }

    /** POSTs the map as a form body, each value URL-encoded (UTF-8); null values are left out. */
    public static HttpResult requestParams(String url, Map<?, ?> map) throws PayException {
        StringBuilder body = new StringBuilder();
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (body.length() > 0) {
                    body.append('&');
                }
                try {
                    body.append(entry.getKey()).append('=')
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new PayException(e, ResultCode.EXCEPTION, "encoding the form failed", new Object[0]);
                }
            }
        }
        Log.i(TAG, "requestParams " + url + " body=" + body);
        return post(url, body.toString());
    }

    private static HttpResult post(String url, String body) throws PayException {
        if (url == null) {
            throw new PayException(ResultCode.EXCEPTION, "POST failed: no URL");
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            conn.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            int status = conn.getResponseCode();
            InputStream in = status >= 200 && status < 300 ? conn.getInputStream() : conn.getErrorStream();
            String content = readAll(in);
            Log.i(TAG, "POST " + url + " -> " + status + " " + content);
            return new HttpResult(status, content);
        } catch (IOException e) {
            Log.w(TAG, "POST " + url + " failed: " + e);
            throw new PayException(e, ResultCode.EXCEPTION, "POST " + url + " failed:", new Object[]{e.toString()});
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
