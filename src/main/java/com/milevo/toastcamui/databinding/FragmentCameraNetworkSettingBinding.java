/*
 * Declares the data-binding contract for the fragment_camera_network_setting layout: one
 * RecyclerView and a bindable view-model slot. The static factories pass that layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result to this type.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). The
 * concrete subclass supplies setViewModel and all rebinding logic.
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

import com.milevo.toastcamui.setting.fragment.CameraNetworkSettingFragmentViewModel;

public abstract class FragmentCameraNetworkSettingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected CameraNetworkSettingFragmentViewModel mViewModel;

  protected FragmentCameraNetworkSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * The implementation stores the view model, marks it dirty and requests a rebind; null is
   * accepted and leads to empty or false values in the bound views.
   */
  public abstract void setViewModel(@Nullable CameraNetworkSettingFragmentViewModel viewModel);

  @Nullable
  public CameraNetworkSettingFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCameraNetworkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCameraNetworkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static FragmentCameraNetworkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment. The cast relies on the library building the
    // binding class registered for this layout id.
    return (FragmentCameraNetworkSettingBinding)ViewDataBinding.inflateInternal(inflater, com.milevo.toastcamui.R.layout.fragment_camera_network_setting, null, false, bindingComponent);
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static FragmentCameraNetworkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentCameraNetworkSettingBinding)ViewDataBinding.inflateInternal(inflater, com.milevo.toastcamui.R.layout.fragment_camera_network_setting, root, attachToRoot, bindingComponent);
  }

  public static FragmentCameraNetworkSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @Deprecated
  public static FragmentCameraNetworkSettingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the library which binding class to build around the existing view tree,
    // so the view should come from this same layout.
    return (FragmentCameraNetworkSettingBinding)ViewDataBinding.bind(bindingComponent, view, com.milevo.toastcamui.R.layout.fragment_camera_network_setting);
  }
}
