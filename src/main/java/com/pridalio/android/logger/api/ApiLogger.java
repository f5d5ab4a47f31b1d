/*
 * Forwards logger API debug messages to InternalLogger only while a process-wide static switch is
 * on; it starts off, and setEnabled changes it for every caller.
 */
package com.pridalio.android.logger.api;

import androidx.annotation.NonNull;

import com.pridalio.android.InternalLogger;

/**
 * Logger API Logger.
 */
public class ApiLogger {
    private ApiLogger() {
    }

    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        ApiLogger.enabled = enabled;
    }

    public static void debug(@NonNull String tag, @NonNull String msg) {
        if (enabled) {
            InternalLogger.debug(tag, msg);
        }
    }
}
