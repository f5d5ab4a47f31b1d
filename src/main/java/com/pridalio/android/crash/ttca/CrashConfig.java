/*
 * Exposes a readiness flag and a session id that may be null.
 */
package com.pridalio.android.crash.ttca;

import androidx.annotation.Nullable;

public interface CrashConfig {
    boolean isReady();

    @Nullable
    String getSessionId();
}
