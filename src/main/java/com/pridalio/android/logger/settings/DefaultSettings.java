/*
 * Fixed settings built only from the BaseSettings default constants. Its update does nothing, so
 * the values never change after construction. ConsoleSettings uses it as the final fallback when
 * neither a fetch nor a stored entry is available.
 */
package com.pridalio.android.logger.settings;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.logger.ApiVersion;

public class DefaultSettings extends BaseSettings {
    private static final String NAME = "Default";

    /**
     * Every field comes from a constant; both lists start null, which means no type filter list
     * and no URL list.
     */
    public DefaultSettings() {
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

    /**
     * Left empty on purpose, so calling update is harmless for this variant.
     */
    @Override
    public void update(@NonNull final Context context, @NonNull final ApiVersion apiVersion,
                       @NonNull final ServiceZone serviceZone, @NonNull final String appKey) {
        // not needed to change
    }
}
