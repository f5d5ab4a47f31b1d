package com.pridalio.android.logger;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.InternalLogger;
import com.pridalio.android.crash.CrashLogEntry;
import com.pridalio.android.logger.api.ApiUrls;
import com.pridalio.android.logger.api.LogRequest;
import com.pridalio.android.logger.api.LogResult;
import com.pridalio.android.logger.api.LogResultItem;
import com.pridalio.android.logger.api.LoggingException;
import com.pridalio.android.logger.api.LoggingService;
import com.pridalio.android.logger.filter.DuplicateLogFilter;
import com.pridalio.android.logger.filter.LogFilter;
import com.pridalio.android.logger.filter.LogLevelFilter;
import com.pridalio.android.logger.filter.LogTypeFilter;
import com.pridalio.android.logger.storage.LogStorageManager;
import com.pridalio.android.logger.settings.LoggerSettings;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends each log entry to the log server of the configured zone, one request per entry, through
 * LoggingService. Entries are dropped while the settings disable their kind (normal or crash) or
 * one of the settings' filters (level, type, duplicate) denies them. An entry that fails to send is
 * saved in the log storage and sent again after the next success or start.
 */
final class LoggerImpl implements Logger {
    private static final String TAG = "LoggerImpl";
    private static final ApiVersion API_VERSION = ApiVersion.V2;

    private final Context context;
    private final LoggerConfiguration config;
    private final URL url;
    private final Map<String, Object> userFields = new ConcurrentHashMap<>();
    @Nullable
    private volatile LoggerListener listener;
    private final LogLevelFilter levelFilter = new LogLevelFilter(false);
    private final LogTypeFilter typeFilter = new LogTypeFilter(false);
    private final DuplicateLogFilter duplicateFilter = new DuplicateLogFilter(false);

    LoggerImpl(@NonNull Context context, @NonNull LoggerConfiguration config) throws MalformedURLException {
        this.context = context.getApplicationContext();
        this.config = config;
        this.url = ApiUrls.forZone(API_VERSION, config.getServiceZone());
    }

    /**
     * Brings the settings up to date off the main thread (console settings are fetched from the
     * server).
     */
    void start() {
        new Thread(() -> config.getSettings().update(context, API_VERSION, config.getServiceZone(),
            config.getAppKey()), TAG).start();
        sendStored();
    }

    /** The first denying filter of the settings, or null. */
    @Nullable
    private synchronized LogFilter filter(@NonNull LoggerSettings settings, @NonNull LogData data) {
        levelFilter.setEnabled(settings.isEnabledLogLevelFilter());
        levelFilter.setLevel(settings.getFilterLogLevel());
        typeFilter.setEnabled(settings.isEnabledLogTypeFilter());
        typeFilter.setTypes(settings.getFilterLogTypes());
        duplicateFilter.setEnabled(settings.isEnabledDuplicateLogFilter());
        duplicateFilter.setWindowMillis(settings.getDuplicateLogExpireTime() * 1000);
        for (LogFilter filter : new LogFilter[]{levelFilter, typeFilter, duplicateFilter}) {
            if (filter.filter(data) == LogFilter.DENY) {
                return filter;
            }
        }
        return null;
    }

    /** Sends the oldest stored bundle; once it has arrived, removes it and sends the next. */
    private void sendStored() {
        final LogStorageManager storage = LogStorageManager.getInstance();
        storage.takeAsync(context, config.getAppKey(), (bundle, error) -> {
            if (bundle == null || bundle.isEmpty()) {
                return;
            }
            LoggingService.getInstance().sendAsync(LogRequest.create(url).addData(bundle).build(),
                new LoggingService.Listener() {
                    @Override
                    public void onFailure(@NonNull LogResultItem result) {
                        InternalLogger.debug(TAG, "Stored logs not sent: " + result.getMessage());
                    }

                    @Override
                    public void onSuccess(@NonNull LogRequest request, @NonNull LogResult result) {
                        storage.removeAsync(context, config.getAppKey(), bundle, removed -> sendStored());
                    }
                });
        });
    }

    @Override
    public void log(LogEntry log) {
        LoggerSettings settings = config.getSettings();
        boolean enabled = (log instanceof CrashLogEntry) ? settings.isEnabledCrashLog() : settings.isEnabledNormalLog();
        if (!enabled) {
            InternalLogger.debug(TAG, "Log is disabled by the settings: " + log.getLogType());
            return;
        }

        Map<String, Object> data = new HashMap<>(log.getFields());
        data.put("projectName", config.getAppKey());
        data.put("projectVersion", getAppVersion());
        data.put("logVersion", API_VERSION.name());
        data.putAll(userFields);
        if (log.getUserFields() != null) {
            data.putAll(log.getUserFields());
        }

        final LogEntry entry = log;
        final LogData logData = new LogData(data);
        LogFilter denied = filter(settings, logData);
        if (denied != null) {
            LoggerListener l = listener;
            if (l != null) {
                l.onFilter(this, entry, denied);
            }
            return;
        }
        LogRequest request = LogRequest.create(url).addData(logData).build();
        LoggingService.getInstance().sendAsync(request, new LoggingService.Listener() {
            @Override
            public void onFailure(@NonNull LogResultItem result) {
                LoggerListener l = listener;
                if (l != null) {
                    l.onError(LoggerImpl.this, entry, new LoggingException(result.getCode(), result.getMessage()));
                }
                LogStorageManager.getInstance().addAsync(context, config.getAppKey(),
                    new LogBundle(UUID.randomUUID(), Collections.singletonList(logData)), error -> {
                        LoggerListener saved = listener;
                        if (error == null && saved != null) {
                            saved.onSave(LoggerImpl.this, entry);
                        }
                    });
            }

            @Override
            public void onSuccess(@NonNull LogRequest request, @NonNull LogResult result) {
                LoggerListener l = listener;
                if (l != null) {
                    l.onSuccess(LoggerImpl.this, entry);
                }
                sendStored();
            }
        });
    }

    private String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private void log(LogLevel level, String tag, String msg, @Nullable Map<String, Object> fields) {
        Map<String, Object> all = new HashMap<>();
        if (fields != null) {
            all.putAll(fields);
        }
        all.put("tag", tag);
        log(LogEntry.newBuilder()
            .setLogLevel(level)
            .setLogMessage(msg)
            .setUserFields(all)
            .build());
    }

    @Override
    public void setListener(LoggerListener listener) {
        this.listener = listener;
    }

    /**
     * A null value removes the field.
     */
    @Override
    public void setUserField(String key, Object value) {
        if (value == null) {
            userFields.remove(key);
        } else {
            userFields.put(key, value);
        }
    }

    @Override
    public void debug(String tag, String msg) {
        log(LogLevel.DEBUG, tag, msg, null);
    }

    @Override
    public void debug(String tag, String format, Object... args) {
        log(LogLevel.DEBUG, tag, String.format(format, args), null);
    }

    @Override
    public void debug(String tag, String msg, Map<String, Object> fields) {
        log(LogLevel.DEBUG, tag, msg, fields);
    }

    @Override
    public void error(String tag, String msg) {
        log(LogLevel.ERROR, tag, msg, null);
    }

    @Override
    public void error(String tag, String format, Object... args) {
        log(LogLevel.ERROR, tag, String.format(format, args), null);
    }

    @Override
    public void error(String tag, String msg, Map<String, Object> fields) {
        log(LogLevel.ERROR, tag, msg, fields);
    }

    @Override
    public void fatal(String tag, String msg) {
        log(LogLevel.FATAL, tag, msg, null);
    }

    @Override
    public void fatal(String tag, String format, Object... args) {
        log(LogLevel.FATAL, tag, String.format(format, args), null);
    }

    @Override
    public void fatal(String tag, String msg, Map<String, Object> fields) {
        log(LogLevel.FATAL, tag, msg, fields);
    }

    @Override
    public void info(String tag, String msg) {
        log(LogLevel.INFO, tag, msg, null);
    }

    @Override
    public void info(String tag, String format, Object... args) {
        log(LogLevel.INFO, tag, String.format(format, args), null);
    }

    @Override
    public void info(String tag, String msg, Map<String, Object> fields) {
        log(LogLevel.INFO, tag, msg, fields);
    }

    @Override
    public void warn(String tag, String msg) {
        log(LogLevel.WARN, tag, msg, null);
    }

    @Override
    public void warn(String tag, String format, Object... args) {
        log(LogLevel.WARN, tag, String.format(format, args), null);
    }

    @Override
    public void warn(String tag, String msg, Map<String, Object> fields) {
        log(LogLevel.WARN, tag, msg, fields);
    }
}
