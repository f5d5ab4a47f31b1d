/*
 * Parses the launching payload into two exclusion policies and an optional-policy flag. The
 * constructor requires settings.ToastCore in the JSON and throws JSONException if either object is
 * absent. From ToastCore it builds one ExcludePolicy for the legacy key and one for the feature
 * key, then reads enableOptionalPolicy. The raw JSON is kept so it can be saved as text and
 * rebuilt later through the String constructor.
 */
package com.pridalio.android;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaunchInfo {
    private static final String LEGACY_KEY = "legacy";
    private static final String FEATURE_KEY = "feature";

    /**
     * The constructor fills this map with exactly the legacy and feature entries. Both are
     * non-null, because parsePolicy always returns a policy.
     */
    private Map<String, ExcludePolicy> policies = new HashMap<>();
    private final JSONObject json;
    private final boolean optionalPolicyEnabled;

    public LaunchInfo(@NonNull JSONObject json) throws JSONException {
        this.json = json;

        JSONObject settings = json.getJSONObject("settings");
        JSONObject toastCore = settings.getJSONObject("ToastCore");

        ExcludePolicy legacyPolicy = parsePolicy(toastCore, LEGACY_KEY);
        ExcludePolicy featurePolicy = parsePolicy(toastCore, FEATURE_KEY);
        policies.put(LEGACY_KEY, legacyPolicy);
        policies.put(FEATURE_KEY, featurePolicy);

        // An absent key gives false.
        optionalPolicyEnabled = toastCore.optBoolean("enableOptionalPolicy", false);
    }

    public LaunchInfo(@NonNull String json) throws JSONException {
        this(new JSONObject(json));
    }

    /**
     * Builds a policy named after its key. A missing payload object yields a disabled policy with
     * empty lists. Each of the three arrays is read element by element, and empty strings are
     * skipped. An element that getString rejects throws a JSONException, which is printed while
     * the loop goes on to the next element. For example, excludeTypes ["a", "", "b"] gives the
     * types [a, b].
     */
    private ExcludePolicy parsePolicy(@NonNull JSONObject toastCore, @NonNull String payloadKey) {
        JSONObject payload = toastCore.optJSONObject(payloadKey);
        ExcludePolicy policy = new ExcludePolicy(payloadKey);

        if (payload != null) {
            JSONArray types = payload.optJSONArray("excludeTypes");
            if (types != null) {
                for (int i = 0; i < types.length(); i++) {
                    try {
                        String type = types.getString(i);
                        if (!TextUtils.isEmpty(type)) {
                            policy.addExcludedType(type);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            JSONArray groups = payload.optJSONArray("excludeGroups");
            if (groups != null) {
                for (int i = 0; i < groups.length(); i++) {
                    try {
                        String group = groups.getString(i);
                        if (!TextUtils.isEmpty(group)) {
                            policy.addExcludedGroup(group);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            JSONArray fields = payload.optJSONArray("excludeFields");
            if (fields != null) {
                for (int i = 0; i < fields.length(); i++) {
                    try {
                        String field = fields.getString(i);
                        if (!TextUtils.isEmpty(field)) {
                            policy.addExcludedField(field);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The enable flag is read only when the payload object exists; if it is absent, the
            // policy stays disabled.
            policy.setEnabled(payload.optBoolean("enable", false));
        }

        return policy;
    }

    /**
     * True only when the legacy payload carried enable set to true.
     */
    public boolean isLegacyEnabled() {
        ExcludePolicy legacyPolicy = policies.get(LEGACY_KEY);
        return legacyPolicy != null && legacyPolicy.isEnabled();
    }

    public boolean isFeatureEnabled() {
        ExcludePolicy featurePolicy = policies.get(FEATURE_KEY);
        return featurePolicy != null && featurePolicy.isEnabled();
    }

    /**
     * Since the constructor always stores the policy, this returns the policy's own live list,
     * which is empty when the payload lacked the array. The same holds for the other five list
     * getters.
     */
    @Nullable
    public List<String> getLegacyExcludedTypes() {
        ExcludePolicy legacyPolicy = policies.get(LEGACY_KEY);
        return legacyPolicy != null ? legacyPolicy.getExcludedTypes() : null;
    }

    @Nullable
    public List<String> getLegacyExcludedGroups() {
        ExcludePolicy legacyPolicy = policies.get(LEGACY_KEY);
        return legacyPolicy != null ? legacyPolicy.getExcludedGroups() : null;
    }

    @Nullable
    public List<String> getLegacyExcludedFields() {
        ExcludePolicy legacyPolicy = policies.get(LEGACY_KEY);
        return legacyPolicy != null ? legacyPolicy.getExcludedFields() : null;
    }

    @Nullable
    public List<String> getFeatureExcludedTypes() {
        ExcludePolicy featurePolicy = policies.get(FEATURE_KEY);
        return featurePolicy != null ? featurePolicy.getExcludedTypes() : null;
    }

    @Nullable
    public List<String> getFeatureExcludedGroups() {
        ExcludePolicy featurePolicy = policies.get(FEATURE_KEY);
        return featurePolicy != null ? featurePolicy.getExcludedGroups() : null;
    }

    @Nullable
    public List<String> getFeatureExcludedFields() {
        ExcludePolicy featurePolicy = policies.get(FEATURE_KEY);
        return featurePolicy != null ? featurePolicy.getExcludedFields() : null;
    }

    /**
     * optional 정책 여부 반환 메소드
     */
    public boolean isOptionalPolicyEnabled() {
        return optionalPolicyEnabled;
    }

    /**
     * Returns the whole object passed to the constructor. LaunchManager stores it as a string and
     * later feeds that string back through the String constructor.
     */
    public JSONObject getJson() {
        return json;
    }
}
