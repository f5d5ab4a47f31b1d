/*
 * Turns one non-null LogData record into a map keyed by strings.
 */
package com.pridalio.android.logger.converter;

import androidx.annotation.NonNull;

import com.pridalio.android.logger.LogData;

import java.util.Map;

public interface LogDataConverter {
    Map<String, Object> convert(@NonNull LogData logData);
}
