/*
 * Settings fetched from a remote service, with a fallback chain. update calls fetchFromConsole on
 * a worker thread. If the fetch succeeds, the result is saved with PreferencesSettings under
 * appKey. If it fails, the last saved entry is loaded, or DefaultSettings is used when none
 * exists, and that is copied into this object. The same object therefore ends up holding console,
 * stored or default values.
 */
package com.pridalio.android.logger.settings;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.logger.ApiVersion;
import com.pridalio.android.logger.api.SettingsResult;
import com.pridalio.android.logger.api.SettingsApi;
import com.pridalio.android.logger.api.SettingsException;

import org.json.JSONException;

import app.support.Preconditions;

public class ConsoleSettings extends BaseSettings {
    private static final String NAME = "Console";
    public ConsoleSettings() {
        super(NAME);
    }

    /**
     * Returns true only after every field has been assigned from the response. Each failure path
     * logs the exception and returns false, so update switches to the fallback path.
     */
    @WorkerThread
    private boolean fetchFromConsole(@NonNull final ApiVersion apiVersion, @NonNull final ServiceZone serviceZone,
                                        @NonNull final String appKey) {
        // Fails fast when called on the main thread, because the API call below does blocking
        // network work.
        Preconditions.checkNotMainThread(ConsoleSettings.class.getCanonicalName()
                + "#getSettingsFromConsole() method should be called from the worker thread");

        try {
            // The API version is passed in here, but the stored apiVersion field comes from the
            // response, not from this argument.
            final SettingsResult result = SettingsApi.getSettings(apiVersion, serviceZone, appKey);
            this.apiVersion             = result.getApiVersion();

            this.normalLogEnabled       = result.isLogEnabled();
            this.sessionLogEnabled      = result.isSessionEnabled();
            this.crashLogEnabled        = result.isCrashEnabled();

            final SettingsResult.LogLevelFilterConfig logLevelFilter = result.getLogLevelFilter();
            this.logLevelFilterEnabled  = logLevelFilter.isEnabled();
            this.filterLogLevel         = logLevelFilter.getLogLevel();

            final SettingsResult.LogTypeFilterConfig logTypeFilter = result.getLogTypeFilter();
            this.logTypeFilterEnabled   = logTypeFilter.isEnabled();
            this.filterLogTypes         = logTypeFilter.getLogTypes();

            final SettingsResult.DuplicateFilterConfig duplicateFilter = result.getLogDuplicateFilter();
            this.duplicateLogFilterEnabled  = duplicateFilter.isEnabled();
            this.duplicateLogExpireTime     = duplicateFilter.getExpiredTime();

            this.networkInsightsEnabled = result.isNetworkInsightsEnabled();
            this.networkInsightsUrls    = result.getUrls();
            return true;
        } catch (SettingsException e) {
            e.printStackTrace();
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void update(@NonNull final Context context, @NonNull final ApiVersion apiVersion,
                       @NonNull final ServiceZone serviceZone, @NonNull final String appKey) {
        // The fetch runs inside update, so update inherits the worker-thread requirement.
        if (fetchFromConsole(apiVersion, serviceZone, appKey)) {
            try {
                // Persisting on success lets a later failed fetch fall back to these values. If
                // saving throws, the fetched values still stay in effect in memory.
                PreferencesSettings.save(context, appKey, this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            LoggerSettings newSettings = null;

            try {
                // load returns null when nothing is stored for appKey. A JSONException from
                // malformed stored text is logged, and newSettings stays null.
                newSettings = PreferencesSettings.load(context, appKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // getting preferences was failed : use default settings
            if (newSettings == null) {
                // Last resort, so the object always ends up with a complete set of values.
                newSettings = new DefaultSettings();
            }

            // This also replaces name with the source's name, so toString shows whether values
            // came from preferences or defaults.
            copyFrom(newSettings);
        }
    }
}
