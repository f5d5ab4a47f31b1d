/*
 * Binds one switch row of the camera settings: the item supplies the title, the checked state and
 * an enabled flag. A click on the row passes the item's type to the view model. Each setter stores
 * its variable, ORs a dirty bit, notifies and requests a rebind. executeBindings swaps out the
 * bits under the lock and updates only the views whose mask matches. The click listener is
 * attached once, on the full-rebind pass. It reads mItem and mViewModel at click time, so it
 * follows later setter calls without being attached again.
 */
package com.milevo.toastcamui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milevo.toastcamui.BR;

public class ViewholderCameraSettingSwitchItemBindingImpl extends ViewholderCameraSettingSwitchItemBinding implements com.milevo.toastcamui.generated.callback.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Switch mboundView2;
    /**
     * This listener, built with this binding and source id 1, routes row clicks into
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback38;

    public ViewholderCameraSettingSwitchItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewholderCameraSettingSwitchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Switch) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The listener has to exist before the first executeBindings, because that pass, carrying
        // bit 0x4, is the one that attaches it.
        mCallback38 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x4 matches both masks in executeBindings, so the first pass
                // sets the texts, states and listener.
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
            setItem((com.milevo.toastcamui.setting.model.SettingSwitchItem) variable);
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
    public void setItem(@Nullable com.milevo.toastcamui.setting.model.SettingSwitchItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 matches neither the 0x5 mask nor the 0x4 mask, so a new view model changes
            // no view; the click handler reads the field directly.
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
            // These defaults reach the views when item is null: the switch is unchecked, the title
            // is null, and both the row and the switch are disabled.
            boolean androidXappBindingComponentsCompoundButtonBindingAdapterCheckedAPP = false;
            java.lang.String androidXappFrameworkSettingModelSettingSwitchItemTitleAPP = null;
            com.milevo.toastcamui.setting.model.SettingSwitchItem Item = mItem;
            boolean androidXappFrameworkSettingModelSettingSwitchItemEnabledAPP = false;

        // For example, flags 0x1 (new item) or 0x4 (full rebind) give a nonzero result against
        // 0x5. Flags 0x2 alone give 0 and skip the reads.
        if ((dirtyFlags & 0x5L) != 0) {


            if (Item != null) {
                // read Item.checked
                androidXappBindingComponentsCompoundButtonBindingAdapterCheckedAPP = Item.isChecked();
                // read Item.title
                androidXappFrameworkSettingModelSettingSwitchItemTitleAPP = Item.getTitle();
                // read Item.enabled
                androidXappFrameworkSettingModelSettingSwitchItemEnabledAPP = Item.getEnabled();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The same enabled flag goes to both the row and the switch, so they always share one
            // enabled state.
            this.mboundView0.setEnabled(androidXappFrameworkSettingModelSettingSwitchItemEnabledAPP);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidXappFrameworkSettingModelSettingSwitchItemTitleAPP);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, androidXappBindingComponentsCompoundButtonBindingAdapterCheckedAPP);
            this.mboundView2.setEnabled(androidXappFrameworkSettingModelSettingSwitchItemEnabledAPP);
        }
        // Only the full-rebind bit attaches the listener. Passes driven only by item or view model
        // changes (0x1, 0x2) leave it in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback38);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.milevo.toastcamui.setting.model.SettingSwitchItem item = mItem;
        // viewModel
        com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        itemJavaLangObjectNull = (item) != (null);
        if (viewModelJavaLangObjectNull) {
            if (itemJavaLangObjectNull) {
                viewModel.setSelectedType(item.getType());
            }
        }
    }
    // dirty flags: 0x1 item, 0x2 viewModel, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
