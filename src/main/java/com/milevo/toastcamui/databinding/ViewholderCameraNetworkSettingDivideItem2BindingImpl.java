package com.milevo.toastcamui.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milevo.toastcamui.BR;
import com.milevo.toastcamui.setting.fragment.CameraNetworkSettingFragmentViewModel;
import com.milevo.toastcamui.setting.model.NetworkSettingDivideItem2;

/**
 * Binding for the network settings spacer row: the root view takes the item's height (pixels).
 */
public class ViewholderCameraNetworkSettingDivideItem2BindingImpl extends ViewholderCameraNetworkSettingDivideItem2Binding {

    @NonNull
    private final View mboundView0;

    public ViewholderCameraNetworkSettingDivideItem2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ViewholderCameraNetworkSettingDivideItem2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((NetworkSettingDivideItem2) variable);
            return true;
        } else if (BR.viewModel == variableId) {
            setViewModel((CameraNetworkSettingFragmentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable NetworkSettingDivideItem2 Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CameraNetworkSettingFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NetworkSettingDivideItem2 item = mItem;
        if ((dirtyFlags & 0x5L) != 0 && item != null) {
            ViewGroup.LayoutParams params = mboundView0.getLayoutParams();
            if (params != null) {
                params.height = (int) item.getHeight();
                mboundView0.setLayoutParams(params);
            } else {
                mboundView0.setMinimumHeight((int) item.getHeight());
            }
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
