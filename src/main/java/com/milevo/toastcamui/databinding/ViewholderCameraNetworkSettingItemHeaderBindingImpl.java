/*
 * Binds a section header row whose root is a single text view showing the header title. setItem
 * records a dirty bit and schedules a rebind. executeBindings later reads the title once and sets
 * it on the text view. The view model is stored but plays no part in binding.
 */
package com.milevo.toastcamui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.milevo.toastcamui.BR;
import com.milevo.toastcamui.setting.fragment.CameraNetworkSettingFragmentViewModel;
import com.milevo.toastcamui.setting.model.NetworkSettingItemHeader;

public class ViewholderCameraNetworkSettingItemHeaderBindingImpl
    extends com.milevo.toastcamui.databinding.ViewholderCameraNetworkSettingItemHeaderBinding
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
     * Bit 0x1 marks an item change and 0x4 a full rebind, and the 0x5 mask in executeBindings
     * reacts to either. The constructor's invalidateAll overwrites the starting value.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView mboundView0;

    public ViewholderCameraNetworkSettingItemHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Only one view is bound, because the root itself is the title text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ViewholderCameraNetworkSettingItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0);

        this.mboundView0 = (TextView) bindings[0];
        // Clearing the tag removes the marker used during mapBindings.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The root is tagged with this binding, and then a full first bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            // This overwrites rather than ORs, because 0x4 alone already makes executeBindings
            // read the item.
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
        // Ids other than item and viewModel report false, so the caller knows the variable was not
        // accepted.
        if (BR.item == variableId)
        {
            setItem((NetworkSettingItemHeader) variable);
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
    public void setItem(@Nullable NetworkSettingItemHeader Item)
    {
        this.mItem = Item;
        synchronized(this)
        {
            // This uses the same lock as the read-and-clear in executeBindings, so the bit is not
            // lost if a bind is in progress.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CameraNetworkSettingFragmentViewModel ViewModel)
    {
        // Only the reference is kept, with no dirty bit and no rebind, and executeBindings never
        // reads it.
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
            dirtyFlags = mDirtyFlags;
            // Clearing here lets a setItem that arrives during binding schedule a fresh pass.
            mDirtyFlags = 0;
        }
        // Despite its name, this holds the masked dirty bits, not a title. For example, after
        // invalidateAll the flags are 0x4, and 0x4 & 0x5 = 0x4 is nonzero, so the title is read.
        final long ItemTitle = dirtyFlags & 0x5L;
        java.lang.String javaLangString = null;
        NetworkSettingItemHeader item = mItem;
        java.lang.String itemTitle = null;

        if (ItemTitle != 0)
        {
            // A null item leaves itemTitle null, so the text view is cleared.
            if (item != null)
            {
                // read item.title
                itemTitle = item.getTitle();
            }
            javaLangString = itemTitle;
        }
    // batch finished
        if (ItemTitle != 0)
        {
            // The setText adapter skips the update when the text is unchanged.
            TextViewBindingAdapter.setText(this.mboundView0, javaLangString);
        }
    }
}
