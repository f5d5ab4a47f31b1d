/*
 * Binds one storage row of the camera settings list: a SettingStorageItem's progress goes to a
 * RoundProgressBar and its message goes to a TextView, both inside a LinearLayout root. setItem
 * stores the item, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits under the lock. It pushes values to the views only when the item bit or
 * the full-rebind bit is set. Construction ends with invalidateAll, so the first bind always runs
 * once.
 */
package com.milevo.toastcamui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milevo.toastcamui.BR;

public class ViewholderCameraSettingStorageItemBindingImpl extends ViewholderCameraSettingStorageItemBinding  {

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
    private final com.milevo.toastcamui.widget.RoundProgressBar mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ViewholderCameraSettingStorageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects the three bound views into an array indexed 0 to
        // 2. With sIncludes and sViewsWithIds both null, it looks up no included layouts and no
        // extra id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewholderCameraSettingStorageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.milevo.toastcamui.widget.RoundProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The field initializer sets every bit before this body runs. invalidateAll then replaces
        // them with the full-rebind bit 0x4 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any earlier item bit is dropped. 0x4
                // alone still passes the 0x5 mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x4 right after construction, means executeBindings has not
            // yet consumed the pending changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // For ids other than item and viewModel this returns false, telling the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.item == variableId) {
            // The cast throws ClassCastException if the value is not a SettingStorageItem (null
            // passes).
            setItem((com.milevo.toastcamui.setting.model.SettingStorageItem) variable);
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
    public void setItem(@Nullable com.milevo.toastcamui.setting.model.SettingStorageItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed. It is ORed in, so a pending full rebind (0x4) is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested here, so changing only the view model
        // leaves the views as they are.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor tracks zero observable local fields, so there is never a field change to
        // react to and this always answers false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside the lock means setters that run during the
            // bind set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // These defaults reach the views when item is null: the progress bar gets 0.0f and the
            // text gets null.
            float androidXappFrameworkSettingModelSettingStorageItemProgress = 0.0f;
            java.lang.CharSequence androidXappFrameworkSettingModelSettingStorageItemMessage = null;
            com.milevo.toastcamui.setting.model.SettingStorageItem Item = mItem;

        // The mask 0x5 is the item bit 0x1 plus the full-rebind bit 0x4. For example, flags 0x2
        // give 0x2 & 0x5 = 0 and nothing is read, while 0x1 or 0x4 give a nonzero result.
        if ((dirtyFlags & 0x5L) != 0) {



                if (Item != null) {
                    // read Item.progress
                    androidXappFrameworkSettingModelSettingStorageItemProgress = Item.getProgress();
                    // read Item.message
                    androidXappFrameworkSettingModelSettingStorageItemMessage = Item.getMessage();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Both views are updated under the same mask as the reads above, so they always
            // receive values taken from one snapshot of mItem.
            app.binding.RoundProgressBarBindings.bindProgress(this.mboundView1, androidXappFrameworkSettingModelSettingStorageItemProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidXappFrameworkSettingModelSettingStorageItemMessage);
        }
    }
    // dirty flags: 0x1 item, 0x2 viewModel, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
