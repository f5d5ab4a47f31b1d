/*
 * Keeps the login's access token, id, version and extra info as encrypted strings in one private
 * preferences file, through a single lazily created instance. The constructor turns encryption on
 * before any read or write can happen, and every setter goes through put2, which writes to the
 * file at once unless persistence has been turned off. Getters return an empty string for a
 * missing key, except getVersion, which falls back to a fixed version text.
 */
package com.pridalio.android.paycologin.preference;

import android.content.Context;

public class LoginPreferences extends PreferenceStore {
    public static final String PREFERENCE_NAME = "com.pridalio.android.paycologin";

    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_ID = "id";
    private static final String KEY_VERSION = "version";
    private static final String KEY_EXTRA_INFO = "extra_info";
    private static LoginPreferences instance;

    @Override
    public int getMode() {
        return Context.MODE_PRIVATE;
    }

    @Override
    public String getFileName() {
        return PREFERENCE_NAME;
    }

    private LoginPreferences() {
        setEncrypted(true);
    }

    public static synchronized LoginPreferences getInstance() {
        if (instance == null) {
            instance = new LoginPreferences();
        }
        return instance;
    }

    public String getAccessToken() {
        return getString(KEY_ACCESS_TOKEN, "");
    }

    public String getExtraInfo() {
        return getString(KEY_EXTRA_INFO, "");
    }

    public String getId() {
        return getString(KEY_ID, "");
    }

    public String getVersion() {
        return getString(KEY_VERSION, "1.5.15");
    }

    public void setAccessToken(String value) {
        put2(KEY_ACCESS_TOKEN, value);
    }

    public void setExtraInfo(String value) {
        put2(KEY_EXTRA_INFO, value);
    }

    public void setId(String value) {
        put2(KEY_ID, value);
    }

    public void setVersion(String value) {
        put2(KEY_VERSION, value);
    }

}
