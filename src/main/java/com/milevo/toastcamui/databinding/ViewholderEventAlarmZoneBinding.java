/*
 * Declares the typed binding for one alarm-zone cell of the event screen. Static bind and inflate
 * entry points resolve the VIEWHOLDER_EVENT_ALARM_ZONE layout through ViewDataBinding and cast the
 * result to this type. Overloads without a component fall back to DataBindingUtil's default
 * component. The item and view model setters are abstract and are filled in by the concrete
 * subclass, while the getters return the protected fields those setters assign.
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

public abstract class ViewholderEventAlarmZoneBinding extends ViewDataBinding {
    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track; the concrete
     * subclass passes 0.
     */
    protected ViewholderEventAlarmZoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }
    @Deprecated
    public static ViewholderEventAlarmZoneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The returned binding is cast to this type, which holds only when the layout id maps to a
        // subclass of it.
        return (ViewholderEventAlarmZoneBinding)ViewDataBinding.bind(bindingComponent, view, com.milevo.toastcamui.AppResources.LayoutIds.VIEWHOLDER_EVENT_ALARM_ZONE);
    }
    @Deprecated
    @NonNull
    public static ViewholderEventAlarmZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewholderEventAlarmZoneBinding)ViewDataBinding.inflateInternal(inflater, com.milevo.toastcamui.AppResources.LayoutIds.VIEWHOLDER_EVENT_ALARM_ZONE, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewholderEventAlarmZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
     @Deprecated
    public static ViewholderEventAlarmZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated without a parent and not attached, so any layout params are left
        // for the caller to assign.
        return (ViewholderEventAlarmZoneBinding)ViewDataBinding.inflateInternal(inflater, com.milevo.toastcamui.AppResources.LayoutIds.VIEWHOLDER_EVENT_ALARM_ZONE, null, false, component);
    }

    @NonNull
    public static ViewholderEventAlarmZoneBinding inflate(@NonNull LayoutInflater inflater) {
        // This convenience form leads to the deprecated inflater-and-component overload with the
        // default component.
        return inflate(inflater,  DataBindingUtil.getDefaultComponent());
    }
    public static ViewholderEventAlarmZoneBinding bind(@NonNull View view) {
        return  bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The subclass records the change and requests a rebind, so the cell's color and selection
     * refresh on the next pass.
     */
    public abstract void setItem(@Nullable com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone Item);

    @Nullable
    public com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone getItem() {
        return mItem;
    }
    public abstract void setViewModel(@Nullable com.milevo.toastcamui.event.alarmzone.EventAlarmZoneViewModel ViewModel);

    @Nullable
    public com.milevo.toastcamui.event.alarmzone.EventAlarmZoneViewModel getViewModel() {
        return mViewModel;
    }
    @Bindable
    protected com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone mItem;
    @Bindable
    protected com.milevo.toastcamui.event.alarmzone.EventAlarmZoneViewModel mViewModel;
}
