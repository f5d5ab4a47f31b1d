package com.pridalio.android;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * The SDK's own console log, tagged with the SDK name. It never goes to the log server.
 */
public final class InternalLogger {
    private static final String PREFIX = "ToastSdk/";

    private InternalLogger() {
    }

    public static void debug(@NonNull String tag, @NonNull String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void info(@NonNull String tag, @NonNull String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void error(@NonNull String tag, @NonNull String msg, @NonNull Throwable error) {
        Log.e(PREFIX + tag, msg, error);
    }

    public static void warn(@NonNull String tag, @NonNull String msg) {
        Log.w(PREFIX + tag, msg);
    }
}
