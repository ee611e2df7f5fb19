/*
 * Encrypts UTF-8 text with Triple DES in ECB mode with PKCS5 padding and returns it as single-line
 * Base64. decrypt reverses both steps with the same key. Each call builds a fresh Cipher and key.
 */
package com.lanrevan.otpverify;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Triple DES with a 24-character key, and the Base64 text of the request data.
 */
class Crypto {
    private static final String ALGORITHM = "DESede";
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

    /**
     * Base64 text of the bytes, on one line.
     */
    static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    static String encrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key));
        return encode(cipher.doFinal(data.getBytes("UTF-8")));
    }

    static String decrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key));
        // The input must be Base64 with no line breaks, as encode produces. A wrong key usually
        // ends in a padding failure thrown from doFinal.
        return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), "UTF-8");
    }

    private static javax.crypto.SecretKey secretKey(String key) throws Exception {
        // DESedeKeySpec uses the first 24 bytes of the key's UTF-8 form and throws
        // InvalidKeyException if there are fewer.
        return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new DESedeKeySpec(key.getBytes("UTF-8")));
    }
}
