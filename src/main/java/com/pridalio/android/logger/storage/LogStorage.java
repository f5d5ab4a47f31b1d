package com.pridalio.android.logger.storage;

import androidx.annotation.NonNull;

import com.pridalio.android.logger.LogBundle;

import java.io.IOException;

/**
 * Log files storage interface.
 */
public interface LogStorage {

    /**
     * Add new log bundle to the storage.
     *
     * @param bundle log bundle.
     * @throws IOException Exception occurred while storing the log bundle to storage.
     */
    void add(@NonNull LogBundle bundle) throws IOException;

    /**
     * Take the first bundle from the storage.
     *
     * @return Instance of {@link LogBundle} or {@code null} if not found.
     * @throws Exception Exception occurred while reading logs from the storage.
     */
    LogBundle take() throws Exception;

    /**
     * Remove log bundle from the storage.
     *
     * @param bundle {@link LogBundle} instance.
     * @return {@code true} if removed or {@code false} otherwise.
     */
    boolean remove(@NonNull LogBundle bundle);

    /**
     * Returns the number of files in the storage.
     *
     * @return Number of files in storage.
     */
    int count();
}
