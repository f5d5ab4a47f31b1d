/*
 * Gives typed access to the camera network setting screen: three of its views as fields, a view
 * model slot, and factories that inflate or bind its layout. Every inflate and bind overload hands
 * the same layout id to ViewDataBinding. The object that comes back is the concrete subclass,
 * which implements setViewModel and carries out the bindings.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.setting.CameraNetworkSettingActivityViewModel;

public abstract class ActivityCameraNetworkSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout lyToolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Protected so the subclass can store it in setViewModel; it is null until a view model is set,
   * and getViewModel returns it as stored.
   */
  @Bindable
  protected CameraNetworkSettingActivityViewModel mViewModel;

  /**
   * The views arrive already located by the subclass, and _localFieldCount is the number of
   * observable fields the base class may register for this layout.
   */
  protected ActivityCameraNetworkSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout lyToolbar, TextView tvTitle, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyToolbar = lyToolbar;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(
      @Nullable CameraNetworkSettingActivityViewModel viewModel);

  @Nullable
  public CameraNetworkSettingActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCameraNetworkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // params and the inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCameraNetworkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout is inflated unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraNetworkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraNetworkSettingBinding>inflateInternal(inflater, AppResources.LayoutIds.activityCameraNetworkSetting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCameraNetworkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraNetworkSettingBinding>inflateInternal(inflater, AppResources.LayoutIds.activityCameraNetworkSetting, null, false, component);
  }

  public static ActivityCameraNetworkSettingBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraNetworkSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the base class bind is cast to this type.
    return (ActivityCameraNetworkSettingBinding)bind(component, view, AppResources.LayoutIds.activityCameraNetworkSetting);
  }
}
