/*
 * Builds launching configuration URLs and sends blocking GET requests to them. request hands the
 * sub keys to buildUrl. buildUrl assembles the HTTPS URL from the zone's host, the API version and
 * the app key, joining the sub keys into a subKey query. fetch then sends it through HttpClient
 * with 5-second connect and read timeouts and returns the typed LaunchingHttpResponse.
 */
package com.pridalio.android;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.http.DefaultHttpRequest;
import com.pridalio.android.http.HttpClient;

import java.io.IOException;
import java.net.URL;

class LaunchingApi {
    private static final String TAG = "LaunchingApi";

    private static final int CONNECT_TIMEOUT_MS = 5 * 1000;
    private static final int READ_TIMEOUT_MS = 5 * 1000;

    private static final String LIVE_HOST = "api-lnc.cloud.pridalio.com";
    private static final String ALPHA_HOST = "alpha-api-lnc.cloud.pridalio.com";

    private final ServiceZone serviceZone;
    private final String apiVersion;
    private final String appKey;

    LaunchingApi(@NonNull ServiceZone serviceZone, @NonNull String apiVersion, @NonNull String appKey) {
        this.serviceZone = serviceZone;
        this.apiVersion = apiVersion;
        this.appKey = appKey;
    }

    @NonNull
    private LaunchingHttpResponse fetch(@NonNull URL url) throws IOException {
        DefaultHttpRequest httpRequest = DefaultHttpRequest.builder()
                .setUrl(url)
                .setMethod("GET")
                .setConnectTimeout(CONNECT_TIMEOUT_MS)
                .setReadTimeout(READ_TIMEOUT_MS)
                .build();

        return HttpClient.execute(httpRequest, LaunchingHttpResponse.class);
    }

    @NonNull
    private String hostFor(@NonNull ServiceZone serviceZone) {
        // The alpha zone uses the alpha host; every other zone uses the live host.
        return ServiceZone.ALPHA == serviceZone ? ALPHA_HOST : LIVE_HOST;
    }

    @NonNull
    private String buildUrl(@Nullable String... subKeys) {

        // With version v3.0, key k and sub keys launching, V1 and p1, the path is
        // launching/v3.0/appkeys/k/configurations and the query is subKey=launching.V1.p1.
        Uri.Builder builder = new Uri.Builder()
                .scheme("https")
                .authority(hostFor(serviceZone))
                .appendPath("launching")
                .appendPath(apiVersion)
                .appendPath("appkeys");

        // appKey
        builder.appendPath(appKey);

        // subKeys
        builder.appendPath("configurations");
        StringBuilder b = new StringBuilder();
        // A null or empty key array leaves an empty subKey parameter. A null element is appended
        // as the text null.
        if (subKeys != null) {
            for (String key : subKeys) {
                b.append(key).append(".");
            }
        }

        // 설정값이 있으면 이전 . 제거.
        if (b.length() > 0) b.setLength(b.length() - 1);
        // subKey=v1.v2.v3 형태로 저장.
        builder.appendQueryParameter("subKey", b.toString());

        return builder.toString();
    }

    @NonNull
    public LaunchingHttpResponse request(@Nullable String... subKeys) throws IOException {
        String urlStr = buildUrl(subKeys);
        // A malformed URL throws MalformedURLException, which is an IOException and passes on to
        // the caller.
        URL url = new URL(urlStr);
        return fetch(url);
    }
}
