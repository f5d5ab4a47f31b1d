/*
 * Fetches a list of URLs with GET requests, one after another on a single background thread, and
 * reports each outcome to a Callback as a Result holding the URL, status code, message and elapsed
 * time. fetchAll only queues a task. That task calls fetchUrl for each URL in list order and
 * passes each Result to the callback on the executor thread, not the caller's. fetchUrl maps an
 * I/O failure to 404, or to ERROR_CODE when offline, and reports 408 for any call that lasts
 * TIMEOUT_MS or more.
 */
package com.pridalio.android.ttca;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.pridalio.android.http.DefaultHttpRequest;
import com.pridalio.android.http.DefaultHttpResponse;
import com.pridalio.android.http.HttpClient;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import network.NetworkUtils;

public class UrlFetcher {

    /**
     * Serves as both the connect and the read timeout and as the 408 threshold: 10 * 1000 = 10 000
     * ms.
     */
    private static final int TIMEOUT_MS = 10 * 1000;
    private static final int HTTP_NOT_FOUND = 404;
    private static final int HTTP_TIMEOUT = 408;
    public static final int ERROR_CODE = -1;

    private final Context context;
    private final Callback callback;

    /**
     * With one thread, URLs from separate fetchAll calls are fetched in submission order and never
     * at the same time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public UrlFetcher(@NonNull Context context, @NonNull Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @WorkerThread
    private Result fetchUrl(@NonNull String url) {
        final long startTime = System.currentTimeMillis();

        int code;
        String message;
        long elapsedTime;
        try {
            // The request uses the trimmed URL, while the Result keeps the URL exactly as passed
            // in.
            final DefaultHttpResponse response = HttpClient.execute(DefaultHttpRequest.builder()
                                                                                       .setUrl(url.trim())
                                                                                       .setMethod("GET")
                                                                                       .setConnectTimeout(TIMEOUT_MS)
                                                                                       .setReadTimeout(TIMEOUT_MS)
                                                                                       .build(), DefaultHttpResponse.class);
            code = response.getCode();
            message = response.getMessage();
        } catch (IOException e) {
            // Every IOException starts as 404 with its message, which may be null; the check below
            // replaces both when there is no network.
            code = HTTP_NOT_FOUND;
            message = e.getMessage();

            if (!NetworkUtils.isNetworkConnected(context)) {
                code = ERROR_CODE;
                message = "Network is not connected.";
            }
        } finally {
            // Done in finally so both the success and the IOException paths are timed; since the
            // 408 rule runs last, an offline failure taking 10 000 ms ends as 408, not ERROR_CODE.
            elapsedTime = System.currentTimeMillis() - startTime;
        }

        // A request that took at least the timeout is reported as timed out.
        code = elapsedTime >= TIMEOUT_MS ? HTTP_TIMEOUT : code;

        final Result result = new Result(url);
        result.setElapsedMillis(elapsedTime);
        result.setCode(code);
        result.setMessage(message);

        return result;
    }

    @WorkerThread
    public void fetchAll(@NonNull List<String> urls) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (String url : urls) {
                    Result result = fetchUrl(url);
                    // A RuntimeException from fetchUrl or the callback ends the task, so later
                    // URLs in that batch are not fetched.
                    callback.ttca(result);
                }
            }
        });
    }

    public interface Callback {

        void ttca(@NonNull Result result);
    }

    public static class Result {

        private final String url;
        private int code;
        private String message;
        private long elapsedMillis;

        Result(@NonNull String url) {
            this.url = url;
        }

        @NonNull
        public String getUrl() {
            return url;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setElapsedMillis(long elapsedMillis) {
            this.elapsedMillis = elapsedMillis;
        }

        public void setMessage(@Nullable String message) {
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public long getElapsedMillis() {
            return elapsedMillis;
        }

        @Nullable
        public String getMessage() {
            return message;
        }
    }
}
