package com.pridalio.android.logger.api;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.http.HttpClient;
import com.pridalio.android.logger.ApiVersion;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import org.json.JSONException;

import app.support.Preconditions;

/**
 * Server settings API.
 */
public class SettingsApi {
    private static final String TAG = "SettingsApi";

    /**
     * Fetches the logger server settings.
     *
     * @param version the API version.
     * @param zone the service zone.
     * @param appKey The application key.
     * @return the logger server settings.
     * @throws SettingsException if the URL is malformed or the request fails.
     */
    @NonNull
    @WorkerThread
    public static SettingsResult getSettings(
            @NonNull ApiVersion version,
            @NonNull ServiceZone zone,
            @NonNull String appKey
    ) throws SettingsException {

        try {
            // Only URL construction failures are handled here. Request failures already arrive as
            // SettingsException.
            return getSettings(SettingUrlBuilder.getUrl(version, zone, appKey));
        } catch (MalformedURLException e) {
            throw new SettingsException(e.toString(), e);
        }
    }

    /**
     * Fetches the logger server settings from the given URL.
     * Must not be called from the main thread.
     *
     * @param url the settings URL.
     * @return the logger server settings.
     * @throws SettingsException if the request or response handling fails.
     */
    @NonNull
    @WorkerThread
    public static SettingsResult getSettings(@NonNull URL url)
            throws SettingsException {
        // Checked before any request is built, so a call from the main thread makes no network
        // request.
        Preconditions.checkNotMainThread(SettingsApi.class.getCanonicalName() + "#call() method should be called from the worker thread");

        try {
            SettingsHttpRequest httpRequest = new SettingsHttpRequest(url);
            SettingsLogger.debug(TAG, "Settings request: " + httpRequest);
            SettingsResponse response = request(httpRequest);
            SettingsLogger.debug(TAG, "Settings response: " + response);
            // Non-success responses become messages such as "Not Found (404)". Unlike
            // LoggingClient there is no error code to branch on.
            if (!response.isSuccessful()) {
                String error = String.format(Locale.getDefault(), "%s (%d)", response.getMessage(), response.getCode());
                throw new SettingsException(error);
            }

            return response.toSettingsResult();
        } catch (IOException e) {
            // IO and JSON failures keep the original exception as cause, with its toString as the
            // message.
            throw new SettingsException(e.toString(), e);
        } catch (JSONException e) {
            throw new SettingsException(e.toString(), e);
        }
    }

    @WorkerThread
    @NonNull
    private static SettingsResponse request(@NonNull SettingsHttpRequest request)
            throws IOException {
        return HttpClient.execute(request, SettingsResponse.class);
    }
}
