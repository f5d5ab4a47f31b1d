/*
 * Gives typed access to the PTZ layout's views, among them the container, toolbar, lySpeed, lyZoom
 * and lyPt layouts and the video view, along with a single bindable PtzViewModel. The static bind
 * and inflate methods all use the activityPtz layout id and cast the result. A subclass implements
 * setViewModel, and getViewModel returns the value last stored, or null before any set.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milevo.toastcamui.player.view.ToastCamUriVideoView;
import com.milevo.toastcamui.ptz.PtzViewModel;
import com.milevo.toastcamui.view.swipeback.SwipeBackLayout;

public abstract class ActivityPtzBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View gap;

  @NonNull
  public final ConstraintLayout lyPt;

  @NonNull
  public final FrameLayout lySpeed;

  @NonNull
  public final SwipeBackLayout lySwipe;

  @NonNull
  public final FrameLayout lyToolbar;

  @NonNull
  public final LinearLayout lyZoom;

  @NonNull
  public final ToastCamUriVideoView videoView;

  /**
   * Written only through the subclass's setViewModel override, which is abstract here.
   */
  @Bindable
  protected PtzViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; every view argument is kept unchanged
   * as a final public field.
   */
  protected ActivityPtzBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View gap, ConstraintLayout lyPt, FrameLayout lySpeed,
      SwipeBackLayout lySwipe, FrameLayout lyToolbar, LinearLayout lyZoom,
      ToastCamUriVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.gap = gap;
    this.lyPt = lyPt;
    this.lySpeed = lySpeed;
    this.lySwipe = lySwipe;
    this.lyToolbar = lyToolbar;
    this.lyZoom = lyZoom;
    this.videoView = videoView;
  }

  public abstract void setViewModel(@Nullable PtzViewModel viewModel);

  @Nullable
  public PtzViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityPtzBinding bind(@NonNull View view) {
    // Falls back to the default DataBindingComponent registered through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPtzBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activityPtz.
    return (ActivityPtzBinding)bind(component, view, com.milevo.toastcamui.AppResources.LayoutIds.activityPtz);
  }

  @NonNull
  public static ActivityPtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPtzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root gets no parent layout params.
    return (ActivityPtzBinding)inflateInternal(inflater, com.milevo.toastcamui.AppResources.LayoutIds.activityPtz, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared body of the overloads that take a parent; attachToRoot true adds the new root to that
    // parent.
    return (ActivityPtzBinding)inflateInternal(inflater, com.milevo.toastcamui.AppResources.LayoutIds.activityPtz, root, attachToRoot, component);
  }
}
