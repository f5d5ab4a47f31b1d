/*
 * Persists settings as one JSON string in a private SharedPreferences file, one entry per appKey.
 * save turns any LoggerSettings into JSON and writes it. load reads the entry back into a
 * PreferencesSettings, falling back to the BaseSettings defaults for missing keys. Both directions
 * share the key constants, so they must stay in step for a round trip to keep values. Its update
 * does nothing.
 */
package com.pridalio.android.logger.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.logger.ApiVersion;
import com.pridalio.android.logger.LogLevel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PreferencesSettings extends BaseSettings {
    /**
     * These names are the on-disk format; renaming one makes entries saved earlier lose that value
     * on load.
     */
    private static final String API_VERSION_KEY                      = "apiVersion";

    private static final String NORMAL_LOG_KEY                       = "enabledNormalLog";
    private static final String SESSION_LOG_KEY                      = "enabledSessionLog";
    private static final String CRASH_LOG_KEY                        = "enabledCrashLog";

    private static final String LOG_LEVEL_FILTER_KEY                 = "enabledLogLevelFilter";
    private static final String LOG_TYPE_FILTER_KEY                  = "enabledLogTypeFilter";
    private static final String DUPLICATE_LOG_FILTER_KEY             = "enabledDuplicateLogFilter";

    private static final String FILTER_LOG_LEVEL_KEY                 = "filterLogLevel";
    private static final String FILTER_LOG_TYPES_KEY                 = "filterLogTypes";
    private static final String DUPLICATE_LOG_EXPIRE_TIME_KEY        = "duplicateLogExpireTime";

    private static final String NETWORK_INSIGHTS_KEY                 = "enabledNetworkInsights";
    private static final String NETWORK_INSIGHTS_URLS_KEY            = "networkInsightsUrls";

    private static final String NAME                                 = "Preferences";

    /**
     * Changing this file name orphans every stored entry.
     */
    private static final String PREFERENCES_NAME = "com.pridalio.logger.LoggerSettings.Preferences";

    /**
     * Throws JSONException when the stored text is not a JSON object; load passes that exception
     * on to its caller.
     */
    private PreferencesSettings(@NonNull final String preferenceJson) throws JSONException {
        this(new JSONObject(preferenceJson));
    }

    /**
     * TextUtils.isEmpty treats both a missing entry (null) and an empty string as "nothing
     * stored", so either case gives null rather than an exception.
     */
    @Nullable
    static LoggerSettings load(@NonNull final Context context, @NonNull final String appKey) throws JSONException {
        // load from shared preference
        final String preferenceJson = readJson(context, appKey);

        // returns result of loading shared preference
        if (TextUtils.isEmpty(preferenceJson)) {
            return null;
        } else {
            return new PreferencesSettings(preferenceJson);
        }
    }

    private static String readJson(@NonNull final Context context, @NonNull final String appKey) {
        // Passing null as the default is what lets load tell "no entry" apart from stored text.
        return getPreferences(context).getString(appKey, null);
    }

    /**
     * Every value is read with an opt method and a default, so a missing key gives the
     * BaseSettings default instead of an exception.
     */
    private PreferencesSettings(@NonNull final JSONObject jsonObject) {
        super(NAME);

        this.apiVersion             = jsonObject.optString(API_VERSION_KEY,     DEFAULT_API_VERSION);

        this.normalLogEnabled       = jsonObject.optBoolean(NORMAL_LOG_KEY,     DEFAULT_NORMAL_LOG_ENABLED);
        this.sessionLogEnabled      = jsonObject.optBoolean(SESSION_LOG_KEY,    DEFAULT_SESSION_LOG_ENABLED);
        this.crashLogEnabled        = jsonObject.optBoolean(CRASH_LOG_KEY,      DEFAULT_CRASH_LOG_ENABLED);

        this.logLevelFilterEnabled  = jsonObject.optBoolean(LOG_LEVEL_FILTER_KEY,       DEFAULT_LOG_LEVEL_FILTER_ENABLED);
        this.logTypeFilterEnabled   = jsonObject.optBoolean(LOG_TYPE_FILTER_KEY,        DEFAULT_LOG_TYPE_FILTER_ENABLED);
        this.duplicateLogFilterEnabled  = jsonObject.optBoolean(DUPLICATE_LOG_FILTER_KEY,   DEFAULT_DUPLICATE_LOG_FILTER_ENABLED);

        LogLevel filterLogLevel = DEFAULT_LOG_LEVEL;
        // When the key is absent, the default's name is read back, and toLevel also gets the
        // default as its fallback.
        final String levelString = jsonObject.optString(FILTER_LOG_LEVEL_KEY, filterLogLevel.name());
        this.filterLogLevel = LogLevel.toLevel(levelString, filterLogLevel);

        // Unlike UserSettings.Builder.build, no floor of 2 is applied here, so a stored 0 loads as
        // 0.
        this.duplicateLogExpireTime = jsonObject.optLong(DUPLICATE_LOG_EXPIRE_TIME_KEY, DEFAULT_EXPIRE_TIME);

        final JSONArray typesJson = jsonObject.optJSONArray(FILTER_LOG_TYPES_KEY);
        // With no array, filterLogTypes keeps its initial null; an empty stored array gives an
        // empty list, which differs from null.
        if (typesJson != null) {
            List<String> filterLogTypes = new ArrayList<>();
            for (int i = 0; i < typesJson.length(); i++) {
                // optString never throws, so each element yields some string and the list length
                // matches the array length.
                filterLogTypes.add(typesJson.optString(i));
            }
            this.filterLogTypes = filterLogTypes;
        }

        this.networkInsightsEnabled = jsonObject.optBoolean(NETWORK_INSIGHTS_KEY,      DEFAULT_NETWORK_INSIGHTS_ENABLED);

        final JSONArray urlsJson = jsonObject.optJSONArray(NETWORK_INSIGHTS_URLS_KEY);
        if (urlsJson != null) {
            List<String> networkInsightsUrls = new ArrayList<>();
            for (int i = 0; i < urlsJson.length(); i++) {
                try {
                    // Here getString is used, so elements it rejects are logged and skipped; the
                    // URL list can end up shorter than the stored array.
                    networkInsightsUrls.add(urlsJson.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            this.networkInsightsUrls = networkInsightsUrls;
        }
    }

    /**
     * Builds JSON with the same keys the constructor reads. putOpt skips null values, so a null
     * apiVersion or level produces no key, and load then restores the default.
     */
    static void save(@NonNull final Context context, @NonNull final String appKey,
                     @NonNull final LoggerSettings loggerSettings) throws JSONException {
        // create json object
        final JSONObject jsonObject = new JSONObject();
        jsonObject.putOpt(API_VERSION_KEY,      loggerSettings.getApiVersion());

        jsonObject.putOpt(NORMAL_LOG_KEY,       loggerSettings.isEnabledNormalLog());
        jsonObject.putOpt(SESSION_LOG_KEY,      loggerSettings.isEnabledSessionLog());
        jsonObject.putOpt(CRASH_LOG_KEY,        loggerSettings.isEnabledCrashLog());

        jsonObject.putOpt(LOG_LEVEL_FILTER_KEY,         loggerSettings.isEnabledLogLevelFilter());
        jsonObject.putOpt(LOG_TYPE_FILTER_KEY,          loggerSettings.isEnabledLogTypeFilter());
        jsonObject.putOpt(DUPLICATE_LOG_FILTER_KEY,     loggerSettings.isEnabledDuplicateLogFilter());

        // The enum is put as an object and serialized through its string form, which the
        // constructor later parses with LogLevel.toLevel.
        jsonObject.putOpt(FILTER_LOG_LEVEL_KEY,         loggerSettings.getFilterLogLevel());
        jsonObject.putOpt(DUPLICATE_LOG_EXPIRE_TIME_KEY, loggerSettings.getDuplicateLogExpireTime());

        final List<String> filterLogTypes = loggerSettings.getFilterLogTypes();
        // A null list writes no key, which keeps null distinct from an empty list when the entry
        // is loaded.
        if (filterLogTypes != null) {
            final JSONArray typesJson = new JSONArray();
            for (String logType : filterLogTypes) {
                typesJson.put(logType);
            }
            jsonObject.putOpt(FILTER_LOG_TYPES_KEY, typesJson);
        }

        jsonObject.putOpt(NETWORK_INSIGHTS_KEY, loggerSettings.isEnabledNetworkInsights());

        final List<String> networkInsightsUrls = loggerSettings.getNetworkInsightsUrls();
        if (networkInsightsUrls != null) {
            final JSONArray urlsJson = new JSONArray();
            for (String url : networkInsightsUrls) {
                urlsJson.put(url);
            }
            jsonObject.putOpt(NETWORK_INSIGHTS_URLS_KEY, urlsJson);
        }

        // serialize to JSON
        final String json = jsonObject.toString();

        // save to shared preference
        writeJson(context, appKey, json);
    }

    private static void writeJson(@NonNull final Context context, @NonNull final String appKey,
                                  @NonNull final String json) {
        final SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(appKey, json);
        // apply changes the in-memory preferences right away and writes to disk in the background,
        // so a load just after save sees the new JSON.
        editor.apply();
    }

    private static SharedPreferences getPreferences(@NonNull final Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Instances only hold a loaded snapshot; refreshing is done by ConsoleSettings calling save
     * and load again.
     */
    @Override
    public void update(@NonNull Context context, @NonNull ApiVersion apiVersion, @NonNull ServiceZone serviceZone,
                       @NonNull String appKey) {
        // not needed to change
    }
}
