/*
 * Declares the event-list row binding: the bindable event item and list view model, plus three
 * views that a subclass passes in through the constructor. These are a thumbnail image, a duration
 * label and a time label. Inflate and bind overloads without a component forward to deprecated
 * ones using the default component. Those resolve the viewholderEventList layout and cast the
 * result to this type.
 */
package com.milevo.toastcamui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.event.list.EventListFragmentViewModel;
import com.milevo.toastcamui.event.list.model.EventItem;

public abstract class ViewholderEventListBinding extends ViewDataBinding {

    @Bindable
    protected EventItem mItem;
    @Bindable
    protected EventListFragmentViewModel mViewModel;
    @NonNull
    public final ImageView thumbnail;
    /**
     * Shows the duration text that the subclass formats from the item.
     */
    @NonNull
    public final TextView tvDuraiton;
    /**
     * Shows the start-to-end time range that the subclass builds from the item.
     */
    @NonNull
    public final TextView tvTime;

    /**
     * The views arrive already located in the inflated layout; the base class keeps the root and
     * the local field count.
     */
    protected ViewholderEventListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView thumbnail, TextView tvDuraiton, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.tvDuraiton = tvDuraiton;
        this.tvTime = tvTime;
    }

    public abstract void setItem(@Nullable EventItem Item);
    @Nullable
    public EventItem getItem() {
        return mItem;
    }
    public abstract void setViewModel(@Nullable EventListFragmentViewModel ViewModel);
    @Nullable
    public EventListFragmentViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ViewholderEventListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; root and attachToRoot pass through unchanged.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderEventListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewholderEventListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated without a parent and never attached, so the caller must add the root view
        // itself.
        return (ViewholderEventListBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.viewholderEventList, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ViewholderEventListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewholderEventListBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.viewholderEventList, root, attachToRoot, bindingComponent);
    }
    public static ViewholderEventListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewholderEventListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to a view already inflated from the event list layout instead of inflating a
        // new one.
        return (ViewholderEventListBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.viewholderEventList);
    }
}
