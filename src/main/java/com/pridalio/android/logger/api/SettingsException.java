package com.pridalio.android.logger.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * {@link SettingsApi#getSettings(URL)} 등을 통해 설정 요청 처리 후 수신받은 응답 처리 중 에러 발생 시,
 * 던져지는 {@link SettingsException} 예외 클래스
 * <p>
 * 아래와 같은 상황에서 예외가 발생할 수 있다.
 * <ul>
 *     <li> 잘못된 형식의 URL
 *     <li> 서버와의 통신 중 IO 오류
 *     <li> 서버가 실패 응답을 반환한 경우
 *     <li> 서버 응답의 JSON 파싱 오류
 * </ul>
 *
 */
public class SettingsException extends Exception {

    /**
     * Unique identifier for serialization.
     *
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = -8244524869768435138L;

    /**
     * Creates a new instance of a {@link SettingsException} with specified error message.
     *
     * @param message the error message
     * */
    /* package */ SettingsException(@NonNull String message) {
        // Constructors are package-private, so only this package creates these. Unlike
        // LoggingException there is no error code, so callers tell failures apart only by message
        // or cause.
        super(message);
    }

    /**
     * Creates a new instance of a {@link SettingsException} with specified error message
     * and thrown by {@link Throwable}.
     *
     * @param message the error message
     * @param e the exception thrown by error.
     */
    /* package */ SettingsException(@NonNull String message, @Nullable Throwable e) {
        super(message, e);
    }
}
