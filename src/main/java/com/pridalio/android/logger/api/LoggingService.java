package com.pridalio.android.logger.api;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 *
 * 전체 로거 API 호출 및 요청 전송 수행 서비스 구현 클래스
 * <p>
 * 단일 작업 스레드에서 로거 API 서버와 통신한다. {@link #send(LogRequest)}는 전송 결과를 기다려 반환하고,
 * {@link #sendAsync(LogRequest, Listener)}는 전송 결과를 리스너로 전달한다.
 * <p>
 * 전송에 실패하는 경우, {@link LoggingException} 예외가 던져진다.
 *
 * @see LoggingClient 로거 API 호출 및 전송 구현을 담당하는 클래스
 *
 */
public final class LoggingService {

    private static class SingletonHolder {
        /**
         * Created lazily on the first getInstance() call, when the holder class is initialized.
         */
        private static final LoggingService INSTANCE = new LoggingService();
    }

    /**
     * Gets default logging service instance.
     *
     * @return the logging service instance.
     */
    public static LoggingService getInstance() {
        return LoggingService.SingletonHolder.INSTANCE;
    }

    /**
     * 로깅 전송 결과를 통지하는 리스너 인터페이스
     *
     * @see LoggingService#sendAsync(LogRequest, Listener) 전송 결과 통지 인터페이스와 함께 로깅 전송을 실행하는 메소드
     */
    public interface Listener {

        /**
         * 로그 전송이 실패한 경우, {@link LoggingException#getResult()}
         * 로그 전송 결과를 통해 어떠한 오류에 의해 요청 처리가 실패하였는지 결과를 통지받는다.
         *
         * @param result 로깅 전송 처리 결과
         */
        void onFailure(@NonNull LogResultItem result);

        /**
         * 로그 전송 요청이 서버에 전달된 경우, 서버 접수 결과를 통지받는다.
         *
         * @param request 로그 전송 요청 값
         * @param result 로그 전송 요청 접수 결과
         */
        void onSuccess(@NonNull LogRequest request, @NonNull LogResult result);
    }

    @NonNull
    private final LoggingClient client = new LoggingClient.Factory().create();

    @NonNull
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private LoggingService() {
    }

    /**
     * 지정된 로거 API {@link LogRequest} 로그 추가 요청을 서버에 전송하고,
     * 접수 결과를 반환받는다.
     *
     * @param request 로거 API {@link LogRequest} 로그 추가 요청 값
     * @return 로거 API {@link LogResult} 로그 추가 요청에 대한 응답 값
     * @throws InterruptedException 결과를 기다리는 중 스레드가 중단된 경우
     * @throws LoggingException 요청 전송 실패 또는 요청 응답 처리 실패에 의해 예외 발생 시 사용
     */
    public LogResult send(@NonNull final LogRequest request)
            throws InterruptedException, LoggingException {
        // The caller blocks until the worker finishes. Calling send from a Listener callback,
        // which runs on the worker thread, would wait on itself forever.
        Future<LogResult> future = executor.submit(new Callable<LogResult>() {
            @Override
            public LogResult call()
                    throws Exception {
                return sendRequest();
            }

            public LogResult sendRequest()
                    throws Exception {
                return client.send(request);
            }
        });

        try {
            // Interruption ends only the wait, and the submitted request still runs.
            return future.get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof LoggingException) {
                throw (LoggingException) cause;
            }

            // Other failures, such as runtime exceptions from the client, are rethrown unchecked.
            throw new RuntimeException(cause);
        }
    }

    /**
     * 지정된 로거 API {@link LogRequest} 로그 추가 요청을 서버에 전송한다.
     * <p>
     * 서버의 접수 결과는 {@link Listener#onSuccess(LogRequest, LogResult)} 콜백함수에서 결과값으로 전달된다.
     * 개별 로그 전송 요청 결과에 대해서는 {@link LogResult#getResultList()} 내 값을 참조할 수 있다.
     * <p>
     * 전송에 실패한 경우 {@link LoggingException#getResult()} 전송 결과가
     * {@link Listener#onFailure(LogResultItem)} 콜백으로 전달된다.
     *
     * @param request  로거 API {@link LogRequest} 로그 추가 요청 값
     * @param listener 로거 API {@link Listener} 로그 추가 요청에 대한 전송/접수 결과 및 에러 핸들러
     */
    public void sendAsync(@NonNull final LogRequest request, @NonNull final Listener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogResult result = client.send(request);
                    // Both callbacks run on the worker thread, not the caller's. Only
                    // LoggingException is routed to onFailure.
                    listener.onSuccess(request, result);
                } catch (LoggingException e) {
                    listener.onFailure(e.getResult());
                }
            }
        });
    }
}
