/*
 * Declares the data-binding contract for the fragment_camera_setting layout: one RecyclerView plus
 * two independent bindable variables, a CameraSettingActivityViewModel and a
 * CameraSettingFragmentViewModel. Static factories pass the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result to this type.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent(), and both
 * setters are left to the concrete subclass the library builds for this layout.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.milevo.toastcamui.setting.CameraSettingActivityViewModel;
import com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel;

public abstract class FragmentCameraSettingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected CameraSettingActivityViewModel mActivityViewModel;

  @Bindable
  protected CameraSettingFragmentViewModel mViewModel;

  protected FragmentCameraSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setActivityViewModel(@Nullable CameraSettingActivityViewModel activityViewModel);

  @Nullable
  public CameraSettingActivityViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  public abstract void setViewModel(@Nullable CameraSettingFragmentViewModel viewModel);

  @Nullable
  public CameraSettingFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static FragmentCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached from any parent. The cast relies on the library returning the binding
    // registered for fragment_camera_setting.
    return (FragmentCameraSettingBinding)ViewDataBinding.inflateInternal(inflater, com.milevo.toastcamui.R.layout.fragment_camera_setting, null, false, bindingComponent);
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static FragmentCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, root must be a real container for the library to add the inflated
    // tree to.
    return (FragmentCameraSettingBinding)ViewDataBinding.inflateInternal(inflater, com.milevo.toastcamui.R.layout.fragment_camera_setting, root, attachToRoot, bindingComponent);
  }

  public static FragmentCameraSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @Deprecated
  public static FragmentCameraSettingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id selects which binding class the library builds around the existing view, so
    // the view should have been inflated from fragment_camera_setting.
    return (FragmentCameraSettingBinding)ViewDataBinding.bind(bindingComponent, view, com.milevo.toastcamui.R.layout.fragment_camera_setting);
  }
}
