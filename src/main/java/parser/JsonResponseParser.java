package parser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.http.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

import converter.ResponseConverter;
import response.HttpResponse;
import response.RawResponse;

/**
 * The body as a JSON object. A parser, if given, is not used: the JSON object is the result.
 */
public class JsonResponseParser implements ResponseConverter<JSONObject> {
    @NonNull
    @Override
    public RawResponse toRawResponse(int code, @Nullable String message, @NonNull String body) {
        return new RawResponse(code, message, body);
    }

    @NonNull
    @Override
    public HttpResponse<JSONObject> convert(@NonNull RawResponse response, @Nullable ResponseParser<JSONObject> parser)
            throws JSONException {
        return new HttpResponse<>(response.getCode(), response.getMessage(), new JSONObject(response.getBody()), null);
    }
}
