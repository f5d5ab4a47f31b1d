package com.pridalio.android.logger.api;

import androidx.annotation.NonNull;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.logger.ApiVersion;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 로그 설정값을 가져오기위해 필요한 URL을 생성하는 클래스
 */
public class SettingUrlBuilder {

    private static final String DEFAULT_BASE_URL = "https://setting-logs.service.example";
    private static final String ALPHA_BASE_URL = "https://alpha-setting-logs.service.example";
    private static final String BETA_BASE_URL = "https://beta-setting-logs.service.example";

    @NonNull
    private static URL buildUrl(@NonNull String base, @NonNull ApiVersion version, @NonNull String appKey) throws MalformedURLException {
        String fmt = "%s/%s/%s/logsconf";
        String path = String.format(fmt, base, version.name(), appKey);
        return new URL(path);
    }

    /**
     * 로그 설정을 확인하는 api의 URL을 생성하여 반환한다.
     *
     * @param version api version
     * @param zone    zone
     * @param appKey  appKey
     * @return 로그 설정을 확인하는 api의 URL
     * @throws MalformedURLException URL 생성시 오류
     */
    @NonNull
    public static URL getUrl(@NonNull ApiVersion version, @NonNull ServiceZone zone, @NonNull String appKey) throws MalformedURLException {
        // Any zone other than ALPHA or BETA, including null, uses the default host.
        URL url;
        if (ServiceZone.ALPHA == zone) {
            url = buildUrl(ALPHA_BASE_URL, version, appKey);
        } else if (ServiceZone.BETA == zone) {
            url = buildUrl(BETA_BASE_URL, version, appKey);
        } else {
            url = buildUrl(DEFAULT_BASE_URL, version, appKey);
        }

        return url;
    }
}
