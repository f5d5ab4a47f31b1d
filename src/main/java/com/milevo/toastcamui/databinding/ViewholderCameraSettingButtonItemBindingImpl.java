/*
 * Binds one button row of the camera settings list: the button shows the item's title, and a tap
 * passes the item's type to the view model. setItem and setViewModel store their value, set a
 * dirty bit under the lock and request a rebind. executeBindings later takes and clears those bits
 * and updates only the views they affect. The constructor creates the click listener once with id
 * 1. _internalCallbackOnClick, the ClickCallback method, reads the current item and view model
 * when the tap happens, so a later setter never needs a new listener.
 */
package com.milevo.toastcamui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milevo.toastcamui.BR;

/**
 * Holds one view, the root Button; mItem and mViewModel come from the base binding.
 */
public class ViewholderCameraSettingButtonItemBindingImpl extends ViewholderCameraSettingButtonItemBinding implements com.milevo.toastcamui.generated.callback.ClickListener.ClickCallback {

    /**
     * Both lookup tables are null and are handed to mapBindings: the layout has no included
     * layouts and no extra views found only by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.Button mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback96;

    public ViewholderCameraSettingButtonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 1 slot; the private constructor casts slot 0 to the root
        // Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewholderCameraSettingButtonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is watched, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.Button) bindings[0];
        // Clearing the tag drops the binding marker once the view has been found.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback96 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 1);
        // This must come after the listener is created, because the first executeBindings attaches
        // mCallback96 to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, yet both branches of executeBindings test it: 0x4 & 0x5 and
                // 0x4 & 0x4 are both nonzero, so a full rebind sets the listener and the title.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, for example 0x2 left by setViewModel, even when the next
            // pass changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false; a value of the wrong type for item or viewModel throws
        // ClassCastException in the cast.
        if (BR.item == variableId) {
            setItem((com.milevo.toastcamui.setting.model.SettingButtonItem) variable);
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
    public void setItem(@Nullable com.milevo.toastcamui.setting.model.SettingButtonItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x5 mask, so the next pass reads the title again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is outside both masks in executeBindings: a new view model changes no view
            // and is only read on a tap.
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
            // Flags are copied and cleared under the lock, so a setter running during this pass
            // sets a bit that carries over to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milevo.toastcamui.setting.model.SettingButtonItem Item = mItem;
        java.lang.String itemTitle = null;

        // Mask 0x5 is the item bit plus the invalidate bit.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item, itemTitle stays null and the button text is set to null.
                if (Item != null) {
                    // read Item.title
                    itemTitle = Item.getTitle();
                }
        }
        // Only the invalidate bit attaches the listener; item or view model changes never reattach
        // it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback96);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel viewModel = mViewModel;
        // item
        com.milevo.toastcamui.setting.model.SettingButtonItem item = mItem;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                // The tap does nothing unless both fields are set when it happens; sourceId is not
                // checked because this binding creates only the one listener.
                viewModel.setSelectedType(item.getType());
            }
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
