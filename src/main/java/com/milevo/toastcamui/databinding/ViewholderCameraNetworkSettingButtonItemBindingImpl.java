package com.milevo.toastcamui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milevo.toastcamui.BR;
import com.milevo.toastcamui.setting.fragment.CameraNetworkSettingFragmentViewModel;
import com.milevo.toastcamui.setting.model.NetworkSettingButtonItem;

/**
 * Binds one network setting button row: its text (the message, else the string whose id is the
 * item's id) and its icon (hidden when absent). A tap selects the item on the view model.
 */
public class ViewholderCameraNetworkSettingButtonItemBindingImpl extends ViewholderCameraNetworkSettingButtonItemBinding {

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ViewholderCameraNetworkSettingButtonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ViewholderCameraNetworkSettingButtonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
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
            setItem((NetworkSettingButtonItem) variable);
            return true;
        } else if (BR.viewModel == variableId) {
            setViewModel((CameraNetworkSettingFragmentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable NetworkSettingButtonItem Item) {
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
        synchronized(this) {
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final NetworkSettingButtonItem item = mItem;
        final CameraNetworkSettingFragmentViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                CharSequence message = item.getMessage();
                if (message != null) {
                    mboundView2.setText(message);
                } else {
                    mboundView2.setText(item.getId());
                }
                Integer icon = item.getIcon();
                mboundView1.setVisibility(icon == null ? View.GONE : View.VISIBLE);
                if (icon != null) {
                    mboundView1.setImageResource(icon);
                }
            } else {
                mboundView2.setText(null);
                mboundView1.setVisibility(View.GONE);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            mboundView0.setOnClickListener(item == null || viewModel == null ? null : v -> viewModel.selectButton(item));
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
