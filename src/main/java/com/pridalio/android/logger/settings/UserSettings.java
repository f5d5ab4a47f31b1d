/*
 * Settings chosen by app code through a Builder. The private constructor means only Builder
 * creates instances, and each starts from the BaseSettings defaults. Setters change that one
 * instance in place. build then replaces a null filter level and raises any expiry below 2, and
 * returns the same object. update does nothing, so the values stay as built.
 */
package com.pridalio.android.logger.settings;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.logger.ApiVersion;
import com.pridalio.android.logger.LogLevel;

import java.util.List;

public class UserSettings extends BaseSettings {
    private static final String NAME = "User";

    public static Builder newBuilder() {
        return new Builder();
    }

    private UserSettings() {
        super(NAME);

        this.apiVersion                 = DEFAULT_API_VERSION;

        this.normalLogEnabled           = DEFAULT_NORMAL_LOG_ENABLED;
        this.sessionLogEnabled          = DEFAULT_SESSION_LOG_ENABLED;
        this.crashLogEnabled            = DEFAULT_CRASH_LOG_ENABLED;

        this.logLevelFilterEnabled      = DEFAULT_LOG_LEVEL_FILTER_ENABLED;
        this.logTypeFilterEnabled       = DEFAULT_LOG_TYPE_FILTER_ENABLED;
        this.duplicateLogFilterEnabled  = DEFAULT_DUPLICATE_LOG_FILTER_ENABLED;

        this.filterLogLevel             = DEFAULT_LOG_LEVEL;
        this.filterLogTypes             = DEFAULT_LOG_TYPES;
        this.duplicateLogExpireTime     = DEFAULT_EXPIRE_TIME;

        this.networkInsightsEnabled     = DEFAULT_NETWORK_INSIGHTS_ENABLED;
        this.networkInsightsUrls        = DEFAULT_URLS;
    }

    @Override
    public void update(@NonNull final Context context, @NonNull final ApiVersion apiVersion,
                       @NonNull final ServiceZone serviceZone, @NonNull final String appKey) {
        // Not needed to change
    }

    /**
     * The Builder owns one UserSettings and build returns it without copying, so setters called
     * after build change the object already returned, and a second build returns that same object.
     */
    public static class Builder {
        private UserSettings settings = new UserSettings();

        @NonNull
        public UserSettings build() {
            // A null passed to setFilterLogLevel ends up as the WARN default here.
            if (settings.filterLogLevel == null) {
                settings.filterLogLevel = DEFAULT_LOG_LEVEL;
            }

            // Example: setDuplicateLogExpireTime(0) leaves 0 in the field until build turns it
            // into 2; a value of 5 passes through unchanged.
            if (settings.duplicateLogExpireTime < 2) {
                settings.duplicateLogExpireTime = 2;
            }

            return settings;
        }

        @NonNull
        public Builder setDuplicateLogExpireTime(@IntRange(from = 2) final long expireTime) {
            settings.duplicateLogExpireTime = expireTime;
            return this;
        }

        @NonNull
        public Builder setEnabledCrashLog(final boolean isEnabled) {
            settings.crashLogEnabled = isEnabled;
            return this;
        }

        @NonNull
        public Builder setEnabledDuplicateLogFilter(final boolean isEnabled) {
            settings.duplicateLogFilterEnabled = isEnabled;
            return this;
        }

        @NonNull
        public Builder setEnabledLogLevelFilter(final boolean isEnabled) {
            settings.logLevelFilterEnabled = isEnabled;
            return this;
        }

        @NonNull
        public Builder setEnabledLogTypeFilter(final boolean isEnabled) {
            settings.logTypeFilterEnabled = isEnabled;
            return this;
        }

        @NonNull
        public Builder setEnabledNetworkInsights(final boolean isEnabled) {
            settings.networkInsightsEnabled = isEnabled;
            return this;
        }

        @NonNull
        public Builder setEnabledNormalLog(final boolean isEnabled) {
            settings.normalLogEnabled = isEnabled;
            return this;
        }

        @NonNull
        public Builder setEnabledSessionLog(final boolean isEnabled) {
            settings.sessionLogEnabled = isEnabled;
            return this;
        }

        @NonNull
        public Builder setFilterLogLevel(final LogLevel logLevel) {
            settings.filterLogLevel = logLevel;
            return this;
        }

        @NonNull
        public Builder setFilterLogTypes(final List<String> logTypes) {
            // Stores the caller's list reference as given; null means no type list, and
            // PreferencesSettings.save then writes no key for it.
            settings.filterLogTypes = logTypes;
            return this;
        }

        @NonNull
        public Builder setNetworkInsightsUrls(@Nullable final List<String> urls) {
            // Null is allowed and is the default, meaning no URL list.
            settings.networkInsightsUrls = urls;
            return this;
        }
    }
}
