/*
 * A log entry whose type and message are both SESSION, with level NONE, carrying a session id as a
 * user field. The builder holds only the id, and build refuses null before the private constructor
 * copies the id into the SessionID field.
 */
package com.pridalio.android.crash.ttca;

import androidx.annotation.NonNull;

import app.support.Preconditions;

import com.pridalio.android.logger.LogEntry;
import com.pridalio.android.logger.LogLevel;

public class SessionLogEntry extends LogEntry {
    public static final class Builder {
        private String sessionId;

        public Builder setSessionId(@NonNull String sessionId) {
            this.sessionId = sessionId;

            return this;
        }

        public SessionLogEntry build() {
            Preconditions.checkNotNull(this.sessionId, "Session id cannot be null.");

            return new SessionLogEntry(this);
        }
    }

    private SessionLogEntry(@NonNull Builder b) {
        super(LogEntry.newBuilder()
                .setLogType("SESSION")
                .setLogLevel(LogLevel.NONE)
                .setLogMessage("SESSION")
                .build());

        setUserField("SessionID", b.sessionId);
    }
}
