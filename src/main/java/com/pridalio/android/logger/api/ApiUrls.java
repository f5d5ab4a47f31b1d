/*
 * Builds the log collection endpoint URL. A collector named by a system property wins over the
 * zone; otherwise the service zone picks one of three base addresses. Every result is rewritten to
 * the versioned log path.
 */
package com.pridalio.android.logger.api;

import androidx.annotation.NonNull;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.logger.ApiVersion;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Logger API URL builder class.
 */
public class ApiUrls {
    private static final String BASE_URL = "https://api-logncrash.cloud.pridalio.com";
    private static final String ALPHA_BASE_URL = "https://alpha-api-logncrash.cloud.pridalio.com";
    private static final String BETA_BASE_URL = "https://beta-api-logncrash.cloud.pridalio.com";
    /** A run may point the logger at another collector (the stand-in on this machine) with this setting. */
    public static final String COLLECTOR_SETTING = "toastcam.logcollector";

    @NonNull
    public static URL withVersion(@NonNull URL url, @NonNull ApiVersion apiVersion)
            throws MalformedURLException {
        return new URL(String.format("%s://%s/%s/log", url.getProtocol(), url.getAuthority(), apiVersion.name()));
    }

    @NonNull
    public static URL withVersion(@NonNull String url, @NonNull ApiVersion apiVersion)
            throws MalformedURLException {
        return withVersion(new URL(url), apiVersion);
    }

    @NonNull
    public static URL forZone(@NonNull ApiVersion apiVersion, @NonNull ServiceZone serviceZone)
            throws MalformedURLException {
        // This is checked before the zone, so a set property overrides every zone; it must parse
        // as a URL or MalformedURLException is thrown.
        String collector = System.getProperty(COLLECTOR_SETTING);
        if (collector != null) {
            return withVersion(collector, apiVersion);
        }
        if (ServiceZone.ALPHA == serviceZone) {
            return withVersion(ALPHA_BASE_URL, apiVersion);
        } else if (ServiceZone.BETA == serviceZone) {
            return withVersion(BETA_BASE_URL, apiVersion);
        } else {
            return withVersion(BASE_URL, apiVersion);
        }
    }
}
