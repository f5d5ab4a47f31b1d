package com.milevo.toastcamui.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestOptions is needed for using Glide.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Each cache is null until its shared factory first runs. After that, every caller gets the
     * same instance.
     */
    private static GlideRequestOptions centerCropOptions;
    private static GlideRequestOptions circleCropOptions;
    private static GlideRequestOptions centerInsideOptions;
    private static GlideRequestOptions dontTransformOptions;
    private static GlideRequestOptions fitCenterOptions;
    private static GlideRequestOptions dontAnimateOptions;

    @NonNull
    @CheckResult
    public static GlideRequestOptions sharedFitCenter() {
        // Built on the first call only, and every later call returns this same object. The
        // with-factories differ: each builds a fresh instance per call.
        if (fitCenterOptions == null) {
            fitCenterOptions = new GlideRequestOptions().w().n();
        }
        return fitCenterOptions;
    }

    @NonNull
    @CheckResult
    public static <T> GlideRequestOptions withOption(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
        // The type parameter ties value to the option's type, so a mismatched pair does not
        // compile.
        return new GlideRequestOptions().set(option, value);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withTransform(@NonNull Transformation<Bitmap> transformation) {
        return new GlideRequestOptions().Y0(transformation);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPlaceholderRes(int resourceId) {
        // Unlike withErrorRes and withFallbackRes, resourceId here has no DrawableRes annotation,
        // so lint does not check it.
        return new GlideRequestOptions().I0(resourceId);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions sharedCenterInside() {
        if (centerInsideOptions == null) {
            centerInsideOptions = new GlideRequestOptions().o().n();
        }
        return centerInsideOptions;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withOverrideSize(int width, int height) {
        // Width and height pass straight through with no check in this method.
        return new GlideRequestOptions().override(width, height);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions sharedCircleCrop() {
        if (circleCropOptions == null) {
            circleCropOptions = new GlideRequestOptions().p().n();
        }
        return circleCropOptions;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions sharedDontTransform() {
        if (dontTransformOptions == null) {
            dontTransformOptions = new GlideRequestOptions().q().n();
        }
        return dontTransformOptions;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withErrorRes(@DrawableRes int resourceId) {
        return new GlideRequestOptions().K0(resourceId);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withErrorDrawable(@Nullable Drawable errorDrawable) {
        // errorDrawable may be null, per its annotation.
        return new GlideRequestOptions().L0(errorDrawable);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withResourceClass(@NonNull Class<?> resourceClass) {
        return new GlideRequestOptions().decode(resourceClass);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPriority(@NonNull Priority priority) {
        return new GlideRequestOptions().priority(priority);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDiskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return new GlideRequestOptions().diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withSignature(@NonNull com.bumptech.glide.load.Key key) {
        return new GlideRequestOptions().signature(key);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withSizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The 0 to 1 range is only an annotation for lint. Nothing here rejects a value outside
        // it.
        return new GlideRequestOptions().sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withSkipMemoryCache(boolean skipMemoryCache) {
        return new GlideRequestOptions().V0(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDownsample(@NonNull DownsampleStrategy strategy) {
        return new GlideRequestOptions().downsample(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withTimeout(@IntRange(from = 0) int timeout) {
        // timeout must be at least 0 per the annotation, but this method does not check it.
        return new GlideRequestOptions().X0(timeout);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat format) {
        return new GlideRequestOptions().encodeFormat(format);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withCompressQuality(@IntRange(from = 0, to = 100) int compressQuality) {
        // The 0 to 100 quality range is only annotated, not enforced here.
        return new GlideRequestOptions().A(compressQuality);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withFallbackRes(@DrawableRes int resourceId) {
        return new GlideRequestOptions().D(resourceId);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withFallbackDrawable(@Nullable Drawable drawable) {
        return new GlideRequestOptions().E(drawable);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions sharedCenterCrop() {
        if (centerCropOptions == null) {
            centerCropOptions = new GlideRequestOptions().H().n();
        }
        return centerCropOptions;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDecodeFormat(@NonNull DecodeFormat format) {
        return new GlideRequestOptions().format(format);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withFrameTime(@IntRange(from = 0) long frameTimeMicros) {
        // frameTimeMicros must be at least 0 per the annotation, and nothing here checks it.
        return new GlideRequestOptions().frame(frameTimeMicros);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions sharedDontAnimate() {
        if (dontAnimateOptions == null) {
            dontAnimateOptions = new GlideRequestOptions().v().n();
        }
        return dontAnimateOptions;
    }

    /**
     * The overrides below only narrow the return type to GlideRequestOptions, so chained calls
     * stay on this class. Each cast assumes super returns an instance of it and throws
     * ClassCastException otherwise.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions x0(boolean isLocked) {
        return (GlideRequestOptions) super.x0(isLocked);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions y0() {
        return (GlideRequestOptions) super.y0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions z0() {
        return (GlideRequestOptions) super.z0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions A0() {
        return (GlideRequestOptions) super.A0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions B0() {
        return (GlideRequestOptions) super.B0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions D0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.D0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions G0(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.G0(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions I0(int resourceId) {
        return (GlideRequestOptions) super.I0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> o) {
        return (GlideRequestOptions) super.apply(o);
    }

    /**
     * Unlike most overrides this has no CheckResult, so discarding its result is not flagged. The
     * shared factories call it last in their chains.
     */
    @Override
    @NonNull
    public GlideRequestOptions n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions o() {
        return (GlideRequestOptions) super.o();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions p() {
        return (GlideRequestOptions) super.p();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions q() {
        return (GlideRequestOptions) super.q();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions t() {
        return (GlideRequestOptions) super.t();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions w() {
        return (GlideRequestOptions) super.w();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions v() {
        return (GlideRequestOptions) super.v();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions theme(@Nullable Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    /**
     * This also has no CheckResult, so calling it for effect alone is not flagged.
     */
    @Override
    @NonNull
    public GlideRequestOptions w0() {
        return (GlideRequestOptions) super.w0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions H() {
        return (GlideRequestOptions) super.H();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions G(@Nullable Drawable placeholderDrawable) {
        return (GlideRequestOptions) super.G(placeholderDrawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions F(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.F(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions D(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.D(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions L0(@Nullable Drawable errorDrawable) {
        return (GlideRequestOptions) super.L0(errorDrawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions K0(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.K0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions Y0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.Y0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions b1(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.b1(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions E(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.E(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions format(@NonNull DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions signature(@NonNull com.bumptech.glide.load.Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions V0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.V0(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.encodeFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions A(@IntRange(from = 0, to = 100) int quality) {
        return (GlideRequestOptions) super.A(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        return (GlideRequestOptions) super.frame(frameTimeMicros);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions X0(@IntRange(from = 0) int timeout) {
        return (GlideRequestOptions) super.X0(timeout);
    }

    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final GlideRequestOptions e1(@NonNull Transformation<Bitmap>... transforms) {
        return (GlideRequestOptions) super.e1(transforms);
    }

    /**
     * Deprecated, but kept final for the same SafeVarargs rule as e1.
     */
    @Override
    @Deprecated
    @SafeVarargs
    @NonNull
    @CheckResult
    public final GlideRequestOptions f1(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.f1(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions g1(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.g1(isTransformationRequired);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions h1(boolean isTransformationAllowed) {
        return (GlideRequestOptions) super.h1(isTransformationAllowed);
    }

    /**
     * Narrows the clone result to this type so callers need no cast.
     */
    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }
}
