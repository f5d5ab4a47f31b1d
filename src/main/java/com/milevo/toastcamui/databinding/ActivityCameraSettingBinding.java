/*
 * Gives typed access to the camera setting screen: lyControllerError, lyTab, lyToolbar and
 * viewPager as fields, a view model slot, and factories that inflate or bind its layout. Every
 * factory passes the same layout id to ViewDataBinding. The result is the concrete subclass, which
 * implements setViewModel and performs the bindings.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.setting.CameraSettingActivityViewModel;

public abstract class ActivityCameraSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lyControllerError;

  @NonNull
  public final TabLayout lyTab;

  @NonNull
  public final FrameLayout lyToolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Null until setViewModel runs; the subclass stores it there and getViewModel returns it as
   * stored.
   */
  @Bindable
  protected CameraSettingActivityViewModel mViewModel;

  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observable
   * fields the base class may register.
   */
  protected ActivityCameraSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lyControllerError, TabLayout lyTab, FrameLayout lyToolbar,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyControllerError = lyControllerError;
    this.lyTab = lyTab;
    this.lyToolbar = lyToolbar;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable CameraSettingActivityViewModel viewModel);

  @Nullable
  public CameraSettingActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only supplies layout params and
    // the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated layout stays unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraSettingBinding>inflateInternal(inflater, AppResources.LayoutIds.activityCameraSetting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraSettingBinding>inflateInternal(inflater, AppResources.LayoutIds.activityCameraSetting, null, false, component);
  }

  public static ActivityCameraSettingBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class result is cast to this type.
    return (ActivityCameraSettingBinding)bind(component, view, AppResources.LayoutIds.activityCameraSetting);
  }
}
