/*
 * Holds fixed string keys: two public constants other classes can read, and two private ones.
 */
package com.milevo.toastcamui.player.view.timeline.util;

import org.jetbrains.annotations.NotNull;

public final class TimelineKeys {
    @NotNull
    public static final String primaryKey = "d";
    @NotNull
    public static final String secondaryKey = "9";
    @NotNull
    private static final String fallbackKey = "0";
    @NotNull
    private static final String cameraSoundKey = "CAMERA_SOUND";
}
