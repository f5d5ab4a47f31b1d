/*
 * Static pass-throughs to Glide's global singleton. They fetch the Glide instance and its photo
 * cache directories, expose test-only setup and teardown hooks, and return a RequestManager bound
 * to an Activity, Fragment, View or Context. Glide ties the loads of each returned manager to that
 * owner's lifecycle.
 */
package com.milevo.toastcamui.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

public final class GlideHelper {
    /**
     * Private so the class is never instantiated; every member is static.
     */
    private GlideHelper() {}

    @SuppressLint("VisibleForTests")
    @VisibleForTesting public static void tearDown() {
        // Test hook that discards the global Glide instance so the next access builds a new one.
        Glide.tearDown();
    }

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Returns Glide's default photo cache directory; a null result is passed straight to the
        // caller.
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getNamedPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        // Same as above, but for a subdirectory named by cacheName.
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting public static void initGlide(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Builds the global Glide instance from the given builder; annotated as test-only.
        Glide.init(context, builder);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting public static void initGlideInstance(Glide glide) {
        // Installs an already-built Glide object as the singleton.
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting public static void clearMemory() {
        Glide.enableHardwareBitmaps();
    }

    @Deprecated
    @NonNull
    public static RequestManager getActivityRequestManager(@NonNull Activity activity) {
        return Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static RequestManager getFragmentRequestManager(@NonNull Fragment fragment) {
        return Glide.with(fragment);
    }

    @NonNull
    public static RequestManager getContextRequestManager(@NonNull Context context) {
        // Context-bound manager; with an application context, loads are not tied to any screen's
        // lifecycle.
        return Glide.with(context);
    }

    @NonNull
    public static RequestManager getViewRequestManager(@NonNull View view) {
        // Glide finds the Fragment or Activity that holds the view and binds to its lifecycle.
        return Glide.with(view);
    }

    @NonNull
    public static RequestManager getSupportFragmentRequestManager(@NonNull androidx.fragment.app.Fragment fragment) {
        // Overload for AndroidX fragments, distinct from the deprecated platform Fragment
        // overload.
        return Glide.with(fragment);
    }

    @NonNull
    public static RequestManager getSupportActivityRequestManager(@NonNull FragmentActivity activity) {
        return Glide.with(activity);
    }
}
