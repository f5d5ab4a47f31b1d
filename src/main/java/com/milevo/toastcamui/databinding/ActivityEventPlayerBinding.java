/*
 * Holds typed references to the views of the activity_event_player layout and to the
 * EventPlayerViewModel bound to it. Static inflate and bind helpers produce an instance for that
 * layout. The view fields are filled once in the constructor, while setViewModel is left to a
 * subclass, which decides how the model reaches the views. getViewModel returns whatever the
 * subclass last stored in mViewModel.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.milevo.toastcamui.R;
import com.milevo.toastcamui.event.player.EventPlayerViewModel;
import com.milevo.toastcamui.player.view.ToastCamVideoView;

public abstract class ActivityEventPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btControll;

  @NonNull
  public final ImageButton btLandscapeControll;

  @NonNull
  public final ImageButton btLandscapeNext;

  @NonNull
  public final ImageButton btLandscapePrev;

  @NonNull
  public final ImageButton btLandscapeScale;

  @NonNull
  public final Button btNext;

  @NonNull
  public final Button btPrev;

  @NonNull
  public final ConstraintLayout lyContents;

  @NonNull
  public final ConstraintLayout lyLandscape;

  @NonNull
  public final FrameLayout lyToolbar;

  @NonNull
  public final RecyclerView recycler;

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
  public final TextView tvLandscapeCurrentTime;

  @NonNull
  public final TextView tvLandscapeDuration;

  @NonNull
  public final TextView tvLandscapeTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final View viBottomLine;

  @NonNull
  public final View viTopLine;

  @NonNull
  public final ToastCamVideoView videoView;

  @Bindable
  protected EventPlayerViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable slots the
   * subclass may register. The remaining arguments are views the subclass has already located, and
   * they are stored unchanged and never reassigned.
   */
  protected ActivityEventPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btControll, ImageButton btLandscapeControll, ImageButton btLandscapeNext,
      ImageButton btLandscapePrev, ImageButton btLandscapeScale, Button btNext, Button btPrev,
      ConstraintLayout lyContents, ConstraintLayout lyLandscape, FrameLayout lyToolbar,
      RecyclerView recycler, SeekBar seekbar, View seekbarBg, SeekBar seekbarLandscape,
      View seekbarLandscapeBg, TextView tvDuration, TextView tvLandscapeCurrentTime,
      TextView tvLandscapeDuration, TextView tvLandscapeTime, TextView tvStartTime,
      View viBottomLine, View viTopLine, ToastCamVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btControll = btControll;
    this.btLandscapeControll = btLandscapeControll;
    this.btLandscapeNext = btLandscapeNext;
    this.btLandscapePrev = btLandscapePrev;
    this.btLandscapeScale = btLandscapeScale;
    this.btNext = btNext;
    this.btPrev = btPrev;
    this.lyContents = lyContents;
    this.lyLandscape = lyLandscape;
    this.lyToolbar = lyToolbar;
    this.recycler = recycler;
    this.seekbar = seekbar;
    this.seekbarBg = seekbarBg;
    this.seekbarLandscape = seekbarLandscape;
    this.seekbarLandscapeBg = seekbarLandscapeBg;
    this.tvDuration = tvDuration;
    this.tvLandscapeCurrentTime = tvLandscapeCurrentTime;
    this.tvLandscapeDuration = tvLandscapeDuration;
    this.tvLandscapeTime = tvLandscapeTime;
    this.tvStartTime = tvStartTime;
    this.viBottomLine = viBottomLine;
    this.viTopLine = viTopLine;
    this.videoView = videoView;
  }

  /**
   * Has no body here; the concrete subclass stores the model and decides how it reaches the views.
   */
  public abstract void setViewModel(@Nullable EventPlayerViewModel viewModel);

  @Nullable
  public EventPlayerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEventPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which stays null unless one
    // has been set there.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // the caller must add it, for example through setContentView.
    return (ActivityEventPlayerBinding)inflateInternal(inflater, R.layout.activity_event_player, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityEventPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Giving a parent lets layout params be resolved against it, and with attachToRoot true the
    // inflated view is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ActivityEventPlayerBinding)inflateInternal(inflater, R.layout.activity_event_player, root, attachToRoot, _bindingComponent);
  }

  /**
   * Meant for a root view inflated from activity_event_player; the layout id tells the binding
   * mapper which binding class to create for that view.
   */
  public static ActivityEventPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit component object, and each non-deprecated form
   * forwards to one of them with the default component.
   */
  @Deprecated
  public static ActivityEventPlayerBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the view was inflated from activity_event_player.
    return (ActivityEventPlayerBinding)bind(_bindingComponent, view, R.layout.activity_event_player);
  }
}
