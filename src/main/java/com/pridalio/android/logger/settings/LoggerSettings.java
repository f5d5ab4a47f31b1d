/*
 * Contract read by the logger: one refresh hook plus getters for each setting. In this package
 * ConsoleSettings is the only implementation whose update does work; the default, preferences and
 * user variants leave it empty.
 */
package com.pridalio.android.logger.settings;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.logger.ApiVersion;
import com.pridalio.android.logger.LogLevel;

import java.util.List;

public interface LoggerSettings {
    /**
     * In ConsoleSettings, appKey is both the credential for the fetch and the SharedPreferences
     * key under which results are stored.
     */
    void update(@NonNull Context context, @NonNull ApiVersion apiVersion, @NonNull ServiceZone serviceZone,
                @NonNull String appKey);

    String getApiVersion();
    String getName();

    boolean isEnabledCrashLog();
    boolean isEnabledDuplicateLogFilter();
    boolean isEnabledLogLevelFilter();
    boolean isEnabledLogTypeFilter();
    boolean isEnabledNetworkInsights();
    boolean isEnabledNormalLog();
    boolean isEnabledSessionLog();

    long getDuplicateLogExpireTime();
    LogLevel getFilterLogLevel();
    List<String> getFilterLogTypes();
    List<String> getNetworkInsightsUrls();
}
