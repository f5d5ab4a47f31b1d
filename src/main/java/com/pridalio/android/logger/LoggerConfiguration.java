package com.pridalio.android.logger;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.logger.settings.DefaultSettings;
import com.pridalio.android.logger.settings.LoggerSettings;

import app.support.Preconditions;

/**
 * <p>로거 설정을 위한 클래스입니다. Logger를 생성할 때 설정 값으로 전달됩니다. LoggerConfiguration을 생성하는 방법은 아래와 같습니다.
 * <pre class="prettyprint">
 * LoggerConfiguration configuration = new LoggerConfiguration.Builder()
 *                                                            .setAppKey("dummyKey1234")
 *                                                            .setSettings(settings)
 *                                                            .build();</pre></p>
 */
public class LoggerConfiguration {
    /**
     * Fields are copied from the builder once, and nothing changes them afterward.
     */
    private final String appKey;
    private final LoggerSettings settings;
    private final ServiceZone serviceZone;

    private LoggerConfiguration(@NonNull Builder builder) {
        this.appKey = builder.appKey;
        this.settings = builder.settings;
        this.serviceZone = builder.serviceZone;
    }

    /**
     * 실제 로그를 전송하는 데 사용되는 TOAST 로거 프로젝트 키를 반환합니다.
     *
     * @return 프로젝트 키
     */
    public String getAppKey() {
        return appKey;
    }

    /**
     * 실제 로그를 전송하는 데 사용되는 TOAST 로거 프로젝트 키를 반환합니다.
     *
     * @return 프로젝트 키
     */
    @Deprecated
    public String getProjectKey() {
        // Returns the same value as getAppKey. LoggerManager keys its loggers on this value.
        return appKey;
    }

    /**
     * 실제 로그를 전송하는 서비스 존을 반환합니다.
     *
     * @return 서비스 존
     */
    public ServiceZone getServiceZone() {
        return serviceZone;
    }

    /**
     * 로거를 사용하기 위해 필요한 설정값을 반환합니다.
     *
     * @return 로거 설정값
     */
    public LoggerSettings getSettings() {
        return settings;
    }

    /**
     * LoggerConfiguration 객체를 생성하기 위해 사용하는 빌더입니다. {@link LoggerConfiguration}을 통해 설정된
     * 값으로 객체를 생성합니다.
     *
     * <p>기본값은 아래와 같습니다.
     * <ul>
     * <li>projectKey: 기본값이 없으며, 설정하지 않으면 객체를 생성할 수 없습니다.</li>
     * <li>settings: {@link DefaultSettings}를 가집니다.</li>
     * <li>servicezone: 'ServiceZone.REAL'을 가집니다.</li>
     * </ul>
     * </p>
     */
    public static class Builder {
        private String appKey;
        /**
         * Each builder gets its own DefaultSettings instance.
         */
        private LoggerSettings settings = new DefaultSettings();
        private ServiceZone serviceZone = ServiceZone.REAL;

        /**
         * 설정된 값으로 LoggerConfiguration 객체를 생성합니다. 만약 projectKey가 없거나 빈 문자열일 경우에는 빌더가 아직 초기화되지 않은
         * 것으로 판단하기 때문에 LoggerConfiguration 객체를 생성할 수 없습니다.
         *
         * @return LoggerConfiguration 객체
         */
        public LoggerConfiguration build() {
            // The only way to store a key is through setters that drop null or empty values. This
            // check therefore fails only when no key was ever set.
            Preconditions.checkNotEmpty(appKey,
                "AppKey cannot be null or empty."
            );
            // Settings and service zone start non-null and their setters ignore null, so these two
            // checks cannot fail through this builder.
            Preconditions.checkNotNull(settings,
                "Logger settings cannot be null."
            );
            Preconditions.checkNotNull(serviceZone,
                "Logger service zone cannot be null."
            );

            return new LoggerConfiguration(this);
        }

        /**
         * 전송받는 서비스를 구분하는 프로젝트 키를 설정합니다. 값이 Null 혹은 빈 문자열("")일 경우 기존 설정된 값을 사용합니다.
         * <p>Builder를 통해 LoggerConfiguration을 생성할 경우 ProjectKey의 기본값은 Null입니다.</p>
         * <p>프로젝트 키를 설정하지 않으면 LoggerConfiguration을 생성할 수 없습니다.</p>
         *
         * @param appKey 프로젝트 키
         */
        public Builder setAppKey(String appKey) {
            // TextUtils.isEmpty treats null and "" alike. Such a value keeps the earlier key, so a
            // key cannot be cleared once set.
            if (!TextUtils.isEmpty(appKey)) {
                this.appKey = appKey;
            }

            return this;
        }

        /**
         * 전송받는 서비스를 구분하는 프로젝트 키를 설정합니다. 값이 Null 혹은 빈 문자열("")일 경우 기존 설정된 값을 사용합니다.
         *
         * <p>빌더를 통해 LoggerConfiguration을 생성할 경우 프로젝트 키의 기본값은 null입니다.
         *
         * @param appKey 프로젝트 키
         */
        @Deprecated
        public Builder setProjectKey(String appKey) {
            // Writes the same field as setAppKey, so the last non-empty call of either wins.
            if (!TextUtils.isEmpty(appKey)) {
                this.appKey = appKey;
            }

            return this;
        }

        /**
         * 실제 로그를 전송할 서비스 존을 설정합니다. 값이 Null 일 경우 기존 설정된 값을 사용합니다.
         * <p>Builder를 통해 LoggerConfiguration을 생성할 경우 Servicezone의 기본값은
         * 'ServiceZone.REAL'입니다.</p>
         *
         * @param serviceZone 실제 로그를 전송할 서비스 존({@link ServiceZone})
         */
        public Builder setServiceZone(ServiceZone serviceZone) {
            if (serviceZone != null) {
                this.serviceZone = serviceZone;
            }

            return this;
        }

        /**
         * 로거 전송 설정을 지정합니다. 값이 Null 일 경우 기존 설정된 값을 사용합니다. 설정값을 지정하지 않을 경우 기본 값을 가집니다.
         *
         * <p>Builder를 통해 LoggerConfiguration을 생성할 경우 Settings의 기본값은 {@link
         * DefaultSettings} 객체입니다.
         *
         * @param settings 로거 전송 설정
         */
        public Builder setSettings(LoggerSettings settings) {
            if (settings != null) {
                this.settings = settings;
            }

            return this;
        }
    }
}
