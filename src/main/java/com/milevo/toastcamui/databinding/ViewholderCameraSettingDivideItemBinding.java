/*
 * Declares the typed binding for the divider row of the camera settings list, holding the item and
 * view model that a concrete binding fills in. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the divider layout id. Overloads without a
 * component use DataBindingUtil's default component. Subclasses supply setItem and setViewModel,
 * and the getters return whatever was last stored, possibly null.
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
import com.milevo.toastcamui.setting.model.SettingDivideItem;

public abstract class ViewholderCameraSettingDivideItemBinding extends ViewDataBinding {
    /**
     * Protected so the concrete binding can write them in its setters; the getters read them
     * directly.
     */
    @Bindable
    protected SettingDivideItem mItem;
    @Bindable
    protected CameraSettingFragmentViewModel mViewModel;

    @NonNull
    public static ViewholderCameraSettingDivideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderCameraSettingDivideItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row gets no layout params from a container and is not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewholderCameraSettingDivideItemBinding bind(@NonNull View view) {
        // Binds a view that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewholderCameraSettingDivideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater: when true, the new row is added to root.
        return ViewDataBinding.<ViewholderCameraSettingDivideItemBinding>inflateInternal(inflater, AppResources.layout.viewholder_camera_setting_divide_item, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ViewholderCameraSettingDivideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with false matches the one-argument inflate above.
        return ViewDataBinding.<ViewholderCameraSettingDivideItemBinding>inflateInternal(inflater, AppResources.layout.viewholder_camera_setting_divide_item, null, false, component);
    }
    @Deprecated
    public static ViewholderCameraSettingDivideItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding found for the view is a divider binding.
        return (ViewholderCameraSettingDivideItemBinding)bind(component, view, AppResources.layout.viewholder_camera_setting_divide_item);
    }
    @Nullable
    public com.milevo.toastcamui.setting.model.SettingDivideItem getItem() {
        return mItem;
    }
    @Nullable
    public com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Abstract, so the concrete binding decides whether storing the item also marks anything for
     * rebind.
     */
    public abstract void setItem(@Nullable com.milevo.toastcamui.setting.model.SettingDivideItem item);
    public abstract void setViewModel(@Nullable com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel viewModel);
    /**
     * _localFieldCount is the number of observable fields the subclass watches.
     */
    protected ViewholderCameraSettingDivideItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
