/*
 * Declares the typed binding for the switch row of the camera settings list. It offers static bind
 * and inflate entry points that resolve the VIEWHOLDER_CAMERA_SETTING_SWITCH_ITEM layout through
 * ViewDataBinding and cast the result to this type. It also holds the item and view model
 * variables. The setters are abstract so the concrete subclass decides how each one marks itself
 * dirty and refreshes the views. The getters only read the protected fields those setters write.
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

public abstract class ViewholderCameraSettingSwitchItemBinding extends ViewDataBinding {
    /**
     * _localFieldCount is the number of observable fields the binding tracks; the concrete
     * subclass passes 0.
     */
    protected ViewholderCameraSettingSwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }
    @Deprecated
    public static ViewholderCameraSettingSwitchItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the layout id being mapped to a subclass of this type; a view from
        // another layout makes it fail.
        return (ViewholderCameraSettingSwitchItemBinding)ViewDataBinding.bind(bindingComponent, view, com.milevo.toastcamui.AppResources.LayoutIds.VIEWHOLDER_CAMERA_SETTING_SWITCH_ITEM);
    }
    @Deprecated
    @NonNull
    public static ViewholderCameraSettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewholderCameraSettingSwitchItemBinding)ViewDataBinding.inflateInternal(inflater, com.milevo.toastcamui.AppResources.LayoutIds.VIEWHOLDER_CAMERA_SETTING_SWITCH_ITEM, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewholderCameraSettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This non-deprecated overload supplies DataBindingUtil's default component in place of an
        // explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
     @Deprecated
    public static ViewholderCameraSettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root is returned unattached and
        // takes no layout params from a parent.
        return (ViewholderCameraSettingSwitchItemBinding)ViewDataBinding.inflateInternal(inflater, com.milevo.toastcamui.AppResources.LayoutIds.VIEWHOLDER_CAMERA_SETTING_SWITCH_ITEM, null, false, component);
    }

    @NonNull
    public static ViewholderCameraSettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
        // This delegates to the deprecated overload above, so the result is an unattached root
        // built with the default component.
        return inflate(inflater,  DataBindingUtil.getDefaultComponent());
    }
    public static ViewholderCameraSettingSwitchItemBinding bind(@NonNull View view) {
        return  bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations are expected to store the item and schedule a rebind; this class only
     * declares the contract.
     */
    public abstract void setItem(@Nullable com.milevo.toastcamui.setting.model.SettingSwitchItem Item);

    @Nullable
    public com.milevo.toastcamui.setting.model.SettingSwitchItem getItem() {
        return mItem;
    }
    public abstract void setViewModel(@Nullable com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel ViewModel);

    @Nullable
    public com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel getViewModel() {
        return mViewModel;
    }
    @Bindable
    protected com.milevo.toastcamui.setting.model.SettingSwitchItem mItem;
    @Bindable
    protected com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel mViewModel;
}
