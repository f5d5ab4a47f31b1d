package com.pridalio.android.logger;

import androidx.annotation.NonNull;

import com.pridalio.android.ServiceZone;

import app.support.Preconditions;

/**
 * <p>Toast Logger 클래스의 설정 클래스입니다.
 * <pre class="prettyprint">
 * ToastLoggerConfiguration configuration = ToastLoggerConfiguration.newBuilder()
 *                                                                  .setAppKey("dummyKey1234")
 *                                                                  .setServiceZone(ServiceZone.REAL)
 *                                                                  .setEnabledCrashReporter(true)
 *                                                                  .build();
 *
 * ToastLogger.initialize(configuration);</pre></p>
 */
public class ToastLoggerConfiguration {
    /**
     * Copied from the builder once and never changed afterward.
     */
    private final String appKey;
    private final ServiceZone serviceZone;
    private final boolean enabledCrashReporter;

    private ToastLoggerConfiguration(@NonNull Builder builder) {
        this.appKey = builder.appKey;
        this.serviceZone = builder.serviceZone;
        this.enabledCrashReporter = builder.enabledCrashReporter;
    }

    /**
     * ToastLoggerConfiguration를 설정하기 위해 프로젝트에서 발급받은 고유 키로 설정된 Builder를 생성합니다.
     *
     * @param appKey TOAST에서 발급받은 프로젝트 키
     *
     * @return ToastLoggerConfiguration을 설정하기 위한 Builder 객체
     *
     * @see Builder#build()
     */
    public static @NonNull
    Builder newBuilder(@NonNull String appKey) {
        // Pre-fills the key. A null or empty key is accepted here and only rejected later by
        // build().
        return new Builder()
            .setProjectKey(appKey);
    }

    /**
     * ToastLoggerConfiguration을 설정하기 위한 Builder를 반환합니다.
     *
     * @return ToastLoggerConfiguration을 설정하기 위한 ToastLoggerConfiguration의 내부 Builder 객체
     */
    public static @NonNull
    Builder newBuilder() {
        return new Builder();
    }

    /**
     * 프로젝트에서 발급 받은 고유 키를 반환합니다.
     *
     * @return 프로젝트에서 발급 받은 고유 키
     */
    public @NonNull
    String getAppKey() {
        return appKey;
    }

    /**
     * 프로젝트에서 발급 받은 고유 키를 반환합니다.
     *
     * @return 프로젝트에서 발급 받은 고유 키
     */
    @Deprecated
    public @NonNull
    String getProjectKey() {
        // Returns the same value as getAppKey. ToastLogger reads this getter when it creates its
        // logger.
        return appKey;
    }

    /**
     * 전송되는 서비스존 정보를 반환합니다.
     *
     * @return 전송되는 서비스존 정보
     */
    public @NonNull
    ServiceZone getServiceZone() {
        return serviceZone;
    }

    /**
     * 크래시 로그 전송 기능의 활성화 여부를 반환합니다.
     *
     * @return 크래시 로그 전송 기능 활성화 여부
     */
    public boolean isEnabledCrashReporter() {
        return enabledCrashReporter;
    }

    /**
     * ToastLoggerConfiguration 객체를 생성하기 위해 사용하는 빌더입니다. {@link ToastLoggerConfiguration}을
     * 통해 설정된 값으로 객체를 생성합니다.
     *
     * <p>기본값은 아래와 같습니다.
     * <ul>
     * <li>AppKey: 기본값이 없으며, Null 혹은 빈 문자열("")이면 객체를 생성할 수 없습니다.</li>
     * <li>ServiceZone: 'ServiceZone.REAL'을 가집니다.</li>
     * <li>EnabledCrashReporter: <code>true</code>를 가집니다.</li>
     * </ul>
     * </p>
     */
    public static class Builder {
        private String appKey;
        private ServiceZone serviceZone = ServiceZone.REAL;
        /**
         * Crash reporting is on unless setEnabledCrashReporter(false) is called.
         */
        private boolean enabledCrashReporter = true;

        private Builder() {
        }

        /**
         * 설정된 값으로 ToastLoggerConfiguration 객체를 생성합니다. 만약 AppKey가 없거나 빈 문자열일 경우 또는 ServiceZone이
         * 설정되지 않은 경우에는 ToastLoggerConfiguration 객체를 생성할 수 없습니다.
         *
         * @return 설정 값을 포함한 ToastLoggerConfiguration 객체
         */
        public @NonNull
        ToastLoggerConfiguration build() {
            // Unlike LoggerConfiguration.Builder, the setters here store any value, including null
            // or "", and replace the earlier one. This check is where an empty key is rejected.
            Preconditions.checkNotEmpty(appKey,
                "AppKey cannot be null or empty."
            );

            // serviceZone defaults to REAL, so this fails only after an explicit
            // setServiceZone(null).
            Preconditions.checkNotNull(serviceZone,
                "Logger service zone cannot be null."
            );

            return new ToastLoggerConfiguration(this);
        }

        /**
         * 전송받는 서비스를 구분하는 프로젝트 키를 설정합니다.
         * <p>Builder를 통해 ToastLoggerConfiguration을 생성할 경우 ProjectKey의 기본값은 Null입니다.</p>
         * <p>프로젝트 키를 설정하지 않으면 ToastLoggerConfiguration을 생성할 수 없습니다.</p>
         *
         * @param appKey 프로젝트 키
         */
        public @NonNull
        Builder setAppKey(@NonNull String appKey) {
            // Overwrites unconditionally. It writes the same field as setProjectKey, so the last
            // call of either wins.
            this.appKey = appKey;
            return this;
        }

        /**
         * 크래시 로그 자동 전송 여부를 설정합니다.
         *
         * @param enabledCrashReporter 크래시 로그 자동 전송 여부
         *
         * @return Builder 객체
         */
        public @NonNull
        Builder setEnabledCrashReporter(boolean enabledCrashReporter) {
            this.enabledCrashReporter = enabledCrashReporter;
            return this;
        }

        /**
         * 전송받는 서비스를 구분하는 프로젝트 키를 설정합니다.
         * <p>Builder를 통해 ToastLoggerConfiguration을 생성할 경우 ProjectKey의 기본값은 Null입니다.</p>
         * <p>프로젝트 키를 설정하지 않으면 ToastLoggerConfiguration을 생성할 수 없습니다.</p>
         *
         * @param appKey 프로젝트 키
         */
        @Deprecated
        public @NonNull
        Builder setProjectKey(@NonNull String appKey) {
            // Same field and same behavior as setAppKey.
            this.appKey = appKey;
            return this;
        }

        /**
         * 실제 로그를 전송할 서비스 존을 설정합니다.
         * <p>Builder를 통해 ToastLoggerConfiguration을 생성할 경우 Servicezone의 기본값은
         * 'ServiceZone.REAL'입니다.</p>
         *
         * @param serviceZone 실제 로그를 전송할 서비스 존({@link ServiceZone})
         */
        public @NonNull
        Builder setServiceZone(@NonNull ServiceZone serviceZone) {
            // Null is stored here and rejected later in build().
            this.serviceZone = serviceZone;
            return this;
        }
    }
}
