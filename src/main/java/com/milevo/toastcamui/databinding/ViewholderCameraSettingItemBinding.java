/*
 * Declares the typed binding for a general setting row of the camera settings list, holding its
 * SettingItem and the settings view model. The inflate and bind overloads all pass the
 * viewholder_camera_setting_item layout id to ViewDataBinding.inflateInternal or bind. Those
 * without a component argument fill in DataBindingUtil's default component. setItem and
 * setViewModel are abstract, and the getters return the last stored values, which may be null.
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

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel;
import com.milevo.toastcamui.setting.model.SettingItem;

public abstract class ViewholderCameraSettingItemBinding extends ViewDataBinding {
    /**
     * Written by the concrete binding's setters and read back by the getters below.
     */
    @Bindable
    protected SettingItem mItem;
    @Bindable
    protected CameraSettingFragmentViewModel mViewModel;

    @NonNull
    public static ViewholderCameraSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderCameraSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The row is inflated without a parent, so it is not attached and gets no parent layout
        // params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewholderCameraSettingItemBinding bind(@NonNull View view) {
        // Binds an existing view from this layout instead of inflating.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewholderCameraSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot has its LayoutInflater meaning: true adds the row to root.
        return ViewDataBinding.<ViewholderCameraSettingItemBinding>inflateInternal(inflater, AppResources.layout.viewholder_camera_setting_item, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ViewholderCameraSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to a null root with attachToRoot false.
        return ViewDataBinding.<ViewholderCameraSettingItemBinding>inflateInternal(inflater, AppResources.layout.viewholder_camera_setting_item, null, false, component);
    }
    @Deprecated
    public static ViewholderCameraSettingItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's binding is a general setting row binding.
        return (ViewholderCameraSettingItemBinding)bind(component, view, AppResources.layout.viewholder_camera_setting_item);
    }
    @Nullable
    public com.milevo.toastcamui.setting.model.SettingItem getItem() {
        return mItem;
    }
    @Nullable
    public com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Abstract; whether a new item marks a rebind is left to the concrete binding.
     */
    public abstract void setItem(@Nullable com.milevo.toastcamui.setting.model.SettingItem item);
    public abstract void setViewModel(@Nullable com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel viewModel);
    /**
     * _localFieldCount is the count of observable fields the base class tracks for the subclass.
     */
    protected ViewholderCameraSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
