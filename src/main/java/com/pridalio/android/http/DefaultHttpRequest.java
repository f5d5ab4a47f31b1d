/*
 * Holds an HTTP request's URL, method, timeouts, headers and body, filled in from a builder. The
 * builder starts with 5000 ms connect and read timeouts and creates its header map on the first
 * addHeader. build requires a URL and a non-empty method before the private constructor copies
 * each field over. The getters return the stored values as they are.
 */
package com.pridalio.android.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import app.support.Preconditions;

public class DefaultHttpRequest implements HttpRequest {
    private URL url;

    private String method;

    private int readTimeout;

    private int connectTimeout;

    private Map<String, String> headers;

    private String body;

    /**
     * The builder's constructor is private, so this is the only way to get one.
     */
    public static Builder builder() {
        return new Builder();
    }

    private DefaultHttpRequest(@NonNull Builder b) {
        this.url = b.url;
        this.method = b.method;
        this.readTimeout = b.readTimeout;
        this.connectTimeout = b.connectTimeout;
        // headers stays null when addHeader was never called, and getHeaders then returns null.
        this.headers = b.headers;
        this.body = b.body;
    }

    @Nullable
    @Override
    public String getBody() {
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

    @NonNull
    @Override
    public URL getUrl() {
        return url;
    }

    public static class Builder {
        private URL url;

        private String method;

        /**
         * Both timeouts are in milliseconds, as HttpURLConnection takes them, and stay at 5000
         * when their setters are not called.
         */
        private int connectTimeout = 5000;

        private int readTimeout = 5000;

        private Map<String, String> headers;

        private String body;

        @NonNull
        public Builder addHeader(String name, String value) {
            // The map is created on the first header, so a request without headers keeps a null
            // map; a repeated name replaces the earlier value.
            if (headers == null) {
                headers = new HashMap<String, String>();
            }

            headers.put(name, value);
            return this;
        }

        @NonNull
        public DefaultHttpRequest build() {
            Preconditions.checkNotNull(url, "Url cannot be null.");
            // Only null and empty are rejected here, so "" fails but any other verb string passes.
            Preconditions.checkNotEmpty(method, "Method cannot be null or empty.");

            return new DefaultHttpRequest(this);
        }

        @NonNull
        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        @NonNull
        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        @NonNull
        public Builder setMethod(@NonNull String method) {
            this.method = method;
            return this;
        }

        @NonNull
        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        @NonNull
        public Builder setUrl(@NonNull String url) throws MalformedURLException {
            this.url = new URL(url);
            return this;
        }

        @NonNull
        public Builder setUrl(@NonNull URL url) {
            this.url = url;
            return this;
        }

        private Builder() {
        }
    }
}
