/*
 * Gives launching HTTP responses a readable toString: the code, the message and the body parsed as
 * JSON, indented by two spaces.
 */
package com.pridalio.android;

import com.pridalio.android.http.DefaultHttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchingHttpResponse extends DefaultHttpResponse {

    @Override
    public String toString() {
        // A body that isn't a JSON object makes this throw, and the method falls back to the
        // parent's toString.
        try {
            final String body = getBody();
            return new JSONObject().putOpt("code", getCode())
                    .putOpt("message", getMessage())
                    .putOpt("body", body != null ? new JSONObject(getBody()) : null).toString(2);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return super.toString();
    }
}
