/*
 * Helpers for playback-speed UI. highlight wraps a string in a SpannableString colored by one
 * shared ForegroundColorSpan. The two lookups map a speed factor to drawable resource ids from
 * AppResources, matching only 1.0, 0.75, 0.5 and 0.25 and otherwise returning a default id.
 */
package com.milevo.toastcamui.setting.fragment;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import org.jetbrains.annotations.NotNull;

import com.milevo.toastcamui.AppResources;

public final class SpeedTextKt {
    @NotNull
    private static final ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#ff4b96e6"));

    public static final SpannableString highlight(String text) {
        return applyHighlight(text);

    }

    public static final int speedLabelRes(float speed) {
        return resolveSpeedLabelRes(speed);
    }

    public static final int speedDescRes(float speed) {
        return resolveSpeedDescRes(speed);
    }

    private static final SpannableString applyHighlight(String text) {
        SpannableString spannableString = new SpannableString(text);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the color covers the whole text but not
        // characters later inserted at either end.
        spannableString.setSpan(highlightSpan, 0, spannableString.length(), 33);
        return spannableString;
    }


    /**
     * Uses exact float equality, so a speed such as 0.7f or 1.5f falls through to the default id.
     */
    private static final int resolveSpeedLabelRes(float speed) {
        if (speed == 1.0f) return AppResources.DrawableIds.speedLabel100;
        if (speed == 0.75f) return AppResources.DrawableIds.speedLabel75;
        if (speed == 0.5f) return AppResources.DrawableIds.speedLabel50;
        if (speed == 0.25f) return AppResources.DrawableIds.speedLabel25;
        return AppResources.DrawableIds.speedLabelDefault;
    }

    /**
     * Same four exact matches as the label lookup, each returning the matching description
     * drawable instead.
     */
    private static final int resolveSpeedDescRes(float speed) {
        if (speed == 1.0f) return AppResources.DrawableIds.speedDesc100;
        if (speed == 0.75f) return AppResources.DrawableIds.speedDesc75;
        if (speed == 0.5f) return AppResources.DrawableIds.speedDesc50;
        if (speed == 0.25f) return AppResources.DrawableIds.speedDesc25;
        return AppResources.DrawableIds.speedDescDefault;
    }

}
