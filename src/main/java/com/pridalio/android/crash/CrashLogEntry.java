package com.pridalio.android.crash;

import static app.support.Preconditions.checkNotEmpty;
import static app.support.Preconditions.checkNotNull;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.logger.LogEntry;
import com.pridalio.android.logger.LogLevel;

import java.util.Map;

/**
 * Represents a crash log entry.
 */
public class CrashLogEntry extends LogEntry {

    /**
     * Constructs a new instance.
     */
    protected CrashLogEntry(@NonNull String logType,
                            @NonNull LogLevel logLevel,
                            @NonNull String logMessage,
                            @NonNull String crashStyle,
                            @NonNull String symbolMethod,
                            @NonNull String dumpData,
                            @Nullable String sessionId,
                            @Nullable String transactionId,
                            @Nullable Map<String, Object> userFields) {

        // Base fields go through LogEntry's builder first. Crash-specific keys are added
        // afterwards with put.
        super(LogEntry.newBuilder()
                .setLogType(logType)
                .setLogLevel(logLevel)
                .setLogMessage(logMessage)
                .setTransactionId(transactionId)
                .setUserFields(userFields)
                .build());

        // These map keys must match the ones read by the getters below. Renaming one side makes
        // the getter find nothing.
        putField("CrashStyle", crashStyle);
        putField("SymMethod", symbolMethod);
        putField("dmpData", dumpData);

        // With no session, the SessionID key is left out entirely rather than stored as null.
        if (sessionId != null) {
            putField("SessionID", sessionId);
        }
    }

    /**
     * Constructs a copy of the given entry.
     */
    protected CrashLogEntry(@NonNull CrashLogEntry log) {
        // Adopts an already built entry. HandledCrashLogEntry uses this to wrap the result of
        // Builder.build().
        super(log);
    }

    @NonNull
    public String getDumpData() {
        // Reads back from the map and rejects a missing or empty value instead of returning null.
        String dumpData = (String) getField("dmpData");
        checkNotEmpty(dumpData, "Crash dump data cannot be null or empty.");
        return dumpData;
    }

    @NonNull
    public String getCrashStyle() {
        String crashStyle = (String) getField("CrashStyle");
        checkNotEmpty(crashStyle, "Crash style cannot be null or empty.");
        return crashStyle;
    }

    @NonNull
    public String getSymbolMethod() {
        String symbolMethod = (String) getField("SymMethod");
        checkNotEmpty(symbolMethod, "Crash symbol method cannot be null or empty.");
        return symbolMethod;
    }

    /**
     * The Builder of {@link CrashLogEntry}.
     */
    public static final class Builder {

        @Nullable
        private String logType;
        @Nullable
        private LogLevel logLevel;
        @Nullable
        private String logMessage;
        @Nullable
        private String crashStyle;
        @Nullable
        private String symbolMethod;
        @Nullable
        private String dumpData;
        @Nullable
        private String transactionId;
        @Nullable
        private String sessionId;
        @Nullable
        private Map<String, Object> userFields;


        /**
         * Returns a configured instance of {@link CrashLogEntry}.
         */
        public CrashLogEntry build() {

            // Every check happens here, so the setters accept anything. transactionId, sessionId
            // and userFields may stay null.
            checkNotEmpty(logType, "Log type cannot be null or empty.");
            checkNotNull(logLevel, "Log level cannot be null.");
            checkNotEmpty(logMessage, "Log message cannot be null or empty.");
            checkNotEmpty(crashStyle, "Crash style cannot be null or empty.");
            checkNotEmpty(symbolMethod, "Crash symbol method cannot be null or empty.");
            checkNotEmpty(dumpData, "Crash dump data cannot be null or empty.");

            return new CrashLogEntry(logType, logLevel, logMessage, crashStyle, symbolMethod, dumpData,
                    sessionId, transactionId, userFields);
        }

        /**
         * Dump text must be non-empty by the time build() runs.
         */
        public Builder dumpData(@NonNull String dumpData) {
            this.dumpData = dumpData;
            return this;
        }

        /**
         * Sets the crash style.
         *
         * @param crashStyle The crash style to set.
         * @return {@link Builder}
         */
        public Builder crashStyle(@NonNull String crashStyle) {
            this.crashStyle = crashStyle;
            return this;
        }

        /**
         * Sets the crash symbol method.
         *
         * @param symbolMethod The symbol method to set.
         * @return {@link Builder}
         */
        public Builder symbolMethod(@NonNull String symbolMethod) {
            this.symbolMethod = symbolMethod;
            return this;
        }

        /**
         * Sets the log level.
         *
         * @param logLevel The log level to set.
         * @return {@link Builder}
         */
        public Builder logLevel(@NonNull LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /**
         * Sets the log message.
         *
         * @param logMessage The log message to set.
         * @return {@link Builder}
         */
        public Builder logMessage(@NonNull String logMessage) {
            this.logMessage = logMessage;
            return this;
        }

        /**
         * Sets the log type.
         *
         * @param logType The log type to set.
         * @return {@link Builder}
         */
        public Builder logType(@NonNull String logType) {
            this.logType = logType;
            return this;
        }

        /**
         * Sets the session ID.
         *
         * @param sessionId The session ID to set.
         * @return {@link Builder}
         */
        public Builder sessionId(@Nullable String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        /**
         * Sets the transaction ID. See {@link CrashLogEntry#getTransactionId()}.
         *
         * @param transactionId The transaction ID to set.
         * @return {@link Builder}
         */
        public Builder transactionId(@NonNull String transactionId) {
            // Although annotated non-null, this value is never checked by build(). Leaving it
            // unset yields a null transaction ID.
            this.transactionId = transactionId;
            return this;
        }

        /**
         * Sets the user fields.
         */
        public Builder userFields(@Nullable Map<String, Object> userFields) {
            this.userFields = userFields;
            return this;
        }
    }
}
