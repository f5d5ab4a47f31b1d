package converter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.http.ResponseParser;

import org.json.JSONException;

import response.HttpResponse;
import response.RawResponse;

/**
 * Turns what the connection received into a RawResponse, and a successful RawResponse into an
 * HttpResponse whose body is a T.
 */
public interface ResponseConverter<T> {
    @NonNull
    RawResponse toRawResponse(int code, @Nullable String message, @NonNull String body);

    @NonNull
    HttpResponse<T> convert(@NonNull RawResponse response, @Nullable ResponseParser<T> parser) throws JSONException;
}
