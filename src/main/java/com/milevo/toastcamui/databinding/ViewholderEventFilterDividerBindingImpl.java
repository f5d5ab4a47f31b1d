/*
 * Concrete binding for the divider row, whose layout maps only a root view and binds no
 * expressions, so no view is ever written. The setters only store the item and view model for the
 * getters. They mark nothing dirty and request no rebind, and executeBindings only clears the
 * pending flags.
 */
package com.milevo.toastcamui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.milevo.toastcamui.BR;

public class ViewholderEventFilterDividerBindingImpl extends ViewholderEventFilterDividerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    /**
     * Starts fully dirty; invalidateAll in the constructor replaces this with 0x4, and the next
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    public ViewholderEventFilterDividerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because only the root view is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewholderEventFilterDividerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the tag used to locate the root during mapping.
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
            setItem((com.milevo.toastcamui.event.filter.model.EventFilterDivider) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.milevo.toastcamui.event.filter.EventFilterViewModel) variable);
        } else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.milevo.toastcamui.event.filter.model.EventFilterDivider Item) {
        // No dirty bit is set and no rebind is requested, so storing the item changes no view.
        this.mItem = Item;
    }
    @Override
    public void setViewModel(@Nullable com.milevo.toastcamui.event.filter.EventFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is watched, so this always reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work, which lets hasPendingBindings return false
            // after the first pass.
            mDirtyFlags = 0;
        }
    }
}
