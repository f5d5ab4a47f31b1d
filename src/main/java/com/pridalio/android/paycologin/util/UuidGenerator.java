/*
 * Returns a new random UUID in its 36-character hyphenated text form.
 */
package com.pridalio.android.paycologin.util;

import androidx.annotation.NonNull;

import java.util.UUID;

public class UuidGenerator {
    @NonNull
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }
}
