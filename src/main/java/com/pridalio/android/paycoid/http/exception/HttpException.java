/*
 * Checked exception for HTTP failures, offering the four standard Exception constructors for an
 * optional message and cause.
 */
package com.pridalio.android.paycoid.http.exception;

public class HttpException extends Exception {
    private static final long serialVersionUID = -8519901793645722575L;

    public HttpException() {
    }

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
