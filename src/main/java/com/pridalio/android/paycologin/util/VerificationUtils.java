/*
 * Checks codes against a six-digit pattern. It forwards network checks and the network error
 * dialog to NetworkUtils, posting the dialog to the main thread.
 */
package com.pridalio.android.paycologin.util;

import android.app.Activity;

import java.util.regex.Pattern;

public class VerificationUtils {

    private static final String tag = "k";

    public static String codePattern = "\\d{6}";

    /**
     * The whole string must match: "123456" passes, while "1234567" and "12345a" fail. codePattern
     * is public and not final, so changing it changes this result.
     */
    public static boolean isSixDigitCode(String code) {
        return Pattern.matches(codePattern, code);
    }

    public static boolean isNetworkConnected(Activity activity) {
        return NetworkUtils.isNetworkConnected(activity);
    }

    public static void showDialogOnUiThread(final Activity activity) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                NetworkUtils.showDialog(activity);
            }
        });
    }
}
