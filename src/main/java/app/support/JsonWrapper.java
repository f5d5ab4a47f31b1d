/*
 * Wraps either a JSONObject or a JSONArray and converts between those org.json types and plain
 * Java Maps and Lists. Going into JSON, toJsonObject and toJsonArray recurse through toJsonValue.
 * Coming back, toMapValue and toListValue recurse through fromJsonValue, which turns
 * JSONObject.NULL into null. The wrapped value is fixed at construction. The typed getters, toList
 * and toMap cast it and throw ClassCastException when it holds the other kind.
 */
package app.support;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonWrapper {
    /**
     * Each constructor sets this to either a JSONObject or a JSONArray, never anything else.
     */
    private final Object value;

    public JsonWrapper() {
        value = new JSONObject();
    }

    @Nullable
    private static Object toJsonValue(@Nullable Object value) throws JSONException {
        // Only Map and List are converted when nested; another Collection such as a Set is passed
        // to put as-is. The unchecked cast assumes String keys, so a non-String key fails with
        // ClassCastException when toJsonObject iterates keySet.
        if (value instanceof Map) {
            return toJsonObject((Map<String, Object>) value);
        }

        if (value instanceof List) {
            return toJsonArray((List<?>) value);
        }

        return value;
    }

    @NonNull
    private static List<Object> toListValue(@NonNull JSONArray jsonArray) throws JSONException {
        List<Object> list = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(fromJsonValue(jsonArray.get(i)));
        }

        return list;
    }

    @NonNull
    private static Map<String, Object> toMapValue(@NonNull JSONObject jsonObject) throws JSONException {
        Map<String, Object> map = new HashMap<>();

        // Key order from JSONObject is not preserved anyway, since the result is a HashMap.
        for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
            String key = it.next();
            map.put(key, fromJsonValue(jsonObject.get(key)));
        }

        return map;
    }

    @NonNull
    private static JSONArray toJsonArray(@NonNull Collection<?> collection) throws JSONException {
        JSONArray jsonArray = new JSONArray();

        for (Object value : collection) {
            jsonArray.put(toJsonValue(value));
        }

        return jsonArray;
    }

    @NonNull
    private static JSONObject toJsonObject(@NonNull Map<String, Object> map) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        for (String key : map.keySet()) {
            jsonObject.put(key, toJsonValue(map.get(key)));
        }

        return jsonObject;
    }

    @Nullable
    private static Object fromJsonValue(@Nullable Object value) throws JSONException {
        // The JSONObject.NULL sentinel becomes Java null, so {"a":null} yields a map where "a"
        // maps to null.
        if (value == JSONObject.NULL) {
            return null;
        }

        if (value instanceof JSONObject) {
            return toMapValue((JSONObject) value);
        }

        if (value instanceof JSONArray) {
            return toListValue((JSONArray) value);
        }

        return value;
    }

    public JsonWrapper(@NonNull JSONObject jsonObject) {
        value = jsonObject;
    }

    public JsonWrapper(@NonNull JSONArray jsonArray) {
        value = jsonArray;
    }

    public JsonWrapper(@NonNull Map<String, Object> map) throws JSONException {
        this(toJsonObject(map));
    }

    public JsonWrapper(@NonNull Collection<?> collection) throws JSONException {
        this(toJsonArray(collection));
    }

    /**
     * Only object text parses; text such as "[1,2]" throws JSONException.
     */
    public JsonWrapper(@NonNull String value) throws JSONException {
        this.value = new JSONObject(value);
    }

    public JSONArray getJsonArray() {
        return (JSONArray) value;
    }

    public JSONObject getJsonObject() {
        return (JSONObject) value;
    }

    @NonNull
    public String toJsonString() {
        try {
            // toString(2) pretty-prints with two-space indentation; if it throws, the compact
            // value.toString() below is returned instead.
            if (value instanceof JSONObject) {
                return ((JSONObject) value).toString(2);
            } else if (value instanceof JSONArray) {
                return ((JSONArray) value).toString(2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return value.toString();
    }

    @NonNull
    public List<Object> toList() throws JSONException {
        // Throws ClassCastException if the wrapper holds a JSONObject; toMap fails the same way
        // for a JSONArray.
        return toListValue((JSONArray) value);
    }

    @NonNull
    public Map<String, Object> toMap() throws JSONException {
        return toMapValue((JSONObject) value);
    }

    @Override
    @NonNull
    public String toString() {
        return value.toString();
    }
}
