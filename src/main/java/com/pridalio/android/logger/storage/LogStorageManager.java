/*
 * Process-wide entry point that runs log storage operations for each project on one background
 * thread. Each call looks up or lazily creates the FileLogStorage for a project id, whose
 * directory sits under the app's files directory, and performs one add, take or remove on it. The
 * blocking variants submit a task and wait for its result, wrapping task failures in
 * LogStorageException; the async variants do the same work and report through a callback on the
 * executor thread. With a single worker thread, operations from all callers run one at a time in
 * submission order.
 */
package com.pridalio.android.logger.storage;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.logger.LogBundle;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Log storage manager.
 *
 * Responsible for file operations. Implemented based on singleton pattern.
 *
 */
public final class LogStorageManager {

    /**
     * Receives either a bundle, which is null when the storage had nothing to return, with a null
     * error, or a null bundle with the error.
     */
    public interface LogBundleCallback {
        void onResult(@Nullable LogBundle bundle, @Nullable Exception error);
    }

    /**
     * Called with null after a successful add, or with the IOException that add threw.
     */
    public interface ErrorCallback {
        void onError(@Nullable IOException error);
    }

    public interface BooleanCallback {
        void onResult(boolean result);
    }


    /**
     * Path for storing log files.
     */
    private static final String PATH_FORMAT = "%1$s/toast/logger/%2$s";

    /**
     * One storage per project id, created on first use and kept for as long as the manager lives.
     */
    private final Map<String, LogStorage> storages;
    private final ExecutorService executor;


    private LogStorageManager() {
        storages = new ConcurrentHashMap<>();
        // The single worker gives each storage one thread of access and keeps the order in which
        // calls were queued.
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Get singleton instance of {@link LogStorageManager}.
     *
     * @return Instance of {@link LogStorageManager}.
     */
    public static LogStorageManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Take the first bundle from the storage.
     *
     * @param context     {@link Context} instance.
     * @param projectId   project id.
     * @return Instance of {@link LogBundle} or {@code null} if not found.
     * @throws LogStorageException error occurred while storage operation.
     */
    public LogBundle take(@NonNull final Context context, @NonNull final String projectId)
        throws InterruptedException, LogStorageException {
        Future<LogBundle> future = executor.submit(
            new Callable<LogBundle>() {
                @Override
                public LogBundle call() throws Exception {
                    return takeBundle();
                }

                public LogBundle takeBundle() throws Exception {
                    LogStorage storage = getStorage(context, projectId);
                    return storage.take();
                }

            }
        );

        try {
            // Blocks the caller until the task ends; an interrupt during this wait throws
            // InterruptedException, while an exception inside the task arrives as
            // ExecutionException.
            return future.get();
        } catch (ExecutionException error) {
            // The task's own exception is the cause of the ExecutionException, which is wrapped
            // once more here.
            throw new LogStorageException(error);
        }
    }

    public boolean remove(
        @NonNull final Context context, @NonNull final String projectId, @NonNull final LogBundle bundle)
        throws InterruptedException, LogStorageException {
        Future<Boolean> future = executor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return removeBundle();
            }

            public Boolean removeBundle() {
                LogStorage storage = getStorage(context, projectId);
                return storage.remove(bundle);
            }
        });

        try {
            return future.get();
        } catch (ExecutionException error) {
            throw new LogStorageException(error);
        }
    }

    public void takeAsync(
        @NonNull final Context context, @NonNull final String projectId, @NonNull final LogBundleCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogStorage storage = getStorage(context, projectId);
                    // A null bundle means the storage had nothing to return and is passed on as a
                    // result, not as an error.
                    LogBundle bundle = storage.take();

                    // Runs on the executor thread; if onResult itself throws, the catch below
                    // calls the same callback again with that error.
                    callback.onResult(bundle, null);
                } catch (Exception error) {
                    callback.onResult(null, error);
                }
            }
        });
    }

    public void add(
        @NonNull final Context context, @NonNull final String projectId, @NonNull final LogBundle bundle)
        throws InterruptedException, LogStorageException {
        Future<?> future = executor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                LogStorage storage = getStorage(context, projectId);
                storage.add(bundle);
                return null;
            }
        });

        try {
            // The result is always null; get is called only to wait for the task and surface its
            // failure.
            future.get();
        } catch (ExecutionException error) {
            throw new LogStorageException(error);
        }
    }

    public void addAsync(@NonNull final Context context,
                         @NonNull final String projectId,
                         @NonNull final LogBundle bundle,
                         @NonNull final ErrorCallback errorCallback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogStorage storage = getStorage(context, projectId);
                    // Only an IOException reaches the callback; a runtime exception from
                    // getStorage or add ends the task without calling it.
                    storage.add(bundle);

                    errorCallback.onError(null);
                } catch (IOException error) {
                    errorCallback.onError(error);
                }
            }
        });
    }

    public void removeAsync(@NonNull final Context context,
                            @NonNull final String projectId,
                            @NonNull final LogBundle bundle,
                            @NonNull final BooleanCallback booleanCallback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogStorage storage = getStorage(context, projectId);
                // False when the bundle's file could not be deleted, including when no file exists
                // at its path.
                boolean result = storage.remove(bundle);

                booleanCallback.onResult(result);
            }
        });
    }

    private synchronized LogStorage getStorage(@NonNull Context context, @NonNull String projectId) {
        // The method lock covers this check-then-put, so two callers cannot both create a storage
        // for one project.
        if (!storages.containsKey(projectId)) {
            storages.put(projectId, new FileLogStorage(buildPath(context, projectId)));
        }

        return storages.get(projectId);
    }

    /**
     * Build path to a log storage directory.
     * The format of the path is "%1$s/toast/logger/%2$s".
     *
     * @param context {@link Context} instance.
     * @param projectId project id.
     * @return formatted string.
     */
    private static String buildPath(@NonNull Context context, @NonNull String projectId) {
        // getFilesDir is the app's private files directory, and the project id is inserted as
        // given as the last path segment.
        return String.format(PATH_FORMAT, context.getFilesDir().getAbsolutePath(), projectId);
    }

    /**
     * Private holder class to enable thread-safe lazy-loaded singleton pattern.
     */
    private static class Holder {
        private static final LogStorageManager INSTANCE = new LogStorageManager();
    }

}
