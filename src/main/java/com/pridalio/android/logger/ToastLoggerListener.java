package com.pridalio.android.logger;

import androidx.annotation.NonNull;

import com.pridalio.android.logger.filter.LogFilter;

/**
 * <p>{@link ToastLogger#setLoggerListener(ToastLoggerListener)}를 통해 로그 전송 결과에 대해 처리할 수 있습니다.
 * <pre class="prettyprint">
 * ToastLogger.setLoggerListener(new ToastLoggerListener() {
 *                             {@literal @}Override
 *                             public void onSuccess(LogEntry entry) {
 *                                 // 전송에 성공한 경우 호출
 *                             }
 *
 *                             {@literal @}Override
 *                             public void onSave(LogEntry entry) {
 *                                 // 로그가 저장된 경우 호출
 *                             }
 *
 *                             {@literal @}Override
 *                             public void onError(LogEntry entry, Exception exception) {
 *                                 // 전송에 실패한 경우 호출
 *                             }
 *
 *                             {@literal @}Override
 *                             public void onFilter(LogEntry entry, LogFilter filter) {
 *                                 // 필터링된 경우 호출
 *                             }
 *                         });</pre></p>
 */
public interface ToastLoggerListener {
    /**
     * Log 전송 실패시 호출됩니다.
     *
     * @param entry 전송하지 못한 로그
     * @param error 에러
     */
    void onError(
        @NonNull LogEntry entry,
        @NonNull Exception error
    );

    /**
     * ToastLogger의 Filter로 필터링될 때 호출됩니다.
     *
     * @param entry  로그
     * @param filter LogFilter
     *
     * @see LogFilter
     */
    void onFilter(
        @NonNull LogEntry entry,
        @NonNull LogFilter filter
    );

    /**
     * 로그가 저장될 때 호출됩니다.
     *
     * @param entry 저장할 로그
     */
    void onSave(
        @NonNull LogEntry entry
    );

    /**
     * 로그를 서버로 성공적으로 전송했을 때 호출됩니다.
     *
     * @param entry 전송에 성공한 로그
     */
    void onSuccess(
        @NonNull LogEntry entry
    );
}
