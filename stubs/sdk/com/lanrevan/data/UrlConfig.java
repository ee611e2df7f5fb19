// Stand-in for the LanreVan pay SDK, which is not served here:
// the SDK's server URLs, pointed at the account server stand-in on this machine's loopback.
package com.lanrevan.data;

public class UrlConfig {
    private static final String BASE = "http://127.0.0.1:18080/otp/";

    /** 1 = send code, 2 = verify code, anything else null. */
    public static String getUrl(int id) {
        switch (id) {
            case 1:
                return BASE + "sendCode";
            case 2:
                return BASE + "verifyCode";
            default:
                return null;
        }
    }
}
