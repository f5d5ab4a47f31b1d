/*
 * Exposes the back image and the RecyclerView of the activity_event_filter layout together with an
 * EventFilterViewModel slot, and provides static factories that inflate the layout or bind an
 * existing root. All overloads end in ViewDataBinding.inflateInternal or bind with that layout id,
 * defaulting the component through DataBindingUtil. setViewModel is left to a subclass.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.event.filter.EventFilterViewModel;

public abstract class ActivityEventFilterBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Null until a subclass's setViewModel stores a value; getViewModel returns it unchanged.
     */
    @Bindable
    protected EventFilterViewModel mViewModel;

    /**
     * The view arguments come from the inflated layout; _localFieldCount tells ViewDataBinding how
     * many observable fields to watch.
     */
    protected ActivityEventFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgBack, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable EventFilterViewModel viewModel);

    @Nullable
    public EventFilterViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false the inflated root is returned detached and root only supplies layout
     * parameters.
     */
    @NonNull
    public static ActivityEventFilterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEventFilterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityEventFilterBinding>inflateInternal(inflater, AppResources.LayoutIds.activity_event_filter, root, attachToRoot, component);
    }
    /**
     * Parentless form: it forwards to the overload below, which passes root null and attachToRoot
     * false.
     */
    @NonNull
    public static ActivityEventFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEventFilterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityEventFilterBinding>inflateInternal(inflater, AppResources.LayoutIds.activity_event_filter, null, false, component);
    }
    /**
     * The view must be the root of an activity_event_filter layout for the layout-id lookup to
     * find its binding.
     */
    public static ActivityEventFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEventFilterBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the general ViewDataBinding that bind returns to this type.
        return (ActivityEventFilterBinding)bind(component, view, AppResources.LayoutIds.activity_event_filter);
    }
}
