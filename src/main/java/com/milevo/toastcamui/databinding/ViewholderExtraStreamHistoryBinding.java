/*
 * Declares the binding holder for the viewholder_extra_stream_history layout: the live icon and
 * title views it exposes, and the item and view-model variables the layout reads. The setters are
 * abstract and are implemented by ViewholderExtraStreamHistoryBindingImpl, which updates the
 * protected fields; the getters return the last values set. The static inflate and bind helpers
 * pass either the default binding component or a given one to ViewDataBinding, which inflates or
 * binds this layout and returns its binding.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.player.extrastream.ExtraStreamViewModel;
import com.milevo.toastcamui.player.extrastream.model.ExtraStreamItem;

public abstract class ViewholderExtraStreamHistoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLive;
    @NonNull
    public final TextView tvTitle;

    /**
     * Row data shown by the views; null is allowed and leaves the row's texts and thumbnail empty.
     */
    @Bindable
    protected ExtraStreamItem mItem;
    /**
     * Receives the click on the row and supplies the date format; null disables both.
     */
    @Bindable
    protected ExtraStreamViewModel mViewModel;

    /**
     * localFieldCount is how many observable fields the subclass watches; the implementation
     * passes 0 because it observes none.
     */
    protected ViewholderExtraStreamHistoryBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivLive, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.ivLive = ivLive;
        this.tvTitle = tvTitle;
    }
    /**
     * Implementations store the item and schedule a rebind rather than updating views at once.
     */
    public abstract void setItem(@Nullable ExtraStreamItem item);

    @Nullable
    public ExtraStreamItem getItem() {
        return mItem;
    }

    public abstract void setViewModel(@Nullable ExtraStreamViewModel viewModel);

    @Nullable
    public ExtraStreamViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component set through DataBindingUtil, which may be null.
     */
    @NonNull
    public static ViewholderExtraStreamHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the caller attaches the root itself.
     */
    @NonNull
    public static ViewholderExtraStreamHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of a view inflated from this layout.
     */
    public static ViewholderExtraStreamHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewholderExtraStreamHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot act as in LayoutInflater.inflate: with attachToRoot true the new
        // view is added to root.
        return ViewDataBinding.<ViewholderExtraStreamHistoryBinding>inflateInternal(inflater, AppResources.LayoutIds.viewholder_extra_stream_history, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ViewholderExtraStreamHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ViewholderExtraStreamHistoryBinding>inflateInternal(inflater, AppResources.LayoutIds.viewholder_extra_stream_history, null, false, bindingComponent);
    }
    @Deprecated
    public static ViewholderExtraStreamHistoryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for the given view under this layout's ID and casts it to this
        // type.
        return (ViewholderExtraStreamHistoryBinding)bind(bindingComponent, view, AppResources.LayoutIds.viewholder_extra_stream_history);
    }
}
