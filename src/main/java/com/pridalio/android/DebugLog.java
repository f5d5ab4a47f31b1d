/*
 * Gates debug output behind a static flag, passing messages to InternalLogger only while the flag
 * is set.
 */
package com.pridalio.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DebugLog {
    public static boolean enabled = false;

    public static void log(@NonNull String tag, @Nullable String message) {
        if (enabled) InternalLogger.debug(tag, message);
    }

    public static void setEnabled(boolean enabled) {
        DebugLog.enabled = enabled;
    }
}
