/*
 * Runs API requests through an HttpManager bound to one base URL, in two layers. execute sends the
 * request, rejects unsuccessful raw responses with HttpException and converts the rest.
 * executeAsync runs execute on a background thread and passes the result to the listener, treating
 * a converted response that reports failure as a PaycoApiException.
 */
package com.pridalio.android.paycologin.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycoid.http.exception.HttpException;
import com.pridalio.android.paycoid.http.exception.PaycoApiException;
import com.pridalio.android.paycologin.http.request.HttpRequest;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.util.Preconditions;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

import response.HttpResponse;
import response.RawResponse;
import converter.ResponseConverter;

public class PaycoApiExecutor implements ApiExecutor {

    private static final String TAG = "PaycoApiExecutor";

    /**
     * A static single thread shared by every instance, so asynchronous requests run one at a time
     * in submission order, whatever their base URL.
     */
    @NonNull
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    @NonNull
    private HttpManager httpManager;

    public PaycoApiExecutor(@NonNull String baseUrl) {
        this.httpManager = new HttpManager(baseUrl);
    }

    @Override
    public <T> void executeAsync(@NonNull final HttpRequest request,
                                 @Nullable final ResponseParser<T> parser,
                                 @NonNull final ResponseConverter<T> converter,
                                 @NonNull final ResultListener<T> listener) {

        Preconditions.checkNotNull(listener, "onResponseListener cannot be null");
        Preconditions.checkNotNull(request, "request cannot be null");

        // The listener is called on this background thread, not the caller's, so a listener that
        // touches views must switch threads itself.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpResponse<T> response = execute(request, parser, converter);
                    // A response can pass the raw HTTP check yet still be unsuccessful after
                    // conversion; that case becomes a PaycoApiException whose message has the
                    // error's text appended.
                    if (response.isSuccessful()) {
                        listener.onSuccess(response);
                    } else {
                        String message = "The api result failed.";
                        if (response.getError() != null) {
                            message += response.getError().toString();
                        }
                        listener.onFailure(new PaycoApiException(message));
                    }
                } catch (IOException e) {
                    // Each checked failure is logged at debug level and passed on unchanged, so
                    // listeners can tell the failures apart by type.
                    Logger.debug(TAG, "Http connection error.\n" + e.getLocalizedMessage());
                    listener.onFailure(e);
                } catch (HttpException e) {
                    Logger.debug(TAG, "Http response code is not 200.\n" + e.getLocalizedMessage());
                    listener.onFailure(e);
                } catch (JSONException e) {
                    Logger.debug(TAG, "Api response parsing error.\n" + e.getLocalizedMessage());
                    listener.onFailure(e);
                }
            }
        });
    }

    @NonNull
    @Override
    public <T> HttpResponse<T> execute(@NonNull final HttpRequest request,
                                       @Nullable final ResponseParser<T> parser,
                                       @NonNull final ResponseConverter<T> converter)
            throws IOException, HttpException, JSONException {
        Preconditions.checkNotNull(request, "request cannot be null");

        RawResponse response = httpManager.execute(request, converter);

        if (response.isSuccessful()) {
            return converter.convert(response, parser);
        } else {
            // The message joins code and message, for example 500: Internal Server Error, and the
            // parser is never called in this case.
            throw new HttpException(response.getCode() + ": " + response.getMessage());
        }
    }
}
