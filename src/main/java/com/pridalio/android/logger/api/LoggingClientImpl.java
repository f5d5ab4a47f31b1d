/*
 * Sends one LogRequest synchronously and logs the request and response through ApiLogger. Every
 * outcome becomes either a LogResult or a LoggingException coded ERROR_JSON, ERROR_IO or
 * ERROR_SERVER.
 */
package com.pridalio.android.logger.api;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.pridalio.android.http.HttpClient;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;

/**
 * 로거 API 클라이언트 구현체
 *
 * @see com.pridalio.android.logger.api.LoggingClient
 */
/* package */ class LoggingClientImpl implements LoggingClient {
    private static final String TAG = "LoggingClient";

    @NonNull
    @Override
    @WorkerThread
    public LogResult send(@NonNull LogRequest request)
            throws LoggingException {
        try {
            LogHttpRequest log = new LogHttpRequest(request);
            ApiLogger.debug(TAG, "Logging request: " + log);
            LogResponse response = doRequest(log);
            ApiLogger.debug(TAG, "Logging response: " + response);
            if (!response.isSuccessful()) {
                String error = String.format(Locale.getDefault(), "%s (%d)", response.getMessage(), response.getCode());
                // The catch blocks below do not catch this, since it is neither a JSONException
                // nor an IOException, so it reaches the caller as is; its message reads like "Not
                // Found (404)".
                throw new LoggingException(LogResultItem.ERROR_SERVER, error);
            }

            return response.toLogResult();
        } catch (JSONException e) {
            // Covers both body serialization in the LogHttpRequest constructor and parsing of the
            // response body in toLogResult.
            throw new LoggingException(LogResultItem.ERROR_JSON, e.toString(), e);
        } catch (IOException e) {
            throw new LoggingException(LogResultItem.ERROR_IO, e.toString(), e);
        }
    }

    @WorkerThread
    @NonNull
    private LogResponse doRequest(@NonNull LogHttpRequest request)
            throws IOException {
        return HttpClient.execute(request, LogResponse.class);
    }
}
