package handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.http.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

import converter.ResponseConverter;
import response.HttpResponse;
import response.RawResponse;

/**
 * Reads the body as a JSON object and hands it to the parser; the parser's result is the body.
 * Without a parser the body is null.
 */
public class ResponseHandler<T> implements ResponseConverter<T> {
    @NonNull
    @Override
    public RawResponse toRawResponse(int code, @Nullable String message, @NonNull String body) {
        return new RawResponse(code, message, body);
    }

    @NonNull
    @Override
    public HttpResponse<T> convert(@NonNull RawResponse response, @Nullable ResponseParser<T> parser) throws JSONException {
        T body = (parser == null) ? null : parser.parse(new JSONObject(response.getBody()));
        return new HttpResponse<>(response.getCode(), response.getMessage(), body, null);
    }
}
