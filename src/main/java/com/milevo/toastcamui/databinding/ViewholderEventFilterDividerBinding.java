/*
 * Declares the bindable state of the event-filter divider row, which is a divider item and the
 * filter view model, plus the factories that inflate or attach its layout. Subclasses implement
 * the setters, and the getters return the stored fields. Each inflate or bind overload without a
 * component argument forwards to a deprecated overload with the default component. That overload
 * resolves the viewholderEventFilterDivider layout and casts the result to this type.
 */
package com.milevo.toastcamui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.event.filter.EventFilterViewModel;
import com.milevo.toastcamui.event.filter.model.EventFilterDivider;

public abstract class ViewholderEventFilterDividerBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected EventFilterDivider mItem;
    @Bindable
    protected EventFilterViewModel mViewModel;

    /**
     * The local field count tells the base class how many observable fields a subclass may watch.
     */
    protected ViewholderEventFilterDividerBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);

    }

    public abstract void setItem(@Nullable com.milevo.toastcamui.event.filter.model.EventFilterDivider Item);
    @Nullable
    public com.milevo.toastcamui.event.filter.model.EventFilterDivider getItem() {
        return mItem;
    }
    public abstract void setViewModel(@Nullable com.milevo.toastcamui.event.filter.EventFilterViewModel ViewModel);
    @Nullable
    public com.milevo.toastcamui.event.filter.EventFilterViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ViewholderEventFilterDividerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderEventFilterDividerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewholderEventFilterDividerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent the view is inflated detached, so no parent layout params are applied and
        // the caller must add the root itself.
        return (ViewholderEventFilterDividerBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.viewholderEventFilterDivider, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ViewholderEventFilterDividerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot pass straight through, so the caller decides whether the row is
        // added to the parent at once.
        return (ViewholderEventFilterDividerBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.viewholderEventFilterDivider, root, attachToRoot, bindingComponent);
    }
    public static ViewholderEventFilterDividerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewholderEventFilterDividerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to a view already inflated from the divider layout instead of inflating a new
        // one; the cast expects the lookup to return this binding type.
        return (ViewholderEventFilterDividerBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.viewholderEventFilterDivider);
    }
}
