package com.pridalio.android.logger;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.crash.CrashLogEntry;
import com.pridalio.android.crash.HandledCrashLogEntry;
import com.pridalio.android.crash.UserFieldsProvider;
import com.pridalio.android.logger.filter.LogFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * The logger behind ToastLogger: one project Logger from LoggerManager, the crash data adapter and
 * the listener of the app.
 */
final class ToastLoggerImpl {
    private final Logger logger;
    /**
     * Whether uncaught crashes are to be reported; the uncaught-crash handler is not attached here.
     */
    private final boolean crashReporterEnabled;
    @Nullable
    private UserFieldsProvider crashDataAdapter;

    ToastLoggerImpl(@NonNull Context context, @NonNull String projectKey, @NonNull ServiceZone serviceZone,
                    boolean crashReporterEnabled) {
        LoggerManager manager = LoggerManager.getInstance();
        if (manager.hasLogger(projectKey)) {
            this.logger = manager.getLogger(projectKey);
        } else {
            this.logger = manager.newLogger(context, new LoggerConfiguration.Builder()
                .setProjectKey(projectKey)
                .setServiceZone(serviceZone)
                .build());
        }
        this.crashReporterEnabled = crashReporterEnabled;
    }

    void log(@NonNull LogEntry entry) {
        logger.log(entry);
    }

    /**
     * The crash data adapter's fields are added to the entry before it is sent.
     */
    void report(@NonNull CrashLogEntry entry) {
        if (crashDataAdapter != null) {
            entry.setUserFields(crashDataAdapter.getUserFields());
        }
        logger.log(entry);
    }

    void report(@NonNull String logMessage, @NonNull Throwable throwable, @Nullable Map<String, Object> userFields) {
        Map<String, Object> fields = new HashMap<>();
        if (userFields != null) {
            fields.putAll(userFields);
        }
        report(new HandledCrashLogEntry.Builder()
            .logMessage(logMessage)
            .dumpData(Log.getStackTraceString(throwable))
            .userFields(fields)
            .build());
    }

    void setCrashDataAdapter(@Nullable UserFieldsProvider dataAdapter) {
        this.crashDataAdapter = dataAdapter;
    }

    void setLoggerListener(@Nullable final ToastLoggerListener listener) {
        if (listener == null) {
            logger.setListener(null);
            return;
        }
        logger.setListener(new Logger.LoggerListener() {
            @Override
            public void onError(@NonNull Logger l, @NonNull LogEntry log, @NonNull Exception error) {
                listener.onError(log, error);
            }

            @Override
            public void onFilter(@NonNull Logger l, @NonNull LogEntry log, @NonNull LogFilter filter) {
                listener.onFilter(log, filter);
            }

            @Override
            public void onSave(@NonNull Logger l, @NonNull LogEntry log) {
                listener.onSave(log);
            }

            @Override
            public void onSuccess(@NonNull Logger l, @NonNull LogEntry log) {
                listener.onSuccess(log);
            }
        });
    }

    void setUserField(@NonNull String key, @Nullable Object value) {
        logger.setUserField(key, value);
    }
}
