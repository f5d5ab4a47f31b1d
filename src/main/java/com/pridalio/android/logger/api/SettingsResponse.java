/*
 * HTTP response from the settings API that can pretty-print itself. It passes its raw body to
 * SettingsResult for parsing; any JSONException goes up to SettingsApi, which wraps it in
 * SettingsException.
 */
package com.pridalio.android.logger.api;

import com.pridalio.android.http.DefaultHttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 로거 설정 API 응답 구현
 * <p>
 * 서버로부터 응답 받은 응답 코드와 메세지, 본문을 포함한다.
 *
 */
public class SettingsResponse extends DefaultHttpResponse {
    @Override
    public String toString() {
        try {
            String body = getBody();
            // putOpt skips null values, so a missing body drops the key, while a body that is not
            // a JSON object throws and falls back to super.toString().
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

    /* package */ SettingsResult toSettingsResult()
            throws JSONException {
        return new SettingsResult(getBody());
    }
}
