/*
 * Builds fatal-level crash log entries and checks that the required text fields are set. The
 * Builder collects values, build rejects missing or empty required ones, and the protected
 * constructor maps them onto a CrashLogEntry builder with the level fixed at FATAL. Custom data,
 * when given, is stored as an extra field once the base entry exists, while extra data goes in as
 * user fields.
 */
package com.pridalio.android.crash;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.support.Preconditions;

import com.pridalio.android.logger.LogLevel;

import java.util.Map;

public class FatalCrashLog extends CrashLogEntry {

    protected FatalCrashLog(
            @NonNull String logType,
            @NonNull String logMessage,
            @NonNull String crashStyle,
            @NonNull String crashSymbol,
            @NonNull String crashDump,
            @NonNull String transactionId,
            @Nullable String customData,
            @Nullable Map<String, Object> extraData) {

        // The level is not a parameter, so every entry built through this constructor is FATAL.
        super(new CrashLogEntry.Builder()
                .logType(logType)
                .logLevel(LogLevel.FATAL)
                .logMessage(logMessage)
                .crashStyle(crashStyle)
                .symbolMethod(crashSymbol)
                .dumpData(crashDump)
                .transactionId(transactionId)
                .userFields(extraData)
                .build());
        // putField runs after super because it needs the constructed base entry; a null customData
        // adds no field at all.
        if (customData != null) {
            putField("customData", customData);
        }
    }

    /**
     * Wraps an already built entry as it is, applying none of the builder's checks and setting no
     * level itself; visible only inside the package.
     */
    FatalCrashLog(@NonNull CrashLogEntry entry) {
        super(entry);
    }

    /**
     * Every setter stores its value and returns the same builder for chaining; nothing is
     * validated until build.
     */
    public static final class Builder {
        @Nullable
        private String logType;

        @Nullable
        private String logMessage;

        @Nullable
        private String crashStyle;

        @Nullable
        private String crashSymbol;

        @Nullable
        private String crashDump;

        @Nullable
        private String transactionId;

        @Nullable
        private String customData;

        @Nullable
        private Map<String, Object> extraData;

        public Builder setLogType(@NonNull String logType) {
            this.logType = logType;
            return this;
        }

        public Builder setLogMessage(@NonNull String logMessage) {
            this.logMessage = logMessage;
            return this;
        }

        public Builder setCrashStyle(@NonNull String crashStyle) {
            this.crashStyle = crashStyle;
            return this;
        }

        public Builder setCrashSymbol(@NonNull String crashSymbol) {
            this.crashSymbol = crashSymbol;
            return this;
        }

        public Builder setCrashDump(@NonNull String crashDump) {
            this.crashDump = crashDump;
            return this;
        }


        public Builder setTransactionId(@NonNull String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        /**
         * customData and extraData may stay null, and build does not check them.
         */
        public Builder setCustomData(@Nullable String customData) {
            this.customData = customData;
            return this;
        }

        public Builder setExtraData(@Nullable Map<String, Object> extraData) {
            this.extraData = extraData;
            return this;
        }

        public FatalCrashLog build() {
            // The six checks run in this order, so the first missing field decides the message;
            // for example, a builder with only logMessage set fails on the log type.
            Preconditions.checkNotEmpty(this.logType, "Log type cannot be null or empty.");
            Preconditions.checkNotEmpty(this.logMessage, "Log message cannot be null or empty.");

            Preconditions.checkNotEmpty(this.crashStyle, "Crash style cannot be null or empty.");
            Preconditions.checkNotEmpty(this.crashSymbol, "Crash symbol method cannot be null or empty.");
            Preconditions.checkNotEmpty(this.crashDump, "Crash dump data cannot be null or empty.");
            Preconditions.checkNotEmpty(this.transactionId, "Transaction ID cannot be null or empty.");

            return new FatalCrashLog(
                    this.logType,
                    this.logMessage,

                    this.crashStyle,
                    this.crashSymbol,
                    this.crashDump,
                    this.transactionId,
                    this.customData,
                    this.extraData);
        }
    }
}
