/*
 * Connects the event-list fragment layout, a FrameLayout holding a RecyclerView and a ProgressBar,
 * to the fragment view model. setViewModel and the two observed LiveData values mark bits in
 * mDirtyFlags and ask for a rebind. executeBindings snapshots and clears those bits, re-reads only
 * the affected values, and pushes them to the list and the progress bar. The activity view model
 * is stored, but no binding step reads it, so setting it causes no view update.
 */
package com.milevo.toastcamui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.milevo.toastcamui.BR;
import com.milevo.toastcamui.adapter.RecyclerViewBindings;

public class FragmentEventListBindingImpl extends FragmentEventListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView2;

    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel.items
        flag 2 (0x4L): activityViewModel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.progress.get() is false
        flag 6 (0x40L): viewModel.progress.get() is true
    flag mapping end*/
    public FragmentEventListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped by index: 0 is the root FrameLayout, 1 the RecyclerView and 2 the
        // ProgressBar; none of them is exposed on the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentEventListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for the loading LiveData and 1 for the items LiveData.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets bit 0x10, so the first pass fills the list and sets the progress bar's visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x10, which every mask in executeBindings
                // includes, so nothing pending is skipped.
                mDirtyFlags = 0x10L;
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
        if (BR.activityViewModel == variableId) {
            setActivityViewModel((com.milevo.toastcamui.event.list.EventListActivityViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.milevo.toastcamui.event.list.EventListFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivityViewModel(@Nullable com.milevo.toastcamui.event.list.EventListActivityViewModel ActivityViewModel) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads this field.
        this.mActivityViewModel = ActivityViewModel;
    }
    @Override
    public void setViewModel(@Nullable com.milevo.toastcamui.event.list.EventListFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x19, 0x1a and 0x18, so a new view model re-reads both
            // LiveData values and is handed to the RecyclerView.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the first argument of updateLiveDataRegistration in executeBindings;
        // returning true asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelItems((LiveData<java.util.List<com.milevo.toastcamui.event.list.model.EventItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProgress, int fieldId) {
        // Only a BR._all change marks progress dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(LiveData<java.util.List<com.milevo.toastcamui.event.list.model.EventItem>> ViewModelItems, int fieldId) {
        // Same rule as for progress: only a BR._all notice sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes made during this pass schedule another
            // pass rather than being dropped.
            mDirtyFlags = 0;
        }
        com.milevo.toastcamui.event.list.EventListFragmentViewModel viewModel = mViewModel;
        java.util.List<com.milevo.toastcamui.event.list.model.EventItem> viewModelItems = null;
        LiveData<java.util.List<com.milevo.toastcamui.event.list.model.EventItem>> viewModelItemsLiveData = null;
        int viewModelProgressViewVISIBLEViewGONE = 0;
        LiveData<java.lang.Boolean> viewModelProgress = null;
        boolean viewModelProgressGet = false;

        // 0x1b = 0x19 | 0x1a, so this block is entered whenever either LiveData value needs
        // reading.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 = 0x10 | 0x8 | 0x1, so progress is re-read on full invalidation, on a new
            // viewModel, or on a loading change.
            if ((dirtyFlags & 0x19L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.progress
                            viewModelProgress = viewModel.getLoading();
                        }
                        // Slot 0 now follows the current getLoading() LiveData, so its changes
                        // reach onChangeViewModelProgress.
                        updateLiveDataRegistration(0, viewModelProgress);


                        // A null LiveData or a null value unboxes to false, which hides the
                        // progress bar.
                        if (viewModelProgress != null) {
                            // read viewModel.progress.get()
                            viewModelProgressGet = ViewDataBinding.safeUnbox(viewModelProgress.getValue());
                        }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelProgressGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                        // read (viewModel.progress.get()) ? (View.VISIBLE) : (View.GONE)
                        viewModelProgressViewVISIBLEViewGONE = ((viewModelProgressGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1a = 0x10 | 0x8 | 0x2. For example, when the items LiveData emits,
            // onChangeViewModelItems sets 0x2, and this pass matches 0x1b and 0x1a only, so just
            // the list contents are replaced.
            if ((dirtyFlags & 0x1aL) != 0) {


                        // read viewModel.items
                        if (viewModel != null) {
                            viewModelItemsLiveData = viewModel.getItems();
                        }
                        updateLiveDataRegistration(1, viewModelItemsLiveData);

                        if (viewModelItemsLiveData != null) {
                            viewModelItems = viewModelItemsLiveData.getValue();
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // GONE rather than INVISIBLE, so the bar takes no layout space while nothing is
            // loading.
            this.mboundView2.setVisibility(viewModelProgressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            RecyclerViewBindings.setItems(this.mboundView1, viewModelItems);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // 0x18 = 0x10 | 0x8, so only a new view model or a full invalidation re-sends it to
            // the RecyclerView.
            RecyclerViewBindings.setViewModel(this.mboundView1, viewModel);
        }
    }
}
