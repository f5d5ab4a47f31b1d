/*
 * Declares the binding for the event-list fragment layout. It holds the activity and fragment view
 * models as bindable fields and offers static inflate and bind entry points. The concrete setters
 * are left to a subclass, which also decides how each assignment reaches the views. Each public
 * factory fills in DataBindingUtil's default component and defers to a deprecated overload that
 * passes AppResources.LayoutIds.fragmentEventList to the base class.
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
import com.milevo.toastcamui.event.list.EventListActivityViewModel;
import com.milevo.toastcamui.event.list.EventListFragmentViewModel;

public abstract class FragmentEventListBinding extends ViewDataBinding {
    /**
     * Protected so that subclass setters can write it; the getter returns whatever was last set,
     * which may be null.
     */
    @Bindable
    protected EventListActivityViewModel mActivityViewModel;
    @Bindable
    protected EventListFragmentViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will register.
     */
    protected FragmentEventListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setActivityViewModel(@Nullable EventListActivityViewModel activityViewModel);
    public abstract void setViewModel(@Nullable EventListFragmentViewModel viewModel);
    @Nullable
    public EventListActivityViewModel getActivityViewModel() {
        return mActivityViewModel;
    }
    @Nullable
    public EventListFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentEventListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentEventListBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.fragmentEventList, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (FragmentEventListBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.fragmentEventList, null, false, bindingComponent);
    }
    @Deprecated
    public static FragmentEventListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentEventListBinding)bind(bindingComponent, view, AppResources.LayoutIds.fragmentEventList);
    }
}
