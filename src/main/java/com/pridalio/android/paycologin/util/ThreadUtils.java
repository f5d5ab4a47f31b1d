/*
 * Tests and asserts whether the current thread is the main thread, and runs a task on it.
 */
package com.pridalio.android.paycologin.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public class ThreadUtils {

    public static void assertNotOnMainThread() {
        if (isOnMainThread()) {
            throw new IllegalStateException("Expected not to run on UI thread!");
        }
    }

    public static void assertOnMainThread() {
        if (!isOnMainThread()) {
            throw new IllegalStateException("Expected to run on UI thread!");
        }
    }

    public static boolean isOnMainThread() {
        return Looper.getMainLooper().equals(Looper.myLooper());

    }

    /**
     * On the main thread the task runs at once, before this method returns. From any other thread
     * it is posted to the main looper and runs later.
     */
    public static void runOnMainThread(@NonNull Runnable runnable) {
        if (!isOnMainThread()) {
            new Handler(Looper.getMainLooper()).post(runnable);
        } else {
            runnable.run();
        }
    }
}
