package com.pridalio.android.logger.api;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * 로거 API 클라이언트 인터페이스
 * <p>
 * 로거 API 서버와 통신하여 요청을 접수하고, 요청에 대한 결과를 {@link LogResult}객체로 제공한다.
 * 결과 객체는 로깅 전송 결과 코드 및 메세지를 포함하고 있고,
 * 개별 로그에 대한 결과는 {@link LogResult#getResultList()} 목록에 포함된다.
 *
 * @see LoggingService 로거 API 호출 서비스 구현 클래스
 */
interface LoggingClient {

    /**
     * 지정된 로거 API {@link LogRequest} 로그 추가 요청을 서버에 전송하고,
     * 접수 결과를 응답받는다.
     *
     * @param request 로거 API {@link LogRequest} 로그 추가 요청 값
     * @return 로거 API {@link LogResult} 로그 추가 요청에 대한 접수 처리 결과
     * @throws LoggingException 요청 전송 실패 또는 요청 응답 처리 실패에 의해 예외 발생 시 사용
     */
    @WorkerThread
    @NonNull
    LogResult send(@NonNull LogRequest request)
            throws LoggingException;

    /* package */ class Factory {
        /**
         * Each call builds a new LoggingClientImpl. LoggingService calls this once and keeps that
         * client for its lifetime.
         */
        public LoggingClient create() {
            return new LoggingClientImpl();
        }
    }
}
