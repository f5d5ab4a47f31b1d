/*
 * Declares the binding for the player fragment layout. It exposes the video view, the timeline,
 * the zoom-level radio group, the brightness bar, the two area views, and the control buttons and
 * containers as public final fields. A subclass passes every view into the constructor, which
 * stores each one in its matching field. The subclass also supplies the setters for the activity
 * and fragment view models. The static inflate and bind methods fill in DataBindingUtil's default
 * component and defer to deprecated overloads that use AppResources.LayoutIds.fragmentPlayer.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milevo.toastcambiz.activity.ai.setting.zone.edit.widget.AreaView;
import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.player.PlayerActivityViewModel;
import com.milevo.toastcamui.player.PlayerFragmentViewModel;
import com.milevo.toastcamui.player.view.BrightnessBar;
import com.milevo.toastcamui.player.view.ToastCamVideoView;
import com.milevo.toastcamui.player.view.timeline.TimelineView;

/**
 * The view fields are final, so each reference is fixed for the life of the binding and callers
 * reach views directly without looking them up.
 */
public abstract class FragmentPlayerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout areaViewContainer;
    @NonNull
    public final BrightnessBar brightnessBar;
    @NonNull
    public final ImageButton btBrightness;
    @NonNull
    public final ImageView btCalendarLandscape;
    @NonNull
    public final ImageButton btEventNextLandscape;
    @NonNull
    public final ImageButton btEventPrevLandscape;
    @NonNull
    public final ImageView btFilter;
    @NonNull
    public final ImageButton btFit;
    @NonNull
    public final ImageButton btOrientation;
    @NonNull
    public final ImageView btPlay;
    @NonNull
    public final ImageButton btPtz;
    @NonNull
    public final ImageButton btScreenshot;
    @NonNull
    public final Button btZoomlevelLandscape;
    @NonNull
    public final ImageButton btnCameraAiAreaModify;
    @NonNull
    public final ImageButton btnCameraPeopleArea;
    @NonNull
    public final ImageButton btnCameraTableArea;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView ivState;
    @NonNull
    public final ImageView ivTimelineGuide;
    @NonNull
    public final LinearLayout lyClock;
    @NonNull
    public final LinearLayout lyCloudLandscape;
    @NonNull
    public final LinearLayout lyCloudPortrait;
    @NonNull
    public final LinearLayout lyContentsPortrait;
    @NonNull
    public final LinearLayout lyControlPortrait;
    @NonNull
    public final ConstraintLayout lyMiddleLandscape;
    @NonNull
    public final ConstraintLayout lyMiddlePortrait;
    @NonNull
    public final FrameLayout lySpeed;
    @NonNull
    public final AreaView peopleAreaView;
    /**
     * The four zoom choices are radio buttons grouped under rgZoomlevel, while
     * btZoomlevelLandscape is a separate plain Button outside that group.
     */
    @NonNull
    public final RadioButton rb10m;
    @NonNull
    public final RadioButton rb1d;
    @NonNull
    public final RadioButton rb1h;
    @NonNull
    public final RadioButton rb6h;
    @NonNull
    public final RadioGroup rgZoomlevel;
    @NonNull
    public final AreaView tableAreaView;
    @NonNull
    public final TimelineView timeline;
    @NonNull
    public final TextView tvLive;
    @NonNull
    public final TextView tvSpeed;
    @NonNull
    public final ToastCamVideoView videoView;
    /**
     * Protected so that subclass setters can assign it; the getters below return the last value
     * set, which may be null.
     */
    @Bindable
    protected PlayerActivityViewModel mActivityViewModel;
    @Bindable
    protected PlayerFragmentViewModel mViewModel;

    /**
     * After _localFieldCount, the parameters are sorted by field name, and a subclass must pass
     * views in exactly this order. Many share a type, such as ImageButton, LinearLayout or
     * RadioButton, so a swapped argument would still compile but put the wrong view in a field.
     */
    protected FragmentPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout areaViewContainer, BrightnessBar brightnessBar, ImageButton btBrightness,
        ImageView btCalendarLandscape, ImageButton btEventNextLandscape,
        ImageButton btEventPrevLandscape, ImageView btFilter, ImageButton btFit,
        ImageButton btOrientation, ImageView btPlay, ImageButton btPtz, ImageButton btScreenshot,
        Button btZoomlevelLandscape, ImageButton btnCameraAiAreaModify,
        ImageButton btnCameraPeopleArea, ImageButton btnCameraTableArea, ConstraintLayout container,
        ImageView ivState, ImageView ivTimelineGuide, LinearLayout lyClock,
        LinearLayout lyCloudLandscape, LinearLayout lyCloudPortrait,
        LinearLayout lyContentsPortrait, LinearLayout lyControlPortrait,
        ConstraintLayout lyMiddleLandscape, ConstraintLayout lyMiddlePortrait, FrameLayout lySpeed,
        AreaView peopleAreaView, RadioButton rb10m, RadioButton rb1d, RadioButton rb1h,
        RadioButton rb6h, RadioGroup rgZoomlevel, AreaView tableAreaView, TimelineView timeline,
        TextView tvLive, TextView tvSpeed, ToastCamVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.areaViewContainer = areaViewContainer;
        this.brightnessBar = brightnessBar;
        this.btBrightness = btBrightness;
        this.btCalendarLandscape = btCalendarLandscape;
        this.btEventNextLandscape = btEventNextLandscape;
        this.btEventPrevLandscape = btEventPrevLandscape;
        this.btFilter = btFilter;
        this.btFit = btFit;
        this.btOrientation = btOrientation;
        this.btPlay = btPlay;
        this.btPtz = btPtz;
        this.btScreenshot = btScreenshot;
        this.btZoomlevelLandscape = btZoomlevelLandscape;
        this.btnCameraAiAreaModify = btnCameraAiAreaModify;
        this.btnCameraPeopleArea = btnCameraPeopleArea;
        this.btnCameraTableArea = btnCameraTableArea;
        this.container = container;
        this.ivState = ivState;
        this.ivTimelineGuide = ivTimelineGuide;
        this.lyClock = lyClock;
        this.lyCloudLandscape = lyCloudLandscape;
        this.lyCloudPortrait = lyCloudPortrait;
        this.lyContentsPortrait = lyContentsPortrait;
        this.lyControlPortrait = lyControlPortrait;
        this.lyMiddleLandscape = lyMiddleLandscape;
        this.lyMiddlePortrait = lyMiddlePortrait;
        this.lySpeed = lySpeed;
        this.peopleAreaView = peopleAreaView;
        this.rb10m = rb10m;
        this.rb1d = rb1d;
        this.rb1h = rb1h;
        this.rb6h = rb6h;
        this.rgZoomlevel = rgZoomlevel;
        this.tableAreaView = tableAreaView;
        this.timeline = timeline;
        this.tvLive = tvLive;
        this.tvSpeed = tvSpeed;
        this.videoView = videoView;
    }
    /**
     * Abstract so the subclass decides whether a new view model marks dirty bits and triggers a
     * rebind.
     */
    public abstract void setActivityViewModel(@Nullable PlayerActivityViewModel activityViewModel);
    public abstract void setViewModel(@Nullable PlayerFragmentViewModel viewModel);
    @Nullable
    public PlayerActivityViewModel getActivityViewModel() {
        return mActivityViewModel;
    }
    @Nullable
    public PlayerFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the returned binding already holds references to the freshly
        // inflated views.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPlayerBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentPlayerBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.fragmentPlayer, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, leaving the caller to place the root
        // view.
        return (FragmentPlayerBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.fragmentPlayer, null, false, bindingComponent);
    }
    @Deprecated
    public static FragmentPlayerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes the fragmentPlayer layout id so the base class builds the binding for that
        // layout.
        return (FragmentPlayerBinding)bind(bindingComponent, view, AppResources.LayoutIds.fragmentPlayer);
    }
}
