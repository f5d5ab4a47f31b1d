/*
 * Builds HttpRequest values: a Builder collects method, URL, timeouts, headers, JSON body fields
 * and form parameters, and build() passes the method to Preconditions.checkNotEmpty before the
 * private constructor copies every builder field into a new request. Header, body and form
 * containers are created lazily on the first put, so a request built without puts returns null for
 * them. The request keeps the builder's own map and JSONObject instances rather than copies, so
 * puts made on the builder after build() are visible through the earlier request.
 */
package com.pridalio.android.paycologin.http.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.util.Preconditions;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestImpl implements HttpRequest {

    @NonNull
    private final String method;
    private final int readTimeout;
    private final int connectTimeout;
    @Nullable
    private final Map<String, String> headers;
    @Nullable
    private final JSONObject body;
    @Nullable
    private final Map<String, String> formParams;
    @Nullable
    private final String url;

    @Nullable
    @Override
    public Map<String, String> getFormParams() {
        return formParams;
    }

    @Nullable
    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Reachable only through Builder.build(), which runs the method check first; every field is
     * assigned by reference with no copying.
     */
    private HttpRequestImpl(@NonNull Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.readTimeout = builder.readTimeout;
        this.connectTimeout = builder.connectTimeout;
        this.headers = builder.headers;
        this.body = builder.body;
        this.formParams = builder.formParams;
    }

    @Override
    @Nullable
    public JSONObject getBody() {
        return body;
    }

    @Override
    public int getConnectTimeout() {
        return connectTimeout;
    }

    @Nullable
    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @NonNull
    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public int getReadTimeout() {
        return readTimeout;
    }

    public static class Builder {
        @NonNull
        private final String method;
        @Nullable
        private Map<String, String> headers;
        @Nullable
        private JSONObject body;
        @Nullable
        private Map<String, String> formParams;

        /**
         * Both timeouts stay 5000 unless a setter overrides them; the setters accept any int with
         * no range check.
         */
        private int readTimeout = 5000;
        private int connectTimeout = 5000;
        @Nullable
        private String url;

        public Builder(@NonNull String method) {
            this.method = method;
        }

        @NonNull
        public Builder putBody(@NonNull String key, @NonNull final Object value) throws JSONException {
            if (body == null) {
                body = new JSONObject();
            }
            body.put(key, value);
            return this;
        }

        @NonNull
        public Builder putBodyString(@NonNull String key, @NonNull String value) throws JSONException {
            if (body == null) {
                body = new JSONObject();
            }
            body.put(key, value);
            return this;
        }

        @NonNull
        public Builder putHeader(@NonNull String key, @Nullable String value) {
            if (headers == null) {
                headers = new HashMap<>();
            }
            headers.put(key, value);
            return this;
        }

        @NonNull
        public Builder putFormParam(@NonNull String key, @NonNull String value) {
            if (formParams == null) {
                formParams = new HashMap<>();
            }
            formParams.put(key, value);
            return this;
        }

        @NonNull
        public HttpRequestImpl build() {
            // Only the method is validated here; an unset URL passes through to the request as
            // null.
            Preconditions.checkNotEmpty(this.method, "method cannot be null");

            return new HttpRequestImpl(this);
        }

        @NonNull
        public Builder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        @NonNull
        public Builder setConnectTimeout(int value) {
            this.connectTimeout = value;
            return this;
        }

        @NonNull
        public Builder setReadTimeout(int value) {
            this.readTimeout = value;
            return this;
        }
    }
}
