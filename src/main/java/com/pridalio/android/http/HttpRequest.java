/*
 * Describes what an HTTP request hands to the client, plus shared charset, content-type and
 * header-name constants. Body and headers may be null, while method and URL may not.
 */
package com.pridalio.android.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URL;
import java.util.Map;

public interface HttpRequest {
    String CHARSET = "UTF-8";

    String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded";

    String JSON_CONTENT_TYPE = "application/json";

    String CONTENT_LENGTH_HEADER = "Content-Length";

    String CONTENT_TYPE_HEADER = "Content-Type";

    @Nullable
    String getBody();

    int getConnectTimeout();

    @Nullable
    Map<String, String> getHeaders();

    @NonNull
    String getMethod();

    int getReadTimeout();

    @NonNull
    URL getUrl();
}
