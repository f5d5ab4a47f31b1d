/*
 * A mutable response holder that the HTTP client creates through the implicit no-argument
 * constructor and fills through its setters. Success means exactly status 200, so codes such as
 * 201 or 204 count as unsuccessful.
 */
package com.pridalio.android.http;

import androidx.annotation.Nullable;

public class DefaultHttpResponse implements HttpResponse {
    private int statusCode;

    private String message;

    private String body;

    @Nullable
    @Override
    public String getBody() {
        return body;
    }

    @Override
    public int getCode() {
        return statusCode;
    }

    @Nullable
    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean isSuccessful() {
        return statusCode == 200;
    }

    @Override
    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public void setCode(int code) {
        this.statusCode = code;
    }

    @Override
    public void setMessage(String m) {
        this.message = m;
    }
}
