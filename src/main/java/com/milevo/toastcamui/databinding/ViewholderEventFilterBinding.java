/*
 * Declares the typed binding for an event filter row. It offers static bind and inflate entry
 * points for the VIEWHOLDER_EVENT_FILTER layout and three variables: item, viewModel and
 * labelVisible. Unlike a binding that only holds variables, it also exposes two views, icon and
 * serviceCloseLabelLayout, as public final fields. The subclass passes these views to the
 * constructor, so callers can reach them directly. The variable setters are abstract, and the
 * getters return the protected fields those setters assign.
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

public abstract class ViewholderEventFilterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.RelativeLayout serviceCloseLabelLayout;
    /**
     * The subclass passes in the views located by id during mapping. They are stored once and
     * never reassigned.
     */
    protected ViewholderEventFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon, android.widget.RelativeLayout serviceCloseLabelLayout) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.icon = icon;
        this.serviceCloseLabelLayout = serviceCloseLabelLayout;
    }
    @Deprecated
    public static ViewholderEventFilterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the layout id maps to a subclass of this type.
        return (ViewholderEventFilterBinding)ViewDataBinding.bind(bindingComponent, view, com.milevo.toastcamui.AppResources.LayoutIds.VIEWHOLDER_EVENT_FILTER);
    }
    @Deprecated
    @NonNull
    public static ViewholderEventFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewholderEventFilterBinding)ViewDataBinding.inflateInternal(inflater, com.milevo.toastcamui.AppResources.LayoutIds.VIEWHOLDER_EVENT_FILTER, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewholderEventFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
     @Deprecated
    public static ViewholderEventFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and no attach, so the returned root is detached and the caller places
        // it.
        return (ViewholderEventFilterBinding)ViewDataBinding.inflateInternal(inflater, com.milevo.toastcamui.AppResources.LayoutIds.VIEWHOLDER_EVENT_FILTER, null, false, component);
    }

    @NonNull
    public static ViewholderEventFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // This form picks up DataBindingUtil's default component and goes through the deprecated
        // overload.
        return inflate(inflater,  DataBindingUtil.getDefaultComponent());
    }
    public static ViewholderEventFilterBinding bind(@NonNull View view) {
        return  bind(view, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setItem(@Nullable com.milevo.toastcamui.event.filter.model.EventFilter Item);

    @Nullable
    public com.milevo.toastcamui.event.filter.model.EventFilter getItem() {
        return mItem;
    }
    public abstract void setViewModel(@Nullable com.milevo.toastcamui.event.filter.EventFilterViewModel ViewModel);

    @Nullable
    public com.milevo.toastcamui.event.filter.EventFilterViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * The boxed Boolean lets null be passed as a value distinct from false; how null is shown is
     * left to the subclass.
     */
    public abstract void setLabelVisible(@Nullable Boolean LabelVisible);

    @Nullable
    public Boolean getLabelVisible() {
        return mLabelVisible;
    }
    @Bindable
    protected com.milevo.toastcamui.event.filter.model.EventFilter mItem;
    @Bindable
    protected com.milevo.toastcamui.event.filter.EventFilterViewModel mViewModel;
    @Bindable
    protected Boolean mLabelVisible;
}
