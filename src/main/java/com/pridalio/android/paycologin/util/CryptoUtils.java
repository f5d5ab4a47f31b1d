package com.pridalio.android.paycologin.util;

import com.pridalio.android.paycologin.log.Logger;

import crypto.CryptoCipher;

/**
 * decrypt returns the input unchanged on failure, so text stored before encryption was on reads
 * back as it was. encrypt returns null on failure, so no plain text is stored in its place.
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
            return null;
        }
    }
}
