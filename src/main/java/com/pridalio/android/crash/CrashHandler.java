package com.pridalio.android.crash;

import androidx.annotation.NonNull;

/**
 * Installs crash capture and reports each crash to a single callback. isHandling tells other code
 * whether a crash is being processed right now.
 */
public interface CrashHandler {

    /**
     * Sets a crash callback. The callback is triggered when an exception occurs.
     *
     * @param callback The callback to set.
     */
    void setCallback(@NonNull CrashCallback callback);

    /**
     * Returns true if this components are performing crash handling tasks, otherwise return
     * false.
     *
     * @return True if this components are performing crash handling tasks, otherwise return false.
     */
    boolean isHandling();

    /**
     * Callback for crashed events. This is used to send crash report to external systems.
     */
    interface CrashCallback {

        /**
         * Called when an uncaught exception occurs.
         *
         * @param crash The crash caused by throwing to application.
         */
        void onCrash(@NonNull Throwable crash);
    }
}
