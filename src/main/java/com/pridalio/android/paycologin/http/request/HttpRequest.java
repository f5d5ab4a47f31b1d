/*
 * Describes an outgoing HTTP request through read-only accessors for method, URL, headers, JSON
 * body, form parameters and two timeouts, plus shared header-name and content-type string
 * constants that request senders can use.
 */
package com.pridalio.android.paycologin.http.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import org.json.JSONObject;

public interface HttpRequest {
    String CHARSET_UTF8 = "UTF-8";
    String CONTENT_TYPE_JSON = "application/json";
    String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
    String HEADER_CONTENT_TYPE = "Content-Type";
    String HEADER_CONTENT_LENGTH = "Content-Length";

    @Nullable
    JSONObject getBody();

    int getConnectTimeout();

    @Nullable
    Map<String, String> getHeaders();

    @NonNull
    String getMethod();

    int getReadTimeout();

    @Nullable
    Map<String, String> getFormParams();

    @Nullable
    String getUrl();
}
