/*
 * Data-binding holder for the clip player screen: the constructor receives each view of the layout
 * once and keeps it in a final field, and the bound ClipPlayerViewModel sits in mViewModel. Each
 * static inflate and bind method ends in ViewDataBinding.inflateInternal or bind with the
 * activity_clip_player layout. The short forms pass DataBindingUtil's default component to the
 * deprecated forms that take one. setViewModel is abstract and is implemented by a concrete
 * subclass.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milevo.toastcam.R;
import com.milevo.toastcam.activity.clip.ClipPlayerViewModel;
import com.milevo.toastcamui.player.view.ToastCamUriVideoView;

public abstract class ActivityClipPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btControll;

  @NonNull
  public final ImageButton btLandscapeControll;

  @NonNull
  public final ImageButton btLandscapeScale;

  @NonNull
  public final ConstraintLayout lyContents;

  @NonNull
  public final ConstraintLayout lyLandscape;

  @NonNull
  public final LinearLayout lyName;

  @NonNull
  public final FrameLayout lyToolbar;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final View seekbarBg;

  @NonNull
  public final SeekBar seekbarLandscape;

  @NonNull
  public final View seekbarLandscapeBg;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLandscapeCurrentTime;

  @NonNull
  public final TextView tvLandscapeTime;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viTopLine;

  @NonNull
  public final ToastCamUriVideoView videoView;

  @Bindable
  protected ClipPlayerViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its tracking of the observable fields
   * the layout uses.
   */
  protected ActivityClipPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btControll, ImageButton btLandscapeControll, ImageButton btLandscapeScale,
      ConstraintLayout lyContents, ConstraintLayout lyLandscape, LinearLayout lyName,
      FrameLayout lyToolbar, SeekBar seekbar, View seekbarBg, SeekBar seekbarLandscape,
      View seekbarLandscapeBg, TextView tvDuration, TextView tvEndDate, TextView tvEndTime,
      TextView tvLandscapeCurrentTime, TextView tvLandscapeTime, TextView tvStartDate,
      TextView tvTitle, View viTopLine, ToastCamUriVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btControll = btControll;
    this.btLandscapeControll = btLandscapeControll;
    this.btLandscapeScale = btLandscapeScale;
    this.lyContents = lyContents;
    this.lyLandscape = lyLandscape;
    this.lyName = lyName;
    this.lyToolbar = lyToolbar;
    this.seekbar = seekbar;
    this.seekbarBg = seekbarBg;
    this.seekbarLandscape = seekbarLandscape;
    this.seekbarLandscapeBg = seekbarLandscapeBg;
    this.tvDuration = tvDuration;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.tvLandscapeCurrentTime = tvLandscapeCurrentTime;
    this.tvLandscapeTime = tvLandscapeTime;
    this.tvStartDate = tvStartDate;
    this.tvTitle = tvTitle;
    this.viTopLine = viTopLine;
    this.videoView = videoView;
  }

  public abstract void setViewModel(@Nullable ClipPlayerViewModel viewModel);

  /**
   * Returns whatever mViewModel currently holds, which may be null.
   */
  @Nullable
  public ClipPlayerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityClipPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form; attachToRoot true adds the inflated layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityClipPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component and produces a binding not attached to
    // any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityClipPlayerBinding bind(@NonNull View view) {
    // Binds an already inflated activity_clip_player view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClipPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and creates the binding for it with
    // the given component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_clip_player, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityClipPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false leave the result detached, with the root's layout attributes
    // not applied against any parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_clip_player, null, false, component);
  }

  @Deprecated
  public static ActivityClipPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view by the activity_clip_player layout id and the given
    // component.
    return (ActivityClipPlayerBinding)bind(component, view, R.layout.activity_clip_player);
  }
}
