/*
 * Turns a LogRequest into a JSON POST for the logger API. The constructor serializes all rows at
 * once into a JSON array body, so bad data fails with JSONException before any network call. Each
 * row becomes one JSON object whose keys are trimmed and have spaces turned into underscores, with
 * nested maps under underscore-prefixed keys flattened into it. The fixed method, timeouts,
 * content type and stored URL are what HttpClient reads.
 */
package com.pridalio.android.logger.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.http.HttpRequest;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 로거 API 로그 추가 요청을 위한 {@link HttpRequest}
 * <p>
 * {@link LoggingService}를 이용해서 로거 API 로그 추가 HTTP 요청을 전송할 때 사용한다.
 * HTTP POST 요청으로 URL 및 Body를 요청 리소스에 추가 전송한다.
 */
/* package */ class LogHttpRequest implements HttpRequest {
    private static final int CONNECT_TIMEOUT = 5 * 1000;
    private static final int READ_TIMEOUT = 5 * 1000;
    private final URL url;
    private final String body;

    /* package */ LogHttpRequest(@NonNull LogRequest request)
            throws JSONException {
        url = request.getUrl();
        body = toJsonBody(request.getData());
    }

    @NonNull
    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public int getConnectTimeout() {
        return CONNECT_TIMEOUT;
    }

    @Override
    public int getReadTimeout() {
        return READ_TIMEOUT;
    }

    @NonNull
    @Override
    public URL getUrl() {
        return url;
    }

    @Nullable
    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so a caller can change it without affecting later
        // calls.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Nullable
    @Override
    public String getBody() {
        return body;
    }

    private String toJsonBody(@NonNull List<Map<String, Object>> data)
            throws JSONException {
        JSONArray array = new JSONArray();
        for (Map<String, Object> row : data) {
            JSONObject object = toJsonObject(row);
            array.put(object);
        }

        return array.toString();
    }

    private JSONObject toJsonObject(@NonNull Map<String, Object> row)
            throws JSONException {
        JSONObject object = new JSONObject();
        List<Map<String, Object>> extraList = new ArrayList<>();

        // Map values under keys starting with '_' are merged after the top-level fields
        for (String key : row.keySet()) {
            Object value = row.get(key);
            // The length check keeps charAt from failing on an empty key. A '_' key whose value is
            // not a Map stays an ordinary field. A key with a leading space is not treated as an
            // extra, because this test runs before trim.
            if ((value instanceof Map) && (key.length() > 0) && (key.charAt(0) == '_')) {
                extraList.add((Map<String, Object>) value);
            } else {
                object.put(normalizeKey(key.trim()), value);
            }
        }

        // Merge the sub-map entries, prefixing keys that collide with existing ones
        for (Map<String, Object> extra : extraList) {
            for (String key : extra.keySet()) {
                String name = normalizeKey(key.trim());
                // Top-level fields always win, since all of them were added in the first loop.
                // Example: {"user id": 1, "_x": {"user id": 2, "level": "e"}} yields {"user_id":
                // 1, "reserved_user_id": 2, "level": "e"}.
                if (object.has(name)) {
                    name = "reserved_" + name;
                }
                object.put(name, extra.get(key));
            }
        }

        return object;
    }

    private static String normalizeKey(@NonNull String key) {
        return key.replace(' ', '_');
    }

    @Override
    public String toString() {
        // Re-parses the stored body only to pretty-print it with a two-space indent; on
        // JSONException it falls back to Object's default string.
        try {
            return new JSONObject()
                    .putOpt("url", url)
                    .putOpt("body", new JSONArray(body))
                    .toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return super.toString();
    }
}
