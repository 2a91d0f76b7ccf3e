/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, passing ciphertext around
 * as Base64 text. init must run first because it sets the key and IV that both methods share.
 * Until init succeeds, and on any exception, both methods return an empty string.
 */
package com.pelnevel.appanalyzer;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

abstract class StringCrypto {

    /**
     * A fixed 16-byte IV, which matches the AES block size that CBC requires, is used by every
     * call.
     */
    private static final byte[] iv = {0x49, 0x76, 0x61, 0x6E, 0x20, 0x4D, 0x65, 0x64, 0x76, 0x65, 0x64, 0x65, 0x76, 0x6E, 0x4D, 0x76,};

    private static SecretKey secretKey = null;
    private static AlgorithmParameterSpec ivSpec = null;

    private static boolean initialized = false;

    public static String decrypt(String cipherText) {

        if (!initialized)
            return "";

        String res = "";
        try {
            // Flag 0 is Base64.DEFAULT, and invalid Base64 throws, which is caught below.
            byte[] encrypted = android.util.Base64.decode(cipherText, 0);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);

            // A wrong key or corrupted input typically makes doFinal throw, so res stays empty.
            res = new String(cipher.doFinal(encrypted), "UTF-8");
        } catch (Exception e) {
            AppLog.warn("Crypto", e.toString());
        }
        return res;
    }

    static String encrypt(String cleartext) {

        if (!initialized)
            return "";

        String res = "";
        try {

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
            byte[] encrypted = cipher.doFinal(cleartext.getBytes("UTF-8"));

            // DEFAULT flags add line breaks, which decode accepts.
            res = android.util.Base64.encodeToString(encrypted,0);
        } catch (Exception e) {
            AppLog.warn("Crypto", e.toString());
        }
        return res;
    }

    private static SecretKeySpec createKey(String key) {
        SecretKeySpec skeySpec = null;
        try {
            // Uses the platform charset, and the key length is only checked later, when
            // cipher.init runs.
            skeySpec = new SecretKeySpec(key.getBytes(), "AES");
        } catch (Exception e) {
            AppLog.debug("Crypto", e.toString());
        }

        return skeySpec;
    }

    // Without a given key the built-in one is used; encryption is only enabled once a key exists.
    static void init(String key) {
        // Cleared first so that a failed re-init leaves both methods disabled.
        initialized = false;
        secretKey = createKey(key != null ? key : Util.reverseString("IV7AChRsTxYcjdrC0fO5xcrdnPMoAgQt"));
        ivSpec = new IvParameterSpec(iv);
        if (secretKey != null) {
            initialized = true;
        }
    }
}
