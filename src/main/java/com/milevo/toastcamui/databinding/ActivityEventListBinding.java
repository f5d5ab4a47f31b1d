/*
 * Declares the binding for the activity_event_list layout, exposing the filter button, tab layout,
 * toolbar and view pager as final fields and holding an EventListActivityViewModel that subclasses
 * bind through setViewModel. The static inflate and bind methods pass the layout id to the
 * ViewDataBinding machinery and cast the result to this type.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.milevo.toastcamui.event.list.EventListActivityViewModel;

public abstract class ActivityEventListBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton btFilter;
    @NonNull
    public final TabLayout lyTab;
    @NonNull
    public final ConstraintLayout lyToolbar;
    @NonNull
    public final ViewPager viewPager;
    @Bindable
    protected EventListActivityViewModel mViewModel;
    /**
     * _localFieldCount is the number of observable slots the subclass tracks; the four views
     * arrive already located from the inflated layout.
     */
    protected ActivityEventListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton btFilter, TabLayout lyTab, ConstraintLayout lyToolbar, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btFilter = btFilter;
        this.lyTab = lyTab;
        this.lyToolbar = lyToolbar;
        this.viewPager = viewPager;
    }
    /**
     * Subclasses decide how a new model is stored and bound; getViewModel returns mViewModel,
     * which is null until a model is stored.
     */
    public abstract void setViewModel(@Nullable EventListActivityViewModel viewModel);
    @Nullable
    public EventListActivityViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overloads pass DataBindingUtil's default component, which is null
        // unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEventListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return (ActivityEventListBinding)inflateInternal(inflater, com.milevo.toastcamui.AppResources.LayoutIds.activity_event_list, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // With no parent and no attaching, the caller must add the returned root view to a
        // hierarchy itself.
        return (ActivityEventListBinding)inflateInternal(inflater, com.milevo.toastcamui.AppResources.LayoutIds.activity_event_list, null, false, bindingComponent);
    }
    @Deprecated
    public static ActivityEventListBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast assumes the view is the root of an activity_event_list layout; the layout id
        // tells the binding machinery which binding class to build.
        return (ActivityEventListBinding)bind(bindingComponent, view, com.milevo.toastcamui.AppResources.LayoutIds.activity_event_list);
    }
}
