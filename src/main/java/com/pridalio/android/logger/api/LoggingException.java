package com.pridalio.android.logger.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 로거 API 서버와의 통신 중 예외 발생 시 던져지는 예외 객체
 * <p>
 * 로거 API 서버와 통신하는 {@link LoggingClient#send(LogRequest)} 메소드 실행 시 통신 실패가 발생하면 던져진다.
 * <p>
 * {@link LoggingException#getResult()} 의 {@link LogResultItem#getCode()} 에러 코드를 참조해 분기처리할 수 있다.
 * <p>
 * <ul>
 *     <li> {@link LogResultItem#ERROR_JSON}: 로거 API 요청을 생성하거나, 서버 응답을 파싱할 때 JSON 처리 과정 중에 에러가 발생한 경우.
 *     입력한 {@link LogRequest} 데이터가 올바른지 확인한다.
 *     <li> {@link LogResultItem#ERROR_IO}: 로거 API 요청을 서버로 전송할 때 IO 오류가 발생한 경우.
 *     네트워크 연결 상태를 확인한다.
 *     <li> {@link LogResultItem#ERROR_SERVER}: 로거 API 서버가 실패 응답을 반환한 경우.
 *     {@link LogResultItem#getMessage()} 에 응답 메세지와 HTTP 상태 코드가 포함된다.
 * </ul>
 */
public class LoggingException extends Exception {

    /**
     * Unique identifier for serialization.
     *
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = -2188994403873386696L;

    /**
     * Never null. Every constructor routes through the last one, so the exception message always
     * equals result.getMessage().
     */
    @NonNull
    private final LogResultItem result;

    /**
     * Creates a new instance of a {@link LoggingException} with specified error code and error message.
     *
     * @param code the error code.
     * @param message the error message.
     */
    public LoggingException(int code, @Nullable String message) {
        // Public entry point. No cause is attached, unlike the package-private constructors used
        // for JSON and IO failures.
        this(new LogResultItem(code, message));
    }

    /**
     * Creates a new instance of a {@link LoggingException} with specified error code, error message and
     * thrown by {@link Throwable}.
     *
     * @param code the error code.
     * @param message the error message.
     * @param e the exception thrown by error.
     */
    /* package */ LoggingException(int code, @Nullable String message, @Nullable Throwable e) {
        this(new LogResultItem(code, message), e);
    }

    /**
     * Creates a new instance of a {@link LoggingException} with specified {@link LogResultItem}
     *
     * @param result the logging result item.
     */
    /* package */ LoggingException(@NonNull LogResultItem result) {
        this(result, null);
    }

    /**
     * Creates a new instance of a {@link LoggingException} with specified {@link LogResultItem}
     * and thrown by {@link Throwable}.
     *
     * @param result the logging result item.
     * @param e the exception thrown by error.
     */
    /* package */ LoggingException(@NonNull LogResultItem result, @Nullable Throwable e) {
        // The message given to Exception is the result's message, which may be null. The cause is
        // kept for stack traces.
        super(result.getMessage(), e);

        this.result = result;
    }

    /**
     * 로깅 전송 처리 결과
     *
     * @return 로깅 전송 처리 결과
     */
    public LogResultItem getResult() {
        // sendAsync passes this item to Listener.onFailure instead of the exception itself.
        return result;
    }

}
