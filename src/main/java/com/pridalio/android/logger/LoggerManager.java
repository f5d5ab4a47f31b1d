package com.pridalio.android.logger;

import android.content.Context;

import androidx.annotation.NonNull;

import java.net.MalformedURLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>Logger를 생성하고 관리합니다. Logger를 생성하려면 아래와 같이 작성합니다.
 * <pre class="prettyprint">
 * LoggerConfiguration configuration = new LoggerConfiguration.Builder()
 *                                                            .setAppKey("dummyKey1234")
 *                                                            .build();
 *
 * Logger logger = LoggerManager.getInstance().newLogger(getApplicationContext(), configuration);</pre>
 * 생성한 Logger를 이용해 로그를 전송하기 위해서는 LogEntry를 생성해야 합니다.<br> Logger에 대한 설명과 예제는 {@link Logger}
 * 클래스 API 문서를 참고하시기 바랍니다.</p>
 *
 * @see LoggerConfiguration
 * @see Logger
 */
public final class LoggerManager {
    private static final String TAG = "LoggerManager";

    /**
     * One Logger per project key. The methods are also synchronized, so the check-then-put in
     * newLogger runs as one step.
     */
    private final Map<String, Logger> loggers;

    /**
     * The holder class creates the instance on the first getInstance call, and JVM class
     * initialization makes that thread-safe.
     */
    private static class SingletonHolder {
        private static final LoggerManager INSTANCE
            = new LoggerManager();
    }

    /**
     * LoggerManager를 생성합니다.
     *
     * @see LoggerManager#getInstance()
     */
    private LoggerManager() {
        loggers = new ConcurrentHashMap<>();
    }

    /**
     * 로거를 반환합니다.
     *
     * <p>이 함수는 projectKey에 해당하는 Logger가 이미 생성되었다면 생성된 Logger를 반환하고 그렇지 않으면 <code>null</code>을 반환합니다.</p>
     *
     * @param projectKey 프로젝트 키
     *
     * @return 로거
     *
     * @see #newLogger(Context, LoggerConfiguration)
     */
    public synchronized @NonNull
    Logger getLogger(@NonNull String projectKey) {
        // Returns null when no logger was created for the key. A null key throws from
        // ConcurrentHashMap.
        return loggers.get(projectKey);
    }

    /**
     * 서비스의 프로젝트 키로 생성된 Logger가 있는지 확인합니다.
     *
     * @param projectKey 프로젝트 키
     *
     * @return <code>true</code>: 생성된 Logger 객체가 있는경우, <code>false</code>: 생성된 Logger
     * 객체가 없는 경우
     */
    public synchronized boolean hasLogger(@NonNull String projectKey) {
        return loggers.containsKey(projectKey);
    }

    /**
     * 새로운 Logger를 생성하고 반환합니다. Logger 생성에 실패하면 <code>null</code>을 반환합니다.
     *
     * @param context 컨텍스트
     * @param config  로거 설정
     *
     * @return 로거
     *
     * @throws IllegalStateException 주어진 프로젝트 키에 대한 로거가 이미 생성되어 있는 경우
     * @see #getLogger(String)
     */
    public synchronized Logger newLogger(
        @NonNull Context context,
        @NonNull LoggerConfiguration config
    ) {
        // Keyed by the deprecated getter, which returns the same value as getAppKey.
        String projectKey = config.getProjectKey();

        // A second logger for the same key throws instead of replacing the first.
        if (loggers.containsKey(projectKey)) {
            throw new IllegalStateException(
                "There is already a Logger instance for '" + projectKey + "'. " +
                    "You can use the LoggerManager.getInstance().getLogger() method to get " +
                    "an instance of an already created Logger."
            );
        }

        LoggerImpl logger = null;

        try {
            // The logger is registered only after start() returns. On MalformedURLException the
            // key stays unregistered, so newLogger can be called for it again.
            logger = new LoggerImpl(context, config);
            logger.start();
            loggers.put(projectKey, logger);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return logger;
    }

    /**
     * LoggerManager의 싱글톤 인스턴스를 반환합니다.
     *
     * @return LoggerManager 인스턴스
     */
    public static LoggerManager getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
