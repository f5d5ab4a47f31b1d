/*
 * Connects the camera-settings fragment layout, a SwipeRefreshLayout wrapping a RecyclerView, to
 * two view models. Setters and LiveData change callbacks each set a bit in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the lock and pushes only the
 * affected values to the views. A swipe gesture comes back through _internalCallbackOnRefresh,
 * which forwards it to the activity view model's refresh(). Bit 0x10 is set only by invalidateAll;
 * it forces every view update and also attaches the refresh listener.
 */
package com.milevo.toastcamui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milevo.toastcamui.BR;
import com.milevo.toastcamui.adapter.RecyclerViewBindings;
import com.milevo.toastcamui.generated.callback.RefreshListener;

public class FragmentCameraSettingBindingImpl extends FragmentCameraSettingBinding implements RefreshListener.RefreshCallback {

    /**
     * No included layouts and no views captured by id alone, so the bindings array holds only the
     * tagged views.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): activityViewModel.loading
        flag 1 (0x2L): viewModel.items
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): activityViewModel
        flag 4 (0x10L): null
    flag mapping end*/
    // OnRefreshListener callbacks
    @Nullable
    private final SwipeRefreshLayout.OnRefreshListener mCallback44;
    public FragmentCameraSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped by index: 0 is the root SwipeRefreshLayout and 1 is the
        // RecyclerView handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentCameraSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 2 is the count of observed local slots: 0 for activityViewModel.loading and 1 for
        // viewModel.items, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback44 = new RefreshListener(this, 1);
        // Sets bit 0x10, so the first executeBindings attaches the refresh listener and pushes
        // every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending single bits, but 0x10 is part of
                // every mask in executeBindings, so nothing pending is skipped.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel) variable);
        }
        else if (BR.activityViewModel == variableId) {
            setActivityViewModel((com.milevo.toastcamui.setting.CameraSettingActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read viewModel.items and hand the view model to the
            // RecyclerView, but it leaves the refreshing state alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setActivityViewModel(@Nullable com.milevo.toastcamui.setting.CameraSettingActivityViewModel ActivityViewModel) {
        this.mActivityViewModel = ActivityViewModel;
        synchronized(this) {
            // Bit 0x8 only reaches the loading branch, because nothing else in executeBindings
            // reads activityViewModel.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.activityViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and
        // returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ActivityViewModelLoading, int fieldId) {
        // Only a BR._all change marks loading dirty, and returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> ViewModelItems, int fieldId) {
        // Same rule as for loading: only a BR._all notice sets bit 0x2, which re-reads the item
        // list.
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
            // The flags are snapshotted and cleared under the lock, so a change that arrives while
            // views are being updated sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milevo.toastcamui.setting.fragment.CameraSettingFragmentViewModel viewModel = mViewModel;
        com.milevo.toastcamui.setting.CameraSettingActivityViewModel activityViewModel = mActivityViewModel;
        java.util.List<java.lang.Object> viewModelItems = null;
        LiveData<java.util.List<java.lang.Object>> viewModelItemsLiveData = null;
        LiveData<java.lang.Boolean> activityViewModelLoading = null;
        boolean activityViewModelLoadingGet = false;

        // 0x19 = 0x10 | 0x8 | 0x1, so loading is recomputed on full invalidation, on a new
        // activityViewModel, or on a change of the loading LiveData.
        if ((dirtyFlags & 0x19L) != 0) {



                    if (activityViewModel != null) {
                        // read activityViewModel.loading
                        activityViewModelLoading = activityViewModel.getDataLoading();
                    }
                    // Points slot 0 at the current LiveData so that its later changes arrive at
                    // onChangeActivityViewModelLoading; with no activityViewModel the local stays
                    // null.
                    updateLiveDataRegistration(0, activityViewModelLoading);


                    // A null LiveData or a null value leaves the flag false, so the refresh
                    // spinner is turned off.
                    if (activityViewModelLoading != null) {
                        // read activityViewModel.loading.get()
                        activityViewModelLoadingGet = ViewDataBinding.safeUnbox(activityViewModelLoading.getValue());
                    }
        }
        // 0x16 = 0x10 | 0x4 | 0x2. For example, setViewModel alone leaves dirtyFlags at 0x4, which
        // matches 0x16 and 0x14 but not 0x19 or 0x10, so the list and view model are updated while
        // the spinner and listener are not.
        if ((dirtyFlags & 0x16L) != 0) {


                    // read viewModel.items
                    if (viewModel != null) {
                        viewModelItemsLiveData = viewModel.getItems();
                    }
                    updateLiveDataRegistration(1, viewModelItemsLiveData);

                    if (viewModelItemsLiveData != null) {
                        viewModelItems = viewModelItemsLiveData.getValue();
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Only bit 0x10 reaches this line, so the listener is attached once per full
            // invalidation rather than on every change.
            this.mboundView0.setOnRefreshListener(mCallback44);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView0.setRefreshing(activityViewModelLoadingGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            RecyclerViewBindings.setItems(this.recyclerView, viewModelItems);
        }
        // 0x14 = 0x10 | 0x4, so a change of items alone does not re-send the view model.
        if ((dirtyFlags & 0x14L) != 0) {

            RecyclerViewBindings.setViewModel(this.recyclerView, viewModel);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        // activityViewModel
        com.milevo.toastcamui.setting.CameraSettingActivityViewModel activityViewModel = mActivityViewModel;
        // activityViewModel != null
        boolean activityViewModelJavaLangObjectNull = false;



        // sourceId is not consulted because mCallback44, built with id 1, is the only refresh
        // callback here; with no activity view model the swipe calls nothing.
        activityViewModelJavaLangObjectNull = (activityViewModel) != (null);
        if (activityViewModelJavaLangObjectNull) {




            activityViewModel.refresh();
        }
    }
}
