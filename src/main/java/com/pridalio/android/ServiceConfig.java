/*
 * Holds the endpoint, key and collector type that IndicatorCollector uses to build its LogSender
 * and to tag each record. forType picks one of two built-in sets by zone. The API version and
 * version name are the same fixed values for every instance.
 */
package com.pridalio.android;

import androidx.annotation.NonNull;

import com.pridalio.android.logger.ApiVersion;

public class ServiceConfig {

    private static final String FEATURE_URL = "https://api-logncrash.cloud.pridalio.com";
    private static final String FEATURE_KEY = "YOUR_FEATURE_APPKEY";
    private static final String FEATURE_TYPE = "FEATURE";

    // 지표 수집을 위한 컬렉터 서버 설정값
    private static final String INDICATOR_URL = "https://api-logncrash.cloud.pridalio.com";
    private static final String INDICATOR_KEY = "YOUR_INDICATOR_APPKEY";
    private static final String INDICATOR_TYPE = "INDICATOR";
    private static final String API_VERSION = "v3.20180528";

    @NonNull
    private final String endpoint;

    @NonNull
    private final String secretKey;

    @NonNull
    private final String collectorType;

    public ServiceConfig(@NonNull String endpoint, @NonNull String secretKey, @NonNull String collectorType) {

        this.endpoint = endpoint;
        this.secretKey = secretKey;
        this.collectorType = collectorType;

    }

    static ServiceConfig forType(@NonNull ServiceZone zone) {

        ServiceConfig config;

        // Only ALPHA selects the INDICATOR set; REAL and every other zone get the FEATURE set.
        if (ServiceZone.ALPHA.equals(zone)) config = new ServiceConfig(INDICATOR_URL, INDICATOR_KEY, INDICATOR_TYPE);

        else config = new ServiceConfig(FEATURE_URL, FEATURE_KEY, FEATURE_TYPE);

        return config;
    }

    @NonNull
    String getEndpoint() { return endpoint; }

    /**
     * Not stored per instance; every config returns V3.
     */
    @NonNull
    ApiVersion getApiVersion() { return ApiVersion.V3; }

    @NonNull
    String getSecretKey() { return secretKey; }

    /**
     * Fixed for every instance, whatever zone built the config.
     */
    @NonNull
    String getVersionName() { return API_VERSION; }

    @NonNull
    public String getCollectorType() {
        return collectorType;
    }
}
