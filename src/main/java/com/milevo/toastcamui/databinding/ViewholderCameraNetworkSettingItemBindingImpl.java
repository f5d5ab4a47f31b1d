/*
 * Binds one network setting row, made of a container, a title text view, a message text view and
 * an icon image view, from a NetworkSettingItem. setItem records a dirty bit and schedules a
 * rebind. executeBindings then takes a snapshot of the bits, reads the title, message and icon
 * once, and pushes them to the views. A null icon hides the image view and supplies a warning
 * drawable, and a non-null icon is looked up as a drawable resource id. The view model is only
 * stored and is never read while binding.
 */
package com.milevo.toastcamui.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.BR;
import com.milevo.toastcamui.setting.fragment.CameraNetworkSettingFragmentViewModel;
import com.milevo.toastcamui.setting.model.NetworkSettingItem;

import app.binding.ImageViewBindings;
import androidx.appcompat.content.res.AppCompatResources;

public class ViewholderCameraNetworkSettingItemBindingImpl
    extends com.milevo.toastcamui.databinding.ViewholderCameraNetworkSettingItemBinding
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
     * Bit 0x1 marks an item change and 0x4 asks for a full rebind. Bits 0x8 to 0x40 are only set
     * on the local copy inside executeBindings, to pick the icon branch. The constructor's
     * invalidateAll replaces the starting value with 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;

    public ViewholderCameraNetworkSettingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // mapBindings walks the inflated tree and returns four views, indexed 0 to 3 in the order
        // the fields below are cast from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewholderCameraNetworkSettingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // No observable fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);

        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing each tag drops the marker that mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        // setRootTag attaches this binding to the root view so it can be found from the view
        // later. invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            // This is an assignment, not an OR: 0x4 alone already passes the 0x5 mask in
            // executeBindings, so an earlier item bit adds nothing.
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
        // Any id other than item or viewModel returns false, so the caller can tell the variable
        // does not belong to this layout.
        if (BR.item == variableId)
        {
            setItem((NetworkSettingItem) variable);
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
    public void setItem(@Nullable NetworkSettingItem Item)
    {
        this.mItem = Item;
        synchronized(this)
        {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a bind is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about BR.item before the rebind is scheduled.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CameraNetworkSettingFragmentViewModel ViewModel)
    {
        // Only the reference is stored: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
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
            // Reading and clearing in one locked step means bits set afterwards by setItem survive
            // and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangString = null;
        Drawable itemIconDrawable = null;
        java.lang.CharSequence jAVALangCharSequence = null;
        NetworkSettingItem item = mItem;
        java.lang.String itemTitle = null;
        java.lang.CharSequence itemMessage = null;
        boolean itemIconNull = false;
        java.lang.Integer itemIcon = null;
        int itemIconNullViewGONEViewVISIBLE = 0;
        Drawable itemIconGetContextMboundView3GetContextReadViewDrawableIcon = null;

        // The mask 0x5 passes for an item change (0x1) or a full invalidate (0x4). A null item
        // leaves the title, message and icon null, so both texts are cleared and the icon takes
        // the null branch.
        if ((dirtyFlags & 0x5L) != 0)
        {
            if (item != null)
            {
                // read item.title
                itemTitle = item.getTitle();
                // read item.icon
                itemIcon = item.getIcon();
                // read item.message
                itemMessage = item.getMessage();
            }


            // read item.icon == null
            itemIconNull = (itemIcon) == (null);
            if ((dirtyFlags & 0x5L) != 0)
            {
                if (itemIconNull)
                {
                    // Example: with dirtyFlags 0x1 and a non-null icon, the else branch makes it
                    // 0x29, and 0x29 & 0x8 is nonzero, so the drawable lookup below runs. A null
                    // icon gives 0x51 instead, which has no 0x8 bit and skips that lookup.
                    dirtyFlags |= 0x50L;
                }
                else
                {
                    dirtyFlags |= 0x28L;
                }
            }


            // read item.icon == null ? View.GONE : View.VISIBLE
            itemIconNullViewGONEViewVISIBLE = itemIconNull ? View.GONE : View.VISIBLE;
        }

        // This runs only for a non-null icon, so safeUnbox receives a real value, and the drawable
        // is resolved through the root view's context.
        if ((dirtyFlags & 0x8L) != 0)
        {
            // read context.getDrawable(ViewDataBinding.safeUnbox(item.icon))
            itemIconGetContextMboundView3GetContextReadViewDrawableIcon = ContextCompat.getDrawable(getRoot().getContext(), ViewDataBinding.safeUnbox(itemIcon));
        }
        // When the icon is null, AppCompatResources loads the warning drawable through the image
        // view's own context.
        if ((dirtyFlags & 0x5L) != 0)
        {
            // read item.title
            javaLangString = itemTitle;
            // read item.message
            jAVALangCharSequence = itemMessage;

            // read item.icon == null ? warning drawable : context.getDrawable(ViewDataBinding.safeUnbox(item.icon))
            itemIconDrawable = (itemIconNull) ? (AppCompatResources.getDrawable(mboundView3.getContext(), AppResources.DrawableIds.NETWORK_WARNING)) : (itemIconGetContextMboundView3GetContextReadViewDrawableIcon);
        }
    // batch finished
        if ((dirtyFlags & 0x5L) != 0)
        {
            // The setText adapter leaves the view alone when the new text matches what is already
            // shown.
            TextViewBindingAdapter.setText(this.mboundView1, javaLangString);
            TextViewBindingAdapter.setText(this.mboundView2, jAVALangCharSequence);
            // Visibility and drawable come from the same null check: GONE with the warning
            // drawable, or VISIBLE with the looked-up icon.
            this.mboundView3.setVisibility(itemIconNullViewGONEViewVISIBLE);
            ImageViewBindings.bindImageDrawable(mboundView3, itemIconDrawable);
        }
    }
}
