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
import com.milevo.toastcamui.setting.model.NetworkSettingItem;

/**
 * Base binding for the network settings row. It holds the item and view model; the setters
 * are left to the implementation.
 */
abstract public class ViewholderCameraNetworkSettingItemBinding extends ViewDataBinding
{
    @NonNull
    public static ViewholderCameraNetworkSettingItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Uses the default DataBindingComponent registered through DataBindingUtil, if one is set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderCameraNetworkSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewholderCameraNetworkSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent)
    {
        // Inflated with no parent and not attached, so the caller must add the returned root to a
        // parent.
        return (ViewholderCameraNetworkSettingItemBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.VIEWHOLDER_CAMERA_NETWORK_SETTING_ITEM, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewholderCameraNetworkSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent)
    {
        return (ViewholderCameraNetworkSettingItemBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.VIEWHOLDER_CAMERA_NETWORK_SETTING_ITEM, root, attachToRoot, bindingComponent);
    }

    public static ViewholderCameraNetworkSettingItemBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewholderCameraNetworkSettingItemBinding bind(@NonNull View view, @Nullable Object bindingComponent)
    {
        // The layout id tells the binder which binding class to create for this view.
        return (ViewholderCameraNetworkSettingItemBinding)bind(bindingComponent, view, AppResources.LayoutIds.VIEWHOLDER_CAMERA_NETWORK_SETTING_ITEM);
    }

    protected ViewholderCameraNetworkSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount)
    {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable NetworkSettingItem Item);

    @Nullable
    public NetworkSettingItem getItem()
    {
        return mItem;
    }

    /**
     * Implementations decide whether storing a view model triggers a rebind.
     */
    public abstract void setViewModel(@Nullable CameraNetworkSettingFragmentViewModel ViewModel);

    @Nullable
    public CameraNetworkSettingFragmentViewModel getViewModel()
    {
        return mViewModel;
    }

    /**
     * Protected so the implementation can assign it. getItem returns whatever was last set, which
     * may be null.
     */
    @Bindable
    protected NetworkSettingItem mItem;
    @Bindable
    protected CameraNetworkSettingFragmentViewModel mViewModel;
}
