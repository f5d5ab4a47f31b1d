/*
 * Wraps one named SecurePreferences file as a string key-value store. LaunchManager uses it to
 * save launch JSON keyed by project ID.
 */
package com.pridalio.android;

import android.content.Context;

import androidx.annotation.NonNull;

import app.support.SecurePreferences;

class LaunchPreferenceStore {
    private static final String PREFERENCE_NAME = "com.pridalio.launching.preference";

    private SecurePreferences preferences;

    LaunchPreferenceStore(@NonNull Context context) {
        preferences = new SecurePreferences(context, PREFERENCE_NAME);
    }

    String getString(@NonNull String key) {
        // Passes null as the default, so a missing key reads as null.
        return preferences.getString(key, null);
    }

    void putString(@NonNull String key, @NonNull String value) {
        preferences.putString(key, value);
    }
}
