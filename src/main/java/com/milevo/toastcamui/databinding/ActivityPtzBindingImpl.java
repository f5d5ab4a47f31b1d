/*
 * Keeps the PTZ screen's views in step with a PtzViewModel and sends user input back to it.
 * Setting the view model, or a change in any of five observed LiveData values (zoom support,
 * camera, diagonal support, play URI, pan/tilt support), sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits and refreshes only the views whose bits
 * are set. Eleven buttons get touch listeners tied to a Direction, and a click view, a check box
 * and a seek bar reach fireReset, setEnabled and setProgress through numbered callbacks.
 * mDirtyFlags is only read or written while holding this binding's monitor.
 */
package com.milevo.toastcamui.databinding;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.PtzTouchBindings;
import app.binding.UriVideoViewBindings;

import com.milevo.toastcamcore.net.model.Camera;
import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.BR;
import com.milevo.toastcamui.generated.callback.CheckedChangeListener;
import com.milevo.toastcamui.generated.callback.ClickListener;
import com.milevo.toastcamui.generated.callback.ProgressChangedListener;
import com.milevo.toastcamui.player.view.ToastCamUriVideoView;
import com.milevo.toastcamui.ptz.PtzViewModel;
import com.milevo.toastcamui.view.swipeback.SwipeBackLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Implements the three callback interfaces so that each listener built in the constructor can hand
 * its event back here, where it is passed on to the current view model.
 */
public class ActivityPtzBindingImpl extends ActivityPtzBinding implements CheckedChangeListener.CheckedChangeCallback, ProgressChangedListener.ProgressChangedCallback, ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of three views to their slots in the bindings array; views without an entry
     * here are matched by their binding tag during mapBindings, and the constructor then clears
     * those tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.lyPt, 20);
        sViewsWithIds.put(AppResources.ViewIds.frameOverlay, 21);
        sViewsWithIds.put(AppResources.ViewIds.viewOverlay, 22);
    }
    // views
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageButton mboundView11;
    @NonNull
    private final ImageButton mboundView12;
    @NonNull
    private final ImageButton mboundView13;
    @NonNull
    private final ImageButton mboundView14;
    @NonNull
    private final ImageButton mboundView15;
    @NonNull
    private final ImageButton mboundView16;
    @NonNull
    private final ImageButton mboundView17;
    @NonNull
    private final ImageButton mboundView18;
    @NonNull
    private final ImageButton mboundView19;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageButton mboundView5;
    @NonNull
    private final ImageButton mboundView6;
    @NonNull
    private final CheckBox mboundView7;
    @NonNull
    private final SeekBar mboundView9;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback94;
    @Nullable
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mCallback95;
    @Nullable
    private final android.view.View.OnClickListener mCallback93;

    public ActivityPtzBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the size of the bindings array, covering slots 0 through 22 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityPtzBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local field slots, matching cases 0 to 4 in onFieldChange
        // and the updateLiveDataRegistration calls in executeBindings.
        super(bindingComponent, root, 5
            , (ConstraintLayout) bindings[20]
            , (View) bindings[22]
            , (ConstraintLayout) bindings[10]
            , (FrameLayout) bindings[8]
            , (SwipeBackLayout) bindings[0]
            , (FrameLayout) bindings[21]
            , (LinearLayout) bindings[4]
            , (ToastCamUriVideoView) bindings[3]
            );
        this.lyPt.setTag(null);
        this.lySpeed.setTag(null);
        this.lySwipe.setTag(null);
        this.lyZoom.setTag(null);
        // Each cast must match the view type in the layout, or construction fails with
        // ClassCastException.
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ImageButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ImageButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (ImageButton) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (ImageButton) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (ImageButton) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (ImageButton) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (ImageButton) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (ImageButton) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (ImageButton) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (ImageButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (CheckBox) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (SeekBar) bindings[9];
        this.mboundView9.setTag(null);
        this.videoView.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // listeners
        mCallback94 = new CheckedChangeListener(this, 2);
        // The numbers 1, 2 and 3 come back as sourceId in the _internalCallback methods; each
        // callback type has only one listener, so those methods ignore it.
        mCallback95 = new ProgressChangedListener(this, 3);
        mCallback93 = new ClickListener(this, 1);
        // Sets flag 0x40, so the first executeBindings also attaches the three input listeners,
        // which later rebinds skip unless invalidateAll runs again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x40 is part of every section mask in
                // executeBindings (0x61, 0x62, 0x60, 0x64, 0x68, 0x70 and 0x40), so this one bit
                // refreshes every view and also attaches the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag waits for executeBindings, which clears them all at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // untouched.
        if (BR.viewModel == variableId) {
            setViewModel((com.milevo.toastcamui.ptz.PtzViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.milevo.toastcamui.ptz.PtzViewModel ViewModel) {
        // The field is written before the flag, so the rebind this requests reads the new view
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x20 is in every section mask except the listener block 0x40, so a new view
            // model re-reads all five LiveData values, the touch listener and the progress. The
            // click, check and seek bar listeners stay as they are, since they look up mViewModel
            // only when an event fires.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true asks the
        // base class for a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSupportZoom((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelCamera((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelSupportPTDiagonal((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelPlayUri((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelSupportPT((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSupportZoom(androidx.lifecycle.MutableLiveData<Boolean> ViewModelSupportZoom, int fieldId) {
        // Only a whole-value change (BR._all), which is how LiveData updates arrive, marks flag
        // 0x1; the four handlers below follow the same pattern with bits 0x2, 0x4, 0x8 and 0x10.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCamera(androidx.lifecycle.MutableLiveData<com.milevo.toastcamcore.net.model.Camera> ViewModelCamera, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSupportPTDiagonal(androidx.lifecycle.MutableLiveData<Boolean> ViewModelSupportPTDiagonal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayUri(androidx.lifecycle.MutableLiveData<android.net.Uri> ViewModelPlayUri, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSupportPT(androidx.lifecycle.MutableLiveData<Boolean> ViewModelSupportPT, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so flags raised while views are being updated
        // stay in mDirtyFlags for another pass instead of being lost. mDirtyFlags starts at all
        // ones, but the constructor's invalidateAll replaces that with 0x40.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, 0 or false. A read section skipped below leaves them so, but its
        // apply block further down uses the same mask and is skipped too, so keep each read mask
        // and its apply mask equal when editing.
        com.milevo.toastcamui.ptz.PtzViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelSupportZoom = null;
        LiveData<Camera> viewModelCamera = null;
        LiveData<Boolean> viewModelSupportPTDiagonal = null;
        LiveData<Uri> viewModelPlayUri = null;
        LiveData<Boolean> viewModelSupportPT = null;
        Camera viewModelCameraGet = null;
        String viewModelCameraGetLabelName = null;
        Function2<PtzViewModel.Direction, Boolean, Unit> viewModelPtzListener = null;
        int viewModelProgress = 0;
        Uri viewModelPlayUriGet = null;
        int zoomVisibility = 0;
        int ptVisibility = 0;
        Drawable leftTopDrawable = null;
        Drawable rightTopDrawable = null;
        Drawable leftBottomDrawable = null;
        Drawable rightBottomDrawable = null;
        Drawable topDrawable = null;
        Drawable bottomDrawable = null;
        Drawable leftDrawable = null;
        Drawable rightDrawable = null;
        Drawable stopDrawable = null;

        // Skips all reads when none of the seven flags in 0x7f is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.supportZoom
                        viewModelSupportZoom = viewModel.getZoomSupported();
                    }
                    // Registering under slot 0, even with null, sends later changes of this
                    // LiveData to onFieldChange case 0 and replaces whatever was registered in
                    // that slot before.
                    updateLiveDataRegistration(0, viewModelSupportZoom);

                    // safeUnbox turns a null view model, null LiveData or null value into false,
                    // so the zoom layout stays GONE until zoom support is reported true.
                    boolean supportZoom = ViewDataBinding.safeUnbox(viewModelSupportZoom != null ? viewModelSupportZoom.getValue() : null);
                if((dirtyFlags & 0x61L) != 0) {
                    if(supportZoom) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                    zoomVisibility = supportZoom ? View.VISIBLE : View.GONE;
            }
            // Example: when only the camera LiveData changes, onFieldChange sets 0x2; here 0x62 &
            // 0x2 is nonzero while 0x61, 0x60, 0x64, 0x68 and 0x70 all miss, so only the label
            // text is refreshed.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.camera
                        viewModelCamera = viewModel.getCamera();
                    }
                    updateLiveDataRegistration(1, viewModelCamera);


                    // A null LiveData or a null Camera leaves the label null, which clears the
                    // text view.
                    if (viewModelCamera != null) {
                        // read ViewModel.camera.getValue()
                        viewModelCameraGet = viewModelCamera.getValue();
                    }


                    if (viewModelCameraGet != null) {
                        // read ViewModel.camera.getValue().getLabelName()
                        viewModelCameraGetLabelName = viewModelCameraGet.getLabelName();
                    }
            }
            // The touch listener and progress are plain getters, not registered LiveData, so their
            // changes reach the views only when the view model is set again or invalidateAll runs.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        viewModelPtzListener = viewModel.getOnPTZListener();
                        viewModelProgress = viewModel.getProgress();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.supportPTDiagonal
                        viewModelSupportPTDiagonal = viewModel.getPtDiagonalSupported();
                    }
                    updateLiveDataRegistration(2, viewModelSupportPTDiagonal);

                    // Example: diagonal support true gives every corner ptzCorner, every side
                    // ptzSide and the center ptzCenter. False gives disabled corners, vertical art
                    // for top and bottom, horizontal art for left and right, and the cross for the
                    // center. Each drawable is loaded with its own button's context.
                    boolean supportPTDiagonal = ViewDataBinding.safeUnbox(viewModelSupportPTDiagonal != null ? viewModelSupportPTDiagonal.getValue() : null);
                if((dirtyFlags & 0x64L) != 0) {
                    if(supportPTDiagonal) {
                            dirtyFlags |= 0x14155500L;
                    }
                    else {
                            dirtyFlags |= 0xa0aaa80L;
                    }
                }

                    // diagonal buttons
                    leftTopDrawable = AppCompatResources.getDrawable(this.mboundView11.getContext(), supportPTDiagonal ? AppResources.DrawableIds.ptzCorner : AppResources.DrawableIds.ptzCornerDisabled);
                    rightTopDrawable = AppCompatResources.getDrawable(this.mboundView12.getContext(), supportPTDiagonal ? AppResources.DrawableIds.ptzCorner : AppResources.DrawableIds.ptzCornerDisabled);
                    leftBottomDrawable = AppCompatResources.getDrawable(this.mboundView13.getContext(), supportPTDiagonal ? AppResources.DrawableIds.ptzCorner : AppResources.DrawableIds.ptzCornerDisabled);
                    rightBottomDrawable = AppCompatResources.getDrawable(this.mboundView14.getContext(), supportPTDiagonal ? AppResources.DrawableIds.ptzCorner : AppResources.DrawableIds.ptzCornerDisabled);
                    // straight buttons
                    topDrawable = AppCompatResources.getDrawable(this.mboundView15.getContext(), supportPTDiagonal ? AppResources.DrawableIds.ptzSide : AppResources.DrawableIds.ptzSideVertical);
                    bottomDrawable = AppCompatResources.getDrawable(this.mboundView16.getContext(), supportPTDiagonal ? AppResources.DrawableIds.ptzSide : AppResources.DrawableIds.ptzSideVertical);
                    leftDrawable = AppCompatResources.getDrawable(this.mboundView17.getContext(), supportPTDiagonal ? AppResources.DrawableIds.ptzSide : AppResources.DrawableIds.ptzSideHorizontal);
                    rightDrawable = AppCompatResources.getDrawable(this.mboundView18.getContext(), supportPTDiagonal ? AppResources.DrawableIds.ptzSide : AppResources.DrawableIds.ptzSideHorizontal);
                    // center button
                    stopDrawable = AppCompatResources.getDrawable(this.mboundView19.getContext(), supportPTDiagonal ? AppResources.DrawableIds.ptzCenter : AppResources.DrawableIds.ptzCenterCross);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.playUrl
                        viewModelPlayUri = viewModel.getPlayUrl();
                    }
                    updateLiveDataRegistration(3, viewModelPlayUri);


                    // A null view model, LiveData or value passes a null Uri on to bindUri.
                    if (viewModelPlayUri != null) {
                        viewModelPlayUriGet = viewModelPlayUri.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.supportPT
                        viewModelSupportPT = viewModel.getPtSupported();
                    }
                    updateLiveDataRegistration(4, viewModelSupportPT);

                    boolean supportPT = ViewDataBinding.safeUnbox(viewModelSupportPT != null ? viewModelSupportPT.getValue() : null);
                if((dirtyFlags & 0x70L) != 0) {
                    if(supportPT) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }

                    ptVisibility = supportPT ? View.VISIBLE : View.GONE;
            }
        }
        // The pan/tilt pad and the speed layout both follow supportPT, so they always show or hide
        // together.
        if ((dirtyFlags & 0x70L) != 0) {

            this.lyPt.setVisibility(ptVisibility);
            this.lySpeed.setVisibility(ptVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.lyZoom.setVisibility(zoomVisibility);
        }
        // Runs only when 0x40 is set, that is after invalidateAll, so these three listeners are
        // attached at construction rather than on every rebind.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView1.setOnClickListener(mCallback93);
            CompoundButtonBindingAdapter.setListeners(this.mboundView7, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback94, (androidx.databinding.InverseBindingListener)null);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.mboundView9, null, null, mCallback95, null);
        }
        // Applies the drawables only under the same mask (0x64) that loaded them above.
        if ((dirtyFlags & 0x64L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView11, leftTopDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView12, rightTopDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView13, leftBottomDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView14, rightBottomDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView15, topDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView16, bottomDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView17, leftDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView18, rightDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView19, stopDrawable);
        }
        // All eleven buttons share one listener and differ only by the Direction passed; with no
        // view model the listener passed is null.
        if ((dirtyFlags & 0x60L) != 0) {

                PtzTouchBindings.bindPtzTouchListener(this.mboundView11, PtzViewModel.Direction.LEFT_TOP, viewModelPtzListener);
                PtzTouchBindings.bindPtzTouchListener(this.mboundView12, PtzViewModel.Direction.RIGHT_TOP, viewModelPtzListener);
                PtzTouchBindings.bindPtzTouchListener(this.mboundView13, PtzViewModel.Direction.LEFT_BOTTOM, viewModelPtzListener);
                PtzTouchBindings.bindPtzTouchListener(this.mboundView14, PtzViewModel.Direction.RIGHT_BOTTOM, viewModelPtzListener);
                PtzTouchBindings.bindPtzTouchListener(this.mboundView15, PtzViewModel.Direction.TOP, viewModelPtzListener);
                PtzTouchBindings.bindPtzTouchListener(this.mboundView16, PtzViewModel.Direction.BOTTOM, viewModelPtzListener);
                PtzTouchBindings.bindPtzTouchListener(this.mboundView17, PtzViewModel.Direction.LEFT, viewModelPtzListener);
                PtzTouchBindings.bindPtzTouchListener(this.mboundView18, PtzViewModel.Direction.RIGHT, viewModelPtzListener);
                PtzTouchBindings.bindPtzTouchListener(this.mboundView19, PtzViewModel.Direction.STOP, viewModelPtzListener);
                PtzTouchBindings.bindPtzTouchListener(this.mboundView5, PtzViewModel.Direction.ZOOM_OUT, viewModelPtzListener);
                PtzTouchBindings.bindPtzTouchListener(this.mboundView6, PtzViewModel.Direction.ZOOM_IN, viewModelPtzListener);
            // Progress 0 is used when no view model is set.
            SeekBarBindingAdapter.setProgress(this.mboundView9, viewModelProgress);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelCameraGetLabelName);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            UriVideoViewBindings.bindUri(this.videoView, viewModelPlayUriGet);
        }
    }
    /**
     * Passes the check box state to setEnabled; an event before any view model is set is dropped.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        // viewModel
        com.milevo.toastcamui.ptz.PtzViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.setEnabled(callbackArg_1);
        }
    }
    /**
     * Passes every progress change of the seek bar to the view model, whether it came from the
     * user or from setProgress during binding; the fromUser flag callbackArg_2 is ignored.
     */
    @Override
    public final void _internalCallbackOnProgressChanged(int sourceId , SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // viewModel
        com.milevo.toastcamui.ptz.PtzViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.setProgress(callbackArg_1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.milevo.toastcamui.ptz.PtzViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // Calls fireReset on whichever view model is set at click time; a click with none set
            // does nothing.
            viewModel.fireReset();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.supportZoom
        flag 1 (0x2L): ViewModel.camera
        flag 2 (0x4L): ViewModel.supportPTDiagonal
        flag 3 (0x8L): ViewModel.playUrl
        flag 4 (0x10L): ViewModel.supportPT
        flag 5 (0x20L): ViewModel
        flag 6 (0x40L): rebind everything, including the listeners
    flag mapping end*/

}
