/*
 * Binds a loading row made of a container and one text view, whose text is a string resource named
 * by the item's id. setItem marks the item dirty and schedules a rebind. executeBindings reads the
 * id, resolves the string through the root view's context, and sets it on the text view. The view
 * model is held but never consulted.
 */
package com.milevo.toastcamui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.milevo.toastcamui.BR;
import com.milevo.toastcamui.setting.fragment.CameraNetworkSettingFragmentViewModel;
import com.milevo.toastcamui.setting.model.NetworkSettingLoadingItem;

public class ViewholderCameraNetworkSettingLoadingItemBindingImpl
    extends com.milevo.toastcamui.databinding.ViewholderCameraNetworkSettingLoadingItemBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 means the item changed and 0x4 means rebind everything. executeBindings tests both
     * through the 0x5 mask.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ViewholderCameraNetworkSettingLoadingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Two views are expected: index 0 is the container and index 1 is the message text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewholderCameraNetworkSettingLoadingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Tags are cleared after lookup, because mapBindings only needed them to find the views.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The root is tagged with this binding, and the first full bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            // This is a plain assignment, because 0x4 alone is enough for executeBindings to read
            // the item.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        // Any unrecognised id makes this return false without changing anything.
        if (BR.item == variableId)
        {
            setItem((NetworkSettingLoadingItem) variable);
        }
        else if (BR.viewModel == variableId)
        {
            setViewModel((CameraNetworkSettingFragmentViewModel) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable NetworkSettingLoadingItem Item)
    {
        this.mItem = Item;
        synchronized(this)
        {
            // The bit is set under the lock that executeBindings uses, so it is either seen by the
            // current snapshot or kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CameraNetworkSettingFragmentViewModel ViewModel)
    {
        // Only the reference is stored, with no dirty bit and no rebind, and binding never reads
        // it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized(this)
        {
            // The flags are taken and reset in one locked step, so later setItem calls are not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String getRootGetContextGetStringItemMessageId = null;
        // This holds the masked dirty bits, not a message id. For example, after setItem the flags
        // are 0x1, and 0x1 & 0x5 = 0x1 is nonzero, so the string is resolved.
        final long ItemMessageId = dirtyFlags & 0x5L;
        NetworkSettingLoadingItem item = mItem;
        int itemMessageId = 0;

        if (ItemMessageId != 0)
        {
            // The item's id is used directly as a string resource id.
            if (item != null)
            {
                // read item.id
                itemMessageId = item.getId();
            }


            // read getRoot().getContext().getString(item.id)
            getRootGetContextGetStringItemMessageId = getRoot().getContext().getString(itemMessageId);
        }
    // batch finished
        if (ItemMessageId != 0)
        {
            // The setText adapter leaves the view untouched when the resolved string equals the
            // current text.
            TextViewBindingAdapter.setText(this.mboundView1, getRootGetContextGetStringItemMessageId);
        }
    }
}
