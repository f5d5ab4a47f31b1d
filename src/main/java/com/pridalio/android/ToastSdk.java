package com.pridalio.android;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The public entry of the SDK. initialize must run before any SDK service, for example
 * ToastLogger.initialize, is used.
 */
public final class ToastSdk {
    private static Context context;
    private static boolean loggingEnabled;

    private ToastSdk() {
    }

    public static synchronized void initialize(@NonNull Context context) {
        ToastSdk.context = context.getApplicationContext();
    }

    public static synchronized boolean isInitialized() {
        return context != null;
    }

    /**
     * Throws until initialize has run.
     */
    @NonNull
    public static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("You must initialize the Toast SDK by calling ToastSdk.initialize(Context).");
        }
        return context;
    }

    /**
     * Turns on the SDK's own debug output on the console.
     */
    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }
}
