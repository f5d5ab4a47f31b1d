/*
 * Writes a JSON object's text to the error log after a prefix. A null object is skipped, and any
 * exception thrown while logging is itself logged with its throwable.
 */
package com.pridalio.android.paycologin.util;

import com.pridalio.android.paycologin.log.Logger;

import org.json.JSONObject;

public class JsonLogUtils {

    public static void logJson(String tag, JSONObject object, String logPrefix) {

        if (object != null) {
            try {
                Logger.error(tag, logPrefix + object.toString());
            } catch (Exception exception) {
                Logger.errorWithThrowable(tag, exception.getMessage(), exception);
            }
        }
    }
}
