/*
 * Typed binding for the storage setting row, with static factories that inflate the row's layout
 * or attach to an already inflated view. The overloads without a component pass the default
 * DataBindingComponent to the deprecated ones, which call ViewDataBinding with the storage row's
 * layout id. The bound SettingStorageItem and view model sit in protected bindable fields, with
 * public getters, and are written through the abstract setters that a subclass must provide.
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

public abstract class ViewholderCameraSettingStorageItemBinding extends ViewDataBinding {
    @NonNull
    public static ViewholderCameraSettingStorageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot pass through unchanged, so the new view joins root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderCameraSettingStorageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewholderCameraSettingStorageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout parameters apply to
        // the returned root.
        return ViewDataBinding.inflateInternal(inflater, com.milevo.toastcamui.AppResources.LayoutIds.VIEWHOLDER_CAMERA_SETTING_STORAGE_ITEM, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ViewholderCameraSettingStorageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, com.milevo.toastcamui.AppResources.LayoutIds.VIEWHOLDER_CAMERA_SETTING_STORAGE_ITEM, root, attachToRoot, component);
    }
    public static ViewholderCameraSettingStorageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewholderCameraSettingStorageItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from the storage row layout; any other layout
        // yields a different binding type.
        return (ViewholderCameraSettingStorageItemBinding) ViewDataBinding.bind(component, view, com.milevo.toastcamui.AppResources.LayoutIds.VIEWHOLDER_CAMERA_SETTING_STORAGE_ITEM);
    }
    protected ViewholderCameraSettingStorageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
        /**
         * Each subclass decides whether setting these values marks a dirty bit and schedules a
         * rebind.
         */
        public abstract void setItem(@Nullable com.milevo.toastcamui.setting.model.SettingStorageItem item);
        public abstract void setViewModel(@Nullable com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel viewModel);
    @Nullable
    public com.milevo.toastcamui.setting.model.SettingStorageItem getItem() {
        return mItem;
    }
    @Nullable
    public com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Read by getItem, which returns null until a subclass setter assigns it.
     */
    @Bindable
    protected com.milevo.toastcamui.setting.model.SettingStorageItem mItem;
    @Bindable
    protected com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel mViewModel;
}
