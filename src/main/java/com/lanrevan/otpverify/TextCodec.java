package com.lanrevan.otpverify;

import com.drarorex.util.MD5Util;

/**
 * Digest text of the request parameters: the MD5 of the text in hex.
 */
class TextCodec {

    /**
     * Same 32-character lower-case hex as MD5Util.getMD5.
     */
    static String encode(String text) {
        return MD5Util.getMD5(text);
    }
}
