package com.pridalio.android.logger;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.InternalLogger;
import com.pridalio.android.ToastSdk;
import com.pridalio.android.crash.CrashLogEntry;
import com.pridalio.android.crash.UserFieldsProvider;
import com.pridalio.android.SdkUsageAuditor;
import com.pridalio.android.logger.api.SettingsLogger;

import java.util.Map;

/**
 * <p>Toast Logger 클래스입니다.
 * <pre class="prettyprint">
 * ToastLoggerConfiguration configuration = ToastLoggerConfiguration.newBuilder()
 *                                                                  .setAppKey("dummyKey1234")
 *                                                                  .setServiceZone(ServiceZone.REAL)
 *                                                                  .setEnabledCrashReporter(true)
 *                                                                  .build();
 *
 * ToastLogger.initialize(configuration);
 * .
 * .
 * ToastLogger.info("This is info message.");</pre></p>
 *
 * @see ToastLoggerConfiguration
 */
public final class ToastLogger {
    private static final String TAG = "ToastLogger";
    /**
     * These static fields are read and written only under the class lock held by initialize,
     * isInitialized and getLogger.
     */
    @Nullable
    private static ToastLoggerImpl logger;
    private static boolean initialized;

    private ToastLogger() {
    }

    /**
     * 디버깅 용도로 로그를 전송합니다.
     *
     * @param format 로그 메시지 포맷
     * @param args   로그 메시지 파라미터
     *
     * @see String#format(String, Object...)
     */
    public static void debug(@NonNull String format, @Nullable Object... args) {
        // Formatting runs here, before the initialized check, so an invalid format throws
        // IllegalFormatException even when the logger is not initialized. The same holds for the
        // other format overloads.
        logWithLevel(LogLevel.DEBUG, String.format(format, args), null);
    }

    /**
     * 에러 로그를 전송합니다.
     *
     * @param format 로그 메시지 포맷
     * @param args   로그 메시지 파라미터
     *
     * @see String#format(String, Object...)
     */
    public static void error(@NonNull String format, @Nullable Object... args) {
        logWithLevel(LogLevel.ERROR, String.format(format, args), null);
    }

    /**
     * 심각한 에러 발생시 로그를 전송합니다.
     *
     * @param format 로그 메시지 포맷
     * @param args   로그 메시지 파라미터
     *
     * @see String#format(String, Object...)
     */
    public static void fatal(@NonNull String format, @Nullable Object... args) {
        logWithLevel(LogLevel.FATAL, String.format(format, args), null);
    }

    /**
     * 정보 로그를 전송합니다.
     *
     * @param format 로그 메시지 포맷
     * @param args   로그 메시지 파라미터
     *
     * @see String#format(String, Object...)
     */
    public static void info(@NonNull String format, @Nullable Object... args) {
        logWithLevel(LogLevel.INFO, String.format(format, args), null);
    }

    /**
     * Logger를 초기화합니다.
     *
     * @param configuration ToastLogger 초기화 정보
     *
     * @see ToastLogger#isInitialized()
     * @see ToastLoggerConfiguration
     */
    public static synchronized void initialize(@NonNull ToastLoggerConfiguration configuration) {
        // Must come first, because createLogger reads ToastSdk.getContext().
        if (!ToastSdk.isInitialized()) {
            throw new IllegalStateException("You must initialize the Toast SDK by calling ToastSdk.initialize(Context).");
        }

        // A repeated call only warns. The new configuration is ignored, and the first one stays in
        // effect.
        if (initialized) {
            InternalLogger.warn(TAG, "ToastLogger has already been initialized.");
            return;
        }

        // This only ever turns settings logging on and never turns it off.
        if (ToastSdk.isLoggingEnabled()) {
            SettingsLogger.setEnabled(true);
        }

        // The flag is set only after createLogger returns. If construction throws, a later
        // initialize call can try again.
        logger = createLogger(configuration);
        initialized = true;

        // log & crash sdk 사용 여부를 기록한다.
        SdkUsageAuditor.logUsage(ToastSdk.getContext(), "l&c");
    }

    /**
     * Logger가 초기화 되었는지 여부를 반환합니다.
     *
     * @return <code>true</code>: 초기화 된 경우, <code>false</code>: 초기화 하지 않은 경우
     * @see ToastLogger#initialize(ToastLoggerConfiguration)
     */
    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * 로그를 전송합니다.
     *
     * @param log 로그
     *
     * @see LogEntry
     */
    public static void log(@NonNull LogEntry log) {
        // Throws IllegalStateException until initialize has succeeded, as do all the level methods
        // that end here.
        getLogger().log(log);
    }

    /**
     * 예외 발생시 크래시 로그를 전송합니다.
     *
     * @param logMessage 크래시 로그 메시지
     * @param throwable  예외
     */
    public static void report(@NonNull String logMessage, @NonNull Throwable throwable) {
        report(logMessage, throwable, null);
    }

    /**
     * 크래시 로그에 추가할 유저 필드를 셋팅하는 리스너입니다.
     *
     * @param dataAdapter 크래시 로그에 추가되는 사용자 필드를 설정하는 리스너(Data Adapter)
     *
     * @see UserFieldsProvider
     */
    public static void setCrashDataAdapter(@Nullable UserFieldsProvider dataAdapter) {
        // Only the lookup in getLogger is locked. The delegated call runs outside the class lock.
        getLogger().setCrashDataAdapter(dataAdapter);
    }

    /**
     * 로그 전송 결과를 처리하는 리스너를 설정합니다.
     *
     * @param listener 로그 전송 결과를 처리하는 리스너
     *
     * @see ToastLoggerListener
     */
    public static void setLoggerListener(@Nullable ToastLoggerListener listener) {
        getLogger().setLoggerListener(listener);
    }

    /**
     * 로그에 추가할 사용자 필드를 추가합니다.
     *
     * @param key   필드의 키
     * @param value 필드의 값
     *
     * @see LogEntry#setUserField(String, Object)
     */
    public static void setUserField(@NonNull String key, @Nullable Object value) {
        getLogger().setUserField(key, value);
    }

    /**
     * Reads the deprecated getProjectKey, which holds the same value as getAppKey.
     */
    private static ToastLoggerImpl createLogger(@NonNull ToastLoggerConfiguration configuration) {
        Context context = ToastSdk.getContext();
        return new ToastLoggerImpl(context,
            configuration.getProjectKey(),
            configuration.getServiceZone(),
            configuration.isEnabledCrashReporter());
    }

    /**
     * 경고 로그를 전송합니다.
     *
     * @param format 로그 메시지 포맷
     * @param args   로그 메시지 파라미터
     *
     * @see String#format(String, Object...)
     */
    public static void warn(@NonNull String format, @Nullable Object... args) {
        logWithLevel(LogLevel.WARN, String.format(format, args), null);
    }

    /**
     * 디버깅 용도로 로그를 전송합니다.
     *
     * @param message 로그 메시지
     */
    public static void debug(@NonNull String message) {
        logWithLevel(LogLevel.DEBUG, message, null);
    }

    /**
     * 에러 로그를 전송합니다.
     *
     * @param message 로그 메시지
     */
    public static void error(@NonNull String message) {
        logWithLevel(LogLevel.ERROR, message, null);
    }

    /**
     * 심각한 에러 발생시 호출합니다.
     *
     * @param message 로그 메시지
     */
    public static void fatal(@NonNull String message) {
        logWithLevel(LogLevel.FATAL, message, null);
    }

    /**
     * 정보 로그를 전송합니다.
     *
     * @param message 로그 메시지
     */
    public static void info(@NonNull String message) {
        logWithLevel(LogLevel.INFO, message, null);
    }

    /**
     * 예외 발생시 크래시 로그를 전송합니다.
     *
     * @param logMessage 크래시 로그 메시지
     * @param throwable  예외
     * @param userFields 로그에 추가할 사용자 필드
     */
    public static void report(
        @NonNull String logMessage,
        @NonNull Throwable throwable,
        @Nullable Map<String, Object> userFields
    ) {
        getLogger().report(logMessage, throwable, userFields);
    }

    /**
     * 경고 로그를 전송합니다.
     *
     * @param message 로그 메시지
     */
    public static void warn(@NonNull String message) {
        logWithLevel(LogLevel.WARN, message, null);
    }

    /**
     * 디버깅 용도로 로그를 전송합니다.
     *
     * @param message    로그 메시지
     * @param userFields 로그에 추가할 사용자 필드
     */
    public static void debug(@NonNull String message, @Nullable Map<String, Object> userFields) {
        logWithLevel(LogLevel.DEBUG, message, userFields);
    }

    /**
     * 에러 로그를 전송합니다.
     *
     * @param message    로그 메시지
     * @param userFields 로그에 추가할 사용자 필드
     */
    public static void error(@NonNull String message, @Nullable Map<String, Object> userFields) {
        logWithLevel(LogLevel.ERROR, message, userFields);
    }

    /**
     * 심각한 에러 발생시 호출합니다.
     *
     * @param message    로그 메시지
     * @param userFields 로그에 추가할 사용자 필드
     */
    public static void fatal(@NonNull String message, @Nullable Map<String, Object> userFields) {
        logWithLevel(LogLevel.FATAL, message, userFields);
    }

    /**
     * 정보 로그를 전송합니다.
     *
     * @param message    로그 메시지
     * @param userFields 로그에 추가할 사용자 필드
     */
    public static void info(@NonNull String message, @Nullable Map<String, Object> userFields) {
        logWithLevel(LogLevel.INFO, message, userFields);
    }

    /**
     * 크래시 로그를 전송합니다.
     *
     * @param crashLogEntry 크래시 로그 정보
     */
    public static void report(@NonNull CrashLogEntry crashLogEntry) {
        getLogger().report(crashLogEntry);
    }

    /**
     * 경고 로그를 전송합니다.
     *
     * @param message    로그 메시지
     * @param userFields 로그에 추가할 사용자 필드
     */
    public static void warn(@NonNull String message, @Nullable Map<String, Object> userFields) {
        logWithLevel(LogLevel.WARN, message, userFields);
    }

    private static void logWithLevel(
        @NonNull LogLevel level,
        @NonNull String message,
        @Nullable Map<String, Object> userFields
    ) {
        // The type is always "NORMAL". Null userFields are ignored by the builder, and each call
        // gets a fresh transaction UUID.
        LogEntry entry = LogEntry.newBuilder()
            .setLogLevel(level)
            .setLogType("NORMAL")
            .setLogMessage(message)
            .setUserFields(userFields)
            .build();

        log(entry);
    }

    @NonNull
    private static synchronized ToastLoggerImpl getLogger() {
        // Checks the logger rather than the flag. initialize sets both together.
        if (logger == null) {
            throw new IllegalStateException(
                "You must initialize the Toast Logger by calling ToastLogger.initialize(ToastLoggerConfiguration).");
        }
        return logger;
    }
}
