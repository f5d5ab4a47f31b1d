package com.pridalio.android.logger.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.logger.LogLevel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 로그 서버로 부터 받은 설정을 저장하는 클래스.
 */
public class SettingsResult {

    private static final String STATUS_KEY = "status";

    private static final String RESULT_KEY = "result";
    private static final String API_VERSION_KEY = "api-version";

    private static final String LOG_KEY = "log";
    private static final String SESSION_KEY = "session";
    private static final String CRASH_KEY = "crash";
    private static final String ENABLE_KEY = "enable";

    private static final String FILTER_KEY = "filter";
    private static final String LOG_LEVEL_FILTER_KEY = "logLevelFilter";
    private static final String LOG_TYPE_FILTER_KEY = "logTypeFilter";
    private static final String LOG_DUPLICATE_FILTER_KEY = "logDuplicateFilter";
    private static final String LOG_LEVEL_KEY = "logLevel";
    private static final String LOG_TYPE_KEY = "logType";
    private static final String EXPIRED_TIME_KEY = "expiredTime";

    private static final String NETWORK_INSIGHTS_KEY = "networkinsights";

    private static final String URLS_KEY = "urls";


    /**
     * The parsed response is kept as is and each getter reads it again on every call. A missing
     * key therefore shows up as a JSONException from that getter, not from the constructor.
     */
    private final JSONObject json;


    /**
     * Throws JSONException when the text is not a JSON object.
     */
    SettingsResult(@Nullable String jsonStr) throws JSONException {
        json = new JSONObject(jsonStr);
    }


    private JSONObject getResult() throws JSONException {
        return json.getJSONObject(RESULT_KEY);
    }


    private JSONObject getNetworkInsights() throws JSONException {
        return getResult().getJSONObject(NETWORK_INSIGHTS_KEY);
    }


    /**
     * 설정 상태를 확인한다.
     *
     * @return 설정 상태값.
     */
    public int getStatus() throws JSONException {
        return json.getInt(STATUS_KEY);
    }

    /**
     * 설정 정보의 api version을 반환한다.
     *
     * @return api version.
     */
    @Nullable
    public String getApiVersion() throws JSONException {
        // optString gives an empty string, not null, when api-version is absent.
        return getResult().optString(API_VERSION_KEY);
    }

    /**
     * 로그 활성화 여부를 반환한다.
     *
     * @return 로그 활성화 여부
     */
    public boolean isLogEnabled() throws JSONException {
        return isSectionEnabled(LOG_KEY);
    }

    /**
     * 세션 활성화 여부를 반환한다.
     *
     * @return 세션 활성화 여부
     */
    public boolean isSessionEnabled() throws JSONException {
        return isSectionEnabled(SESSION_KEY);
    }

    /**
     * 크래시 로그 활성화 여부를 반환한다.
     *
     * @return 크래시 로그 활성화 여부
     */
    public boolean isCrashEnabled() throws JSONException {
        return isSectionEnabled(CRASH_KEY);
    }


    /**
     * 네트워크 인사이트 활성화 여부를 반환한다.
     *
     * @return 네트워크 인사이트 활성화 여부
     */
    public boolean isNetworkInsightsEnabled() throws JSONException {
        // Reads result.networkinsights.enable, the same object that getUrls reads urls from.
        return isSectionEnabled(NETWORK_INSIGHTS_KEY);
    }


    /**
     * 로그 레벨 필터의 설정값을 반환한다.
     *
     * @return 로그 레벨 필터의 설정값
     */
    @NonNull
    public LogLevelFilterConfig getLogLevelFilter() throws JSONException {
        JSONObject config = getFilterObject(getResult(), LOG_LEVEL_FILTER_KEY);

        return new LogLevelFilterConfig(config);
    }

    /**
     * 로그 타입 필터의 설정값을 반환한다.
     *
     * @return 로그 타입 필터의 설정값
     */
    @NonNull
    public LogTypeFilterConfig getLogTypeFilter() throws JSONException {
        JSONObject config = getFilterObject(getResult(), LOG_TYPE_FILTER_KEY);

        return new LogTypeFilterConfig(config);
    }

    /**
     * 중복 로그 필터의 설정값을 반환한다.
     *
     * @return 중복 로그 필터의 설정값
     */
    @NonNull
    public DuplicateFilterConfig getLogDuplicateFilter() throws JSONException {
        JSONObject config = getFilterObject(getResult(), LOG_DUPLICATE_FILTER_KEY);

        return new DuplicateFilterConfig(config);
    }


    /**
     * URL List을 반환한다.
     *
     * @return URL List.
     */
    @NonNull
    public List<String> getUrls() throws JSONException {
        // A missing urls array yields an empty list, but a missing result or networkinsights
        // object still throws. Empty entries are dropped.
        JSONArray json = getNetworkInsights().optJSONArray(URLS_KEY);

        List<String> urls = new ArrayList<>();

        if (json == null) {
            return urls;
        }

        for (int i = 0; i < json.length(); i++) {
            String url = json.optString(i);
            if (!TextUtils.isEmpty(url)) {
                urls.add(url);
            }
        }

        return urls;
    }


    private static boolean isFlagEnabled(@NonNull JSONObject json) throws JSONException {
        return json.getBoolean(ENABLE_KEY);
    }


    /**
     * 설정 정보가 성공적으로 받아졌는지 확인한다.
     *
     * @return 상태값이 200이면 true, 아니면 false.
     */
    public boolean isSuccess() throws JSONException {
        int status = getStatus();
        // Only an exact 200 counts as success. Other 2xx codes do not.
        return status == 200;
    }

    /**
     * Reads result.<target>.enable and throws if the section or its enable flag is absent.
     */
    private boolean isSectionEnabled(@NonNull String target) throws JSONException {
        return isFlagEnabled(getResult().getJSONObject(target));
    }


    /**
     * Filters live under result.filter.<filterTarget>, and a missing level at either step throws.
     */
    @NonNull
    private static JSONObject getFilterObject(
            @NonNull JSONObject result,
            @NonNull String filterTarget
    ) throws JSONException {
        return result.getJSONObject(FILTER_KEY)
                .getJSONObject(filterTarget);
    }


    /**
     * Wraps one filter object. isEnabled reads its enable flag and throws if the flag is absent.
     */
    private static class FilterConfig {
        private final JSONObject config;

        FilterConfig(@NonNull JSONObject json) {
            config = json;
        }

        public boolean isEnabled() throws JSONException {
            return isFlagEnabled(config);
        }

        @NonNull
        JSONObject getConfig() {
            return config;
        }
    }


    /**
     * 로그 레벨 필터 설정값
     */
    public static class LogLevelFilterConfig extends FilterConfig {

        LogLevelFilterConfig(@NonNull JSONObject json) {
            super(json);
        }

        /**
         * 로그 레벨 필터의 로그 레벨 설정값을 반환한다.
         *
         * @return 로그 레벨 필터의 로그 레벨 설정값
         */
        @NonNull
        public LogLevel getLogLevel() throws JSONException {
            // A missing logLevel key throws before LogLevel.toLevel is reached.
            String level = getConfig().getString(LOG_LEVEL_KEY);
            return LogLevel.toLevel(level, LogLevel.DEBUG);
        }
    }


    /**
     * 로그 타입 필터 설정값.
     */
    public static class LogTypeFilterConfig extends FilterConfig {

        LogTypeFilterConfig(@NonNull JSONObject json) {
            super(json);
        }

        /**
         * 차단해야 할 로그 타입 목록을 반환한다.
         *
         * @return 차단해야 할 로그 타입 목록
         */
        @NonNull
        public List<String> getLogTypes() throws JSONException {
            // Unlike getUrls, a missing logType array throws instead of giving an empty list.
            // Empty entries are skipped.
            JSONArray json = getConfig().getJSONArray(LOG_TYPE_KEY);
            List<String> out = new ArrayList<>();
            for (int i = 0; i < json.length(); ++i) {
                String type = json.optString(i);
                if (!TextUtils.isEmpty(type)) {
                    out.add(type);
                }
            }

            return out;
        }
    }

    /**
     * 중복 로그 필터 설정값
     */
    public static class DuplicateFilterConfig extends FilterConfig {

        DuplicateFilterConfig(@NonNull JSONObject json) {
            super(json);
        }

        /**
         * 필터가 작동중인 설정에서 현재 내부에서 저장되고 있는 정보가 언제까지 유효한지 확인한다.
         *
         * @return 필터 작동 유효 시간.
         */
        public long getExpiredTime() throws JSONException {
            // Throws when expiredTime is absent. The value is returned as the server sent it.
            return getConfig().getLong(EXPIRED_TIME_KEY);
        }
    }
}
