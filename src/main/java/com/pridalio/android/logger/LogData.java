package com.pridalio.android.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * One log record as a map of fields, the form in which logs are filtered, stored and sent. The
 * field names are the ones LogEntry uses.
 */
public class LogData extends HashMap<String, Object> {
    private static final String KEY_LOG_TYPE = "logType";
    private static final String KEY_LOG_LEVEL = "logLevel";
    private static final String KEY_LOG_BODY = "body";
    private static final String KEY_CREATE_TIME = "createTime";
    private static final String KEY_COLLECTOR_TYPE = "collectorType";

    public LogData(@NonNull Map<String, Object> fields) {
        super(fields);
        if (!containsKey(KEY_CREATE_TIME)) {
            put(KEY_CREATE_TIME, System.currentTimeMillis());
        }
    }

    public void setLogType(@NonNull String logType) {
        put(KEY_LOG_TYPE, logType);
    }

    public void setCollectorType(@NonNull String collectorType) {
        put(KEY_COLLECTOR_TYPE, collectorType);
    }

    @Nullable
    public String getLogType() {
        return (String) get(KEY_LOG_TYPE);
    }

    /**
     * Null when the record has no level or an unknown one.
     */
    @Nullable
    public LogLevel getLogLevel() {
        Object level = get(KEY_LOG_LEVEL);
        return (level == null) ? null : LogLevel.toLevel(level.toString(), null);
    }

    @Nullable
    public String getLogMessage() {
        return (String) get(KEY_LOG_BODY);
    }

    public long getCreateTime() {
        Object time = get(KEY_CREATE_TIME);
        return (time instanceof Number) ? ((Number) time).longValue() : 0;
    }
}
