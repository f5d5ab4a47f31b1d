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
import com.pridalio.android.logger.settings.LoggerSettings;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends each log entry to the log server of the configured zone, one request per entry, through
 * LoggingService. Entries are dropped while the settings disable their kind (normal or crash).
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
        LogRequest request = LogRequest.create(url).addData(data).build();
        LoggingService.getInstance().sendAsync(request, new LoggingService.Listener() {
            @Override
            public void onFailure(@NonNull LogResultItem result) {
                LoggerListener l = listener;
                if (l != null) {
                    l.onError(LoggerImpl.this, entry, new LoggingException(result.getCode(), result.getMessage()));
                }
            }

            @Override
            public void onSuccess(@NonNull LogRequest request, @NonNull LogResult result) {
                LoggerListener l = listener;
                if (l != null) {
                    l.onSuccess(LoggerImpl.this, entry);
                }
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
