package com.pridalio.android.logger.api;

import com.pridalio.android.http.DefaultHttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 로거 API 로그 추가 응답 구현
 * <p>
 * 서버에서 응답받은 HTTP 응답 코드, 메세지, 본문 Body를 포함한다.
 *
 * @see LogRequest 로거 API 로그 추가 요청
 *
 */
public class LogResponse extends DefaultHttpResponse {

    @Override
    public String toString() {
        try {
            String body = getBody();
            // A body that is not a JSON object throws here, and toString falls back to the default
            // rendering.
            return new JSONObject()
                    .putOpt("code", getCode())
                    .putOpt("message", getMessage())
                    .putOpt("body", (body != null) ? new JSONObject(getBody()) : null)
                    .toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return super.toString();
    }

    /* package */ LogResult toLogResult()
            throws JSONException {
        // LoggingClientImpl calls this only after isSuccessful(). A body missing the expected
        // fields throws JSONException.
        return new LogResult(getBody());
    }
}
