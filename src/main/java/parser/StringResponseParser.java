package parser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.http.ResponseParser;

import converter.ResponseConverter;
import response.HttpResponse;
import response.RawResponse;

/**
 * The body text as it was received.
 */
public class StringResponseParser implements ResponseConverter<String> {
    @NonNull
    @Override
    public RawResponse toRawResponse(int code, @Nullable String message, @NonNull String body) {
        return new RawResponse(code, message, body);
    }

    @NonNull
    @Override
    public HttpResponse<String> convert(@NonNull RawResponse response, @Nullable ResponseParser<String> parser) {
        return new HttpResponse<>(response.getCode(), response.getMessage(), response.getBody(), null);
    }
}
