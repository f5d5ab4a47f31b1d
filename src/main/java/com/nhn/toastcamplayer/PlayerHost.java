package com.nhn.toastcamplayer;

import android.content.Context;

import androidx.annotation.Nullable;

import com.nhn.toastcamplayer.rtmps.render.RenderSurface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The view that hosts a player: it gives the context, lays out again when the video size changes,
 * shows and removes the player's render view, and runs callbacks on the UI thread.
 * Declared in Java so that a View's own getContext() and requestLayout() implement it.
 */
public interface PlayerHost {
    Context getContext();

    void requestLayout();

    void attachRenderer(RenderSurface renderView);

    void detachRenderer(@Nullable RenderSurface renderView);

    void addOnReadyCallback(Function0<Unit> runnable);
}
