/*
 * Installs itself as the process-wide default uncaught-exception handler. On an uncaught throwable
 * it runs the crash callback, then passes the throwable on to the handler that was installed
 * before it. An atomic flag reports whether handling is in progress. A throwable that arrives
 * while handling is under way skips both the callback and the previous handler.
 */
package com.pridalio.android.crash;

import static com.pridalio.android.InternalLogger.debug;
import static com.pridalio.android.InternalLogger.error;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Global crash exception handler, which is used to catch exceptions thrown by the application.
 */
class UncaughtCrashHandler implements CrashHandler, Thread.UncaughtExceptionHandler {

    private static final String TAG = "UncaughtExceptionHandler";

    @NonNull
    private final AtomicBoolean handling = new AtomicBoolean(false);

    @Nullable
    private CrashCallback callback;

    @Nullable
    private Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void setCallback(@NonNull CrashCallback callback) {
        // The previous handler is recorded only when it is not this instance, so repeated
        // setCallback calls never make it delegate to itself.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
        }
        this.callback = callback;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public boolean isHandling() {
        return handling.get();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {

        debug(TAG, "uncaughtException: {\n" +
                "Thread: " + thread + "\n" +
                "Throwable: " + e + "\n" +
                "StackTrace: " + Log.getStackTraceString(e) + "\n" +
                "}");

        // getAndSet claims and tests the flag in one atomic step, so a second crash during
        // handling returns at once.
        if (handling.getAndSet(true)) {
            return;
        }

        try {
            if (callback != null) {
                callback.onCrash(e);
            }

        } catch (Exception ex) {
            error(TAG, "An error occurred in the uncaught exception handler.", ex);

        } finally {
            // Runs even when the callback throws, so the previous handler still receives the
            // crash; the flag is reset only after it returns.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, e);
            }
            handling.set(false);
        }
    }
}
