/*
 * Declares the binding type for the camera IP setting screen. It holds the toolbar layout view and
 * the current view model, and its static factories either inflate the activity_camera_ip_setting
 * layout or attach to a view already inflated from it. Either way they return the concrete binding
 * the data binding library creates for that layout. Subclasses implement setViewModel to store the
 * model and schedule a rebind.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.setting.CameraIPSettingActivityViewModel;

public abstract class ActivityCameraIpSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout lyToolbar;

  /**
   * Marked bindable so that replacing it can be announced as a property change; subclasses assign
   * it in setViewModel and read it while binding.
   */
  @Bindable
  protected CameraIPSettingActivityViewModel mViewModel;

  protected ActivityCameraIpSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout lyToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyToolbar = lyToolbar;
  }

  public abstract void setViewModel(@Nullable CameraIPSettingActivityViewModel viewModel);

  @Nullable
  public CameraIPSettingActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCameraIpSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCameraIpSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraIpSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<ActivityCameraIpSettingBinding>inflateInternal(inflater, AppResources.LayoutIds.activity_camera_ip_setting, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCameraIpSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraIpSettingBinding>inflateInternal(inflater, AppResources.LayoutIds.activity_camera_ip_setting, parent, attachToParent, component);
  }

  /**
   * Attaches to a view hierarchy that was already inflated from this layout instead of inflating a
   * new one, using the default binding component.
   */
  public static ActivityCameraIpSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraIpSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCameraIpSettingBinding)ViewDataBinding.bind(component, view, AppResources.LayoutIds.activity_camera_ip_setting);
  }
}
