/*
 * Holds typed references to the views of the activity_clip_create layout together with the
 * ClipCreateViewModel bound to it, and offers static factories that inflate that layout or attach
 * to a root already inflated from it. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that one layout id, filling in DataBindingUtil's
 * default component when none is passed. setViewModel is abstract, so a subclass supplies it.
 * Callers obtain an instance here, set the view model, and reach views through the public final
 * fields.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.clip.create.ClipCreateViewModel;
import com.milevo.toastcamui.player.view.timeline.TimelineView;
import com.milevo.toastcamui.view.swipeback.SwipeBackLayout;

public abstract class ActivityClipCreateBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned once by the constructor, so it refers to the same view
     * for the binding's whole life.
     */
    @NonNull
    public final Button btCreate;

    @NonNull
    public final ImageButton btEnd;

    @NonNull
    public final ImageButton btStart;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivPanelArrow;

    @NonNull
    public final ImageView ivState;

    @NonNull
    public final ConstraintLayout lyMiddle;

    @NonNull
    public final FrameLayout lySpeedGroup;

    @NonNull
    public final ConstraintLayout lySpeedPanel;

    @NonNull
    public final LinearLayout lySpeedTitle;

    @NonNull
    public final SwipeBackLayout lySwipe;

    @NonNull
    public final FrameLayout lyToolbar;

    @NonNull
    public final RadioButton rbAuto;

    @NonNull
    public final RadioButton rbManual;

    @NonNull
    public final TimelineView timeline;

    @NonNull
    public final TextView tvClipSpeed;

    @NonNull
    public final TextView tvEndDate;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvStartDate;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvTimeWave;

    @NonNull
    public final View viBg;

    @NonNull
    public final View viBottom;

    @NonNull
    public final View viTimelineBorder;

    @NonNull
    public final View viTop;

    @NonNull
    public final com.milevo.toastcamui.player.view.ToastCamVideoView videoView;

    @Bindable
    protected ClipCreateViewModel mViewModel;

    /**
     * Receives the views already found in the inflated layout; _localFieldCount tells
     * ViewDataBinding how many observable sources it must track for this binding.
     */
    protected ActivityClipCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btCreate, ImageButton btEnd, ImageButton btStart, ConstraintLayout container,
        ImageView ivPanelArrow, ImageView ivState, ConstraintLayout lyMiddle,
        FrameLayout lySpeedGroup, ConstraintLayout lySpeedPanel, LinearLayout lySpeedTitle,
        SwipeBackLayout lySwipe, FrameLayout lyToolbar, RadioButton rbAuto, RadioButton rbManual,
        TimelineView timeline, TextView tvClipSpeed, TextView tvEndDate, TextView tvEndTime,
        TextView tvSpeed, TextView tvStartDate, TextView tvStartTime, TextView tvTimeWave,
        View viBg, View viBottom, View viTimelineBorder, View viTop,
        com.milevo.toastcamui.player.view.ToastCamVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btCreate = btCreate;
        this.btEnd = btEnd;
        this.btStart = btStart;
        this.container = container;
        this.ivPanelArrow = ivPanelArrow;
        this.ivState = ivState;
        this.lyMiddle = lyMiddle;
        this.lySpeedGroup = lySpeedGroup;
        this.lySpeedPanel = lySpeedPanel;
        this.lySpeedTitle = lySpeedTitle;
        this.lySwipe = lySwipe;
        this.lyToolbar = lyToolbar;
        this.rbAuto = rbAuto;
        this.rbManual = rbManual;
        this.timeline = timeline;
        this.tvClipSpeed = tvClipSpeed;
        this.tvEndDate = tvEndDate;
        this.tvEndTime = tvEndTime;
        this.tvSpeed = tvSpeed;
        this.tvStartDate = tvStartDate;
        this.tvStartTime = tvStartTime;
        this.tvTimeWave = tvTimeWave;
        this.viBg = viBg;
        this.viBottom = viBottom;
        this.viTimelineBorder = viTimelineBorder;
        this.viTop = viTop;
        this.videoView = videoView;
    }

    public abstract void setViewModel(@Nullable ClipCreateViewModel viewModel);

    /**
     * Returns the last stored view model, or null if none has been set.
     */
    @Nullable
    public ClipCreateViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component; with attachToRoot false, root only supplies layout parameters
     * and the returned root is not yet in the hierarchy.
     */
    @NonNull
    public static ActivityClipCreateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityClipCreateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so these factories only ever inflate activity_clip_create.
        return ViewDataBinding.<ActivityClipCreateBinding>inflateInternal(inflater, AppResources.LayoutIds.activity_clip_create, root, attachToRoot, component);
    }
    /**
     * Parentless form: it forwards to the overload below, which passes root null and attachToRoot
     * false, so the result is detached.
     */
    @NonNull
    public static ActivityClipCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityClipCreateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityClipCreateBinding>inflateInternal(inflater, AppResources.LayoutIds.activity_clip_create, null, false, component);
    }
    /**
     * For a view inflated from activity_clip_create elsewhere; it must be that layout's root so
     * the layout-id lookup finds this binding.
     */
    public static ActivityClipCreateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityClipCreateBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the general ViewDataBinding that bind returns to this type.
        return (ActivityClipCreateBinding)bind(component, view, AppResources.LayoutIds.activity_clip_create);
    }
}
