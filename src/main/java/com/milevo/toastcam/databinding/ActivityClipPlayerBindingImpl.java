/*
 * Binds the clip player screen's views to a ClipPlayerViewModel. It observes seven LiveData values
 * from the view model and records each change as a bit in mDirtyFlags. On the next rebind,
 * executeBindings recomputes only the texts, drawables, visibilities, alphas and seek bar progress
 * that those bits touch. Clicks and seek bar moves come back through numbered ClickCallback and
 * ProgressCallback objects into the two _internalCallback methods. Those methods forward them to
 * the view model or finish the hosting Activity. setViewModel and invalidateAll raise bits that
 * are in every value group's mask, but only invalidateAll's bit also wires the listeners, which is
 * why the constructor ends with it.
 */
package com.milevo.toastcam.databinding;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.ImageViewBindings;

import com.milevo.toastcam.activity.clip.ClipPlayerViewModel;
import com.milevo.toastcamcore.net.model.Clips;

import androidx.appcompat.content.res.AppCompatResources;

import java.text.Format;
import com.milevo.toastcam.R;

/**
 * Implements both callback listener interfaces so that each callback object created in the
 * constructor can route an event back here, tagged with its numeric source id.
 */
public class ActivityClipPlayerBindingImpl extends ActivityClipPlayerBinding implements com.milevo.toastcam.generated.callback.ClickCallback.ClickListener, com.milevo.toastcam.generated.callback.ProgressCallback.ProgressListener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 32 and 33, after the tagged
        // views in slots 0 to 31. That is why mapBindings is asked for 34 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 32);
        sViewsWithIds.put(R.id.seekbar_landscape_bg, 33);
    }
    /**
     * Bits 0x1 through 0x40 mark a change in LiveData slots 0 to 6, 0x80 marks a new view model
     * and 0x100 marks a full refresh. executeBindings ORs higher bits only into its local copy, to
     * record which side of each condition it took; those bits never reach this field. Every read
     * and write synchronizes on this.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.ImageButton mboundView10;
    /**
     * ProgressBar made VISIBLE only while the playback position value reads zero or null, and GONE
     * otherwise.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView11;
    /**
     * Clicking this view finishes the hosting Activity through callback 1.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Shows the clip start time from the view model's time format, and is hidden together with the
     * other portrait controls.
     */
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView26;
    /**
     * Shows the clip_reg_date_label string followed by the registration date formatted with the
     * date-time format.
     */
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.LinearLayout mboundView29;
    /**
     * Made GONE while the clip is shared; its click goes through callback 2 to onShareClick.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Drawn at alpha 0.5 and made unclickable while the clip is shared; otherwise it is opaque and
     * its click reaches emitNext.
     */
    @NonNull
    private final android.widget.TextView mboundView30;
    /**
     * Its click goes through callback 11 to emitFinish.
     */
    @NonNull
    private final android.widget.TextView mboundView31;
    /**
     * Shown only while the Boolean from the view model's isLoading() is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Shows the home icon when the clip type is exactly "0", and the remote icon otherwise.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;
    /**
     * Shows the clip's label name, or nothing when no clip item is loaded.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Gets the clip_rename_link string parsed as HTML on each full refresh, is hidden while the
     * clip is shared, and its click reaches emitPause.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each callback is built once in the constructor with the source id that its name carries. The
     * fields are final, so every full refresh installs the same listener instances again.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Progress callback attached to the portrait seek bar; its mirror for the landscape seek bar
     * is source 6.
     */
    @Nullable
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the inflated tree once and fills a 34-slot array: each tagged view lands
     * at its tag's index, and the two id-only views land at the indexes set in sViewsWithIds.
     */
    public ActivityClipPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 passed up is the number of LiveData slots this binding can observe, matching cases 0
     * to 6 in onFieldChange. Each cast fixes which array slot a view must occupy, so a change to
     * the layout's tags must be matched here.
     */
    private ActivityClipPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.SeekBar) bindings[19]
            , (android.view.View) bindings[18]
            , (android.widget.SeekBar) bindings[15]
            , (android.view.View) bindings[33]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[27]
            , (com.milevo.toastcamui.player.view.ToastCamUriVideoView) bindings[9]
            );
        // Clears the tags that mapBindings used to locate each view, so they are not left on the
        // views after binding.
        this.btControll.setTag(null);
        this.btLandscapeControll.setTag(null);
        this.btLandscapeScale.setTag(null);
        this.lyContents.setTag(null);
        this.lyLandscape.setTag(null);
        this.lyName.setTag(null);
        this.lyToolbar.setTag(null);
        this.mboundView10 = (android.widget.ImageButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ProgressBar) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.seekbar.setTag(null);
        this.seekbarBg.setTag(null);
        this.seekbarLandscape.setTag(null);
        this.tvDuration.setTag(null);
        this.tvEndDate.setTag(null);
        this.tvEndTime.setTag(null);
        this.tvLandscapeCurrentTime.setTag(null);
        this.tvLandscapeTime.setTag(null);
        this.tvStartDate.setTag(null);
        this.viTopLine.setTag(null);
        this.videoView.setTag(null);
        // Stores this binding on the root view, so that it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.milevo.toastcam.generated.callback.ClickCallback(this, 2);
        // Each ClickCallback keeps this binding and its id, and calls _internalCallbackOnClick
        // with that id when its view is clicked.
        mCallback9 = new com.milevo.toastcam.generated.callback.ClickCallback(this, 9);
        mCallback1 = new com.milevo.toastcam.generated.callback.ClickCallback(this, 1);
        mCallback8 = new com.milevo.toastcam.generated.callback.ProgressCallback(this, 8);
        mCallback7 = new com.milevo.toastcam.generated.callback.ClickCallback(this, 7);
        mCallback11 = new com.milevo.toastcam.generated.callback.ClickCallback(this, 11);
        mCallback6 = new com.milevo.toastcam.generated.callback.ProgressCallback(this, 6);
        mCallback5 = new com.milevo.toastcam.generated.callback.ClickCallback(this, 5);
        mCallback4 = new com.milevo.toastcam.generated.callback.ClickCallback(this, 4);
        mCallback10 = new com.milevo.toastcam.generated.callback.ClickCallback(this, 10);
        mCallback3 = new com.milevo.toastcam.generated.callback.ClickCallback(this, 3);
        // Must come after all callbacks exist, because the first executeBindings pass, triggered
        // here, installs them on the views.
        invalidateAll();
    }

    /**
     * Assigns 0x100 rather than OR-ing it in. Pending bits are dropped, but that loses nothing,
     * because 0x100 is part of every mask that executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set, whether it came from a LiveData change, a new
     * view model or a full refresh.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 5 is accepted, as the view model; any other id leaves the binding untouched
     * and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((com.milevo.toastcam.activity.clip.ClipPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is assigned before the 0x80 bit is raised. The next pass therefore reads the new
     * view model and re-registers all its LiveData slots through updateLiveDataRegistration, which
     * replaces the old view model's observers.
     */
    @Override
    public void setViewModel(@Nullable com.milevo.toastcam.activity.clip.ClipPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings, so
     * each case must stay paired with the slot used there. A slot outside 0 to 6 is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelClipItem((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelIsPlay((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelHasError((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelRemainTimeText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelProgress((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelIsLandscape((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelCurrentTime((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with fieldId 0. Only then is bit 0x1 set, and returning true makes
     * the base class schedule a rebind.
     */
    private boolean onChangeViewModelClipItem(androidx.lifecycle.MutableLiveData<com.milevo.toastcamcore.net.model.Clips.Item> ViewModelClipItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the getControlsVisible LiveData; bit 0x2 drives only the two play button
     * drawables.
     */
    private boolean onChangeViewModelIsPlay(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the isLoading LiveData; bit 0x4 drives mboundView4's visibility and also the
     * video alpha group.
     */
    private boolean onChangeViewModelHasError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds getRemainingLabel; bit 0x8 updates only tvDuration's text.
     */
    private boolean onChangeViewModelRemainTimeText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRemainTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds getProgress; bit 0x10 updates only the progress of both seek bars.
     */
    private boolean onChangeViewModelProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds isPlaying; bit 0x20 switches the portrait controls and the landscape layout
     * between VISIBLE and GONE.
     */
    private boolean onChangeViewModelIsLandscape(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds getPlaybackPosition; bit 0x40 drives the loading indicator, the landscape
     * elapsed text and the video alpha.
     */
    private boolean onChangeViewModelCurrentTime(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelCurrentTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. It first computes only the values whose mask meets the snapshot of
     * dirty bits, then applies setters group by group under the same masks. For example, if only
     * the progress bit 0x10 is set, every group is skipped except the 0x190 one, and the only
     * views touched are the two seek bars.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock means that a change arriving during
            // this pass sets fresh bits, and those bits schedule another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so that every group in this pass uses the same view model even if
        // setViewModel runs concurrently.
        ClipPlayerViewModel viewModel = this.mViewModel;
        Boolean hasErrorValue;
        String currentTimeText;
        String startDateText;
        int errorVisibility;
        float shareAlpha;
        String labelName;
        int loadingVisibility;
        String remainTimeText;
        String landscapeTimeText;
        int controlsVisibility;
        int currentTimeAlpha;
        String regDateText;
        boolean isCurrentTimeZero;
        String endTimeText;
        String startTimeText;
        Drawable playDrawable;
        int unsharedVisibility;
        String endDateText;
        int landscapeVisibility;
        Drawable typeDrawable;
        Drawable landscapePlayDrawable;
        LiveData hasErrorData;
        boolean shareEnabled;
        boolean hasError;
        int progress;

        // 0x1ff covers every input bit; when none is set, all computation is skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Clip group: slot 0, a new view model, or a full refresh.
            long clipItemFlags = dirtyFlags & 0x181L;
            if (clipItemFlags != 0) {
                LiveData clipItemData;
                Format dateFormat;
                Format timeFormat;
                Format dateTimeFormat;
                // Without a view model every LiveData is null, and the registrations below then
                // stop observing the slot.
                if (viewModel != null) {
                    clipItemData = viewModel.getClip();
                    dateFormat = viewModel.getDateFormat();
                    timeFormat = viewModel.getTimeFormat();
                    dateTimeFormat = viewModel.getDateTimeFormat();
                } else {
                    clipItemData = null;
                    dateFormat = null;
                    timeFormat = null;
                    dateTimeFormat = null;
                }
                // Observing slot 0 here is what routes later changes of the clip item back through
                // onFieldChange case 0.
                updateLiveDataRegistration(0, clipItemData);
                Clips.Item item;
                if (clipItemData != null) {
                    item = (Clips.Item) clipItemData.getValue();
                } else {
                    item = null;
                }
                Boolean shared;
                Long regDate;
                String type;
                Long start;
                Long end;
                if (item != null) {
                    shared = item.getShared();
                    type = item.getType();
                    labelName = item.getLabelName();
                    start = item.getStart();
                    end = item.getEnd();
                    regDate = item.getRegDate();
                } else {
                    regDate = null;
                    type = null;
                    shared = null;
                    start = null;
                    end = null;
                    labelName = null;
                }
                // A null shared flag unboxes to false, so a missing clip item is treated as
                // unshared.
                boolean isShared = ViewDataBinding.safeUnbox(shared);
                // Written as a constant-first comparison, so a null type safely selects the remote
                // icon.
                boolean isTypeZero = "0".equals(type);
                if (clipItemFlags != 0) {
                    // Scratch bits that only record which branch was taken; they are never tested
                    // later.
                    dirtyFlags |= isShared ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x181L) != 0) {
                    dirtyFlags |= isTypeZero ? 0x100000L : 0x80000L;
                }
                // Each of the three formatters is applied only when the view model supplies it,
                // and each missing one leaves its texts null.
                if (dateFormat != null) {
                    startDateText = dateFormat.format(start);
                    endDateText = dateFormat.format(end);
                } else {
                    endDateText = null;
                    startDateText = null;
                }
                String landscapeStartText;
                String landscapeEndText;
                String regDateValueText;
                if (dateTimeFormat != null) {
                    landscapeStartText = dateTimeFormat.format(start);
                    landscapeEndText = dateTimeFormat.format(end);
                    regDateValueText = dateTimeFormat.format(regDate);
                } else {
                    regDateValueText = null;
                    landscapeStartText = null;
                    landscapeEndText = null;
                }
                if (timeFormat != null) {
                    startTimeText = timeFormat.format(start);
                    endTimeText = timeFormat.format(end);
                } else {
                    endTimeText = null;
                    startTimeText = null;
                }
                // Example: a shared clip gives alpha 0.5 and a disabled share view, and an
                // unshared clip gives alpha 1.0 and an enabled one.
                shareAlpha = isShared ? 0.5f : 1.0f;
                shareEnabled = !isShared;
                typeDrawable = AppCompatResources.getDrawable(this.mboundView6.getContext(), isTypeZero ? R.drawable.icon_clip_type_home : R.drawable.icon_clip_type_remote);
                // Example: if the date-time format renders the start as S and the end as E,
                // tvLandscapeTime shows "S ~ E".
                String landscapeStartPart = landscapeStartText + " ~ ";
                regDateText = this.mboundView28.getResources().getString(R.string.clip_reg_date_label) + regDateValueText;
                if ((dirtyFlags & 0x181L) != 0) {
                    dirtyFlags |= isShared ? 0x1000L : 0x800L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so the share icon and the rename link
                // disappear for shared clips.
                unsharedVisibility = isShared ? 8 : 0;
                landscapeTimeText = landscapeStartPart + landscapeEndText;
            } else {
                // These defaults are never applied, because the clip group's setters run only
                // under the same 0x181 mask that was just found to be clear.
                regDateText = null;
                unsharedVisibility = 0;
                landscapeTimeText = null;
                endDateText = null;
                typeDrawable = null;
                startDateText = null;
                endTimeText = null;
                shareEnabled = false;
                startTimeText = null;
                shareAlpha = 0.0f;
                labelName = null;
            }
            Format currentTimeFormat;
            // The elapsed formatter is needed only for the position text, so it is fetched only
            // when that group is dirty.
            if ((dirtyFlags & 0x1c0L) != 0 && viewModel != null) {
                currentTimeFormat = viewModel.getElapsedFormat();
            } else {
                currentTimeFormat = null;
            }
            // Example: when getControlsVisible holds true, both play buttons get
            // icon_clip_playing; when it holds false or null, they get icon_clip_paused.
            long isPlayFlags = dirtyFlags & 0x182L;
            if (isPlayFlags != 0) {
                LiveData isPlayData;
                if (viewModel != null) {
                    isPlayData = viewModel.getControlsVisible();
                } else {
                    isPlayData = null;
                }
                updateLiveDataRegistration(1, isPlayData);
                boolean isPlay = ViewDataBinding.safeUnbox(isPlayData != null ? (Boolean) isPlayData.getValue() : null);
                if (isPlayFlags != 0) {
                    dirtyFlags |= isPlay ? 0x101000000L : 0x80800000L;
                }
                playDrawable = AppCompatResources.getDrawable(this.btControll.getContext(), isPlay ? R.drawable.icon_clip_playing : R.drawable.icon_clip_paused);
                landscapePlayDrawable = AppCompatResources.getDrawable(this.btLandscapeControll.getContext(), isPlay ? R.drawable.icon_clip_playing : R.drawable.icon_clip_paused);
            } else {
                landscapePlayDrawable = null;
                playDrawable = null;
            }
            // When isLoading holds true, errorVisibility is 0 and mboundView4 is shown; a false or
            // null value hides it.
            long hasErrorFlags = dirtyFlags & 0x184L;
            if (hasErrorFlags != 0) {
                if (viewModel != null) {
                    hasErrorData = viewModel.isLoading();
                } else {
                    hasErrorData = null;
                }
                updateLiveDataRegistration(2, hasErrorData);
                if (hasErrorData != null) {
                    hasErrorValue = (Boolean) hasErrorData.getValue();
                } else {
                    hasErrorValue = null;
                }
                hasError = ViewDataBinding.safeUnbox(hasErrorValue);
                if (hasErrorFlags != 0) {
                    dirtyFlags |= hasError ? 0x400000L : 0x200000L;
                }
                errorVisibility = hasError ? 0 : 8;
            } else {
                hasErrorData = null;
                hasErrorValue = null;
                errorVisibility = 0;
                hasError = false;
            }
            // The remaining-time label is passed through unchanged, as a string the view model has
            // already formatted.
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData remainTimeTextData;
                if (viewModel != null) {
                    remainTimeTextData = viewModel.getRemainingLabel();
                } else {
                    remainTimeTextData = null;
                }
                updateLiveDataRegistration(3, remainTimeTextData);
                if (remainTimeTextData != null) {
                    remainTimeText = (String) remainTimeTextData.getValue();
                } else {
                    remainTimeText = null;
                }
            } else {
                remainTimeText = null;
            }
            // A missing view model or a null progress value unboxes to 0.
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData progressData;
                if (viewModel != null) {
                    progressData = viewModel.getProgress();
                } else {
                    progressData = null;
                }
                updateLiveDataRegistration(4, progressData);
                progress = ViewDataBinding.safeUnbox(progressData != null ? (Integer) progressData.getValue() : null);
            } else {
                progress = 0;
            }
            // Example: when isPlaying holds true, the portrait controls become GONE and
            // lyLandscape becomes VISIBLE; when it holds false or null, the reverse happens.
            long isLandscapeFlags = dirtyFlags & 0x1a0L;
            if (isLandscapeFlags != 0) {
                LiveData isLandscapeData;
                if (viewModel != null) {
                    isLandscapeData = viewModel.isPlaying();
                } else {
                    isLandscapeData = null;
                }
                updateLiveDataRegistration(5, isLandscapeData);
                boolean isLandscape = ViewDataBinding.safeUnbox(isLandscapeData != null ? (Boolean) isLandscapeData.getValue() : null);
                if (isLandscapeFlags != 0) {
                    dirtyFlags |= isLandscape ? 0x44000000L : 0x22000000L;
                }
                controlsVisibility = isLandscape ? 8 : 0;
                landscapeVisibility = isLandscape ? 0 : 8;
            } else {
                landscapeVisibility = 0;
                controlsVisibility = 0;
            }
            // Also entered for slot 2 alone, because the video alpha combines the position with
            // the isLoading value.
            if ((dirtyFlags & 0x1c4L) != 0) {
                LiveData currentTimeData;
                if (viewModel != null) {
                    currentTimeData = viewModel.getPlaybackPosition();
                } else {
                    currentTimeData = null;
                }
                updateLiveDataRegistration(6, currentTimeData);
                Long currentTime;
                if (currentTimeData != null) {
                    currentTime = (Long) currentTimeData.getValue();
                } else {
                    currentTime = null;
                }
                long currentTimeFlags = dirtyFlags & 0x1c0L;
                // The text is produced only when the position, view model or full-refresh bit is
                // set, and a slot 2 change alone leaves it null.
                currentTimeText = currentTimeFlags != 0 && currentTimeFormat != null ? currentTimeFormat.format(currentTime) : null;
                // A null position unboxes to 0, so it counts as zero.
                isCurrentTimeZero = ViewDataBinding.safeUnbox(currentTime) == 0L;
                if (currentTimeFlags != 0) {
                    dirtyFlags |= isCurrentTimeZero ? 0x10400L : 0x8200L;
                }
                if ((dirtyFlags & 0x1c4L) != 0) {
                    dirtyFlags |= isCurrentTimeZero ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x1c0L) != 0) {
                    // Example: at position 0 the loading ProgressBar is VISIBLE and the landscape
                    // elapsed text has alpha 0; any other position hides the bar and makes the
                    // text opaque.
                    loadingVisibility = isCurrentTimeZero ? 0 : 8;
                    currentTimeAlpha = isCurrentTimeZero ? 0 : 1;
                } else {
                    loadingVisibility = 0;
                    currentTimeAlpha = 0;
                }
            } else {
                currentTimeText = null;
                loadingVisibility = 0;
                currentTimeAlpha = 0;
                isCurrentTimeZero = false;
            }
        } else {
            // Reached only when no input bit is set. Every setter below is then skipped, so these
            // values just satisfy definite assignment.
            startTimeText = null;
            isCurrentTimeZero = false;
            regDateText = null;
            landscapeVisibility = 0;
            landscapePlayDrawable = null;
            currentTimeText = null;
            loadingVisibility = 0;
            playDrawable = null;
            controlsVisibility = 0;
            unsharedVisibility = 0;
            shareEnabled = false;
            currentTimeAlpha = 0;
            hasErrorData = null;
            remainTimeText = null;
            progress = 0;
            landscapeTimeText = null;
            endTimeText = null;
            endDateText = null;
            typeDrawable = null;
            hasError = false;
            hasErrorValue = null;
            startDateText = null;
            errorVisibility = 0;
            labelName = null;
            shareAlpha = 0.0f;
        }
        // the error state is read again once playback has a position
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                hasErrorData = viewModel.isLoading();
            }
            updateLiveDataRegistration(2, hasErrorData);
            hasError = ViewDataBinding.safeUnbox(hasErrorData != null ? (Boolean) hasErrorData.getValue() : hasErrorValue);
            if ((dirtyFlags & 0x184L) != 0) {
                dirtyFlags |= hasError ? 0x400000L : 0x200000L;
            }
        }
        // The video alpha depends on both the position and isLoading, so it uses their combined
        // mask.
        long videoFlags = dirtyFlags & 0x1c4L;
        int videoAlpha;
        if (videoFlags != 0) {
            // the video stays transparent before playback has a position or on an error
            boolean hideVideo = isCurrentTimeZero || hasError;
            if (videoFlags != 0) {
                dirtyFlags |= hideVideo ? 0x10000000L : 0x8000000L;
            }
            // Example: at position 0, or while isLoading holds true, the video view gets alpha 0;
            // otherwise it gets alpha 1.
            videoAlpha = hideVideo ? 0 : 1;
        } else {
            videoAlpha = 0;
        }
        // Listeners and the rename link text are set only on a full refresh. A new view model does
        // not need rewiring, because each callback reads mViewModel when it fires.
        if ((dirtyFlags & 0x100L) != 0) {
            this.btControll.setOnClickListener(mCallback9);
            this.btLandscapeControll.setOnClickListener(mCallback7);
            this.btLandscapeScale.setOnClickListener(mCallback5);
            this.mboundView10.setOnClickListener(mCallback4);
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView31.setOnClickListener(mCallback11);
            this.mboundView8.setOnClickListener(mCallback3);
            TextViewBindingAdapter.setText(this.mboundView8, Html.fromHtml(this.mboundView8.getResources().getString(R.string.clip_rename_link)));
            // Only progress changes are forwarded; the start-tracking, stop-tracking and
            // inverse-binding slots are passed as null.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekbar, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, mCallback8, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekbarLandscape, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, mCallback6, (androidx.databinding.InverseBindingListener)null);
        }
        // One controlsVisibility value hides or shows all portrait controls together, and
        // lyLandscape always gets the opposite value.
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.btControll.setVisibility(controlsVisibility);
            this.lyLandscape.setVisibility(landscapeVisibility);
            this.lyName.setVisibility(controlsVisibility);
            this.lyToolbar.setVisibility(controlsVisibility);
            this.mboundView10.setVisibility(controlsVisibility);
            this.mboundView24.setVisibility(controlsVisibility);
            this.mboundView26.setVisibility(controlsVisibility);
            this.mboundView28.setVisibility(controlsVisibility);
            this.mboundView29.setVisibility(controlsVisibility);
            this.seekbar.setVisibility(controlsVisibility);
            this.seekbarBg.setVisibility(controlsVisibility);
            this.tvDuration.setVisibility(controlsVisibility);
            this.tvEndDate.setVisibility(controlsVisibility);
            this.tvEndTime.setVisibility(controlsVisibility);
            this.tvStartDate.setVisibility(controlsVisibility);
            this.viTopLine.setVisibility(controlsVisibility);
        }
        // Both play buttons get their drawables from the same Boolean, so they always show the
        // same state.
        if ((dirtyFlags & 0x182L) != 0) {
            ImageViewBindings.bindImageDrawable(this.btControll, playDrawable);
            ImageViewBindings.bindImageDrawable(this.btLandscapeControll, landscapePlayDrawable);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.mboundView11.setVisibility(loadingVisibility);
            TextViewBindingAdapter.setText(this.tvLandscapeCurrentTime, currentTimeText);
            // View.setAlpha exists only from API 11, so the alpha is skipped on older builds.
            if(getBuildSdkInt() >= 11) {
                this.tvLandscapeCurrentTime.setAlpha(currentTimeAlpha);
            }
        }
        // Applies every clip-derived value at once; a new clip item also refreshes the start and
        // registration times even if only one of them changed.
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView24, startTimeText);
            TextViewBindingAdapter.setText(this.mboundView28, regDateText);
            this.mboundView3.setVisibility(unsharedVisibility);
            // shareEnabled is passed as the clickable flag, so mboundView30 keeps its listener but
            // is made unclickable while the clip is shared.
            ViewBindingAdapter.setOnClick(this.mboundView30, mCallback10, shareEnabled);
            ImageViewBindings.bindImageDrawable(this.mboundView6, typeDrawable);
            TextViewBindingAdapter.setText(this.mboundView7, labelName);
            this.mboundView8.setVisibility(unsharedVisibility);
            TextViewBindingAdapter.setText(this.tvEndDate, endDateText);
            TextViewBindingAdapter.setText(this.tvEndTime, endTimeText);
            TextViewBindingAdapter.setText(this.tvLandscapeTime, landscapeTimeText);
            TextViewBindingAdapter.setText(this.tvStartDate, startDateText);
            if(getBuildSdkInt() >= 11) {
                this.mboundView30.setAlpha(shareAlpha);
            }
        }
        // Visibility from the isLoading value, computed in the 0x184 group.
        if ((dirtyFlags & 0x184L) != 0) {
            this.mboundView4.setVisibility(errorVisibility);
        }
        // The portrait and landscape seek bars always receive the same progress value.
        if ((dirtyFlags & 0x190L) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekbar, progress);
            SeekBarBindingAdapter.setProgress(this.seekbarLandscape, progress);
        }
        // tvDuration shows the remaining-time label and is the only view in this group.
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.tvDuration, remainTimeText);
        }
        // The same API 11 guard as above, applied to the video view's alpha.
        if ((dirtyFlags & 0x1c4L) != 0 && getBuildSdkInt() >= 11) {
            this.videoView.setAlpha(videoAlpha);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the views wired in executeBindings: 9 and 7 are the portrait and
        // landscape play buttons (both emitPlay()), 5 and 4 both emitReload() (rotate), 1
        // finishes the activity, 2 shares, 3 renames (emitPause), 10 deletes (emitNext) and 11
        // downloads (emitFinish).
        switch(sourceId) {
            // Source 7 is btLandscapeControll. Like every case that reads mViewModel, a click does
            // nothing while no view model is set.
            case 7: {
                // localize variables for thread safety
                ClipPlayerViewModel vm = mViewModel;
                if (vm != null) {
                    vm.emitPlay();
                }
                break;
            }
            // Source 5 is btLandscapeScale and leads to emitReload, the same call as source 4.
            case 5: {
                // localize variables for thread safety
                ClipPlayerViewModel vm = mViewModel;
                if (vm != null) {
                    vm.emitReload();
                }
                break;
            }
            // Source 9 is btControll, the portrait play button.
            case 9: {
                // localize variables for thread safety
                ClipPlayerViewModel vm = mViewModel;
                if (vm != null) {
                    vm.emitPlay();
                }
                break;
            }
            // Source 11 is mboundView31.
            case 11: {
                // localize variables for thread safety
                ClipPlayerViewModel vm = mViewModel;
                if (vm != null) {
                    vm.emitFinish();
                }
                break;
            }
            // Source 10 is mboundView30, which is wired through setOnClick with the share-enabled
            // flag, so it is unclickable for shared clips.
            case 10: {
                // localize variables for thread safety
                ClipPlayerViewModel vm = mViewModel;
                if (vm != null) {
                    vm.emitNext();
                }
                break;
            }
            // Source 3 is mboundView8, the HTML link text that is hidden for shared clips.
            case 3: {
                // localize variables for thread safety
                ClipPlayerViewModel vm = mViewModel;
                if (vm != null) {
                    vm.emitPause();
                }
                break;
            }
            // Source 4 is mboundView10, which is hidden together with the portrait controls.
            case 4: {
                // localize variables for thread safety
                ClipPlayerViewModel vm = mViewModel;
                if (vm != null) {
                    vm.emitReload();
                }
                break;
            }
            // Source 1 is mboundView2. The cast requires the root view's context to be an
            // Activity; finishing it closes the player screen.
            case 1: {
                if ((Activity) getRoot().getContext() != null) {
                    ((Activity) getRoot().getContext()).finish();
                }
                break;
            }
            // Source 2 is mboundView3, which is hidden for shared clips.
            case 2: {
                // localize variables for thread safety
                ClipPlayerViewModel vm = mViewModel;
                if (vm != null) {
                    vm.onShareClick();
                }
                break;
            }
        }
    }
    /**
     * The arguments are the SeekBar, the new progress and whether the user caused the change.
     * Setting progress from executeBindings also reaches this method with the flag false, so the
     * flag is what separates user drags from updates made by the binding itself.
     */
    @Override
    public final void _internalCallbackOnProgressChanged(int sourceId , android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        switch(sourceId) {
            // Source 8 is the portrait seek bar.
            case 8: {
                // localize variables for thread safety
                ClipPlayerViewModel vm = mViewModel;
                if (vm != null) {
                    // vm.onProgressChanged(progress, fromUser)
                    vm.onProgressChanged(callbackArg_1, callbackArg_2);
                }
                break;
            }
            // Source 6 is seekbarLandscape, which forwards exactly the same way as the portrait
            // bar.
            case 6: {
                // localize variables for thread safety
                ClipPlayerViewModel vm = mViewModel;
                if (vm != null) {
                    // vm.onProgressChanged(progress, fromUser)
                    vm.onProgressChanged(callbackArg_1, callbackArg_2);
                }
                break;
            }
        }
    }
}
