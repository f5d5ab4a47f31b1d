/*
 * Throws on failed argument and thread checks. A null reference gives NullPointerException, a null
 * or empty string gives IllegalArgumentException, and running on the wrong thread gives
 * IllegalStateException.
 */
package com.pridalio.android.paycologin.util;

import android.os.Looper;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
    }

    public static void checkNotEmpty(String str, Object errorMessage) {
        if (str == null || str.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkOnMainThread(Object errorMessage) {
        // A thread without a Looper has a null myLooper, so it counts as off the main thread.
        if (!Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void checkNotOnMainThread(Object errorMessage) {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }
}
