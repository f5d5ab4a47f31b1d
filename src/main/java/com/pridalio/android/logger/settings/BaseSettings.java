/*
 * Holds the state and defaults shared by every settings variant: which log kinds are on, which
 * filters apply with their parameters, and the network insight URLs. Subclasses fill the
 * package-private fields in their constructors or in update. copyFrom overwrites every field,
 * including the name, from any other LoggerSettings, so one object can take on another source's
 * values. Getters return fields as stored, and list getters hand out the same reference that was
 * assigned. toString prints all fields in a fixed block.
 */
package com.pridalio.android.logger.settings;

import androidx.annotation.NonNull;

import com.pridalio.android.logger.LogLevel;

import java.util.List;

abstract class BaseSettings implements LoggerSettings {
    /**
     * Used by DefaultSettings and UserSettings, and by PreferencesSettings when the stored JSON
     * has no apiVersion key.
     */
    static final String DEFAULT_API_VERSION                  = "0.0.0";

    static final boolean DEFAULT_NORMAL_LOG_ENABLED          = true;
    static final boolean DEFAULT_SESSION_LOG_ENABLED         = true;
    static final boolean DEFAULT_CRASH_LOG_ENABLED           = true;

    static final boolean DEFAULT_LOG_LEVEL_FILTER_ENABLED    = false;
    static final boolean DEFAULT_LOG_TYPE_FILTER_ENABLED     = false;
    static final boolean DEFAULT_NETWORK_INSIGHTS_ENABLED    = false;

    /**
     * Equals the floor that UserSettings.Builder.build enforces; any value below 2 is raised to 2
     * there.
     */
    static final long DEFAULT_EXPIRE_TIME = 2;
    static final boolean DEFAULT_DUPLICATE_LOG_FILTER_ENABLED = false;

    static final LogLevel DEFAULT_LOG_LEVEL                        = LogLevel.WARN;
    /**
     * A null list means no list at all: PreferencesSettings.save writes no key for a null list,
     * and loading without that key leaves the field null.
     */
    static final List<String> DEFAULT_LOG_TYPES                    = null;
    static final List<String> DEFAULT_URLS                         = null;

    /**
     * Stays null until a subclass constructor, fetch or copyFrom assigns it; a null value prints
     * as "null" in toString.
     */
    String apiVersion                                = null;

    /**
     * Fields are package-private so subclasses and UserSettings.Builder can write them directly,
     * without setters.
     */
    boolean normalLogEnabled;
    boolean sessionLogEnabled;
    boolean crashLogEnabled;

    boolean logLevelFilterEnabled;
    boolean logTypeFilterEnabled;
    boolean duplicateLogFilterEnabled;

    LogLevel filterLogLevel;
    List<String> filterLogTypes;
    long duplicateLogExpireTime;

    boolean networkInsightsEnabled;
    List<String> networkInsightsUrls;

    /**
     * Private and only replaced by the constructor or copyFrom, so it records which source last
     * supplied the values.
     */
    private String name;

    BaseSettings(@NonNull String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Null fields appear as the text "null", and each list prints through its own toString.
        return "========================= Logger Settings =========================\n" +
                "Name: " + name + "\n" +
                "-------------------------------------------------------------------\n" +
                "ApiVersion: " + apiVersion + "\n" +
                "-------------------------------------------------------------------\n" +
                "Enabled Normal Log: " + normalLogEnabled + "\n" +
                "Enabled Session Log: " + sessionLogEnabled + "\n" +
                "Enabled Crash Log: " + crashLogEnabled + "\n" +
                "-------------------------------------------------------------------\n" +
                "Enabled Log Level Filter: " + logLevelFilterEnabled + "\n" +
                "Filter Log Level: " + filterLogLevel + "\n" +
                "-------------------------------------------------------------------\n" +
                "Enabled Log Type Filter: " + logTypeFilterEnabled + "\n" +
                "Filter Log Types: " + filterLogTypes + "\n" +
                "-------------------------------------------------------------------\n" +
                "Enabled Duplicate Log Filter: " + duplicateLogFilterEnabled + "\n" +
                "Duplicated Log Expired Time: " + duplicateLogExpireTime + "\n" +
                "-------------------------------------------------------------------\n" +
                "Enabled Network Insights: " + networkInsightsEnabled + "\n" +
                "NetworkInsights Urls: " + networkInsightsUrls + "\n" +
                "===================================================================\n";
    }

    /**
     * Copies references, not contents, so afterwards both objects share the same list instances.
     * The name is taken too, so a ConsoleSettings that falls back reports "Preferences" or
     * "Default".
     */
    void copyFrom(@NonNull final LoggerSettings newSettings) {
        this.name                   = newSettings.getName();
        this.apiVersion             = newSettings.getApiVersion();

        this.normalLogEnabled       = newSettings.isEnabledNormalLog();
        this.sessionLogEnabled      = newSettings.isEnabledSessionLog();
        this.crashLogEnabled        = newSettings.isEnabledCrashLog();

        this.logLevelFilterEnabled  = newSettings.isEnabledLogLevelFilter();
        this.logTypeFilterEnabled   = newSettings.isEnabledLogTypeFilter();
        this.duplicateLogFilterEnabled  = newSettings.isEnabledDuplicateLogFilter();

        this.filterLogLevel         = newSettings.getFilterLogLevel();
        this.filterLogTypes         = newSettings.getFilterLogTypes();
        this.duplicateLogExpireTime = newSettings.getDuplicateLogExpireTime();

        this.networkInsightsEnabled = newSettings.isEnabledNetworkInsights();
        this.networkInsightsUrls    = newSettings.getNetworkInsightsUrls();
    }

    @Override
    public String getApiVersion() {
        return apiVersion;
    }

    @Override
    public long getDuplicateLogExpireTime() {
        return duplicateLogExpireTime;
    }

    @Override
    public LogLevel getFilterLogLevel() {
        return filterLogLevel;
    }

    @Override
    public List<String> getFilterLogTypes() {
        return filterLogTypes;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<String> getNetworkInsightsUrls() {
        return networkInsightsUrls;
    }

    @Override
    public boolean isEnabledCrashLog() {
        return crashLogEnabled;
    }

    @Override
    public boolean isEnabledDuplicateLogFilter() {
        return duplicateLogFilterEnabled;
    }

    @Override
    public boolean isEnabledLogLevelFilter() {
        return logLevelFilterEnabled;
    }

    @Override
    public boolean isEnabledLogTypeFilter() {
        return logTypeFilterEnabled;
    }

    @Override
    public boolean isEnabledNetworkInsights() {
        return networkInsightsEnabled;
    }

    @Override
    public boolean isEnabledNormalLog() {
        return normalLogEnabled;
    }

    @Override
    public boolean isEnabledSessionLog() {
        return sessionLogEnabled;
    }
}
