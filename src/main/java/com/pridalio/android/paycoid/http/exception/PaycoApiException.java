/*
 * Checked exception for API-level errors, built like HttpException with constructors taking an
 * optional message and cause.
 */
package com.pridalio.android.paycoid.http.exception;

public class PaycoApiException extends Exception {
    private static final long serialVersionUID = -4186614787301883281L;

    public PaycoApiException() {
    }

    public PaycoApiException(String message) {
        super(message);
    }

    public PaycoApiException(String message, Throwable cause) {
        super(message, cause);
    }

    public PaycoApiException(Throwable cause) {
        super(cause);
    }
}
