/*
 * Binds the reboot row: a FrameLayout root holding one Button whose clicks call requestDialog on
 * the current view model. The click listener is built once in the constructor with source id 1 and
 * attached during the first full binding pass. Because the click handler reads mViewModel at click
 * time, a later setViewModel takes effect without reattaching anything. The item is stored but
 * drives nothing on screen.
 */
package com.milevo.toastcamui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milevo.toastcamui.BR;

public class ViewholderCameraSettingRebootItemBindingImpl extends ViewholderCameraSettingRebootItemBinding implements com.milevo.toastcamui.generated.callback.ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback111;

    public ViewholderCameraSettingRebootItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are collected: the root FrameLayout at index 0 and the Button at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewholderCameraSettingRebootItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback111 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 1);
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
            setItem((com.milevo.toastcamui.setting.model.SettingRebootItem) variable);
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
    public void setItem(@Nullable com.milevo.toastcamui.setting.model.SettingRebootItem Item) {
            // Only stores the item: no dirty bit and no rebind, since no binding reads it.
            this.mItem = Item;
    }
    @Override
    public void setViewModel(@Nullable com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x2 and schedules a rebind, but executeBindings tests only 0x4, so the pass
            // changes no view; the new model is used on the next click.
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

        // Only the full-refresh bit attaches the listener, so it is set on passes after
        // invalidateAll and not on item or view-model changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback111);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int arg0, android.view.View callbackArg_0) {
        // viewModel
        com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click before any view model is set, or after it is set to null, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.requestDialog();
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
