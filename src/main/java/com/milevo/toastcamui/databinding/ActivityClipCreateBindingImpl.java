/*
 * Binds a clip-creation screen's views to a ClipCreateViewModel and sends clicks on those views
 * back to the view model. The constructor finds the layout's views, creates one click listener per
 * clickable view and then forces a first full bind. After that, setViewModel and the observed
 * LiveData change handlers do nothing but set bits in mDirtyFlags and ask for a rebind.
 * executeBindings takes those bits under the object lock, recomputes only the values whose bits
 * are set and pushes them into the views. Every click arrives at _internalCallbackOnClick with a
 * numeric source id and is turned into one view model call.
 */
package com.milevo.toastcamui.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.milevo.toastcamcore.net.model.Camera;
import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.BR;
import com.milevo.toastcamui.clip.create.ClipCreateViewModel;
import com.milevo.toastcamui.clip.create.SpeedType;
import com.milevo.toastcamui.generated.callback.ClickListener;
import com.milevo.toastcamui.player.DistinctLiveData;

import app.binding.TimelineViewBindings;
import app.binding.ImageViewBindings;
import app.binding.TextViewBindings;
import androidx.appcompat.content.res.AppCompatResources;

import java.text.Format;
import java.util.Map;
import java.util.Set;

/**
 * Implements ClickCallback so that every ClickListener built in the constructor calls back into
 * this object's _internalCallbackOnClick with its own id, instead of each view holding its own
 * lambda.
 */
public class ActivityClipCreateBindingImpl extends ActivityClipCreateBinding implements com.milevo.toastcamui.generated.callback.ClickListener.ClickCallback {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views that are looked up by id rather
        // than by a binding tag; slots 25 to 34 are filled this way, so mainLayout ends up in
        // bindings[25] and is handed to the parent constructor from there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.mainLayout, 25);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.playerFrame, 26);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.videoView, 27);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.timeLayout, 28);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.lineView, 29);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.optionLayout, 30);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.arrowView, 31);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.bottomLine, 32);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.optionFrame, 33);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.topLine, 34);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * These views have no public field in the parent binding, so they are kept here; the number in
     * each name is its slot in the bindings array. For example, mboundView23 comes from
     * bindings[23] and shows the clip duration text, and mboundView9 shows the live label.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each listener is built once in the constructor and attached to its view only in an
     * executeBindings pass where bit 0x1000 is set. Each listener reads mViewModel when it is
     * clicked, so swapping the model needs no new listeners.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks the view tree under root and fills an array of 35 slots, one per mapped
     * view (indices 0 to 34). The private constructor below then picks its views out of that
     * array.
     */
    public ActivityClipCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the array that mapBindings filled. Slot order must match the parent constructor's
     * parameter order, or a cast fails or a field gets the wrong view.
     */
    private ActivityClipCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 passed to super is the number of observable slots this binding tracks; they are
        // the localFieldId values 0 to 10 that onFieldChange switches on and that executeBindings
        // passes to updateLiveDataRegistration.
        super(bindingComponent, root, 11
            , (android.widget.Button) bindings[24]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[19]
            , (com.milevo.toastcamui.view.swipeback.SwipeBackLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[20]
            , (com.milevo.toastcamui.player.view.timeline.TimelineView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[32]
            , (com.milevo.toastcamui.player.view.ToastCamVideoView) bindings[27]
            );
        // Clears the tag that each view carried so mapBindings could find it, so later code that
        // reads view tags does not see those markers.
        this.btCreate.setTag(null);
        this.btEnd.setTag(null);
        this.btStart.setTag(null);
        this.ivState.setTag(null);
        this.lySpeedTitle.setTag(null);
        this.lySwipe.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rbAuto.setTag(null);
        this.rbManual.setTag(null);
        this.timeline.setTag(null);
        this.tvClipSpeed.setTag(null);
        this.tvEndDate.setTag(null);
        this.tvEndTime.setTag(null);
        this.tvSpeed.setTag(null);
        this.tvStartDate.setTag(null);
        this.tvStartTime.setTag(null);
        this.tvTimeWave.setTag(null);
        this.viBg.setTag(null);
        // Stores this binding on the root view so it can be fetched back from that view later.
        setRootTag(root);
        // listeners
        mCallback27 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 15);
        // Each callback's source id is its field suffix minus 12. For example, mCallback27 has id
        // 15 and calls setSpeedType(AUTO) in _internalCallbackOnClick.
        mCallback15 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 3);
        // The ids given here are the values that _internalCallbackOnClick switches on.
        mCallback16 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 4);
        mCallback28 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 16);
        mCallback25 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 13);
        mCallback13 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 1);
        mCallback14 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 2);
        mCallback26 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 14);
        mCallback23 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 11);
        mCallback19 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 7);
        mCallback24 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 12);
        mCallback17 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 5);
        mCallback21 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 9);
        mCallback29 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 17);
        mCallback20 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 8);
        mCallback22 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 10);
        mCallback18 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 6);
        // Runs last, after every listener field is set, because the first pass it schedules
        // attaches those listeners through bit 0x1000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.milevo.toastcamui.clip.create.ClipCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.milevo.toastcamui.clip.create.ClipCreateViewModel ViewModel) {
        // The model is stored before the bit is set. Bit 0x800 is in every section mask, so the
        // next pass re-reads every LiveData from the new model and moves each observer over to it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of running it here, so several setters called in a row
        // lead to a single pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTimestamp((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeViewModelCamera((androidx.lifecycle.MutableLiveData<com.milevo.toastcamcore.net.model.Camera>) object, fieldId);
            case 2 :
                return onChangeViewModelSpeed((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelIsPlay((DistinctLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelEndTimestamp((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 5 :
                return onChangeViewModelTimelineColorMap((androidx.lifecycle.MutableLiveData<java.util.Map<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 6 :
                return onChangeViewModelIsLive((DistinctLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelClipDuration((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 8 :
                return onChangeViewModelClipSpeedText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelStartTimestamp((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 10 :
                return onChangeViewModelTimelineVisibleEventSet((androidx.lifecycle.MutableLiveData<java.util.Set<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTimestamp(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelTimestamp, int fieldId) {
        // Only a whole-value change (BR._all) marks the slot dirty. Any other field
        // id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 (bit 0x2) gates only the camera label text in mboundView2.
     */
    private boolean onChangeViewModelCamera(androidx.lifecycle.MutableLiveData<com.milevo.toastcamcore.net.model.Camera> ViewModelCamera, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 (bit 0x4) feeds the speed text; it is in the 0x1844 mask together with slot 6,
     * because that text depends on both values.
     */
    private boolean onChangeViewModelSpeed(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 (bit 0x8) feeds the play icon and the state icon, and holds the LiveData that
     * isExpanded returns.
     */
    private boolean onChangeViewModelIsPlay(DistinctLiveData<java.lang.Boolean> ViewModelIsPlay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 (bit 0x10) is part of two masks: 0x1810 for the end button and end texts, and 0x1a10
     * for the create button, which also needs the start time.
     */
    private boolean onChangeViewModelEndTimestamp(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelEndTimestamp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimelineColorMap(androidx.lifecycle.MutableLiveData<java.util.Map<java.lang.String, java.lang.Integer>> ViewModelTimelineColorMap, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 (bit 0x40) holds the LiveData returned by getZoomLocked and drives the live label,
     * its visibility and the speed text.
     */
    private boolean onChangeViewModelIsLive(DistinctLiveData<java.lang.Boolean> ViewModelIsLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClipDuration(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelClipDuration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClipSpeedText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelClipSpeedText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 (bit 0x200) feeds the start button and start texts, and together with slot 4 it feeds
     * the create button.
     */
    private boolean onChangeViewModelStartTimestamp(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelStartTimestamp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimelineVisibleEventSet(androidx.lifecycle.MutableLiveData<java.util.Set<java.lang.String>> ViewModelTimelineVisibleEventSet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared inside one locked block. A change that arrives during
        // the pass therefore sets fresh bits and causes another pass, instead of being wiped out
        // by the clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once, so the whole pass works on one model even if setViewModel runs
        // during it.
        ClipCreateViewModel viewModel = mViewModel;
        int endButtonTint;
        Map timelineColorMap;
        boolean startTimestampEmpty;
        boolean startTimestampSet;
        Set timelineVisibleEventSet;
        Format timeFormat;
        String timestampTimeText;
        String startTextColor;
        String liveText;
        String clipSpeedText;
        Drawable liveIcon;
        int liveTextColor;
        Long startTimestamp;
        int startButtonTint;
        String endTextColor;
        String timestampDateText;
        Drawable endButtonBackground;
        boolean endTimestampEmpty;
        Drawable startButtonBackground;
        LiveData endTimestampData;
        int liveTextSize;
        boolean isLive;
        Drawable liveBackground;
        String clipDurationText;
        Long endTimestamp;
        String labelName;
        Drawable playIcon;
        Drawable stateIcon;
        int liveVisibility;
        // 0x1fff covers bits 0 to 12. If none of them is set, the else branch at the end gives
        // every computed value its default.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each section mask joins its own slot bit with 0x800 (new model) and 0x1000 (full
            // invalidate). Here 0x1801 means slot 0 changed, or the model was replaced, or
            // everything was invalidated.
            if ((dirtyFlags & 0x1801L) != 0) {
                LiveData timestampData;
                Format timestampDateFormat;
                if (viewModel != null) {
                    timestampData = viewModel.getCurrentTime();
                    timestampDateFormat = viewModel.getShortDateFormat();
                    timeFormat = viewModel.getClockFormat();
                } else {
                    timestampData = null;
                    timestampDateFormat = null;
                    timeFormat = null;
                }
                // Points slot 0's observer at the current model's getCurrentTime LiveData; passing
                // null removes it. Without this, changes to a new model's time would never reach
                // onChangeViewModelTimestamp.
                updateLiveDataRegistration(0, timestampData);
                Long timestamp = timestampData != null ? (Long) timestampData.getValue() : null;
                // Both texts come from the same timestamp value: getClockFormat gives the text for
                // mboundView8 and getShortDateFormat gives the text for mboundView7.
                timestampTimeText = timeFormat != null ? timeFormat.format(timestamp) : null;
                timestampDateText = timestampDateFormat != null ? timestampDateFormat.format(timestamp) : null;
            } else {
                timestampDateText = null;
                timeFormat = null;
                timestampTimeText = null;
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                // The label comes from Camera.getLabelName and is null when the model, the
                // LiveData or its value is null.
                LiveData cameraData = viewModel != null ? viewModel.getCamera() : null;
                updateLiveDataRegistration(1, cameraData);
                Camera camera = cameraData != null ? (Camera) cameraData.getValue() : null;
                labelName = camera != null ? camera.getLabelName() : null;
            } else {
                labelName = null;
            }
            long isPlayFlags = dirtyFlags & 0x1808L;
            if (isPlayFlags != 0) {
                // The play and state icons follow the LiveData returned by isExpanded. safeUnbox
                // turns a null value into false, so an unset value shows the paused icons.
                LiveData isPlayData = viewModel != null ? viewModel.isExpanded() : null;
                updateLiveDataRegistration(3, isPlayData);
                boolean isPlay = ViewDataBinding.safeUnbox(isPlayData != null ? (Boolean) isPlayData.getValue() : null);
                if (isPlayFlags != 0) {
                    // ORs higher bits into the local copy to record which branch was taken; later
                    // sections of this pass test those bits and never write them back to
                    // mDirtyFlags.
                    dirtyFlags |= isPlay ? 74766790688768L : 37383395344384L;
                }
                playIcon = AppCompatResources.getDrawable(mboundView5.getContext(),
                        isPlay ? AppResources.DrawableIds.playingIcon : AppResources.DrawableIds.pausedIcon);
                stateIcon = AppCompatResources.getDrawable(ivState.getContext(),
                        isPlay ? AppResources.DrawableIds.statePlayingIcon : AppResources.DrawableIds.statePausedIcon);
            } else {
                stateIcon = null;
                playIcon = null;
            }
            long endFlags = dirtyFlags & 0x1810L;
            if (endFlags != 0) {
                endTimestampData = viewModel != null ? viewModel.getEndTime() : null;
                updateLiveDataRegistration(4, endTimestampData);
                endTimestamp = endTimestampData != null ? (Long) endTimestampData.getValue() : null;
                // A null value unboxes to 0, so both null and 0 count as empty. For example,
                // getValue() returning null gives empty, which selects the timeButtonEmpty
                // background, #777777 text and the emptyTimeTint colour.
                endTimestampEmpty = ViewDataBinding.safeUnbox(endTimestamp) == 0L;
                if (endFlags != 0) {
                    dirtyFlags |= endTimestampEmpty ? 18691781574656L : 9345890787328L;
                }
                endButtonBackground = endTimestampEmpty
                        ? AppCompatResources.getDrawable(btEnd.getContext(), AppResources.DrawableIds.timeButtonEmpty)
                        : AppCompatResources.getDrawable(btEnd.getContext(), AppResources.DrawableIds.timeButtonSet);
                endTextColor = endTimestampEmpty ? "#777777" : "#262626";
                if (endTimestampEmpty) {
                    endButtonTint = ViewDataBinding.getColorFromResource(btEnd, AppResources.ColorIds.emptyTimeTint);
                } else {
                    endButtonTint = ViewDataBinding.getColorFromResource(btEnd, android.R.color.white);
                }
            } else {
                endButtonTint = 0;
                endButtonBackground = null;
                endTimestampData = null;
                endTimestamp = null;
                endTextColor = null;
                endTimestampEmpty = false;
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                // The map from getZoneCounts is handed unchanged to the timeline's event colour
                // binding.
                LiveData colorMapData = viewModel != null ? viewModel.getZoneCounts() : null;
                updateLiveDataRegistration(5, colorMapData);
                timelineColorMap = colorMapData != null ? (Map) colorMapData.getValue() : null;
            } else {
                timelineColorMap = null;
            }
            if ((dirtyFlags & 0x1844L) != 0) {
                // 0x1844 also contains slot 2's bit, so a change to the zoom level alone re-enters
                // this block; the speed text needs isLive to choose between the zoom level and a
                // fixed 1.
                LiveData isLiveData = viewModel != null ? viewModel.getZoomLocked() : null;
                updateLiveDataRegistration(6, isLiveData);
                Boolean isLiveValue = isLiveData != null ? (Boolean) isLiveData.getValue() : null;
                // safeUnbox turns null into false, but the boxed value is kept so the null case
                // can still be told apart when visibility is set.
                isLive = ViewDataBinding.safeUnbox(isLiveValue);
                if ((dirtyFlags & 0x1840L) != 0) {
                    dirtyFlags |= isLive ? 288230397631791104L : 144115198815895552L;
                }
                if ((dirtyFlags & 0x1844L) != 0) {
                    if (isLive) {
                        dirtyFlags |= 0x10000000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000000L;
                    }
                }
                long liveFlags = dirtyFlags & 0x1840L;
                if (liveFlags != 0) {
                    // Live state shows liveIcon on the left with no background; non-live state
                    // shows the nonLiveBackground with no icon. Passing null clears what the
                    // previous pass set.
                    liveBackground = isLive ? null
                            : AppCompatResources.getDrawable(mboundView9.getContext(), AppResources.DrawableIds.nonLiveBackground);
                    liveIcon = isLive
                            ? AppCompatResources.getDrawable(mboundView9.getContext(), AppResources.DrawableIds.liveIcon)
                            : null;
                    liveText = isLive
                            ? mboundView9.getResources().getString(AppResources.StringIds.liveLabel)
                            : mboundView9.getResources().getString(AppResources.StringIds.nonLiveLabel);
                    // These are dp sizes for bindTextDpSize, 13 when live and 12 otherwise.
                    liveTextSize = isLive ? 13 : 12;
                    liveTextColor = ViewDataBinding.getColorFromResource(mboundView9,
                            isLive ? AppResources.ColorIds.liveTextColor : AppResources.ColorIds.nonLiveTextColor);
                } else {
                    liveTextColor = 0;
                    liveTextSize = 0;
                    liveBackground = null;
                    liveIcon = null;
                    liveText = null;
                }
                if (liveFlags != 0) {
                    // Only a null value hides the views: 8 is View.GONE and 0 is View.VISIBLE. So
                    // null gives GONE, while false gives VISIBLE with the non-live style. Both
                    // mboundView6 and mboundView9 use this visibility.
                    boolean isLiveMissing = isLiveValue == null;
                    if (liveFlags != 0) {
                        dirtyFlags |= isLiveMissing ? 268435456L : 134217728L;
                    }
                    liveVisibility = isLiveMissing ? 8 : 0;
                } else {
                    liveVisibility = 0;
                }
            } else {
                liveVisibility = 0;
                liveTextColor = 0;
                liveTextSize = 0;
                isLive = false;
                liveBackground = null;
                liveIcon = null;
                liveText = null;
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                LiveData clipDurationData;
                Format durationFormat;
                // Duration text uses getTimeFormat, which is a different format from the clock
                // format used for timestamps.
                if (viewModel != null) {
                    clipDurationData = viewModel.getPlayDuration();
                    durationFormat = viewModel.getTimeFormat();
                } else {
                    clipDurationData = null;
                    durationFormat = null;
                }
                updateLiveDataRegistration(7, clipDurationData);
                Long clipDuration = clipDurationData != null ? (Long) clipDurationData.getValue() : null;
                String openedText = "(" + (durationFormat != null ? durationFormat.format(clipDuration) : null);
                // Wraps the formatted duration in parentheses; for example, if the format yields
                // 00:01:30, mboundView23 shows (00:01:30).
                clipDurationText = openedText + ")";
            } else {
                clipDurationText = null;
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                LiveData clipSpeedTextData = viewModel != null ? viewModel.getSpeedLabel() : null;
                updateLiveDataRegistration(8, clipSpeedTextData);
                // Appends an x to the label, so a speed label of 2 is shown in tvClipSpeed as 2x.
                clipSpeedText = (clipSpeedTextData != null ? (String) clipSpeedTextData.getValue() : null) + "x";
            } else {
                clipSpeedText = null;
            }
            // 0x1a10 includes the end slot's bit 0x10, because startTimestampSet is needed for the
            // create button whenever either end changes, even though the start button's own values
            // below are gated by 0x1a00 only.
            if ((dirtyFlags & 0x1a10L) != 0) {
                LiveData startTimestampData = viewModel != null ? viewModel.getStartTime() : null;
                updateLiveDataRegistration(9, startTimestampData);
                startTimestamp = startTimestampData != null ? (Long) startTimestampData.getValue() : null;
                long startValue = ViewDataBinding.safeUnbox(startTimestamp);
                long startFlags = dirtyFlags & 0x1a00L;
                if (startFlags != 0) {
                    // As with the end time, a null value unboxes to 0 and is treated as empty.
                    startTimestampEmpty = startValue == 0L;
                    if (startFlags != 0) {
                        dirtyFlags |= startTimestampEmpty ? 1407443603357696L : 703721801678848L;
                    }
                    if (startTimestampEmpty) {
                        startButtonBackground = AppCompatResources.getDrawable(btStart.getContext(), AppResources.DrawableIds.timeButtonEmpty);
                    } else {
                        startButtonBackground = AppCompatResources.getDrawable(btStart.getContext(), AppResources.DrawableIds.timeButtonSet);
                    }
                    startTextColor = startTimestampEmpty ? "#777777" : "#262626";
                    if (startTimestampEmpty) {
                        startButtonTint = ViewDataBinding.getColorFromResource(btStart, AppResources.ColorIds.emptyTimeTint);
                    } else {
                        startButtonTint = ViewDataBinding.getColorFromResource(btStart, android.R.color.white);
                    }
                } else {
                    startButtonTint = 0;
                    startTextColor = null;
                    startTimestampEmpty = false;
                    startButtonBackground = null;
                }
                // Worked out whenever this block runs, including when only the end time changed,
                // so the create-button logic below always has a current start flag.
                startTimestampSet = startValue != 0L;
                if ((dirtyFlags & 0x1a10L) != 0) {
                    dirtyFlags |= startTimestampSet ? 90071992547409920L : 45035996273704960L;
                }
            } else {
                startTimestamp = null;
                startButtonTint = 0;
                startTextColor = null;
                startTimestampSet = false;
                startTimestampEmpty = false;
                startButtonBackground = null;
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                // The key set from getFilterKeys controls which events the timeline shows.
                LiveData visibleEventSetData = viewModel != null ? viewModel.getFilterKeys() : null;
                updateLiveDataRegistration(10, visibleEventSetData);
                timelineVisibleEventSet = visibleEventSetData != null ? (Set) visibleEventSetData.getValue() : null;
            } else {
                timelineVisibleEventSet = null;
            }
        } else {
            // No relevant bit is set, so every value gets a default; the view writes below are
            // skipped anyway, because their masks all fall inside 0x1fff.
            playIcon = null;
            startTimestamp = null;
            liveVisibility = 0;
            clipDurationText = null;
            startButtonBackground = null;
            endTextColor = null;
            stateIcon = null;
            startTextColor = null;
            liveBackground = null;
            startButtonTint = 0;
            labelName = null;
            endButtonBackground = null;
            clipSpeedText = null;
            timelineVisibleEventSet = null;
            timeFormat = null;
            endTimestampData = null;
            endTimestamp = null;
            isLive = false;
            endButtonTint = 0;
            timelineColorMap = null;
            endTimestampEmpty = false;
            timestampDateText = null;
            liveTextSize = 0;
            liveTextColor = 0;
            liveIcon = null;
            startTimestampSet = false;
            startTimestampEmpty = false;
            timestampTimeText = null;
            liveText = null;
        }
        // the speed value is only read while the stream is not live
        int speed;
        // When this bit is clear, speed stays 0 and slot 2's registration is left as it was; the
        // speed text below uses 1 in place of speed when isLive is true.
        if ((dirtyFlags & 0x8000000000000L) != 0) {
            LiveData speedData = viewModel != null ? viewModel.getZoomLevel() : null;
            updateLiveDataRegistration(2, speedData);
            speed = ViewDataBinding.safeUnbox(speedData != null ? (Integer) speedData.getValue() : null);
        } else {
            speed = 0;
        }
        Format dateFormat;
        String startDateText;
        // Gated by branch bits set earlier in this pass; the start date uses getDateFormat on the
        // start value read above, and stays null when the model or its format is null.
        if ((dirtyFlags & 0x80800000000L) != 0) {
            dateFormat = viewModel != null ? viewModel.getDateFormat() : null;
            if ((dirtyFlags & 0x800000000L) != 0 && dateFormat != null) {
                startDateText = dateFormat.format(startTimestamp);
            } else {
                startDateText = null;
            }
        } else {
            dateFormat = null;
            startDateText = null;
        }
        String endDateText;
        boolean endTimestampSet;
        // Reads getEndTime again and re-registers slot 4, so endTimestamp is current even in
        // passes where the end section above did not run. Without a model it falls back to what
        // that section left.
        if ((dirtyFlags & 0xc0080002000000L) != 0) {
            LiveData endData = viewModel != null ? viewModel.getEndTime() : endTimestampData;
            updateLiveDataRegistration(4, endData);
            endTimestamp = endData != null ? (Long) endData.getValue() : endTimestamp;
            endDateText = (dirtyFlags & 0x80000000000L) != 0 && dateFormat != null ? dateFormat.format(endTimestamp) : null;
            // endTimestampSet is true only for a nonzero end value; like the start flag, a null
            // value counts as unset.
            endTimestampSet = (dirtyFlags & 0xc0000000000000L) != 0 && ViewDataBinding.safeUnbox(endTimestamp) != 0L;
        } else {
            endDateText = null;
            endTimestampSet = false;
        }
        String endTimeText;
        String startTimeText;
        if ((dirtyFlags & 0x800002000000L) != 0) {
            // One clock format is used for both end time and start time; each text is produced
            // only when its own branch bit is set and the format is not null.
            Format clockFormat = viewModel != null ? viewModel.getClockFormat() : timeFormat;
            endTimeText = (dirtyFlags & 0x2000000L) != 0 && clockFormat != null ? clockFormat.format(endTimestamp) : null;
            startTimeText = (dirtyFlags & 0x800000000000L) != 0 && clockFormat != null ? clockFormat.format(startTimestamp) : null;
        } else {
            startTimeText = null;
            endTimeText = null;
        }
        // An empty end time replaces the formatted texts with placeholders; for example, an end
        // value of 0 shows 00:00:00 in tvEndTime and - in tvEndDate.
        if ((dirtyFlags & 0x1810L) != 0) {
            if (endTimestampEmpty) {
                endTimeText = "00:00:00";
            }
            if (endTimestampEmpty) {
                endDateText = "-";
            }
        } else {
            endTimeText = null;
            endDateText = null;
        }
        // Same placeholders for an empty start: - for the date and 00:00:00 for the time.
        if ((dirtyFlags & 0x1a00L) != 0) {
            if (startTimestampEmpty) {
                startDateText = "-";
            }
            if (startTimestampEmpty) {
                startTimeText = "00:00:00";
            }
        } else {
            startTimeText = null;
            startDateText = null;
        }
        String speedViewText;
        String tvSpeedText;
        if ((dirtyFlags & 0x1844L) != 0) {
            // While live the number is always 1; otherwise it is the zoom level. For example,
            // isLive false and speed 4 gives 4 followed by the speedUnit string, and this same
            // text goes to both mboundView6 and tvSpeed.
            String speedValue = String.valueOf(isLive ? 1 : speed);
            Resources resources = mboundView6.getResources();
            int speedUnitId = AppResources.StringIds.speedUnit;
            speedViewText = speedValue + resources.getString(speedUnitId);
            tvSpeedText = speedValue + tvSpeed.getResources().getString(speedUnitId);
        } else {
            speedViewText = null;
            tvSpeedText = null;
        }
        long createFlags = dirtyFlags & 0x1a10L;
        Drawable createBackground;
        String timeWaveColor;
        if (createFlags != 0) {
            // Create is enabled only when both ends are set, and the time-wave text turns dark
            // when at least one is. For example, start set and end 0 gives a disabled create
            // background and #262626 for tvTimeWave.
            boolean createEnabled = startTimestampSet ? endTimestampSet : false;
            boolean anyTimestampSet = startTimestampSet ? true : endTimestampSet;
            if (createFlags != 0) {
                dirtyFlags |= createEnabled ? 1073741824L : 536870912L;
            }
            if ((dirtyFlags & 0x1a10L) != 0) {
                dirtyFlags |= anyTimestampSet ? 274877906944L : 137438953472L;
            }
            createBackground = AppCompatResources.getDrawable(btCreate.getContext(),
                    createEnabled ? AppResources.DrawableIds.createButtonEnabled : AppResources.DrawableIds.createButtonDisabled);
            timeWaveColor = anyTimestampSet ? "#262626" : "#777777";
        } else {
            createBackground = null;
            timeWaveColor = null;
        }
        // Bit 0x1000 is set only by invalidateAll, so listeners are attached on the first pass
        // after construction and again after any later full invalidate; setViewModel alone does
        // not re-attach them.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.btCreate.setOnClickListener(mCallback29);
            this.btEnd.setOnClickListener(mCallback21);
            this.btStart.setOnClickListener(mCallback18);
            this.lySpeedTitle.setOnClickListener(mCallback25);
            this.mboundView1.setOnClickListener(mCallback13);
            this.mboundView5.setOnClickListener(mCallback15);
            this.mboundView6.setOnClickListener(mCallback16);
            this.mboundView9.setOnClickListener(mCallback17);
            this.rbAuto.setOnClickListener(mCallback27);
            this.rbManual.setOnClickListener(mCallback26);
            this.tvClipSpeed.setOnClickListener(mCallback28);
            this.tvEndDate.setOnClickListener(mCallback22);
            this.tvEndTime.setOnClickListener(mCallback23);
            this.tvSpeed.setOnClickListener(mCallback14);
            this.tvStartDate.setOnClickListener(mCallback19);
            this.tvStartTime.setOnClickListener(mCallback20);
            this.viBg.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0x1a10L) != 0) {
            // setBackground needs API 16 or higher; on older builds the background is left as it
            // was.
            if (ViewDataBinding.getBuildSdkInt() >= 16) {
                this.btCreate.setBackground(createBackground);
            }
            // bindTextColor takes a colour string such as #262626 rather than a resolved int.
            TextViewBindings.bindTextColor(this.tvTimeWave, timeWaveColor);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 16) {
                this.btEnd.setBackground(endButtonBackground);
            }
            // Tint and text colour follow the same empty or set choice as the end button's
            // background.
            ImageViewBindings.bindTintColor(this.btEnd, endButtonTint);
            TextViewBindingAdapter.setText(this.tvEndDate, endDateText);
            TextViewBindings.bindTextColor(this.tvEndDate, endTextColor);
            TextViewBindingAdapter.setText(this.tvEndTime, endTimeText);
            TextViewBindings.bindTextColor(this.tvEndTime, endTextColor);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 16) {
                this.btStart.setBackground(startButtonBackground);
            }
            ImageViewBindings.bindTintColor(this.btStart, startButtonTint);
            TextViewBindingAdapter.setText(this.tvStartDate, startDateText);
            TextViewBindings.bindTextColor(this.tvStartDate, startTextColor);
            TextViewBindingAdapter.setText(this.tvStartTime, startTimeText);
            TextViewBindings.bindTextColor(this.tvStartTime, startTextColor);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            // Both icons are driven by the same isExpanded value, so they always switch together.
            ImageViewBindings.bindImageDrawable(this.ivState, stateIcon);
            ImageViewBindings.bindImageDrawable(this.mboundView5, playIcon);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            // Shows the camera's label name, or null when there is no camera.
            TextViewBindingAdapter.setText(this.mboundView2, labelName);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView23, clipDurationText);
        }
        if ((dirtyFlags & 0x1844L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, speedViewText);
            TextViewBindingAdapter.setText(this.tvSpeed, tvSpeedText);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            // mboundView6 shares the live label's visibility, so a null value from getZoomLocked
            // hides the speed text next to it as well.
            this.mboundView6.setVisibility(liveVisibility);
            ViewBindingAdapter.setBackground(this.mboundView9, liveBackground);
            TextViewBindingAdapter.setDrawableLeft(this.mboundView9, liveIcon);
            TextViewBindingAdapter.setText(this.mboundView9, liveText);
            // The colour was already resolved to an int, so it is set directly instead of through
            // bindTextColor.
            this.mboundView9.setTextColor(liveTextColor);
            this.mboundView9.setVisibility(liveVisibility);
            TextViewBindings.bindTextDpSize(this.mboundView9, liveTextSize);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // Date and time of the current position, both taken from the single timestamp read
            // from getCurrentTime.
            TextViewBindingAdapter.setText(this.mboundView7, timestampDateText);
            TextViewBindingAdapter.setText(this.mboundView8, timestampTimeText);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            // The colour map and the visible-event set are bound separately, so a filter change
            // does not push the colour map again.
            TimelineViewBindings.bindEventColorMap(this.timeline, timelineColorMap);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            TimelineViewBindings.bindVisibleEventSet(this.timeline, timelineVisibleEventSet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            // Shows the speed label with its x suffix, from getSpeedLabel.
            TextViewBindingAdapter.setText(this.tvClipSpeed, clipSpeedText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // Each case reads mViewModel at click time, so a click while no model is set does nothing.
        // An id with no case also does nothing. The ids come from the ClickListener instances
        // built in the constructor.
        switch(sourceId) {
            // Id 1 comes from mboundView1 and asks for a refresh.
            case 1: {
                ClipCreateViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.requestRefresh();
                }
                return;
            }
            // Id 2 comes from tvSpeed; id 4 (mboundView6) makes the same requestStop call, so
            // either speed text stops.
            case 2: {
                ClipCreateViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.requestStop();
                }
                return;
            }
            // Id 3 comes from mboundView5, the view showing the play icon, and toggles the value
            // behind that icon.
            case 3: {
                ClipCreateViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.toggleExpanded();
                }
                return;
            }
            case 4: {
                ClipCreateViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.requestStop();
                }
                return;
            }
            // Id 5 comes from mboundView9, the live label.
            case 5: {
                ClipCreateViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.lockZoom();
                }
                return;
            }
            // Id 6 is btStart's listener, and it calls checkEndTime.
            case 6: {
                ClipCreateViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.checkEndTime();
                }
                return;
            }
            // Ids 7 and 8 (start date and start time) both call setRecording(true). Ids 10 and 11
            // do the same for the end, passing false.
            case 7: {
                ClipCreateViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.setRecording(true);
                }
                return;
            }
            case 8: {
                ClipCreateViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.setRecording(true);
                }
                return;
            }
            // Id 9 is btEnd's listener, and it calls checkStartTime.
            case 9: {
                ClipCreateViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.checkStartTime();
                }
                return;
            }
            case 10: {
                ClipCreateViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.setRecording(false);
                }
                return;
            }
            case 11: {
                ClipCreateViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.setRecording(false);
                }
                return;
            }
            // Ids 12 (viBg) and 13 (lySpeedTitle) both call requestStart.
            case 12: {
                ClipCreateViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.requestStart();
                }
                return;
            }
            case 13: {
                ClipCreateViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.requestStart();
                }
                return;
            }
            // Ids 14 and 15 come from the rbManual and rbAuto radio buttons.
            case 14: {
                ClipCreateViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.setSpeedType(SpeedType.MANUAL);
                }
                return;
            }
            case 15: {
                ClipCreateViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.setSpeedType(SpeedType.AUTO);
                }
                return;
            }
            // Id 16 comes from tvClipSpeed.
            case 16: {
                ClipCreateViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.notifyRecordPress();
                }
                return;
            }
            // Id 17 comes from btCreate; the click reaches createClip whether the button shows its
            // enabled or disabled background.
            case 17: {
                ClipCreateViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.createClip();
                }
                return;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.timestamp
        flag 1 (0x2L): viewModel.camera
        flag 2 (0x4L): viewModel.speed
        flag 3 (0x8L): viewModel.isPlay
        flag 4 (0x10L): viewModel.endTimestamp
        flag 5 (0x20L): viewModel.timelineColorMap
        flag 6 (0x40L): viewModel.isLive
        flag 7 (0x80L): viewModel.clipDuration
        flag 8 (0x100L): viewModel.clipSpeedText
        flag 9 (0x200L): viewModel.startTimestamp
        flag 10 (0x400L): viewModel.timelineVisibleEventSet
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
