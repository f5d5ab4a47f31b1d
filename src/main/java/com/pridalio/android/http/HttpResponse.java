/*
 * A response contract whose setters let the HTTP client fill in code, message and body after a
 * request.
 */
package com.pridalio.android.http;

import androidx.annotation.Nullable;

public interface HttpResponse {

    @Nullable
    String getBody();

    int getCode();

    @Nullable
    String getMessage();

    boolean isSuccessful();

    void setBody(@Nullable String body);

    void setCode(int code);

    void setMessage(@Nullable String message);
}
