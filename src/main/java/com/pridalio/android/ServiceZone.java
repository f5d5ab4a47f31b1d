package com.pridalio.android;

import androidx.annotation.Nullable;

/**
 * The server zone an SDK service talks to. REAL is the production zone.
 */
public enum ServiceZone {
    REAL,
    ALPHA,
    BETA;

    /**
     * Matches the name case-insensitively, e.g. "alpha" gives ALPHA. A null or unknown name gives
     * defaultZone.
     */
    public static ServiceZone fromNameOrDefault(@Nullable String name, ServiceZone defaultZone) {
        if (name != null) {
            for (ServiceZone zone : values()) {
                if (zone.name().equalsIgnoreCase(name.trim())) {
                    return zone;
                }
            }
        }
        return defaultZone;
    }
}
