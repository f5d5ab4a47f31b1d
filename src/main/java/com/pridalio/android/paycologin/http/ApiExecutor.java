/*
 * Contract for running an HttpRequest and turning its reply into an HttpResponse through a
 * converter and an optional parser. execute blocks, must run off the main thread, and throws on
 * I/O, HTTP or JSON failure; executeAsync runs in the background and reports either outcome to a
 * ResultListener instead.
 */
package com.pridalio.android.paycologin.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.pridalio.android.paycoid.http.exception.HttpException;
import com.pridalio.android.paycologin.http.request.HttpRequest;

import java.io.IOException;

import org.json.JSONException;

import response.HttpResponse;
import converter.ResponseConverter;

public interface ApiExecutor {
    <T> void executeAsync(@NonNull HttpRequest request,
                          @Nullable ResponseParser<T> parser,
                          @NonNull ResponseConverter<T> converter,
                          @NonNull ResultListener<T> listener);

    @NonNull
    @WorkerThread
    <T> HttpResponse<T> execute(@NonNull HttpRequest request, @Nullable ResponseParser<T> parser,
                                @NonNull ResponseConverter<T> converter)
            throws IOException, HttpException, JSONException;

    interface ResultListener<T> {

        void onSuccess(@NonNull HttpResponse<T> response);

        void onFailure(@NonNull Exception e);
    }
}
