/*
 * Binds the LiveData values of an EventPlayerViewModel onto the event player screen's views, and
 * sends the screen's button clicks and seek bar drags back to that view model. setViewModel and
 * every observed LiveData change set a bit in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the lock, reads only the LiveData whose bits are set,
 * re-registers an observer for each one it reads, and writes only the views those bits guard.
 * Clicks and progress changes arrive through listener objects built once in the constructor, each
 * tagged with a numeric source id, and are dispatched on that id in the two callback methods.
 */
package com.milevo.toastcamui.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.ImageViewBindings;
import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.BR;
import com.milevo.toastcamui.adapter.RecyclerViewBindings;
import com.milevo.toastcamcore.net.model.Camera;
import com.milevo.toastcamcore.net.model.EventGroups;
import com.milevo.toastcamui.event.player.EventPlayerViewModel;
import com.milevo.toastcamui.event.player.model.ZoneDetailItem;
import androidx.appcompat.content.res.AppCompatResources;

import java.text.Format;
import java.util.List;

/**
 * Implements both callback interfaces so this one instance receives every click and every progress
 * change. The integer given to each listener's constructor comes back as sourceId and selects the
 * view model call.
 */
public class ActivityEventPlayerBindingImpl extends ActivityEventPlayerBinding implements com.milevo.toastcamui.generated.callback.ProgressChangedListener.ProgressChangedCallback, com.milevo.toastcamui.generated.callback.ClickListener.ClickCallback {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Tells mapBindings to put the view with the landscapeDivider id into slot 29 of the bindings
     * array, which the constructor passes to the base class in the divider position.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.landscapeDivider, 29);
    }
    /**
     * Starts with every bit set so hasPendingBindings is true before invalidateAll narrows it to
     * 0x400. Bits 0x1 to 0x100 match LiveData slots 0 to 8 in onFieldChange, 0x200 marks a new
     * view model and 0x400 a full rebind. Larger bits are only set on the local copy inside
     * executeBindings, to record which branch a value took.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ImageView mboundView2;
    /**
     * Receives clicks with source id 10, which calls requestDismiss. Its visibility follows the
     * portrait group.
     */
    @NonNull
    private final TextView mboundView23;
    /**
     * Shows the camera title built from the shop name and label name.
     */
    @NonNull
    private final TextView mboundView3;
    /**
     * Visible only while the Boolean from getPlaying() is true.
     */
    @NonNull
    private final LinearLayout mboundView4;
    /**
     * Shows the formatted current time. It is visible only when the getLoading() value is false
     * and the current time is nonzero.
     */
    @NonNull
    private final TextView mboundView6;
    /**
     * Receives clicks with source id 2, which calls requestHide.
     */
    @NonNull
    private final ImageButton mboundView7;
    /**
     * Visible only while the current time is zero or missing.
     */
    @NonNull
    private final ProgressBar mboundView8;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback97;
    /**
     * Progress listener for seekbar (source 8). mCallback100 below is the one for seekbarLandscape
     * (source 4). Both end in seekTo.
     */
    @Nullable
    private final SeekBarBindingAdapter.OnProgressChanged mCallback104;
    @Nullable
    private final SeekBarBindingAdapter.OnProgressChanged mCallback100;
    /**
     * The remaining click listeners are attached to buttons and text views only when
     * executeBindings sees bit 0x400. Their source ids are set in the constructor.
     */
    @Nullable
    private final View.OnClickListener mCallback101;
    @Nullable
    private final View.OnClickListener mCallback102;
    @Nullable
    private final View.OnClickListener mCallback103;
    @Nullable
    private final View.OnClickListener mCallback105;
    @Nullable
    private final View.OnClickListener mCallback98;
    @Nullable
    private final View.OnClickListener mCallback99;
    @Nullable
    private final View.OnClickListener mCallback106;
    @Nullable
    private final View.OnClickListener mCallback107;
    @Nullable
    private final View.OnClickListener mCallback108;

    /**
     * mapBindings collects 30 views from the inflated root into slots 0 to 29, which the private
     * constructor then casts.
     */
    public ActivityEventPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed to the base class is the number of LiveData slots watched, matching
     * localFieldId 0 to 8 in onFieldChange.
     */
    private ActivityEventPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the base constructor's parameter order and each slot's view
        // type. A layout change that moves a view to another slot fails here with a
        // ClassCastException.
        super(bindingComponent, root, 9
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.SeekBar) bindings[19]
            , (android.view.View) bindings[18]
            , (android.widget.SeekBar) bindings[12]
            , (android.view.View) bindings[29]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[24]
            , (com.milevo.toastcamui.player.view.ToastCamVideoView) bindings[5]
            );
        // Each bound view has its tag cleared here, including the views kept only in this class
        // below.
        this.btControll.setTag(null);
        this.btLandscapeControll.setTag(null);
        this.btLandscapeNext.setTag(null);
        this.btLandscapePrev.setTag(null);
        this.btLandscapeScale.setTag(null);
        this.btNext.setTag(null);
        this.btPrev.setTag(null);
        this.lyContents.setTag(null);
        this.lyLandscape.setTag(null);
        this.lyToolbar.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.recycler.setTag(null);
        this.seekbar.setTag(null);
        this.seekbarBg.setTag(null);
        this.seekbarLandscape.setTag(null);
        this.tvDuration.setTag(null);
        this.tvLandscapeCurrentTime.setTag(null);
        this.tvLandscapeDuration.setTag(null);
        this.tvLandscapeTime.setTag(null);
        this.tvStartTime.setTag(null);
        this.viBottomLine.setTag(null);
        this.viTopLine.setTag(null);
        this.videoView.setTag(null);
        // Links the root view to this binding object after all child tags are cleared.
        setRootTag(root);
        // listeners
        mCallback97 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 1);
        // Each listener keeps this instance and a source id. Ids 4 and 8 go to the progress
        // callback, and ids 1 to 3, 5 to 7 and 9 to 12 go to the click callback.
        mCallback104 = new com.milevo.toastcamui.generated.callback.ProgressChangedListener(this, 8);
        mCallback100 = new com.milevo.toastcamui.generated.callback.ProgressChangedListener(this, 4);
        mCallback101 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 5);
        mCallback102 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 6);
        mCallback103 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 7);
        mCallback105 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 9);
        mCallback98 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 2);
        mCallback99 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 3);
        mCallback106 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 10);
        mCallback107 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 11);
        mCallback108 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 12);
        // Sets bit 0x400 and requests the first pass. That pass is the only one that attaches the
        // listeners created above.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x400 instead of OR-ing it in. 0x400 is part of every mask tested in
     * executeBindings, so one full pass recomputes every view and re-attaches all listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that setViewModel, the field handlers and executeBindings use
        // for mDirtyFlags.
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
            setViewModel((EventPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EventPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCamera((androidx.lifecycle.MutableLiveData) object, fieldId);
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
                return onChangeViewModelItems((androidx.lifecycle.LiveData) object, fieldId);
            case 7 :
                return onChangeViewModelEventItem((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelCurrentTime((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, read from getCamera(). Like every handler below, it sets its bit only for BR._all,
     * the id that a LiveData change reports. A true result makes the caller request a rebind.
     */
    private boolean onChangeViewModelCamera(androidx.lifecycle.MutableLiveData<Camera> ViewModelCamera, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the LiveData from getSoundEnabled(). Bit 0x2 refreshes both control button
     * drawables.
     */
    private boolean onChangeViewModelIsPlay(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPlay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the LiveData from getPlaying(). Bit 0x4 drives mboundView4's visibility and the
     * video view's alpha.
     */
    private boolean onChangeViewModelHasError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemainTimeText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRemainTimeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds the LiveData from getLoading(). Bit 0x20 switches the portrait and landscape
     * view groups.
     */
    private boolean onChangeViewModelIsLandscape(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.List<com.milevo.toastcamui.event.player.model.ZoneDetailItem>> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEventItem(androidx.lifecycle.MutableLiveData<com.milevo.toastcamcore.net.model.EventGroups.Item> ViewModelEventItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds the current time. Bit 0x100 drives the time texts, the loading bar and the
     * video alpha.
     */
    private boolean onChangeViewModelCurrentTime(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelCurrentTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under the lock means a change that arrives during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy, so a concurrent setViewModel cannot swap the model halfway through the
        // pass.
        EventPlayerViewModel viewModel = mViewModel;
        int currentTimeIsZero;
        Long currentTimeValue;
        String shopName;
        int portraitVisibility;
        Drawable landscapeControlDrawable;
        int landscapeVisibility;
        int errorVisibility;
        String currentTimeText;
        String labelName;
        String startTimeText;
        int hasErrorValue;
        Boolean hasErrorBoxed;
        boolean isLandscapeValue;
        int loadingVisibility;
        LiveData viewModelHasError;
        Drawable controlDrawable;
        String eventTimeRangeText;
        int hasShopName;
        List<ZoneDetailItem> items;
        int currentTimeAlpha;
        LiveData viewModelCurrentTime;
        int progressValue;
        String remainTimeText;

        // 0x7ff covers bits 0x1 to 0x400. When none are set, the final else gives every value a
        // default and no view is written.
        if ((dirtyFlags & 0x7ffL) != 0) {
            Format timeFormat;
            // Only the current time text uses this format, so it is read only under 0x700, which
            // is current time, new model or full rebind.
            if ((dirtyFlags & 0x700L) != 0 && viewModel != null) {
                // read viewModel.timeFormat
                timeFormat = viewModel.getTimeFormat();
            } else {
                timeFormat = null;
            }
            // 0x601 is 0x400, 0x200 and 0x1, so the camera is re-read on a full rebind, a new view
            // model or a camera change.
            long cameraDirty = dirtyFlags & 0x601L;
            if (cameraDirty != 0) {
                LiveData viewModelCamera;
                if (viewModel != null) {
                    // read viewModel.camera
                    viewModelCamera = viewModel.getCamera();
                } else {
                    viewModelCamera = null;
                }
                // Observes this LiveData under slot 0 in place of any earlier one, so a later
                // camera change sets bit 0x1.
                updateLiveDataRegistration(0, viewModelCamera);
                Camera viewModelCameraValue;
                if (viewModelCamera != null) {
                    viewModelCameraValue = (Camera) viewModelCamera.getValue();
                } else {
                    viewModelCameraValue = null;
                }
                if (viewModelCameraValue != null) {
                    labelName = viewModelCameraValue.getLabelName();
                    shopName = viewModelCameraValue.getShopName();
                } else {
                    shopName = null;
                    labelName = null;
                }
                // A non-null shop name sets bit 0x1000000, which later builds the bracketed
                // prefix. For example, shop "Lobby" and label "Cam1" give the title "[Lobby]
                // Cam1". With no shop name, the title is just the label.
                if (shopName != null) {
                    hasShopName = 1;
                } else {
                    hasShopName = 0;
                }
                if (cameraDirty != 0) {
                    if (hasShopName != 0) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                shopName = null;
                labelName = null;
                hasShopName = 0;
            }
            // The Boolean from getSoundEnabled() chooses SOUND_ON or SOUND_OFF for both control
            // buttons. safeUnbox turns a null value into false, so a missing value shows
            // SOUND_OFF.
            long isPlayDirty = dirtyFlags & 0x602L;
            if (isPlayDirty != 0) {
                LiveData viewModelIsPlay;
                if (viewModel != null) {
                    // read viewModel.isPlay
                    viewModelIsPlay = viewModel.getSoundEnabled();
                } else {
                    viewModelIsPlay = null;
                }
                updateLiveDataRegistration(1, viewModelIsPlay);
                boolean isPlayValue = ViewDataBinding.safeUnbox(viewModelIsPlay != null ? (Boolean) viewModelIsPlay.getValue() : null);
                if (isPlayDirty != 0) {
                    dirtyFlags |= isPlayValue ? 4299161600L : 2149580800L;
                }
                // Each drawable is loaded with its own button's context.
                controlDrawable = AppCompatResources.getDrawable(btControll.getContext(),
                        isPlayValue ? AppResources.DrawableIds.SOUND_ON : AppResources.DrawableIds.SOUND_OFF);
                landscapeControlDrawable = AppCompatResources.getDrawable(btLandscapeControll.getContext(),
                        isPlayValue ? AppResources.DrawableIds.SOUND_ON : AppResources.DrawableIds.SOUND_OFF);
            } else {
                controlDrawable = null;
                landscapeControlDrawable = null;
            }
            // The Boolean from getPlaying() makes mboundView4 VISIBLE when true and GONE when
            // false or null. The boxed value and the LiveData are kept for the later re-read that
            // feeds the video alpha.
            long hasErrorDirty = dirtyFlags & 0x604L;
            if (hasErrorDirty != 0) {
                if (viewModel != null) {
                    // read viewModel.hasError
                    viewModelHasError = viewModel.getPlaying();
                } else {
                    viewModelHasError = null;
                }
                updateLiveDataRegistration(2, viewModelHasError);
                if (viewModelHasError != null) {
                    hasErrorBoxed = (Boolean) viewModelHasError.getValue();
                } else {
                    hasErrorBoxed = null;
                }
                hasErrorValue = ViewDataBinding.safeUnbox(hasErrorBoxed) ? 1 : 0;
                if (hasErrorDirty != 0) {
                    if (hasErrorValue != 0) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if (hasErrorValue != 0) {
                    errorVisibility = View.VISIBLE;
                } else {
                    errorVisibility = View.GONE;
                }
            } else {
                // These defaults are only used by later blocks that re-check the flags, so the
                // VISIBLE here is never written to mboundView4.
                errorVisibility = View.VISIBLE;
                viewModelHasError = null;
                hasErrorBoxed = null;
                hasErrorValue = 0;
            }
            // The text from getRemainingText() goes to both duration views and may be null.
            if ((dirtyFlags & 0x608L) != 0) {
                LiveData viewModelRemainTimeText;
                if (viewModel != null) {
                    // read viewModel.remainTimeText
                    viewModelRemainTimeText = viewModel.getRemainingText();
                } else {
                    viewModelRemainTimeText = null;
                }
                updateLiveDataRegistration(3, viewModelRemainTimeText);
                if (viewModelRemainTimeText != null) {
                    remainTimeText = (String) viewModelRemainTimeText.getValue();
                } else {
                    remainTimeText = null;
                }
            } else {
                remainTimeText = null;
            }
            // A null or missing progress becomes 0 through safeUnbox, and that value is pushed to
            // both seek bars.
            if ((dirtyFlags & 0x610L) != 0) {
                LiveData viewModelProgress;
                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress();
                } else {
                    viewModelProgress = null;
                }
                updateLiveDataRegistration(4, viewModelProgress);
                progressValue = ViewDataBinding.safeUnbox(viewModelProgress != null ? (Integer) viewModelProgress.getValue() : null);
            } else {
                progressValue = 0;
            }
            // 0x720 also contains the current time bit 0x100 because mboundView6's visibility
            // mixes both values. The portrait and landscape visibilities are computed only under
            // 0x620.
            if ((dirtyFlags & 0x720L) != 0) {
                LiveData viewModelIsLandscape;
                if (viewModel != null) {
                    // read viewModel.isLandscape
                    viewModelIsLandscape = viewModel.getLoading();
                } else {
                    viewModelIsLandscape = null;
                }
                updateLiveDataRegistration(5, viewModelIsLandscape);
                isLandscapeValue = ViewDataBinding.safeUnbox(viewModelIsLandscape != null ? (Boolean) viewModelIsLandscape.getValue() : null);
                if ((dirtyFlags & 0x620L) != 0) {
                    dirtyFlags |= isLandscapeValue ? 1140850688L : 570425344L;
                }
                if ((dirtyFlags & 0x720L) != 0) {
                    // When the getLoading() value is false, this sets the bit that makes the block
                    // after this section re-read the current time for mboundView6's visibility.
                    dirtyFlags |= isLandscapeValue ? 17179869184L : 8589934592L;
                }
                if ((dirtyFlags & 0x620L) != 0) {
                    // A true value hides the portrait group and shows lyLandscape. A false or null
                    // value does the reverse.
                    if (isLandscapeValue) {
                        portraitVisibility = View.GONE;
                    } else {
                        portraitVisibility = View.VISIBLE;
                    }
                    if (isLandscapeValue) {
                        landscapeVisibility = View.VISIBLE;
                    } else {
                        landscapeVisibility = View.GONE;
                    }
                } else {
                    // 0 equals View.VISIBLE, but these values are not written unless 0x620 is set.
                    portraitVisibility = 0;
                    landscapeVisibility = 0;
                }
            } else {
                isLandscapeValue = false;
                portraitVisibility = 0;
                landscapeVisibility = 0;
            }
            // The item from getSelectedItem() is formatted with getFullDateFormat(). A null item
            // formats start and end as 0L. With formatted start S and end E, tvStartTime shows S
            // and tvLandscapeTime shows "S ~ E".
            if ((dirtyFlags & 0x680L) != 0) {
                Format fullDateFormat;
                LiveData viewModelEventItem;
                if (viewModel != null) {
                    // read viewModel.fullDateFormat
                    fullDateFormat = viewModel.getFullDateFormat();
                    // read viewModel.eventItem
                    viewModelEventItem = viewModel.getSelectedItem();
                } else {
                    fullDateFormat = null;
                    viewModelEventItem = null;
                }
                updateLiveDataRegistration(7, viewModelEventItem);
                EventGroups.Item eventItem;
                if (viewModelEventItem != null) {
                    eventItem = (EventGroups.Item) viewModelEventItem.getValue();
                } else {
                    eventItem = null;
                }
                long startTime;
                long endTime;
                if (eventItem != null) {
                    startTime = eventItem.getStartTime();
                    endTime = eventItem.getEndTime();
                } else {
                    startTime = 0L;
                    endTime = 0L;
                }
                String endTimeText;
                if (fullDateFormat != null) {
                    startTimeText = fullDateFormat.format(Long.valueOf(startTime));
                    endTimeText = fullDateFormat.format(Long.valueOf(endTime));
                } else {
                    endTimeText = null;
                    startTimeText = null;
                }
                String startWithSeparator = startTimeText + " ~ ";
                eventTimeRangeText = startWithSeparator + endTimeText;
            } else {
                eventTimeRangeText = null;
                startTimeText = null;
            }
            // The list from getZoneDetails() goes to the recycler as is, and may be null.
            if ((dirtyFlags & 0x640L) != 0) {
                LiveData<List<ZoneDetailItem>> viewModelItems;
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getZoneDetails();
                } else {
                    viewModelItems = null;
                }
                updateLiveDataRegistration(6, viewModelItems);
                if (viewModelItems != null) {
                    items = viewModelItems.getValue();
                } else {
                    items = null;
                }
            } else {
                items = null;
            }
            // 0x704 includes the getPlaying() bit 0x4, so the current time is read again when only
            // that value changes. The video alpha needs currentTimeIsZero.
            if ((dirtyFlags & 0x704L) != 0) {
                if (viewModel != null) {
                    // read viewModel.currentTime
                    viewModelCurrentTime = viewModel.getCurrentTime();
                } else {
                    viewModelCurrentTime = null;
                }
                updateLiveDataRegistration(8, viewModelCurrentTime);
                if (viewModelCurrentTime != null) {
                    currentTimeValue = (Long) viewModelCurrentTime.getValue();
                } else {
                    currentTimeValue = null;
                }
                long currentTimeTextDirty = dirtyFlags & 0x700L;
                // The time text is built only under 0x700 and only when a format is available.
                // Otherwise both time views get null.
                if (currentTimeTextDirty != 0 && timeFormat != null) {
                    currentTimeText = timeFormat.format(currentTimeValue);
                } else {
                    currentTimeText = null;
                }
                // safeUnbox treats a null time as 0, so a missing time counts as zero.
                if (ViewDataBinding.safeUnbox(currentTimeValue) == 0L) {
                    currentTimeIsZero = 1;
                } else {
                    currentTimeIsZero = 0;
                }
                if (currentTimeTextDirty != 0) {
                    dirtyFlags |= currentTimeIsZero != 0 ? 69632L : 34816L;
                }
                if ((dirtyFlags & 0x704L) != 0) {
                    if (currentTimeIsZero != 0) {
                        // A nonzero time sets 0x2000, which later re-reads the getPlaying() value
                        // before the video alpha is set.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x700L) != 0) {
                    // A time of 0 gives loading bar VISIBLE and landscape time alpha 0. A time of
                    // 1500 gives GONE and alpha 1.
                    loadingVisibility = currentTimeIsZero != 0 ? View.VISIBLE : View.GONE;
                    currentTimeAlpha = currentTimeIsZero ^ 1;
                } else {
                    loadingVisibility = 0;
                    currentTimeAlpha = 0;
                }
            } else {
                currentTimeAlpha = 0;
                currentTimeValue = null;
                viewModelCurrentTime = null;
                currentTimeIsZero = 0;
                currentTimeText = null;
                loadingVisibility = 0;
            }
        } else {
            // No dirty bits are set, so every guarded write below is skipped and these defaults
            // are never shown.
            shopName = null;
            items = null;
            currentTimeAlpha = 0;
            labelName = null;
            loadingVisibility = 0;
            landscapeVisibility = 0;
            currentTimeText = null;
            portraitVisibility = 0;
            controlDrawable = null;
            isLandscapeValue = false;
            landscapeControlDrawable = null;
            errorVisibility = 0;
            currentTimeValue = null;
            viewModelHasError = null;
            hasErrorBoxed = null;
            viewModelCurrentTime = null;
            startTimeText = null;
            eventTimeRangeText = null;
            hasShopName = 0;
            hasErrorValue = 0;
            currentTimeIsZero = 0;
            remainTimeText = null;
            progressValue = 0;
        }

        String shopNamePrefix;
        // Set only when the camera branch found a non-null shop name.
        if ((dirtyFlags & 0x1000000L) != 0) {
            // "[" + shopName + "] "
            String openedShopName = "[" + shopName;
            shopNamePrefix = openedShopName + "] ";
        } else {
            shopNamePrefix = null;
        }
        int currentTimeVisibility;
        // Runs when the getLoading() value is false under 0x720. It re-reads the current time so
        // currentTimeIsZero is correct even when only bit 0x20 changed and the earlier time block
        // did not run. If the model is null it falls back to the value read earlier.
        if ((dirtyFlags & 0x200000000L) != 0) {
            if (viewModel != null) {
                // read viewModel.currentTime
                viewModelCurrentTime = viewModel.getCurrentTime();
            }
            currentTimeVisibility = View.GONE;
            updateLiveDataRegistration(8, viewModelCurrentTime);
            if (ViewDataBinding.safeUnbox(viewModelCurrentTime != null ? (Long) viewModelCurrentTime.getValue() : currentTimeValue) == 0L) {
                currentTimeIsZero = 1;
            } else {
                currentTimeIsZero = 0;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                dirtyFlags |= currentTimeIsZero != 0 ? 69632L : 34816L;
            }
            if ((dirtyFlags & 0x704L) != 0) {
                if (currentTimeIsZero != 0) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            currentTimeVisibility = View.GONE;
        }
        // Built only under 0x601. An empty prefix when there is no shop name leaves just the
        // label.
        String cameraTitle = (dirtyFlags & 0x601L) != 0 ? (hasShopName == 0 ? "" : shopNamePrefix) + labelName : null;
        // currentTimeVisibility stays GONE unless the getLoading() value is false and the time is
        // nonzero. For example, false with time 1500 gives VISIBLE, and true with any time gives
        // GONE.
        long landscapeDirty = dirtyFlags & 0x720L;
        if (landscapeDirty != 0) {
            // the current time text is hidden in landscape or while the current time is zero
            int hideCurrentTime;
            if (isLandscapeValue) {
                hideCurrentTime = 1;
            } else {
                hideCurrentTime = currentTimeIsZero;
            }
            if (landscapeDirty != 0) {
                dirtyFlags |= hideCurrentTime != 0 ? 262144L : 131072L;
            }
            if (hideCurrentTime == 0) {
                currentTimeVisibility = View.VISIBLE;
            }
        } else {
            // Not written to any view, because mboundView6's visibility is set only under 0x720.
            currentTimeVisibility = View.VISIBLE;
        }
        // Set when the time is nonzero. The getPlaying() value is re-read so the video alpha uses
        // the current value even when only the time bit was dirty.
        if ((dirtyFlags & 0x2000L) != 0) {
            LiveData hasErrorData = viewModel != null ? viewModel.getPlaying() : viewModelHasError;
            updateLiveDataRegistration(2, hasErrorData);
            hasErrorValue = ViewDataBinding.safeUnbox(hasErrorData != null ? (Boolean) hasErrorData.getValue() : hasErrorBoxed) ? 1 : 0;
            if ((dirtyFlags & 0x604L) != 0) {
                if (hasErrorValue != 0) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        }
        // Examples: time 0 gives alpha 0 whatever the getPlaying() value, a nonzero time with true
        // gives 0, and a nonzero time with false gives 1.
        long videoDirty = dirtyFlags & 0x704L;
        int videoAlpha;
        if (videoDirty != 0) {
            // the video is hidden while the current time is zero or on error
            if (currentTimeIsZero != 0) {
                hasErrorValue = 1;
            }
            if (videoDirty != 0) {
                dirtyFlags |= hasErrorValue != 0 ? 268435456L : 134217728L;
            }
            videoAlpha = hasErrorValue ^ 1;
        } else {
            videoAlpha = 0;
        }

        // Bit 0x400 appears only after invalidateAll, so listeners are attached in the first pass
        // and after later invalidateAll calls. Seek bars get only the progress callback, with no
        // start, stop or inverse listeners.
        if ((dirtyFlags & 0x400L) != 0) {
            this.btControll.setOnClickListener(mCallback105);
            this.btLandscapeControll.setOnClickListener(mCallback101);
            this.btLandscapeNext.setOnClickListener(mCallback103);
            this.btLandscapePrev.setOnClickListener(mCallback102);
            this.btLandscapeScale.setOnClickListener(mCallback99);
            this.btNext.setOnClickListener(mCallback108);
            this.btPrev.setOnClickListener(mCallback107);
            this.mboundView2.setOnClickListener(mCallback97);
            this.mboundView23.setOnClickListener(mCallback106);
            this.mboundView7.setOnClickListener(mCallback98);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekbar
                        , (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null
                        , (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null
                        , mCallback104
                        , (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekbarLandscape
                        , (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null
                        , (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null
                        , mCallback100
                        , (androidx.databinding.InverseBindingListener)null);
        }
        // The portrait group all share one visibility, and lyLandscape takes the opposite one.
        if ((dirtyFlags & 0x620L) != 0) {
            this.btControll.setVisibility(portraitVisibility);
            this.btNext.setVisibility(portraitVisibility);
            this.btPrev.setVisibility(portraitVisibility);
            this.lyLandscape.setVisibility(landscapeVisibility);
            this.lyToolbar.setVisibility(portraitVisibility);
            this.mboundView23.setVisibility(portraitVisibility);
            this.mboundView7.setVisibility(portraitVisibility);
            this.recycler.setVisibility(portraitVisibility);
            this.seekbar.setVisibility(portraitVisibility);
            this.seekbarBg.setVisibility(portraitVisibility);
            this.tvDuration.setVisibility(portraitVisibility);
            this.tvStartTime.setVisibility(portraitVisibility);
            this.viBottomLine.setVisibility(portraitVisibility);
            this.viTopLine.setVisibility(portraitVisibility);
        }
        // Both buttons are drawn from the same getSoundEnabled() value, each with its own
        // drawable.
        if ((dirtyFlags & 0x602L) != 0) {
            ImageViewBindings.bindImageDrawable(this.btControll, controlDrawable);
            ImageViewBindings.bindImageDrawable(this.btLandscapeControll, landscapeControlDrawable);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, cameraTitle);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.mboundView4.setVisibility(errorVisibility);
        }
        // Alpha is the int 0 or 1, so the landscape time view is either fully transparent or fully
        // opaque.
        if ((dirtyFlags & 0x700L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, currentTimeText);
            this.mboundView8.setVisibility(loadingVisibility);
            TextViewBindingAdapter.setText(this.tvLandscapeCurrentTime, currentTimeText);
            if(getBuildSdkInt() >= 11) {
                this.tvLandscapeCurrentTime.setAlpha(currentTimeAlpha);
            }
        }
        if ((dirtyFlags & 0x720L) != 0) {
            this.mboundView6.setVisibility(currentTimeVisibility);
        }
        // Items are set under 0x640, and the recycler's view model only under 0x600, which is a
        // new model or full rebind.
        if ((dirtyFlags & 0x640L) != 0) {
            RecyclerViewBindings.setItems(this.recycler, items);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            RecyclerViewBindings.setViewModel(this.recycler, viewModel);
        }
        // Setting progress here can itself fire the progress listeners, with fromUser false.
        if ((dirtyFlags & 0x610L) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekbar, progressValue);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekbarLandscape, progressValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.tvDuration, remainTimeText);
            TextViewBindingAdapter.setText(this.tvLandscapeDuration, remainTimeText);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.tvLandscapeTime, eventTimeRangeText);
            TextViewBindingAdapter.setText(this.tvStartTime, startTimeText);
        }
        // The video view becomes fully transparent or fully opaque according to videoAlpha.
        if ((dirtyFlags & 0x704L) != 0 && getBuildSdkInt() >= 11) {
            this.videoView.setAlpha(videoAlpha);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.milevo.toastcamui.event.player.EventPlayerViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Ids map to views: 1 mboundView2 refresh, 2 mboundView7 hide, 3 btLandscapeScale hide, 5
        // btLandscapeControll and 9 btControll reset, 6 btLandscapePrev and 11 btPrev previous, 7
        // btLandscapeNext and 12 btNext next, and 10 mboundView23 dismiss. With a null view model,
        // a click does nothing.
        switch(sourceId) {
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestReset();
                }
                break;
            }
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestReset();
                }
                break;
            }
            case 12: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.moveNext();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.movePrev();
                }
                break;
            }
            case 11: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.movePrev();
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.moveNext();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestHide();
                }
                break;
            }
            case 10: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestDismiss();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestHide();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestRefresh();
                }
                break;
            }
        }
    }
    /**
     * Handles ids 4 (seekbarLandscape) and 8 (seekbar). Both pass the new progress and the
     * fromUser flag to seekTo, which lets it tell user drags from progress set by executeBindings.
     * A null view model drops the change.
     */
    @Override
    public final void _internalCallbackOnProgressChanged(int sourceId , android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // localize variables for thread safety
        // viewModel
        com.milevo.toastcamui.event.player.EventPlayerViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.seekTo(callbackArg_1, callbackArg_2);
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.seekTo(callbackArg_1, callbackArg_2);
                }
                break;
            }
        }
    }
}
