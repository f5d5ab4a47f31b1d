package app.support;

import androidx.annotation.Nullable;

public final class Preconditions {
    private Preconditions() {
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     */
    public static void checkNotNull(@Nullable Object reference, @Nullable Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
    }

    /**
     * Ensures that a {@link String} value passed as a parameter to the calling method
     * is not null nor an empty String.
     */
    public static void checkNotEmpty(@Nullable String value, @Nullable Object errorMessage) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Ensures that the caller is not the main thread.
     */
    public static void checkNotMainThread() {
        checkNotMainThread("This method should not be called from the UI thread.");
    }

    /**
     * Ensures that the caller is not the main thread.
     */
    public static void checkNotMainThread(@Nullable Object errorMessage) {
        if (ThreadUtils.isMainThread()) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void checkMainThread() {
        checkMainThread("This method should be called from the UI thread");
    }

    public static void checkMainThread(@Nullable Object errorMessage) {
        if (!ThreadUtils.isMainThread()) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }
}
