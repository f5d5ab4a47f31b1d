/*
 * Binds the event filter screen's views to an EventFilterViewModel: a back image, a select-all
 * image whose drawable follows the model's all-selected LiveData, a save button, and a
 * RecyclerView fed with the model's filters and selected indices. Changes come in through
 * setViewModel or through three observed LiveData slots (0 selected indices, 1 filters, 2
 * all-selected), and each one sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits under the object lock and refreshes only the views whose masks
 * intersect them. Clicks return through _internalCallbackOnClick and are forwarded to the model
 * that is current at click time.
 */
package com.milevo.toastcamui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.BR;
import com.milevo.toastcamui.adapter.RecyclerViewBindings;

public class ActivityEventFilterBindingImpl extends ActivityEventFilterBinding implements com.milevo.toastcamui.generated.callback.ClickListener.ClickCallback {

    /**
     * Both are null because the layout has no included layouts and no views found by id alone, so
     * every view reaches the binding through its tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.Button mboundView4;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback55;


    public ActivityEventFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the five tagged views into an array indexed as 0 root, 1 back image,
        // 2 select-all image, 3 RecyclerView and 4 save button, and the private constructor below
        // unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityEventFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots this binding observes, matching localFieldId 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Each view's tag is cleared once the view is captured, and setRootTag then marks the root
        // as belonging to this binding.
        this.imgBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback56 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 3);
        // The three listeners are created once and reused; they hold this binding rather than the
        // model, so they keep working after setViewModel replaces the model.
        mCallback54 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 1);
        mCallback55 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 2);
        // Schedules the first bind, with only the full-refresh bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is included in every mask in executeBindings, so it forces every view and
                // the click listeners to refresh; it also replaces the initial all-ones value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, because the layout has no child bindings.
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
            setViewModel((com.milevo.toastcamui.event.filter.EventFilterViewModel) variable);
        }
        else {
            // An unknown variable id returns false so the caller can tell the variable does not
            // belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.milevo.toastcamui.event.filter.EventFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 appears in the masks 0x19, 0x1a, 0x1c and 0x18, so a new model re-reads all
            // three LiveData and is passed to the RecyclerView again.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of the binding itself that getViewModel changed; this is separate
        // from rebinding the views.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // and an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChangedItemPositions((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.List<java.lang.Object>>) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedAll((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChangedItemPositions(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Integer>> ViewModelChangedItemPositions, int fieldId) {
        // Only a change reported under BR._all marks the slot dirty; any other field
        // id returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // The same rule as the slot above applies to the filter list, which sets bit
                    // 0x2.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedAll(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSelectedAll, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a change that arrives mid-bind sets fresh
        // bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<java.lang.Integer>> viewModelChangedItemPositions = null;
        java.lang.Object viewModelChangedItemPositionsJavaUtilList = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> viewModelItems = null;
        java.util.List<java.lang.Object> viewModelItemsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSelectedAll = null;
        boolean viewModelSelectedAllGetValueBoolean = false;
        com.milevo.toastcamui.event.filter.EventFilterViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelSelectedAllGetValue = null;
        android.graphics.drawable.Drawable viewModelSelectedAllDrawable = null;

        // 0x1f covers all five source bits; if none is set, nothing below is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1, so selected indices are re-read on a full rebind, on a new
            // model, or when that LiveData changes.
            if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.changedItemPositions
                            viewModelChangedItemPositions = viewModel.getSelectedIndices();
                        }
                        // Registration runs even when the value is null, so the LiveData of a
                        // replaced or missing model is dropped from slot 0 and no longer triggers
                        // rebinds.
                        updateLiveDataRegistration(0, viewModelChangedItemPositions);


                        if (viewModelChangedItemPositions != null) {
                            // read viewModel.changedItemPositions.getValue()
                            viewModelChangedItemPositionsJavaUtilList = viewModelChangedItemPositions.getValue();
                        }
            }
            // 0x1a covers the filter list: a full rebind, a new model, or bit 0x2.
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.items
                            viewModelItems = viewModel.getFilters();
                        }
                        updateLiveDataRegistration(1, viewModelItems);


                        if (viewModelItems != null) {
                            // read viewModel.items.getValue()
                            viewModelItemsGetValue = viewModelItems.getValue();
                        }
            }
            // 0x1c covers the all-selected flag in the same way, with bit 0x4.
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selectedAll
                            viewModelSelectedAll = viewModel.getAllSelected();
                        }
                        updateLiveDataRegistration(2, viewModelSelectedAll);


                        if (viewModelSelectedAll != null) {
                            // read viewModel.selectedAll.getValue()
                            viewModelSelectedAllGetValue = viewModelSelectedAll.getValue();
                        }


                        // viewModel.selectedAll.getValue(), null counts as false
                        viewModelSelectedAllGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedAllGetValue);
                        if ((dirtyFlags & 0x1cL) != 0) {
                            if(viewModelSelectedAllGetValueBoolean) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }


                    // For example, a LiveData holding null or false gives select_all_unchecked and
                    // one holding true gives select_all_checked; with no model the LiveData is
                    // null, safeUnbox yields false, and the unchecked drawable is shown.
                    if(viewModelSelectedAllGetValueBoolean) {
                            viewModelSelectedAllDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), AppResources.DrawableIds.select_all_checked);
                    }
                    else {
                            viewModelSelectedAllDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), AppResources.DrawableIds.select_all_unchecked);
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only on a full rebind; they look up mViewModel when clicked,
            // so a model change alone does not need to reattach them.
            this.imgBack.setOnClickListener(mCallback54);
            this.mboundView2.setOnClickListener(mCallback55);
            this.mboundView4.setOnClickListener(mCallback56);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, viewModelSelectedAllDrawable);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Lists are passed exactly as read, so a LiveData with no value, or no model at all,
            // hands null to the RecyclerView.
            RecyclerViewBindings.setChangedItemPositions(this.recyclerView, (java.util.List<java.lang.Integer>)viewModelChangedItemPositionsJavaUtilList);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            RecyclerViewBindings.setItems(this.recyclerView, (java.util.List<java.lang.Object>)viewModelItemsGetValue);
        }
        // 0x18 has no LiveData bit, so the model is handed to the RecyclerView only on a full
        // rebind or when setViewModel replaces it, not on changes to its LiveData.
        if ((dirtyFlags & 0x18L) != 0) {

            RecyclerViewBindings.setViewModel(this.recyclerView, (com.milevo.toastcamui.event.filter.EventFilterViewModel)viewModel);
        }
    }
    // source ids: 1 back button, 2 select-all toggle, 3 save button
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.milevo.toastcamui.event.filter.EventFilterViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // When no model is set, every click does nothing; an unmatched source id also leaves the
        // switch with no action.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.triggerFinish();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleAll();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.saveFilters();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
