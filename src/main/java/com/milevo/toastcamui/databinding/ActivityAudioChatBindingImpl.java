/*
 * Keeps the audio chat screen's views in step with an AudioChatViewModel and sends user actions
 * back to it. Seven LiveData values from the view model each own a registration slot (0 to 6) and
 * a dirty bit; a change marks its bit through onFieldChange, and executeBindings later takes and
 * clears all bits under the lock and refreshes only the views whose masks match. Setting the view
 * model marks 0x80 and invalidateAll marks 0x100, and both bits sit in every mask, so either one
 * refreshes every value-driven view. Four listener objects carry numeric ids that the two callback
 * methods map to view model calls.
 */
package com.milevo.toastcamui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.milevo.toastcamcore.net.model.Camera;
import com.milevo.toastcamui.BR;
import com.milevo.toastcamui.audiochat.State;
import com.milevo.toastcamui.generated.callback.CheckedChangeListener;
import com.milevo.toastcamui.generated.callback.ClickListener;

public class ActivityAudioChatBindingImpl extends ActivityAudioChatBinding implements ClickListener.ClickCallback, CheckedChangeListener.CheckedChangeCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * sIncludes is null, so the layout has no included bindings; sViewsWithIds sends the views
     * with ids container, ly_toolbar and webrtc to slots 14, 15 and 16 of the bindings array, and
     * these three are the only bound views whose tags the constructor leaves alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.container, 14);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.ly_toolbar, 15);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.webrtc, 16);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.CheckBox mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback41;

    /**
     * Has mapBindings fill a 17-element array, one slot per mapped view (indices 0 to 16), and
     * hands it to the private constructor.
     */
    public ActivityAudioChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityAudioChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed up is the number of LiveData registration slots, matching ids 0 to 6 used
        // by updateLiveDataRegistration and onFieldChange; the other arguments pick views out of
        // the bindings array by index, for example lySwipe at 0, videoView at 4 and btEnd at 13.
        super(bindingComponent, root, 7
            , (android.widget.ImageButton) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (com.milevo.toastcamui.view.swipeback.SwipeBackLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (com.milevo.toastcamui.player.view.ToastCamVideoView) bindings[4]
            , (com.milevo.toastcamui.player.view.ToastCamVideoView) bindings[16]
            );
        // Clears the tag on each view taken from slots 0 to 13 once the bindings array has been
        // filled; slots 14 to 16 were located by id and are skipped.
        this.btEnd.setTag(null);
        this.lyConnected.setTag(null);
        this.lyConnecting.setTag(null);
        this.lyRetry.setTag(null);
        this.lySwipe.setTag(null);
        // Views the layout binds but the base class does not expose are kept as private fields:
        // text views at slots 2, 7, 9, 11 and 12, the image at 1 and the check box at 5.
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.CheckBox) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvInfo.setTag(null);
        this.videoView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new ClickListener(this, 4);
        // Each listener carries the id the callback switches dispatch on: 1 for the image at slot
        // 1, 2 for the check box, 3 for the text at slot 12 and 4 for btEnd, as wired in
        // executeBindings; all four are created before invalidateAll so the first pass attaches
        // non-null listeners.
        mCallback42 = new ClickListener(this, 3);
        mCallback40 = new ClickListener(this, 1);
        mCallback41 = new CheckedChangeListener(this, 2);
        // Schedules the first full binding; the all-ones starting value of mDirtyFlags is replaced
        // here by 0x100 alone.
        invalidateAll();
    }

    /**
     * Assigns 0x100 rather than OR-ing it in, which is enough because 0x100 is part of every mask
     * in executeBindings and makes every group, including listener setup, run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set; the flags are reset to zero only at the
     * start of executeBindings.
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
     * Routes the viewModel variable id to setViewModel through a cast, so an object of another
     * type fails with ClassCastException; any other id is ignored and reported by returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.milevo.toastcamui.audiochat.AudioChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference before marking 0x80, so the rebind that picks up the flag sees the new
     * model; the next pass re-registers all seven LiveData slots against it, and with a null
     * argument every value-driven view falls back to its default: unchecked box, OFF, videoView
     * INVISIBLE, the three state layouts GONE and null texts.
     */
    @Override
    public void setViewModel(@Nullable com.milevo.toastcamui.audiochat.AudioChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, so slot 1 is the connection
     * state and slot 2 the camera; the result reports whether a dirty bit was marked, and an
     * unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVideoVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.milevo.toastcamui.audiochat.State>) object, fieldId);
            case 2 :
                return onChangeViewModelCamera((androidx.lifecycle.MutableLiveData<com.milevo.toastcamcore.net.model.Camera>) object, fieldId);
            case 3 :
                return onChangeViewModelInfoMsg((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelConnectingMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelConnectedTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelErrorMsg((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets the bit 1 << slot (here 0x1, for slot 6 it is 0x40) only when fieldId
     * equals BR._all and returns whether it did; any other fieldId changes nothing.
     */
    private boolean onChangeViewModelVideoVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVideoVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.milevo.toastcamui.audiochat.State> ViewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCamera(androidx.lifecycle.MutableLiveData<com.milevo.toastcamcore.net.model.Camera> ViewModelCamera, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoMsg(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInfoMsg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnectingMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConnectingMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnectedTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConnectedTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMsg(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelErrorMsg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes mDirtyFlags under the lock, so a change that arrives while views are
        // being updated sets a fresh bit and is handled by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCameraLabelName = null;
        // mViewModel is read once; every group below uses this copy and treats null as having no
        // data.
        com.milevo.toastcamui.audiochat.AudioChatViewModel viewModel = mViewModel;
        boolean viewModelVideoVisibleGet = false;
        java.lang.String viewModelVideoVisibleGetONOFF = null;
        int viewModelVideoVisibleGetVIEWVISIBLEVIEWINVISIBLE = 0;
        int viewModelStateEqualsCONNECTEDVIEWVISIBLEVIEWGONE = 0;
        int viewModelStateEqualsCONNECTINGVIEWVISIBLEVIEWGONE = 0;
        int viewModelStateEqualsERRORVIEWVISIBLEVIEWGONE = 0;
        java.lang.String viewModelInfoMsgGet = null;
        java.lang.String viewModelConnectingMessageGet = null;
        java.lang.String viewModelConnectedTimeGet = null;
        java.lang.String viewModelErrorMsgGet = null;

        // 0x1ff covers bits 0 to 8, so the value-reading groups are skipped only when no bit at
        // all is set.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Each group runs when its own LiveData bit, the view model bit 0x80 or the
            // full-refresh bit 0x100 is set; for example a connection state change sets only 0x2,
            // and 0x2 & 0x182 is non-zero while 0x2 & 0x181 is zero, so only the state group runs.
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData viewModelVideoVisible = null;
                if (viewModel != null) {
                    viewModelVideoVisible = viewModel.getLoading();
                }
                // Slot 0 is registered to the view model's loading LiveData on every pass through
                // this group, or to null when no view model is set, before its value is read.
                updateLiveDataRegistration(0, viewModelVideoVisible);
                // A null LiveData or a null value unboxes to false, which gives an unchecked box
                // with text OFF and an INVISIBLE videoView.
                viewModelVideoVisibleGet = ViewDataBinding.safeUnbox(viewModelVideoVisible != null ? (java.lang.Boolean) viewModelVideoVisible.getValue() : null);
                // record which branch of each conditional expression was taken
                if ((dirtyFlags & 0x181L) != 0) {
                    dirtyFlags |= viewModelVideoVisibleGet ? 0x40400L : 0x20200L;
                }
                viewModelVideoVisibleGetONOFF = viewModelVideoVisibleGet ? "ON" : "OFF";
                // INVISIBLE, unlike the GONE used for the state layouts, keeps videoView's space
                // in the layout while it is hidden.
                viewModelVideoVisibleGetVIEWVISIBLEVIEWINVISIBLE = viewModelVideoVisibleGet ? View.VISIBLE : View.INVISIBLE;
            }

            if ((dirtyFlags & 0x182L) != 0) {
                LiveData viewModelState = null;
                State viewModelStateGet = null;
                if (viewModel != null) {
                    viewModelState = viewModel.getConnectionState();
                }
                updateLiveDataRegistration(1, viewModelState);
                if (viewModelState != null) {
                    viewModelStateGet = (State) viewModelState.getValue();
                }
                // With a null state none of the three comparisons hold, so lyConnecting,
                // lyConnected and lyRetry all become GONE; with State.CONNECTING only lyConnecting
                // becomes VISIBLE.
                boolean viewModelStateEqualsCONNECTING = viewModelStateGet == State.CONNECTING;
                boolean viewModelStateEqualsERROR = viewModelStateGet == State.ERROR;
                boolean viewModelStateEqualsCONNECTED = viewModelStateGet == State.CONNECTED;
                if ((dirtyFlags & 0x182L) != 0) {
                    dirtyFlags |= viewModelStateEqualsCONNECTING ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    dirtyFlags |= viewModelStateEqualsERROR ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    dirtyFlags |= viewModelStateEqualsCONNECTED ? 0x10000L : 0x8000L;
                }
                viewModelStateEqualsERRORVIEWVISIBLEVIEWGONE = viewModelStateEqualsERROR ? View.VISIBLE : View.GONE;
                viewModelStateEqualsCONNECTEDVIEWVISIBLEVIEWGONE = viewModelStateEqualsCONNECTED ? View.VISIBLE : View.GONE;
                viewModelStateEqualsCONNECTINGVIEWVISIBLEVIEWGONE = viewModelStateEqualsCONNECTING ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x184L) != 0) {
                LiveData viewModelCamera = null;
                Camera viewModelCameraGet = null;
                if (viewModel != null) {
                    viewModelCamera = viewModel.getCamera();
                }
                updateLiveDataRegistration(2, viewModelCamera);
                if (viewModelCamera != null) {
                    viewModelCameraGet = (Camera) viewModelCamera.getValue();
                }
                // The label stays null when the view model, its camera LiveData or the camera
                // value is null, and that null is then set as the text of the view at slot 2.
                if (viewModelCameraGet != null) {
                    viewModelCameraLabelName = viewModelCameraGet.getLabelName();
                }
            }

            if ((dirtyFlags & 0x188L) != 0) {
                LiveData viewModelInfoMsg = null;
                if (viewModel != null) {
                    viewModelInfoMsg = viewModel.getActionText();
                }
                updateLiveDataRegistration(3, viewModelInfoMsg);
                if (viewModelInfoMsg != null) {
                    viewModelInfoMsgGet = (java.lang.String) viewModelInfoMsg.getValue();
                }
            }

            if ((dirtyFlags & 0x190L) != 0) {
                LiveData viewModelConnectingMessage = null;
                if (viewModel != null) {
                    viewModelConnectingMessage = viewModel.getDotsText();
                }
                updateLiveDataRegistration(4, viewModelConnectingMessage);
                if (viewModelConnectingMessage != null) {
                    viewModelConnectingMessageGet = (java.lang.String) viewModelConnectingMessage.getValue();
                }
            }

            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData viewModelConnectedTime = null;
                if (viewModel != null) {
                    viewModelConnectedTime = viewModel.getElapsedTime();
                }
                updateLiveDataRegistration(5, viewModelConnectedTime);
                if (viewModelConnectedTime != null) {
                    viewModelConnectedTimeGet = (java.lang.String) viewModelConnectedTime.getValue();
                }
            }

            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData viewModelErrorMsg = null;
                if (viewModel != null) {
                    viewModelErrorMsg = viewModel.getErrorText();
                }
                updateLiveDataRegistration(6, viewModelErrorMsg);
                if (viewModelErrorMsg != null) {
                    viewModelErrorMsgGet = (java.lang.String) viewModelErrorMsg.getValue();
                }
            }
        }
        // Listeners are attached only on a full refresh, because the listener objects never
        // change; a new view model does not need them re-attached since the callbacks read
        // mViewModel when they fire.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btEnd.setOnClickListener(mCallback43);
            this.mboundView1.setOnClickListener(mCallback40);
            this.mboundView12.setOnClickListener(mCallback42);
            // The check box gets the checked-change listener and a null inverse listener, so
            // toggling reaches the view model only through callback id 2.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback41, (androidx.databinding.InverseBindingListener)null);
        }
        // Each view update reuses its group's mask, so a view is never written with the default
        // left in a local whose group was skipped.
        if ((dirtyFlags & 0x182L) != 0) {

            this.lyConnected.setVisibility(viewModelStateEqualsCONNECTEDVIEWVISIBLEVIEWGONE);
            this.lyConnecting.setVisibility(viewModelStateEqualsCONNECTINGVIEWVISIBLEVIEWGONE);
            this.lyRetry.setVisibility(viewModelStateEqualsERRORVIEWVISIBLEVIEWGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelErrorMsgGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCameraLabelName);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Checked state, its ON or OFF text and videoView visibility all come from the same
            // loading value, so they change together.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, viewModelVideoVisibleGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelVideoVisibleGetONOFF);
            this.videoView.setVisibility(viewModelVideoVisibleGetVIEWVISIBLEVIEWINVISIBLE);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelConnectingMessageGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelConnectedTimeGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInfo, viewModelInfoMsgGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the id given to each ClickListener in the constructor: ids 1 and 4 both
        // call requestFinish and id 3 calls retryConnection; id 2 belongs to the checked-change
        // listener, not a click listener.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.milevo.toastcamui.audiochat.AudioChatViewModel viewModel = mViewModel;



                // With no view model set, the click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.requestFinish();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.milevo.toastcamui.audiochat.AudioChatViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.retryConnection();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.milevo.toastcamui.audiochat.AudioChatViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.requestFinish();
                }
                break;
            }
        }
    }
    /**
     * sourceId is not checked, which works because the check box listener with id 2 is the only
     * CheckedChangeListener the constructor creates.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.milevo.toastcamui.audiochat.AudioChatViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // The new checked state goes to setLoading; if that updates the LiveData in slot 0,
            // bit 0x1 is marked and the next pass sets the box, its text and videoView from the
            // value.
            viewModel.setLoading(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.videoVisible
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel.camera
        flag 3 (0x8L): viewModel.infoMsg
        flag 4 (0x10L): viewModel.connectingMessage
        flag 5 (0x20L): viewModel.connectedTime
        flag 6 (0x40L): viewModel.errorMsg
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidateAll
    flag mapping end*/
}
