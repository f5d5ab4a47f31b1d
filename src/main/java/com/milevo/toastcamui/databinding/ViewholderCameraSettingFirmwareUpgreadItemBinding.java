/*
 * Declares the typed binding for the firmware upgrade row of the camera settings list. It carries
 * the item and the shared settings view model as protected fields. Every inflate and bind overload
 * passes the firmware_upgread layout id to ViewDataBinding.inflateInternal or bind, and the
 * overloads without a component use DataBindingUtil's default one. The concrete binding implements
 * the two abstract setters, and the getters hand back the stored values, which may be null.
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
import com.milevo.toastcamui.setting.model.SettingFirmwareUpgradeItem;

/**
 * Base for the concrete binding that fills these fields and handles the button tap.
 */
public abstract class ViewholderCameraSettingFirmwareUpgreadItemBinding extends ViewDataBinding {
    @Bindable
    protected SettingFirmwareUpgradeItem mItem;
    /**
     * Shared with the other settings row bindings, which use the same view model type.
     */
    @Bindable
    protected CameraSettingFragmentViewModel mViewModel;

    @NonNull
    public static ViewholderCameraSettingFirmwareUpgreadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and calls the deprecated four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderCameraSettingFirmwareUpgreadItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the row is neither attached nor given container layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewholderCameraSettingFirmwareUpgreadItemBinding bind(@NonNull View view) {
        // For an existing view rather than a new inflation.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewholderCameraSettingFirmwareUpgreadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated row is added to root, as with LayoutInflater.
        return ViewDataBinding.<ViewholderCameraSettingFirmwareUpgreadItemBinding>inflateInternal(inflater, AppResources.layout.viewholder_camera_setting_firmware_upgread_item, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ViewholderCameraSettingFirmwareUpgreadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as passing a null root and false.
        return ViewDataBinding.<ViewholderCameraSettingFirmwareUpgreadItemBinding>inflateInternal(inflater, AppResources.layout.viewholder_camera_setting_firmware_upgread_item, null, false, component);
    }
    @Deprecated
    public static ViewholderCameraSettingFirmwareUpgreadItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the binding stored for this view to be of this type.
        return (ViewholderCameraSettingFirmwareUpgreadItemBinding)bind(component, view, AppResources.layout.viewholder_camera_setting_firmware_upgread_item);
    }
    @Nullable
    public com.milevo.toastcamui.setting.model.SettingFirmwareUpgradeItem getItem() {
        return mItem;
    }
    @Nullable
    public com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Abstract; each concrete binding decides whether a new item triggers a rebind.
     */
    public abstract void setItem(@Nullable com.milevo.toastcamui.setting.model.SettingFirmwareUpgradeItem item);
    public abstract void setViewModel(@Nullable com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel viewModel);
    /**
     * _localFieldCount tells the base class how many observable fields to track.
     */
    protected ViewholderCameraSettingFirmwareUpgreadItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
