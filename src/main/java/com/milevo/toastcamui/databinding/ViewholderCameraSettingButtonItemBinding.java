/*
 * Declares the binding type for a camera setting row that carries a SettingButtonItem and a
 * CameraSettingFragmentViewModel. The static inflate and bind factories create instances from the
 * button item layout id in AppResources, and the overloads without a component use
 * DataBindingUtil's default DataBindingComponent. Subclasses implement the setters, and the
 * getters return the protected fields as stored.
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
import com.milevo.toastcamui.setting.model.SettingButtonItem;

abstract public class ViewholderCameraSettingButtonItemBinding extends ViewDataBinding
{
    @NonNull
    public static ViewholderCameraSettingButtonItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        // No parent is given, so the root's layout parameters are not generated from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderCameraSettingButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // root provides the layout parameters, and attachToRoot decides whether the view is also
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewholderCameraSettingButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent)
    {
        // inflateInternal returns the binding for the button item layout, and the cast depends on
        // that layout mapping to this type.
        return (ViewholderCameraSettingButtonItemBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.VIEWHOLDER_CAMERA_SETTING_BUTTON_ITEM, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewholderCameraSettingButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent)
    {
        // This is the same inflation, using the caller's parent and attach flag.
        return (ViewholderCameraSettingButtonItemBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.VIEWHOLDER_CAMERA_SETTING_BUTTON_ITEM, root, attachToRoot, bindingComponent);
    }

    public static ViewholderCameraSettingButtonItemBinding bind(@NonNull View view)
    {
        // This binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewholderCameraSettingButtonItemBinding bind(@NonNull View view, @Nullable Object bindingComponent)
    {
        // The view is matched against the button item layout id before the result is cast.
        return (ViewholderCameraSettingButtonItemBinding)bind(bindingComponent, view, AppResources.LayoutIds.VIEWHOLDER_CAMERA_SETTING_BUTTON_ITEM);
    }

    protected ViewholderCameraSettingButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount)
    {
        // The count passes on the number of observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable SettingButtonItem Item);

    @Nullable
    public SettingButtonItem getItem()
    {
        return mItem;
    }

    public abstract void setViewModel(@Nullable CameraSettingFragmentViewModel ViewModel);

    @Nullable
    public CameraSettingFragmentViewModel getViewModel()
    {
        return mViewModel;
    }

    @Bindable
    protected SettingButtonItem mItem;
    /**
     * This field gets the BR.viewModel id in the same way.
     */
    @Bindable
    protected CameraSettingFragmentViewModel mViewModel;
}
