package response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An HTTP answer as received: status code, status message and body text.
 */
public class RawResponse {
    private final int code;
    @Nullable
    private final String message;
    @NonNull
    private final String body;

    public RawResponse(int code, @Nullable String message, @NonNull String body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    /**
     * True for a 2xx status.
     */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @NonNull
    public String getBody() {
        return body;
    }
}
