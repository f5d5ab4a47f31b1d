package com.pridalio.android.logger.storage;

/**
 * A log storage task failed; the cause is the task's own exception.
 */
public class LogStorageException extends Exception {
    public LogStorageException(Throwable cause) {
        super(cause);
    }
}
