/*
 * Declares the binding type for a loading row that holds a NetworkSettingLoadingItem and a camera
 * network settings view model. The static inflate overloads and bind factories resolve the loading
 * layout id from AppResources. The overloads without a component use DataBindingUtil's default
 * DataBindingComponent. The setters are left to a subclass, and the getters return the protected
 * fields unchanged.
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
import com.milevo.toastcamui.setting.fragment.CameraNetworkSettingFragmentViewModel;
import com.milevo.toastcamui.setting.model.NetworkSettingLoadingItem;

abstract public class ViewholderCameraNetworkSettingLoadingItemBinding extends ViewDataBinding
{
    @NonNull
    public static ViewholderCameraNetworkSettingLoadingItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        // With no parent and no attachment, the row's root layout parameters are not applied
        // against a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderCameraNetworkSettingLoadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // The root parameter supplies layout parameters, and attachToRoot controls whether the
        // view is added to that parent immediately.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewholderCameraNetworkSettingLoadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent)
    {
        // The cast succeeds only if the loading layout maps to a binding of this type.
        return (ViewholderCameraNetworkSettingLoadingItemBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.VIEWHOLDER_CAMERA_NETWORK_SETTING_LOADING_ITEM, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewholderCameraNetworkSettingLoadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent)
    {
        // This is the same inflation, using the caller's parent and attach flag.
        return (ViewholderCameraNetworkSettingLoadingItemBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.VIEWHOLDER_CAMERA_NETWORK_SETTING_LOADING_ITEM, root, attachToRoot, bindingComponent);
    }

    public static ViewholderCameraNetworkSettingLoadingItemBinding bind(@NonNull View view)
    {
        // This attaches a binding to a view that is already inflated instead of inflating it
        // again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewholderCameraNetworkSettingLoadingItemBinding bind(@NonNull View view, @Nullable Object bindingComponent)
    {
        // The view is resolved against the loading layout id and then cast to this type.
        return (ViewholderCameraNetworkSettingLoadingItemBinding)bind(bindingComponent, view, AppResources.LayoutIds.VIEWHOLDER_CAMERA_NETWORK_SETTING_LOADING_ITEM);
    }

    protected ViewholderCameraNetworkSettingLoadingItemBinding(Object _bindingComponent, View _root, int _localFieldCount)
    {
        // The count tells the base class how many observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable NetworkSettingLoadingItem Item);

    @Nullable
    public NetworkSettingLoadingItem getItem()
    {
        return mItem;
    }

    public abstract void setViewModel(@Nullable CameraNetworkSettingFragmentViewModel ViewModel);

    @Nullable
    public CameraNetworkSettingFragmentViewModel getViewModel()
    {
        return mViewModel;
    }

    @Bindable
    protected NetworkSettingLoadingItem mItem;
    @Bindable
    protected CameraNetworkSettingFragmentViewModel mViewModel;
}
