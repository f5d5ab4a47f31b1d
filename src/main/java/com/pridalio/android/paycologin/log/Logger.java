/*
 * Wraps android.util.Log so every message becomes two entries, a dashed separator and then the
 * level name and text, under a tag of the form [TAG:tag]. Only debug output is gated, by
 * debugEnabled; info, warning and error always log.
 */
package com.pridalio.android.paycologin.log;

import android.util.Log;

import com.pridalio.android.paycologin.auth.AuthConfig;

public class Logger {

    public enum LogType {
        DEBUG, INFO, WARNING, ERROR
    }

    public static String TAG = "PaycoLoginSDK";

    /**
     * Read once from AuthConfig when the class loads; because it is public and mutable, assigning
     * it later switches debug logging at runtime.
     */
    public static boolean debugEnabled = AuthConfig.isDebugMode();

    public static void debug(String tag, String message) {
        if (debugEnabled) {
            Log.d(formatTag(tag), "-------------------");
            Log.d(formatTag(tag), LogType.DEBUG + ":" + message);
        }
    }

    public static void error(String tag, String message) {
        Log.e(formatTag(tag), "-------------------");
        Log.e(formatTag(tag), LogType.ERROR + ":" + message);
    }

    public static void errorWithThrowable(String tag, String message, Throwable tr) {
        Log.e(formatTag(tag), "-------------------");
        Log.e(formatTag(tag), LogType.ERROR + ":" + message, tr);
    }

    public static String getStackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    private static String formatTag(String tag) {
        // With the default TAG and a tag of "Auth", this yields "[PaycoLoginSDK:Auth]".
        return String.format("[%s:%s]", TAG, tag);
    }

    public static void info(String tag, String message) {
        Log.i(formatTag(tag), "-------------------");
        Log.i(formatTag(tag), LogType.INFO + ":" + message);
    }

    public static void warning(String tag, String message) {
        Log.w(formatTag(tag), "-------------------");
        Log.w(formatTag(tag), LogType.WARNING + ":" + message);
    }
}
