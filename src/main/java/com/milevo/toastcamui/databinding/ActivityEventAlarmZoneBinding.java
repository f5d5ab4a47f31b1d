/*
 * Declares the views and the EventAlarmZoneViewModel slot for the activity_event_alarm_zone
 * layout, plus static factories that inflate that layout or bind an existing root of it. Every
 * factory overload funnels into ViewDataBinding.inflateInternal or bind with that layout id, using
 * DataBindingUtil's default component unless one is given. ActivityEventAlarmZoneBindingImpl
 * implements setViewModel and updates these views from the view model.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.event.alarmzone.EventAlarmZoneViewModel;

public abstract class ActivityEventAlarmZoneBinding extends ViewDataBinding {

    @NonNull
    public final Button btClose;

    @NonNull
    public final Button btCreate;

    @NonNull
    public final Button btEdit;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View lyContents;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final com.milevo.toastcamui.player.view.ToastCamVideoView videoView;

    /**
     * Last view model stored by setViewModel; getViewModel returns it, and it is null before the
     * first call.
     */
    @Bindable
    protected EventAlarmZoneViewModel mViewModel;

    /**
     * Stores the views found in the inflated layout; _localFieldCount tells ViewDataBinding how
     * many observable sources to track, and the implementation passes three.
     */
    protected ActivityEventAlarmZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btClose, Button btCreate, Button btEdit, ConstraintLayout container, View lyContents,
        RecyclerView recycler, com.milevo.toastcamui.player.view.ToastCamVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btClose = btClose;
        this.btCreate = btCreate;
        this.btEdit = btEdit;
        this.container = container;
        this.lyContents = lyContents;
        this.recycler = recycler;
        this.videoView = videoView;
    }

    /**
     * The implementation stores the value, marks it dirty and requests a rebind, so every view
     * that depends on the view model is refreshed on the next pass.
     */
    public abstract void setViewModel(@Nullable EventAlarmZoneViewModel viewModel);

    @Nullable
    public EventAlarmZoneViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Default-component entry point; with attachToRoot false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ActivityEventAlarmZoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEventAlarmZoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityEventAlarmZoneBinding>inflateInternal(inflater, AppResources.LayoutIds.activity_event_alarm_zone, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, giving a detached root.
     */
    @NonNull
    public static ActivityEventAlarmZoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEventAlarmZoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityEventAlarmZoneBinding>inflateInternal(inflater, AppResources.LayoutIds.activity_event_alarm_zone, null, false, component);
    }
    /**
     * For a view already inflated from activity_event_alarm_zone; it must be that layout's root
     * for the layout-id lookup to find this binding.
     */
    public static ActivityEventAlarmZoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEventAlarmZoneBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityEventAlarmZoneBinding)bind(component, view, AppResources.LayoutIds.activity_event_alarm_zone);
    }
}
