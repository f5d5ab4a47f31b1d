/*
 * Holds direct references to the player layout's views plus two bindable view models, one of type
 * PlayerActivityViewModel and one of type ExtraStreamViewModel. The static bind and inflate
 * methods all resolve against the activityPlayer layout id and cast the result to this type. A
 * subclass implements both setters and does the actual view updates. Callers either inflate with a
 * LayoutInflater or bind an existing view, then set the view models.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.milevo.toastcamui.player.PlayerActivityViewModel;
import com.milevo.toastcamui.player.extrastream.ExtraStreamViewModel;
import com.milevo.toastcamui.view.swipeback.SwipeBackLayout;
import com.milevo.toastcamui.widget.SwipeableViewPager;

public abstract class ActivityPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btClipCreate;

  @NonNull
  public final Button btExtraPanel;

  @NonNull
  public final ImageButton btExtraStream;

  @NonNull
  public final FrameLayout lyContents;

  @NonNull
  public final FrameLayout lyExtraPanel;

  @NonNull
  public final SwipeBackLayout lySwipe;

  @NonNull
  public final ConstraintLayout lyToolbar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SwipeableViewPager viewPager;

  /**
   * Holds whatever the subclass's setExtraStreamViewModel last stored; it is null until then, and
   * the getter returns it as is.
   */
  @Bindable
  protected ExtraStreamViewModel mExtraStreamViewModel;

  @Bindable
  protected PlayerActivityViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; each view argument is kept as a final
   * public field for direct access.
   */
  protected ActivityPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btClipCreate, Button btExtraPanel, ImageButton btExtraStream,
      FrameLayout lyContents, FrameLayout lyExtraPanel, SwipeBackLayout lySwipe,
      ConstraintLayout lyToolbar, RecyclerView recycler, TextView tvTitle,
      SwipeableViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btClipCreate = btClipCreate;
    this.btExtraPanel = btExtraPanel;
    this.btExtraStream = btExtraStream;
    this.lyContents = lyContents;
    this.lyExtraPanel = lyExtraPanel;
    this.lySwipe = lySwipe;
    this.lyToolbar = lyToolbar;
    this.recycler = recycler;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  public abstract void setExtraStreamViewModel(@Nullable ExtraStreamViewModel extraStreamViewModel);

  @Nullable
  public ExtraStreamViewModel getExtraStreamViewModel() {
    return mExtraStreamViewModel;
  }

  public abstract void setViewModel(@Nullable PlayerActivityViewModel viewModel);

  @Nullable
  public PlayerActivityViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityPlayerBinding bind(@NonNull View view) {
    // Uses the default DataBindingComponent registered through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activityPlayer; the component may be null.
    return (ActivityPlayerBinding)bind(component, view, com.milevo.toastcamui.AppResources.LayoutIds.activityPlayer);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into an optional parent; with attachToRoot false the parent only supplies layout
    // params for the new root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent layout params apply and the root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityPlayerBinding)inflateInternal(inflater, com.milevo.toastcamui.AppResources.LayoutIds.activityPlayer, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared body of the overloads that take a parent, with the layout id fixed to activityPlayer.
    return (ActivityPlayerBinding)inflateInternal(inflater, com.milevo.toastcamui.AppResources.LayoutIds.activityPlayer, root, attachToRoot, component);
  }
}
