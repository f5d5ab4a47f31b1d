/*
 * Turns a CrashReport into a FatalCrashLog and hands it to the Logger. It then blocks the sending
 * thread until onLogTransferred reports that log delivered, or until ten seconds pass. Each send
 * tags its log with a fresh random transaction ID kept in pendingTransactionId, and confirmations
 * carrying any other ID are ignored. The lock object both serializes send calls and carries the
 * wait/notify handshake between the two methods.
 */
package com.pridalio.android.crash;

import static com.pridalio.android.InternalLogger.debug;
import static com.pridalio.android.InternalLogger.info;
import static app.support.StringUtils.isEmpty;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.pridalio.android.crash.ttca.CrashConfig;
import com.pridalio.android.logger.LogEntry;
import com.pridalio.android.logger.Logger;

import java.util.Map;
import java.util.UUID;

/**
 * Implementation of {@link CrashReportSink}, used to send the crash report as a crash log.
 */
public class CrashReporter implements CrashReportSink {

    private static final String TAG = "ToastCrashLogger";

    /**
     * Upper bound on how long send blocks waiting for confirmation; 10_000 ms is ten seconds.
     */
    private static final long TIMEOUT_MS = 10_000;

    @NonNull
    private final Object lock = new Object();

    @NonNull
    private final Logger logger;

    @NonNull
    private final CrashConfig config;

    @Nullable
    private UserFieldsProvider callback;


    @Nullable
    private String pendingTransactionId;

    /**
     * Constructs a new instance.
     *
     * @param logger Crash log sender.
     * @param config The configuration for crash.
     */
    public CrashReporter(@NonNull Logger logger, @NonNull CrashConfig config) {
        this.logger = logger;
        this.config = config;
    }

    @Override
    public void send(@NonNull CrashReport report) {
        // Concurrent send calls run one at a time; lock.wait releases the monitor while waiting,
        // so onLogTransferred can enter its own synchronized block.
        synchronized (lock) {
            final String newTransactionId = UUID.randomUUID().toString();

            pendingTransactionId = newTransactionId;
            writeCrashLog(report, newTransactionId);

            // Waits until the crash log transfer is confirmed or the timeout expires.
            try {
                // Returns on notification or after TIMEOUT_MS, whichever comes first; send returns
                // either way, so delivery is awaited, not guaranteed.
                lock.wait(TIMEOUT_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Catching InterruptedException clears the thread's interrupt flag, so it is set
                // again for callers to observe.
                Thread.currentThread().interrupt();
            }

            pendingTransactionId = null;
        }
    }

    /**
     * Sets a callback that can be used to set the user field of the crash log when a crash occurs.
     *
     * @param callback The callback to set.
     */
    public void setCallback(@Nullable UserFieldsProvider callback) {
        this.callback = callback;
    }

    @VisibleForTesting
    void writeCrashLog(@NonNull CrashReport report, @NonNull String transactionId) {

        String state = null;
        String logType = "CRASH";

        if (config.isReady()) {
            state = config.getSessionId();
        }

        // isEmpty covers both a null state (config not ready) and an empty session ID.
        if (isEmpty(state)) {
            logType = "CRASH_FROM_INACTIVATED_STATE";
        }

        Map<String, Object> extra = null;
        if (callback != null) {
            extra = callback.getUserFields();
        }

        final byte[] dumpData = report.getDump();
        // NO_WRAP produces one line with no newlines; output is 4 characters per 3 bytes, rounded
        // up, so a 100-byte dump becomes 136 characters.
        final String encodedDumpData = Base64.encodeToString(dumpData, Base64.NO_WRAP);

        debug(TAG, "Dump data size: " + dumpData.length + " bytes");
        debug(TAG, "Base64 dump data size: " + encodedDumpData.length() + " bytes");

        final FatalCrashLog crashLog = new FatalCrashLog.Builder()
                .setLogType(logType)
                .setLogMessage(report.getMessage())
                .setCrashStyle(report.getCrashStyle())
                .setCrashSymbol(report.getSymbolMethod())
                .setCrashDump(encodedDumpData)
                .setCustomData(state)
                .setTransactionId(transactionId)
                .setExtraData(extra)
                .build();

        logger.log(crashLog);
    }

    public void onLogTransferred(@NonNull LogEntry logEntry) {
        // Only an entry whose transaction ID equals the pending one wakes send; a null ID, or one
        // from a finished send, never matches.
        if (logEntry.getTransactionId() != null && logEntry.getTransactionId().equals(pendingTransactionId)) {
            info(TAG, "Crash log transfer was successful.");

            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }
}
