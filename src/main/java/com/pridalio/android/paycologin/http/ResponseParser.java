/*
 * Maps a response JSON object to a typed result, which may be null.
 */
package com.pridalio.android.paycologin.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface ResponseParser<T> {
    @Nullable
    T parse(@NonNull JSONObject json);
}
