package com.pridalio.android.crash;

import static app.support.Preconditions.checkNotEmpty;
import static app.support.Preconditions.checkNotNull;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The crash report. This is a model class for {@link CrashReportSink}.
 */
public class CrashReport {

    @NonNull
    private final String message;

    @NonNull
    private final String crashStyle;

    @NonNull
    private final String symbolMethod;

    @NonNull
    private final byte[] dump;

    /**
     * Creates a {@link CrashReport.Builder}.
     *
     * @return A new crash report builder.
     */
    public static CrashReport.Builder newBuilder() {
        return new CrashReport.Builder();
    }

    /**
     * Returns the crash message.
     *
     * @return The crash message.
     */
    @NonNull
    public String getMessage() {
        return message;
    }

    /**
     * Returns the platform of crashed application.
     *
     * @return The platform of crashed application.
     */
    @NonNull
    public String getCrashStyle() {
        return crashStyle;
    }

    /**
     * Returns the symbol method.
     *
     * @return The symbol method.
     */
    @NonNull
    public String getSymbolMethod() {
        return symbolMethod;
    }

    /**
     * Returns the dump data.
     *
     * @return The dump data.
     */
    @NonNull
    public byte[] getDump() {
        return dump;
    }

    private CrashReport(@NonNull CrashReport.Builder builder) {
        // Message and crash style must be non-empty. Symbol method and dump are only checked for
        // null, so an empty symbol method string or a zero-length dump array is accepted.
        checkNotEmpty(builder.message, "Crash message cannot be null or empty.");
        checkNotEmpty(builder.crashStyle, "Crash style cannot be null or empty.");
        checkNotNull(builder.symbolMethod, "Crash symbol method cannot be null or empty.");
        checkNotNull(builder.dump, "Dump cannot be null.");

        message = builder.message;
        crashStyle = builder.crashStyle;
        symbolMethod = builder.symbolMethod;
        // The array is kept by reference. Changes to the caller's array show through getDump().
        dump = builder.dump;
    }

    /**
     * The crash report builder.
     */
    public static class Builder {

        @Nullable
        public String message;
        @Nullable
        private String crashStyle;
        @Nullable
        private String symbolMethod;
        @Nullable
        private byte[] dump;


        /**
         * Builders are obtained only through CrashReport.newBuilder().
         */
        private Builder() {
        }

        /**
         * Sets the crash message. See {@link CrashReport#getMessage()}.
         *
         * @param message The crash message to set.
         * @return {@link Builder}
         */
        public Builder message(@NonNull String message) {
            this.message = message;
            return this;
        }

        /**
         * Sets the dump data. See {@link CrashReport#getDump()}.
         *
         * @param dump The dump data to set.
         * @return {@link Builder}
         */
        public @NonNull
        Builder dump(@NonNull byte[] dump) {
            this.dump = dump;
            return this;
        }

        /**
         * Returns a configured instance of {@link CrashReport}.
         *
         * @return {@link CrashReport}
         */
        public CrashReport build() {
            // Validation happens in the CrashReport constructor, so this throws when a required
            // field is missing.
            return new CrashReport(this);
        }

        public CrashReport.Builder crashStyle(@NonNull String crashStyle) {
            this.crashStyle = crashStyle;
            return this;
        }

        public CrashReport.Builder symbolMethod(@NonNull String symbolMethod) {
            this.symbolMethod = symbolMethod;
            return this;
        }
    }
}
