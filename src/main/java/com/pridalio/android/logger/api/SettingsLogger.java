/*
 * Gates settings API debug output behind a static switch that starts off, so SettingsApi's request
 * and response dumps reach InternalLogger only after setEnabled(true).
 */
package com.pridalio.android.logger.api;

import androidx.annotation.NonNull;

import com.pridalio.android.InternalLogger;

/**
 * Logger API Settings Logger.
 */
public class SettingsLogger {
    private SettingsLogger() {
    }

    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        SettingsLogger.enabled = enabled;
    }

    public static void debug(@NonNull String tag, @NonNull String msg) {
        if (enabled) {
            InternalLogger.debug(tag, msg);
        }
    }
}
