package com.pridalio.android.logger;

import androidx.annotation.NonNull;

import com.pridalio.android.logger.filter.LogFilter;

import java.util.Map;

/**
 * <p>로그를 전송하는 인터페이스입니다. Logger는 {@link LoggerManager}를 통해 생성하고 가져올 수 있습니다.</p>
 * <p>Logger를 이용해 Log Entry를 전송하려면 아래처럼 코드를 작성하면 됩니다.
 * <pre class="prettyprint">Logger logger = LoggerManager.getInstance().getLogger("dummyKey1234");
 * LogEntry errorLog = LogEntry.newBuilder().setLogLevel(LogLevel.ERROR)
 *                         .setLogMessage("This is error.")
 *                         .build();
 * logger.log(errorLog);</pre></p>
 * <p>LogEntry 객체 생성에 관한 자세한 내용은 {@link LogEntry} 클래스 API 문서를 참고하시기 바랍니다.</p>
 *
 * @see LogEntry
 */
public interface Logger {
    /**
     * Debug 로그.
     */
    void debug(String tag, String msg);

    /**
     * Debug 로그.
     */
    void debug(String tag, String format, Object... args);

    /**
     * Debug 로그.
     */
    void debug(String tag, String msg, Map<String, Object> fields);

    /**
     * Error 로그.
     */
    void error(String tag, String msg);

    /**
     * Error 로그.
     */
    void error(String tag, String format, Object... args);

    /**
     * Error 로그.
     */
    void error(String tag, String msg, Map<String, Object> fields);

    /**
     * Fatal 로그. 심각한 Error가 발생시 호출합니다.
     */
    void fatal(String tag, String msg);

    /**
     * Fatal 로그. 심각한 Error가 발생시 호출합니다.
     */
    void fatal(String tag, String format, Object... args);

    /**
     * Fatal 로그. 심각한 Error가 발생시 호출합니다.
     */
    void fatal(String tag, String msg, Map<String, Object> fields);

    /**
     * Infomation 로그. 상태 정보 로그를 전송합니다.
     */
    void info(String tag, String msg);

    /**
     * Infomation 로그. 상태 정보 로그를 전송합니다.
     */
    void info(String tag, String format, Object... args);

    /**
     * Infomation 로그. 상태 정보 로그를 전송합니다.
     */
    void info(String tag, String msg, Map<String, Object> fields);

    /**
     * 로그를 전송합니다.
     *
     * @see LogEntry
     */
    void log(LogEntry log);

    /**
     * Logger Listener를 설정합니다.
     */
    void setListener(LoggerListener listener);

    /**
     * Logger에서 사용할 항목을 추가합니다.
     */
    void setUserField(String key, Object value);

    /**
     * Warning 로그.
     */
    void warn(String tag, String msg);

    /**
     * Warning 로그.
     */
    void warn(String tag, String format, Object... args);

    /**
     * Warning 로그.
     */
    void warn(String tag, String msg, Map<String, Object> fields);

    /**
     * LoggerListener가 구현해야 하는 인터페이스입니다.
     */
    interface LoggerListener {
        /**
         * Log 전송 실패시 호출됩니다.
         *
         * @param logger 실패했을 때 로그를 전송한 로거
         * @param log    전송하지 못 한 로그
         * @param error  에러
         */
        void onError(
            @NonNull Logger logger,
            @NonNull LogEntry log,
            @NonNull Exception error
        );

        /**
         * Logger의 Filter로 필터링될 때 호출됩니다.
         *
         * @param logger 로그를 전송한 로거
         * @param log    로그
         * @param filter 필터
         */
        void onFilter(
            @NonNull Logger logger,
            @NonNull LogEntry log,
            @NonNull LogFilter filter
        );

        /**
         * 로그가 저장될 때 호출됩니다.
         *
         * @param logger 로그를 저장한 로거
         * @param log    저장할 로그
         */
        void onSave(
            @NonNull Logger logger,
            @NonNull LogEntry log
        );

        /**
         * 로그를 서버로 성공적으로 전송했을 때 호출됩니다.
         *
         * @param logger 로그를 전송한 로거
         * @param log    로그
         */
        void onSuccess(
            @NonNull Logger logger,
            @NonNull LogEntry log
        );
    }
}
