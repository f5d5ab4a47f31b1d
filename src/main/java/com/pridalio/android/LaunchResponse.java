/*
 * Reads the header of a launching API reply and, on request, builds a LaunchInfo from its
 * launching object. The constructor needs a header object and throws JSONException without one.
 * Missing header fields default to false, -1 and an empty string.
 */
package com.pridalio.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchResponse {

    public static final int ERROR_UNREGISTERED_PROJECT = 9001;

    private final JSONObject json;
    private boolean isSuccessful;
    private int resultCode;
    private String resultMessage;


    LaunchResponse(@NonNull JSONObject json) throws JSONException {
        final JSONObject header = json.getJSONObject("header");
        this.isSuccessful = header.optBoolean("isSuccessful", false);
        this.resultCode = header.optInt("resultCode", -1);
        this.resultMessage = header.optString("resultMessage", "");

        this.json = json;
    }


    /**
     * Both the flag and a zero result code are needed. isSuccessful true with resultCode 5 counts
     * as a failure.
     */
    boolean isSuccess() {
        return isSuccessful && resultCode == 0;
    }



    int getResultCode() {
        return resultCode;
    }

    @NonNull
    String getResultMessage() {
        return resultMessage;
    }

    @Nullable
    LaunchInfo getLaunchInfo() throws JSONException {
        JSONObject launchingJson = json.optJSONObject("launching");
        if (launchingJson == null) return null;

        return new LaunchInfo(launchingJson);
    }


    LaunchResponse(@NonNull String json) throws JSONException {
        this(new JSONObject(json));
    }
}
