package com.pridalio.android.paycologin.util;

import com.pridalio.android.paycologin.log.Logger;

import crypto.CryptoCipher;

/**
 * Both methods return the input unchanged on failure. A caller cannot tell a failed call from a
 * successful one by the result alone.
 */
public class CryptoUtils {
    private static final String TAG = "f";

    public static String decrypt(String input) {
        try {
            return CryptoCipher.decrypt(input);
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, e.getMessage(), e);
            return input;
        }
    }

    public static String encrypt(String input) {
        try {
            return CryptoCipher.encrypt(input);
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, e.getMessage(), e);
            return input;
        }
    }
}
