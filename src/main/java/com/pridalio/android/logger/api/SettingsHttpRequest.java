/*
 * Describes a bodyless GET to a settings URL for HttpClient. The URL is fixed at construction, the
 * connect and read timeouts are both 5 * 1000, and no custom headers are sent.
 */
package com.pridalio.android.logger.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.http.HttpRequest;

import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP request to fetch logger server settings.
 */
/* package */ class SettingsHttpRequest implements HttpRequest {
    private static final int CONNECT_TIMEOUT = 5 * 1000;
    private static final int READ_TIMEOUT = 5 * 1000;
    private final URL url;

    /* package */ SettingsHttpRequest(@NonNull URL url) {
        this.url = url;
    }

    @NonNull
    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public int getConnectTimeout() {
        return CONNECT_TIMEOUT;
    }

    @Override
    public int getReadTimeout() {
        return READ_TIMEOUT;
    }

    @NonNull
    @Override
    public URL getUrl() {
        return url;
    }

    @Nullable
    @Override
    public Map<String, String> getHeaders() {
        // Returns null instead of an empty map, because this GET carries neither headers nor a
        // body.
        return null;
    }

    @Nullable
    @Override
    public String getBody() {
        return null;
    }

    @Override
    public String toString() {
        // Prints only the URL, with a two-space indent; on JSONException it returns the default
        // Object string.
        try {
            return new JSONObject()
                    .putOpt("url", url)
                    .toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return super.toString();
    }
}
