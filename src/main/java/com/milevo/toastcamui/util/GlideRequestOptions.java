/*
 * Typed subclass of Glide's RequestOptions. Each static with* factory builds a fresh instance with
 * one option set. Each shared* factory lazily creates one instance for a fixed transformation or
 * animation setting, stores it in a static field and returns that same object on later calls. The
 * overrides below call the RequestOptions method and cast the result back, so chained calls keep
 * this subtype. Shared instances are made with autoClone, so callers can chain more options onto
 * them without altering the cached copy.
 */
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
     * Cached shared options, each null until its shared* method first runs; because they are
     * auto-cloning, chained calls on them return copies instead of changing them.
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
        // First call builds the fitCenter options; later calls return the same object.
        if (fitCenterOptions == null) {
            // autoClone locks the instance and makes later mutators return a modified copy, which
            // lets one object be handed to every caller.
            fitCenterOptions = new GlideRequestOptions().fitCenter().autoClone();
        }
        return fitCenterOptions;
    }

    @NonNull
    @CheckResult
    public static <T> GlideRequestOptions withOption(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
        // Generic setter that stores value under option; a new instance is made on each call, so
        // nothing is shared.
        return new GlideRequestOptions().set(option, value);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withTransform(@NonNull Transformation<Bitmap> transformation) {
        // transform marks the transformation as required, whereas the optional* variants below
        // skip resource types it cannot handle.
        return new GlideRequestOptions().transform(transformation);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPlaceholderRes(int resourceId) {
        // Drawable resource shown while the load is in progress.
        return new GlideRequestOptions().placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions sharedCenterInside() {
        // Same lazy pattern as sharedFitCenter.
        if (centerInsideOptions == null) {
            // centerInside scales the image down to fit within the target but never scales it up.
            centerInsideOptions = new GlideRequestOptions().centerInside().autoClone();
        }
        return centerInsideOptions;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withOverrideSize(int width, int height) {
        // Fixed decode size in pixels instead of the target view's size, e.g. 200 by 100.
        return new GlideRequestOptions().override(width, height);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions sharedCircleCrop() {
        if (circleCropOptions == null) {
            // circleCrop crops the image to a centered circle.
            circleCropOptions = new GlideRequestOptions().circleCrop().autoClone();
        }
        return circleCropOptions;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions sharedDontTransform() {
        if (dontTransformOptions == null) {
            // dontTransform clears every transformation, including the default scaling derived
            // from an ImageView's scale type.
            dontTransformOptions = new GlideRequestOptions().dontTransform().autoClone();
        }
        return dontTransformOptions;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withErrorRes(@DrawableRes int resourceId) {
        // Drawable resource shown when the load fails.
        return new GlideRequestOptions().error(resourceId);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withErrorDrawable(@Nullable Drawable errorDrawable) {
        // A null errorDrawable is accepted and passed through.
        return new GlideRequestOptions().error(errorDrawable);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withResourceClass(@NonNull Class<?> resourceClass) {
        // Forces the decoded resource type, such as Bitmap or GifDrawable.
        return new GlideRequestOptions().decode(resourceClass);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPriority(@NonNull Priority priority) {
        // Orders this load relative to other pending loads.
        return new GlideRequestOptions().priority(priority);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDiskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        // Chooses which data, source or transformed, is written to and read from the disk cache.
        return new GlideRequestOptions().diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withSignature(@NonNull com.bumptech.glide.load.Key key) {
        // The key is folded into the cache key, so changing it, for example to a new timestamp,
        // misses older cache entries.
        return new GlideRequestOptions().signature(key);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withSizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // @FloatRange limits the multiplier to 0 through 1; 0.5 loads at half the target size.
        return new GlideRequestOptions().sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withSkipMemoryCache(boolean skipMemoryCache) {
        // true bypasses the memory cache for this load.
        return new GlideRequestOptions().skipMemoryCache(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDownsample(@NonNull DownsampleStrategy strategy) {
        // Sets how the source is downsampled to the target size during decode.
        return new GlideRequestOptions().downsample(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withTimeout(@IntRange(from = 0) int timeout) {
        // Timeout in milliseconds for network-backed fetches; @IntRange forbids negatives.
        return new GlideRequestOptions().timeout(timeout);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat format) {
        // Format used when Glide encodes bitmaps into its disk cache.
        return new GlideRequestOptions().encodeFormat(format);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withCompressQuality(@IntRange(from = 0, to = 100) int compressQuality) {
        // Quality from 0 to 100 for that encoding; Bitmap.compress ignores it for lossless formats
        // such as PNG.
        return new GlideRequestOptions().encodeQuality(compressQuality);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withFallbackRes(@DrawableRes int resourceId) {
        // Shown when the model to load is null, as distinct from the error drawable, which covers
        // failed loads.
        return new GlideRequestOptions().fallback(resourceId);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withFallbackDrawable(@Nullable Drawable drawable) {
        // Drawable form of the fallback; null is accepted.
        return new GlideRequestOptions().fallback(drawable);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions sharedCenterCrop() {
        // Same lazy pattern as sharedFitCenter.
        if (centerCropOptions == null) {
            // centerCrop scales the image to fill the target and crops the overflow.
            centerCropOptions = new GlideRequestOptions().centerCrop().autoClone();
        }
        return centerCropOptions;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDecodeFormat(@NonNull DecodeFormat format) {
        // Preferred bitmap config for decoding, such as PREFER_RGB_565 to halve memory per pixel
        // compared with ARGB_8888.
        return new GlideRequestOptions().format(format);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withFrameTime(@IntRange(from = 0) long frameTimeMicros) {
        // Position of the video frame to decode, in microseconds, e.g. 2000000 for the two-second
        // mark.
        return new GlideRequestOptions().frame(frameTimeMicros);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions sharedDontAnimate() {
        // Same lazy pattern as sharedFitCenter.
        if (dontAnimateOptions == null) {
            // dontAnimate shows the result without any transition or GIF animation.
            dontAnimateOptions = new GlideRequestOptions().dontAnimate().autoClone();
        }
        return dontAnimateOptions;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        // The cast holds because Glide returns either this object or a copy made by clone, which
        // keeps the runtime class; true makes a load fail on a cache miss instead of fetching the
        // source.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCenterCrop() {
        // Optional variants apply the crop only to resource types that support it and leave the
        // others untransformed instead of failing.
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalFitCenter() {
        // Optional form of fitCenter, with the same skip-instead-of-fail rule.
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCenterInside() {
        // Optional form of centerInside.
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCircleCrop() {
        // Optional form of circleCrop.
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        // Optional counterpart of transform for Bitmap resources.
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // Registers the transformation only for resourceClass, e.g. a GifDrawable transformation.
        return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions placeholder(int resourceId) {
        // Instance form used by withPlaceholderRes; the Drawable overload is below.
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> o) {
        // Merges o into this object: options explicitly set on o replace those already set here.
        return (GlideRequestOptions) super.apply(o);
    }

    @Override
    @NonNull
    public GlideRequestOptions autoClone() {
        // Also locks the instance; on an auto-cloning instance, every later mutator works on a
        // copy.
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions dontTransform() {
        // Removes any transformation, including one set earlier in the same chain.
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions disallowHardwareConfig() {
        // Keeps decoded bitmaps out of the hardware config, so their pixels stay readable from
        // software, e.g. for canvas drawing.
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions dontAnimate() {
        // Used by sharedDontAnimate.
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions theme(@Nullable Resources.Theme theme) {
        // Theme used to resolve theme-dependent drawable resources.
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    @NonNull
    public GlideRequestOptions lock() {
        // After lock, mutators throw IllegalStateException unless autoClone is on, in which case
        // they return a copy.
        return (GlideRequestOptions) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions placeholder(@Nullable Drawable placeholderDrawable) {
        return (GlideRequestOptions) super.placeholder(placeholderDrawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions override(@DrawableRes int resourceId) {
        // The single-argument override uses resourceId for both width and height.
        return (GlideRequestOptions) super.override(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
        // Instance form used by withResourceClass.
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions fallback(@DrawableRes int resourceId) {
        // Drawable resource shown when the model is null.
        return (GlideRequestOptions) super.fallback(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions error(@Nullable Drawable errorDrawable) {
        // Drawable form of the error image; null is accepted.
        return (GlideRequestOptions) super.error(errorDrawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions error(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // Replaces the bitmap transformation and marks it as required.
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // Registers a required transformation for resourceClass only.
        return (GlideRequestOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions fallback(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions priority(@NonNull Priority priority) {
        // Instance form used by withPriority.
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions format(@NonNull DecodeFormat format) {
        // Instance form used by withDecodeFormat.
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
        // Instance form used by withOption; the value type must match the option's type parameter.
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions signature(@NonNull com.bumptech.glide.load.Key key) {
        // Instance form used by withSignature.
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Instance form used by withSizeMultiplier, under the same 0 to 1 range.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        // Instance form used by withSkipMemoryCache.
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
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
    public GlideRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        // Instance form used by withCompressQuality, under the same 0 to 100 range.
        return (GlideRequestOptions) super.encodeQuality(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        // Instance form used by withDownsample.
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions override(int width, int height) {
        // Instance form used by withOverrideSize; width and height are in pixels.
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        // Instance form used by withFrameTime, in microseconds.
        return (GlideRequestOptions) super.frame(frameTimeMicros);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions timeout(@IntRange(from = 0) int timeout) {
        // Instance form used by withTimeout, in milliseconds.
        return (GlideRequestOptions) super.timeout(timeout);
    }

    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap>... transforms) {
        // Several bitmap transformations are combined into one and applied in the order given.
        return (GlideRequestOptions) super.transform(transforms);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @NonNull
    @CheckResult
    public final GlideRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Deprecated alias with the same effect as the varargs transform.
        return (GlideRequestOptions) super.transforms(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions useAnimationPool(boolean flag) {
        // Lets decoding of animated resources use Glide's animation executor pool.
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        // Lets loads run on Glide's unbounded source executor pool instead of the default bounded
        // one.
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        // Object.clone keeps the runtime class, so the cast is valid; Glide returns the copy
        // unlocked and without autoClone.
        return (GlideRequestOptions) super.clone();
    }
}
