/*
 * Binds an ExtraStreamViewModel to the extra-stream screen. Its loading LiveData drives the
 * swipe-refresh spinner, its history items and the view model itself feed the recycler, and three
 * listener objects route refresh and click events back into the model or the activity. Each change
 * only sets bits in mDirtyFlags and requests a rebind; executeBindings later takes those bits,
 * reads the model and pushes values into the views. The two LiveData sources are watched through
 * observer slots 0 and 1, which onFieldChange maps back to flag bits, so the order is: change,
 * mark dirty, rebind.
 */
package com.milevo.toastcamui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milevo.toastcamui.BR;

public class ActivityExtraStreamBindingImpl extends ActivityExtraStreamBinding implements com.milevo.toastcamui.generated.callback.ClickListener.ClickCallback, com.milevo.toastcamui.generated.callback.RefreshListener.RefreshCallback {

    /**
     * No included layouts are used, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression; lyExtraPanel goes to index 5 of the
        // bindings array, which the constructor passes to the parent as the FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.lyExtraPanel, 5);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView2;
    // data holder
    private long mDirtyFlags = -1L;
    // listener field
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public ActivityExtraStreamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for an array of 6 views, filled from the layout's tagged views and
        // sViewsWithIds, then hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityExtraStreamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData observer slots, used by updateLiveDataRegistration with
        // id 0 for loading and id 1 for items.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Each setTag(null) clears the layout tag that mapBindings used to locate that view.
        this.container.setTag(null);
        this.fab.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recycler.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback17 = new com.milevo.toastcamui.generated.callback.RefreshListener(this, 2);
        mCallback18 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 3);
        mCallback16 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 1);
        // Schedules the first full bind, before any view model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is enough for a full pass, since it lies inside the masks 0xd, 0xe
                // and 0xc. With it set, loading, items, the recycler view model and the listeners
                // are all bound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel belongs to this layout; any other id returns false and leaves the
        // binding unchanged.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.milevo.toastcamui.player.extrastream.ExtraStreamViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.milevo.toastcamui.player.extrastream.ExtraStreamViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in masks 0xd, 0xe and 0xc, so it re-reads loading and items and
            // rebinds the recycler view model. It leaves the listeners alone, since they read
            // mViewModel only when they fire.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that its viewModel property changed, before the rebind
        // is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.List<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // LiveData updates arrive with fieldId BR._all. Only then is bit 0x1 set, and since 0x1
        // matches mask 0xd alone, only setRefreshing runs.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> ViewModelItems, int fieldId) {
        // Bit 0x2 falls only in mask 0xe, so an items update re-reads the list and calls setItems
        // without touching the spinner or the listeners.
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
        // Flags are copied and cleared under the lock, so changes that arrive during this pass set
        // new bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGet = null;
        com.milevo.toastcamui.player.extrastream.ExtraStreamViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = false;
        androidx.lifecycle.LiveData<java.util.List<com.milevo.toastcamui.player.extrastream.model.ExtraStreamItem>> viewModelItems = null;
        java.util.List<com.milevo.toastcamui.player.extrastream.model.ExtraStreamItem> liveDataViewModelItemsGet = null;

        // 0xf covers all four bits; the inner masks decide which model values are read.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    // With no view model, viewModelLoading stays null, so the registration below
                    // drops any earlier observer on slot 0.
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(0, viewModelLoading);


                    // A missing LiveData or a null value leaves viewModelLoadingGet null, which
                    // safeUnbox turns into false, turning the spinner off.
                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGet);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getHistoryItems();
                    }
                    // Moves slot 1 onto the current items LiveData; with no view model it passes
                    // null, and setItems receives a null list.
                    updateLiveDataRegistration(1, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.items.get()
                        liveDataViewModelItemsGet = viewModelItems.getValue();
                    }
            }
        }
        // Listeners are attached only on a full bind (bit 0x8), because the listener objects never
        // change after the constructor.
        if ((dirtyFlags & 0x8L) != 0) {

            this.fab.setOnClickListener(mCallback18);
            this.mboundView1.setOnClickListener(mCallback16);
            this.mboundView2.setOnRefreshListener(mCallback17);
        }
        // Example: a loading update sets 0x1, and 0x1 & 0xd is non-zero, so the spinner follows
        // the new value.
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView2.setRefreshing(androidxDatabindingViewDataBindingSafeUnboxViewModelLoading);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.milevo.toastcamui.adapter.RecyclerViewBindings.setItems(this.recycler, liveDataViewModelItemsGet);
        }
        // Mask 0xc matches a new view model (0x4) or a full bind (0x8), but not LiveData updates.
        if ((dirtyFlags & 0xcL) != 0) {

            com.milevo.toastcamui.adapter.RecyclerViewBindings.setViewModel(this.recycler, viewModel);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // localize variables for thread safety
        // viewModel
        com.milevo.toastcamui.player.extrastream.ExtraStreamViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // Only mCallback17 (id 2) uses this path, so sourceId is not checked; without a view
            // model the gesture does nothing.
            viewModel.fetchHistory(true);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 comes from mboundView1 and id 3 from fab; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // android.app.Activity activity
                android.app.Activity activity = null;
                // android.app.Activity activity != null
                boolean activityJavaLangObjectNull = false;
                // android.app.Activity activity = getRoot().getContext()
                activity = ((android.app.Activity) (getRoot().getContext()));



                // The cast needs the root view's context to be an Activity, so the finish only
                // works when the layout was inflated with an Activity context.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.finish();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.milevo.toastcamui.player.extrastream.ExtraStreamViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Id 3 hands closing to the view model instead of finishing the activity
                    // directly.
                    viewModel.fireClose();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.items
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
