/*
 * Crash log entry for exceptions the app caught itself. It fixes the type HANDLED, level FATAL,
 * style android-java and symbol method proguard. The caller supplies only the message, the dump
 * text, an optional session ID and user fields. Its Builder checks the two required strings, then
 * the constructor runs everything through CrashLogEntry.Builder and copies the result.
 */
package com.pridalio.android.crash;

import static app.support.Preconditions.checkNotEmpty;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.logger.LogLevel;

import java.util.Map;

public class HandledCrashLogEntry extends CrashLogEntry {

    private HandledCrashLogEntry(@NonNull String logMessage,
                                 @NonNull String dumpData,
                                 @Nullable String sessionId,
                                 @Nullable Map<String, Object> userFields) {

        // Building a full CrashLogEntry and passing it to the copy constructor reuses the parent
        // builder's validation and field layout; a null sessionId is simply not stored.
        super(new CrashLogEntry.Builder()
                .logType("HANDLED")
                .logLevel(LogLevel.FATAL)
                .logMessage(logMessage)
                .crashStyle("android-java")
                .symbolMethod("proguard")
                .dumpData(dumpData)
                .sessionId(sessionId)
                .userFields(userFields)
                .build());
    }

    public static final class Builder {

        @Nullable
        private String logMessage;
        @Nullable
        private String dumpData;
        @Nullable
        private String sessionId;
        @Nullable
        private Map<String, Object> userFields;


        public Builder logMessage(@NonNull String logMessage) {
            this.logMessage = logMessage;
            return this;
        }

        public Builder userFields(@Nullable Map<String, Object> userFields) {
            this.userFields = userFields;
            return this;
        }

        /**
         * Throws via checkNotEmpty when the message or dump is null or empty; the session ID and
         * user fields may be null.
         */
        public HandledCrashLogEntry build() {
            checkNotEmpty(logMessage, "Log message cannot be null or empty.");
            checkNotEmpty(dumpData, "Crash dump data cannot be null or empty.");
            return new HandledCrashLogEntry(logMessage, dumpData, sessionId, userFields);
        }

        public Builder dumpData(@NonNull String dumpData) {
            this.dumpData = dumpData;
            return this;
        }

        public Builder sessionId(@Nullable String sessionId) {
            this.sessionId = sessionId;
            return this;
        }
    }
}
