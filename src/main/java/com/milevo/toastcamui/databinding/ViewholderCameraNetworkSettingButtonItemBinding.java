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
import com.milevo.toastcamui.setting.model.NetworkSettingButtonItem;

/**
 * Base binding for the network settings button row. It holds the item and view model; the setters
 * are left to the implementation.
 */
abstract public class ViewholderCameraNetworkSettingButtonItemBinding extends ViewDataBinding
{
    @NonNull
    public static ViewholderCameraNetworkSettingButtonItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Uses the default DataBindingComponent registered through DataBindingUtil, if one is set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderCameraNetworkSettingButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewholderCameraNetworkSettingButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent)
    {
        // Inflated with no parent and not attached, so the caller must add the returned root to a
        // parent.
        return (ViewholderCameraNetworkSettingButtonItemBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.VIEWHOLDER_CAMERA_NETWORK_SETTING_BUTTON_ITEM, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewholderCameraNetworkSettingButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent)
    {
        return (ViewholderCameraNetworkSettingButtonItemBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.VIEWHOLDER_CAMERA_NETWORK_SETTING_BUTTON_ITEM, root, attachToRoot, bindingComponent);
    }

    public static ViewholderCameraNetworkSettingButtonItemBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewholderCameraNetworkSettingButtonItemBinding bind(@NonNull View view, @Nullable Object bindingComponent)
    {
        // The layout id tells the binder which binding class to create for this view.
        return (ViewholderCameraNetworkSettingButtonItemBinding)bind(bindingComponent, view, AppResources.LayoutIds.VIEWHOLDER_CAMERA_NETWORK_SETTING_BUTTON_ITEM);
    }

    protected ViewholderCameraNetworkSettingButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount)
    {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable NetworkSettingButtonItem Item);

    @Nullable
    public NetworkSettingButtonItem getItem()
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
    protected NetworkSettingButtonItem mItem;
    @Bindable
    protected CameraNetworkSettingFragmentViewModel mViewModel;
}
