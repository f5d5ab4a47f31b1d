/*
 * Holds typed references to the container, floating action button, toolbar frame and RecyclerView
 * of the activity_extra_stream layout, plus a bindable ExtraStreamViewModel. Each non-deprecated
 * factory forwards to a deprecated overload with DataBindingUtil's default component. That
 * overload then calls inflateInternal or bind with R.layout.activity_extra_stream and casts the
 * result to this type.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.milevo.toastcamui.R;
import com.milevo.toastcamui.player.extrastream.ExtraStreamViewModel;

public abstract class ActivityExtraStreamBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout lyToolbar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Stays null until the subclass implementation of setViewModel stores a model.
   */
  @Bindable
  protected ExtraStreamViewModel mViewModel;

  /**
   * The four views come from a subclass that has already found them in the inflated layout, and
   * they are stored as given.
   */
  protected ActivityExtraStreamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, FloatingActionButton fab, FrameLayout lyToolbar,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.fab = fab;
    this.lyToolbar = lyToolbar;
    this.recycler = recycler;
  }

  public abstract void setViewModel(@Nullable ExtraStreamViewModel viewModel);

  /**
   * Only reads mViewModel, so it returns whatever setViewModel last stored, or null.
   */
  @Nullable
  public ExtraStreamViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityExtraStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExtraStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // root null and attachToRoot false produce a detached view tree that the caller must attach
    // itself.
    return (ActivityExtraStreamBinding)inflateInternal(inflater, R.layout.activity_extra_stream, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityExtraStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExtraStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ActivityExtraStreamBinding)inflateInternal(inflater, R.layout.activity_extra_stream, root, attachToRoot, _bindingComponent);
  }

  public static ActivityExtraStreamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExtraStreamBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the view was inflated from activity_extra_stream.
    return (ActivityExtraStreamBinding)bind(_bindingComponent, view, R.layout.activity_extra_stream);
  }
}
