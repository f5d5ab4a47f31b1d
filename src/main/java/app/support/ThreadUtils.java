package app.support;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ThreadUtils {
    private static @Nullable
    Handler mainHandler;

    /**
     * Returns whether the calling thread is the current main thread.
     *
     * @return true if the caller thread is the main thread.
     */
    public static boolean isMainThread() {
        // Looper.myLooper is null on threads without a looper; equals(null) is false, so those
        // threads count as not main.
        return Looper.getMainLooper().equals(Looper.myLooper());
    }

    /**
     * Posts the specified runnable to the main thread.
     *
     * @param runnable the runnable to be run on the main thread.
     */
    public static void runOnMainThread(@NonNull Runnable runnable) {
        if (!isMainThread()) {
            // The handler is created lazily on the first call from a background thread.
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }

            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }
}
