package com.pridalio.android;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Records which SDK services the app has started ("l&c" for the logger, "nbi" for the indicator
 * collector), with the time each was first used.
 */
public final class SdkUsageAuditor {
    private static final String PREFERENCES_NAME = "com.pridalio.sdk.usage";

    private SdkUsageAuditor() {
    }

    public static void logUsage(@NonNull Context context, @NonNull String service) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        if (!prefs.contains(service)) {
            prefs.edit().putLong(service, System.currentTimeMillis()).apply();
            InternalLogger.debug("SdkUsageAuditor", "First use of " + service);
        }
    }
}
