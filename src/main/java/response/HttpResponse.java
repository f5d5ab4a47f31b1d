package response;

import androidx.annotation.Nullable;

/**
 * An HTTP answer with its body converted to T. getError holds the API-level error, if the
 * converter found one.
 */
public class HttpResponse<T> {
    private final int code;
    @Nullable
    private final String message;
    @Nullable
    private final T body;
    @Nullable
    private final Object error;

    public HttpResponse(int code, @Nullable String message, @Nullable T body, @Nullable Object error) {
        this.code = code;
        this.message = message;
        this.body = body;
        this.error = error;
    }

    /**
     * True for a 2xx status without an API-level error.
     */
    public boolean isSuccessful() {
        return code >= 200 && code < 300 && error == null;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public T getBody() {
        return body;
    }

    @Nullable
    public Object getError() {
        return error;
    }
}
