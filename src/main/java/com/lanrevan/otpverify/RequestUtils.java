/*
 * Builds the signed and encrypted request bodies used by VerifyCodeHelper. buildQueryString turns
 * a parameter map into a URL-encoded query. decryptString turns that query plus a key into the
 * "encrypt" signature value. encrypt then runs Crypto over the full query, using a key derived
 * from the same key string and padded to 24 characters by padTo24. decrypt reverses that step with
 * the same key derivation, and encryptParams is a separate helper that joins values with '|'
 * before encoding them.
 */
package com.lanrevan.otpverify;

import com.lanrevan.common.exception.PayException;
import com.lanrevan.common.log.LogUtil;
import com.lanrevan.data.LocalText;
import com.lanrevan.data.ResultCode;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

/**
 * Request Helper Class
 */
public class RequestUtils {
    //appKey
    public static final String appKey = "APP_KEY_PLACEHOLDER";

    /**
     * Joins the parameters with '|' and encodes the result.
     */
    public static String encryptParams(Object... param) {
        StringBuilder sb = new StringBuilder();
        for(Object o:param){
            // Each value gets its own trailing '|', so ("a", 5) becomes "a|5|" before encoding,
            // and a null argument is appended as "null|".
            sb.append(o + "|");
        }
        return TextCodec.encode(sb.toString());
    }


    /**
     * Build query string from the specified parameters
     */
    public static String buildQueryString(Map map) throws PayException {
        StringBuilder sb = new StringBuilder();

        if (map != null) {
            // Pairs come out in the map's iteration order, and VerifyCodeHelper passes a
            // LinkedHashMap so the signed string is built in a fixed order. Only values are
            // URL-encoded; keys are appended as they are.
            for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // Entries whose value is null are left out of the query entirely.
                if (value != null) {
                    try {
                        sb.append("&").append(key).append("=").append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is always supported by the Java platform, so this wrapping is only
                        // reached if that guarantee fails.
                        throw new PayException(e, ResultCode.EXCEPTION, LocalText.get((byte) 29), new Object[]{e.getMessage()});
                    }
                }
            }
        }
        // Every pair starts with '&', and substring(1) drops the first one, so {a=1, b=x y} gives
        // "a=1&b=x+y". A null or empty map gives "".
        return sb.length() == 0 ? "" : sb.substring(1);
    }

    /**
     * URL-decodes the value, encodes it and swaps its first and last characters.
     */
    public static String decryptString(String data) {
        String result = null;
        try {
            result = TextCodec.encode(URLDecoder.decode(data, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The encoded string is returned with its first and last characters exchanged, for example
        // "abcd" becomes "dbca".
        return new StringBuilder(String.valueOf(result.substring(result.length() - 1)))
                .append(result.substring(1, result.length() - 1))
                .append(result.substring(0, 1)).toString();
    }

    /**
     * Encrypts the data with a cipher key derived from the given key.
     */
    public static String encrypt(String key, String data) {
        LogUtil.print(data);
        String str = "";
        try {
            // The key bytes go through Crypto.encode and are padded to 24 characters before Crypto
            // uses them. Any exception is printed and the empty string is returned.
            str = Crypto.encrypt(data, padTo24(Crypto.encode(key.getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Decrypts the data with a cipher key derived from the given key.
     */
    public static String decrypt(String key, String data) {
        LogUtil.print(data);
        LogUtil.print(key);
        String original = "";
        try {
            // The key is derived exactly as in encrypt, which is what makes the two methods work
            // as a pair.
            original = Crypto.decrypt(data, padTo24(Crypto.encode(key.getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return original;
    }

    // Pads the value with '0' up to 24 characters
    private static String padTo24(String val) {
        // Values that are already 24 characters or longer are returned unchanged, not cut. A
        // 20-character value gets four '0' characters appended.
        if (val.length() < 24) {
            int padCount = 24 - val.length();
            for (int i = 1; i <= padCount; i++) {
                val = new StringBuilder(String.valueOf(val)).append("0").toString();
            }
        }
        return val;
    }

}
