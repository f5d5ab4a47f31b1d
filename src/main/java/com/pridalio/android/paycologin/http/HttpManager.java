/*
 * Sends one HttpRequest over HttpURLConnection against a fixed base URL and hands the status,
 * message and body to a ResponseConverter as a RawResponse. The request path replaces any path in
 * the base URL, form parameters go into the query string, headers become request properties, and
 * the body is written as text. Only a 200 reply has its body read; every other status yields an
 * empty body. Streams and the connection are released in the finally block whether or not an
 * exception escapes.
 */
package com.pridalio.android.paycologin.http;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.pridalio.android.paycologin.http.request.HttpRequest;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.util.Preconditions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import response.RawResponse;
import converter.ResponseConverter;

public class HttpManager {

    private static String TAG = "HttpManager";

    @NonNull
    private final String baseUrl;

    /**
     * Package-private, so instances are created by classes in this package, such as
     * PaycoApiExecutor.
     */
    HttpManager(@NonNull String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Executes the given request synchronously and returns the server's response.
     *
     * @param request request to execute
     * @return received response from the web server
     * @throws IOException if any error occurs during execution
     */
    @NonNull
    @WorkerThread
    public <T> RawResponse execute(@NonNull HttpRequest request,
                                   @NonNull ResponseConverter<T> converter) throws IOException {
        // The thread is checked first, since Android forbids blocking network calls on the main
        // thread.
        Preconditions.checkNotOnMainThread(HttpManager.class.getCanonicalName() +
                "#execute(HttpRequest, Class<T>) method should be called from the worker thread");
        Preconditions.checkNotNull(request, "request cannot be null");
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        InputStreamReader inputStreamReader = null;
        OutputStream os = null;
        InputStream is = null;

        try {
            URL url = null;
            Uri.Builder uriBuilder = Uri.parse(baseUrl).buildUpon();

            if (request.getUrl() != null) {
                uriBuilder.path(request.getUrl());
            }

            Map<String, String> formParams = request.getFormParams();
            // Form parameters are sent in the query string whatever the method, not in the request
            // body.
            if (formParams != null) {
                for (Map.Entry<String, String> entry : formParams.entrySet()) {
                    uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }

            url = new URL(uriBuilder.build().toString());
            conn = (HttpURLConnection) url.openConnection();

            conn.setReadTimeout(request.getReadTimeout());
            conn.setConnectTimeout(request.getConnectTimeout());
            conn.setRequestMethod(request.getMethod());
            conn.setDoInput(true);
            Logger.debug(TAG, "request url : " + uriBuilder.build().toString());
            // Only these three methods enable the output stream that the body is written to below.
            if ("POST".equals(request.getMethod()) || "PUT".equals(request.getMethod()) || "PATCH".equals(request.getMethod())) {
                conn.setDoOutput(true);
            }

            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            // Method, timeouts, output flag and headers must all be set before this point, because
            // HttpURLConnection rejects such changes once connected.
            conn.connect();

            if (request.getBody() != null) {
                os = conn.getOutputStream();

                if (os != null) {
                    // The body object's toString() form is the payload that is sent.
                    os.write(request.getBody().toString().getBytes());
                    os.flush();
                }

                Logger.debug(TAG, "request body : " + request.getBody().toString());
            }

            String body = "";
            // Any status other than 200, including other 2xx codes, leaves body empty, so the
            // converter then sees only the code and message.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                if (is != null) {
                    inputStreamReader = new InputStreamReader(is);
                    reader = new BufferedReader(inputStreamReader);
                    StringBuilder stringBuilder = new StringBuilder();
                    int ch;
                    // Read character by character so line breaks are kept as sent.
                    while ((ch = reader.read()) != -1) {
                        stringBuilder.append((char) ch);
                    }
                    body = stringBuilder.toString();
                }
            }
            Logger.debug(TAG, "response code : " + conn.getResponseCode());
            Logger.debug(TAG, "response body : " + body);

            return converter.toRawResponse(conn.getResponseCode(), conn.getResponseMessage(), body);
        } finally {
            // Each resource is closed only if it was opened, so a request that fails early, such
            // as before connecting, still releases whatever it did open.
            if (os != null) {
                os.close();
            }
            if (is != null) {
                is.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
            if (reader != null) {
                reader.close();
            }
            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
        }
    }
}
