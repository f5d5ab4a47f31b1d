/*
 * Keeps a SeekBar that is the layout root in step with a SettingSeekItem, and forwards progress
 * changes to the view model. setItem and setViewModel each set a dirty bit and request a rebind.
 * executeBindings then writes the item's progress into the bar when the item bit or the
 * full-refresh bit is set. The change listener is attached only on a full refresh, and at event
 * time it reads mViewModel, so it always reports to the current model.
 */
package com.milevo.toastcamui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milevo.toastcamui.BR;

public class ViewholderCameraSettingSeekItemBindingImpl extends ViewholderCameraSettingSeekItemBinding implements com.milevo.toastcamui.generated.callback.ProgressChangedListener.ProgressChangedCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatSeekBar mboundView0;
    // listeners
    @Nullable
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mCallback110;

    public ViewholderCameraSettingSeekItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 1 view, the root SeekBar, into bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewholderCameraSettingSeekItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.appcompat.widget.AppCompatSeekBar) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback110 = new com.milevo.toastcamui.generated.callback.ProgressChangedListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.item == variableId) {
            setItem((com.milevo.toastcamui.setting.model.SettingSeekItem) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.milevo.toastcamui.setting.model.SettingSeekItem Item) {
            this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 makes the next pass copy the item's progress into the bar.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 matches neither test in executeBindings, so this rebind changes no view; the
            // listener reaches the new model through the field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemProgress = 0;
        com.milevo.toastcamui.setting.model.SettingSeekItem item = mItem;

        // 0x5 is the item bit 0x1 plus the full-refresh bit 0x4; after setItem alone the flags are
        // 0x1 and the progress is rewritten, while after setViewModel alone they are 0x2 and it is
        // not.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves itemProgress at 0, so the bar is moved to 0.
                if (item != null) {
                    // read item.progress
                    itemProgress = item.getProgress();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.mboundView0, itemProgress);
        }
        // In a full pass the progress is written before the listener is attached, so that first
        // write is not seen by this listener; later item updates can reach the view model with
        // fromUser false.
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the progress-changed callback is supplied; the start-tracking, stop-tracking
            // and inverse-binding slots are null.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.mboundView0, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, mCallback110, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnProgressChanged(int arg0, android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // callbackArg_1 is the new progress and callbackArg_2 is true only when the user
            // dragged the bar; a null view model drops the event.
            viewModel.onProgressChanged(callbackArg_1, callbackArg_2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
