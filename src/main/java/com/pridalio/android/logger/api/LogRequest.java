package com.pridalio.android.logger.api;

import androidx.annotation.NonNull;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.logger.ApiVersion;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.support.JsonWrapper;
import app.support.Preconditions;

/**
 * 로거 API 로그 추가 요청 객체
 * <p>
 * 로그 추가 요청 수행시 복수 개의 로그를 전송할 수 있다.
 *
 * @see LoggingService 전송 요청을 서버에 전송하는 서비스
 *
 */
public class LogRequest {

    /**
     * Builder for creating a new {@link LogRequest}.
     */
    public static class Builder {

        private List<Map<String, Object>> data = new ArrayList<>();

        private URL url;

        private Builder(@NonNull String url)
                throws MalformedURLException {
            // The string is parsed here, so a malformed URL fails at create() rather than at
            // build().
            this(new URL(url));
        }

        private Builder(@NonNull URL url) {
            this.url = url;
        }

        /**
         * Build new instance of {@link LogRequest}.
         *
         * @return the log contents instance.
         */
        public LogRequest build() {
            // create(URL) accepts null, so a null URL is only caught here.
            Preconditions.checkNotNull(url, "URL cannot be null.");
            Preconditions.checkNotNull(data, "Data cannot be null.");
            // A request with no log rows is rejected, so at least one addData call is required.
            if (data.isEmpty()) {
                throw new IllegalArgumentException("Data is empty.");
            }

            // The builder's list is copied, so later addData calls do not change the built
            // request.
            return new LogRequest(url, new ArrayList<>(data));
        }

        /**
         * Add log data.
         *
         * @param data the log data.
         * @return the builder.
         */
        public Builder addData(@NonNull Map<String, Object> data) {
            // The map itself is stored, not a copy. It is converted to JSON only when a
            // LogHttpRequest is built.
            this.data.add(data);

            return this;
        }

        /**
         * Add log data list.
         *
         * @param data the log data list.
         * @return the builder.
         */
        public Builder addData(@NonNull List<? extends Map<String, Object>> data) {
            // Elements are appended in list order after any rows already present.
            this.data.addAll(data);

            return this;
        }
    }

    /**
     * 지정된 URL의 로거 API 서버로 로그 추가 요청 생성 작업을 수행하기 위한
     * 빌더 객체를 생성한다.
     * <p>
     * {@link Builder#build()} 함수로 로그 추가 요청 객체를 최종 생성하기 전에
     * {@link Builder#addData(Map)} 메소드를 사용해, 추가할 로그를 지정할 수 있다.
     *
     * @param url the url.
     *            <ul>
     *              <li> 예) "http://localhost:8080"
     *            </ul>
     *
     * @return 빌더 객체
     * @throws MalformedURLException Bad URL.
     */
    public static Builder create(@NonNull String url)
            throws MalformedURLException {
        return new Builder(url);
    }

    /**
     * 지정된 URL의 로거 API 서버로 로그 추가 요청 생성 작업을 수행하기 위한
     * 빌더 객체를 생성한다.
     * <p>
     * {@link Builder#build()} 함수로 로그 추가 요청 객체를 최종 생성하기 전에
     * {@link Builder#addData(Map)} 메소드를 사용해, 추가할 로그를 지정할 수 있다.
     *
     * @param url the url.
     * @return the builder.
     */
    public static Builder create(@NonNull URL url) {
        return new Builder(url);
    }

    /**
     * 지정된 API 버전과 서비스 영역의 로거 API 서버로 로그 추가 요청 생성 작업을 수행하기 위한
     * 빌더 객체를 생성한다.
     * <p>
     * {@link Builder#build()} 함수로 로그 추가 요청 객체를 최종 생성하기 전에
     * {@link Builder#addData(Map)} 메소드를 사용해, 추가할 로그를 지정할 수 있다.
     *
     * @param version the API Version
     * @param zone    the service zone Server URL.
     *                <ul>
     *                <li>테스트(Alpha) 영역 수집 서버: {@link ServiceZone#ALPHA}
     *                <li>스테이지(Beta) 영역 수집 서버: {@link ServiceZone#BETA}
     *                <li>그 외: 운영(Release) 영역 수집 서버
     *                </ul>
     *
     * @return the builder.
     * @throws MalformedURLException the malformed URL
     */
    public static Builder create(@NonNull ApiVersion version, @NonNull ServiceZone zone)
            throws MalformedURLException {
        return new Builder(ApiUrls.forZone(version, zone));
    }

    private final URL url;
    private final List<Map<String, Object>> data;

    /* package */ @NonNull URL getUrl() {
        return url;
    }

    /* package */ @NonNull List<Map<String, Object>> getData() {
        return data;
    }

    private LogRequest(@NonNull URL url, @NonNull List<Map<String, Object>> data) {
        this.url = url;
        this.data = data;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject()
                    .putOpt("url", url)
                    .putOpt("data", new JsonWrapper(data).getJsonArray())
                    .toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Falls back to Object.toString if the data cannot be rendered as JSON.
        return super.toString();
    }
}
