/*
 * Converts org.json objects into plain Java maps, lists and strings, and builds a Gson tree from a
 * fresh ProviderInfo. toMap and toList pass each value through convertJsonValue, which recurses
 * into nested objects and arrays and turns JSONObject.NULL into null, so the result holds no
 * org.json container types.
 */
package com.pridalio.android.paycologin.util;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.model.user.ProviderInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonUtils {
    private static final String TAG = JsonUtils.class.getSimpleName();

    private static Object convertJsonValue(Object value) {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        return value;
    }

    /**
     * optString gives "" for a missing key and returns JSON null as the text "null", so any value
     * reading "null" in any case, including that literal string, becomes "".
     */
    public static String optStringOrEmpty(JSONObject response, String key) {
        String value = response.optString(key);
        if (value == null || "null".equalsIgnoreCase(value)) {
            value = "";
        }
        return value;
    }

    /**
     * Serializes a default-constructed ProviderInfo, so the tree holds whatever that constructor
     * sets; returns null unless Gson produces an object.
     */
    public static JsonObject parseUserInfo() {
        JsonElement jsonElement = new Gson().toJsonTree(new ProviderInfo(), new TypeToken<ProviderInfo>() {
        }.getType());
        if (!jsonElement.isJsonObject()) {
            return null;
        }
        return jsonElement.getAsJsonObject();
    }

    /**
     * Returns an empty table for empty input. A parse error, or a top-level value that is not an
     * object, is logged and returns the entries added so far. Each value is stored as getString's
     * text, e.g. {"a":1} gives a="1".
     */
    public static Hashtable<String, String> toHashtable(String jsonStr) {
        String key;
        Hashtable<String, String> resultMap = new Hashtable<String, String>();

        try {
            if (StringUtils.isEmpty(jsonStr)) {
                return resultMap;
            }

            JSONObject jsonObject = (JSONObject) new JSONTokener(jsonStr).nextValue();
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                key = iterator.next();
                resultMap.put(key, jsonObject.getString(key));
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, e.getMessage(), e);
        }
        return resultMap;
    }

    @Nullable
    public static String getStringOrNull(JSONObject jsonObject, String key) {
        // isNull is true both for a missing key and for JSON null, so both give null; any other
        // value comes back as text.
        if (jsonObject.isNull(key)) {
            return null;
        }

        return jsonObject.optString(key, null);
    }

    public static List<Object> toList(JSONArray array) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.opt(i);
            list.add(convertJsonValue(value));
        }
        return list;
    }

    public static Map<String, Object> toMap(JSONObject jsonobj) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = jsonobj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonobj.opt(key);
            map.put(key, convertJsonValue(value));
        }
        return map;
    }
}
