/*
 * Connects an EventAlarmZoneViewModel to the activity_event_alarm_zone views. It locates the views
 * by slot, observes three LiveData values of the view model, and pushes their latest values into
 * the buttons, the EventAlarmZoneView and the RecyclerView. Each change only sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views whose inputs match. Passes start from setViewModel,
 * invalidateAll or LiveData callbacks arriving through onFieldChange, while button clicks come
 * back through _internalCallbackOnClick to the view model current at click time.
 */
package com.milevo.toastcamui.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.BR;
import com.milevo.toastcamui.event.alarmzone.EventAlarmZoneViewModel;
import com.milevo.toastcamui.event.alarmzone.view.EventAlarmZoneView;

public class ActivityEventAlarmZoneBindingImpl extends ActivityEventAlarmZoneBinding implements com.milevo.toastcamui.generated.callback.ClickListener.ClickCallback {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views located by id rather than by tag: video_view goes
     * to slot 6 and ly_contents to slot 7, which the constructor reads back as videoView and
     * lyContents.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ViewIds.video_view, 6);
        sViewsWithIds.put(AppResources.ViewIds.ly_contents, 7);
    }
    // views
    @NonNull
    private final EventAlarmZoneView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityEventAlarmZoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots because the layout uses slots 0 through 7, six tagged views plus the two
        // id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityEventAlarmZoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count, matching LiveData registrations 0, 1 and 2 in
        // executeBindings; each index here must agree with the slot mapBindings filled, for
        // example btClose comes from slot 5 and container from slot 0.
        super(bindingComponent, root, 3
            , (Button) bindings[5]
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.milevo.toastcamui.player.view.ToastCamVideoView) bindings[6]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, leaving the
        // tag free for other use.
        this.btClose.setTag(null);
        this.btCreate.setTag(null);
        this.btEdit.setTag(null);
        this.container.setTag(null);
        // The EventAlarmZoneView in slot 1 has no public field; it is kept privately because
        // executeBindings feeds it the zones and listeners.
        this.mboundView1 = (com.milevo.toastcamui.event.alarmzone.view.EventAlarmZoneView) bindings[1];
        this.mboundView1.setTag(null);
        this.recycler.setTag(null);
        // Stores this binding on the root so it can later be retrieved from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 2);
        // Each ClickListener carries a source id (mCallback3 has 1, mCallback4 has 2, mCallback5
        // has 3) and hands clicks back to _internalCallbackOnClick with that id.
        mCallback5 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 3);
        mCallback3 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 1);
        // Schedules the first pass with the full-refresh bit set, so every view is populated once
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x10 is contained in every mask executeBindings
                // tests (0x18, 0x19, 0x1a, 0x1c and the listener check), so it covers any bits it
                // overwrites.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use; a set bit means executeBindings has not yet
        // consumed that change.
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
        // Only the viewModel variable is recognized; any other id returns false without changing
        // state, and a value of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((EventAlarmZoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EventAlarmZoneViewModel ViewModel) {
        // The field is set before the flag, so the pass triggered by requestRebind sees the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of the 0x18, 0x19, 0x1a and 0x1c masks, so a new view model re-reads
            // its listeners and all three LiveData sources, moving the observers onto them.
            mDirtyFlags |= 0x8L;
        }
        // Lets anything observing this binding's viewModel property learn of the change.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration index passed to updateLiveDataRegistration: 0 for the
        // selected indices, 1 for the selected zone and 2 for the zone list.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChangedItemPositions((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedItem((androidx.lifecycle.MutableLiveData<com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone>) object, fieldId);
            case 2 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.List<com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChangedItemPositions(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Integer>> ViewModelChangedItemPositions, int fieldId) {
        // A LiveData change is reported with BR._all; only then is the matching bit set and true
        // returned so the base class schedules a rebind, while other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedItem(androidx.lifecycle.MutableLiveData<com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone> ViewModelSelectedItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.List<com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone>> ViewModelItems, int fieldId) {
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
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives while views are
            // being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone viewModelSelectedItem = null;
        java.util.List<java.lang.Integer> viewModelChangedItemPositions = null;
        java.util.List<com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone> viewModelItemsGetValue = null;
        kotlin.jvm.functions.Function1<com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone,kotlin.Unit> viewModelOnSelect = null;
        // mViewModel is read once into a local so the whole pass works on one view model even if
        // setViewModel runs meanwhile.
        com.milevo.toastcamui.event.alarmzone.EventAlarmZoneViewModel viewModel = mViewModel;
        int viewModelSelectedItemNullViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.util.List<com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone>> viewModelItems = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Integer>> viewModelChangedItemPositionsLiveData = null;
        boolean viewModelSelectedItemNullView = false;
        kotlin.jvm.functions.Function1<com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone,kotlin.Unit> viewModelOnZoneEdit = null;
        androidx.lifecycle.LiveData<com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone> viewModelSelectedItemLiveData = null;

        // 0x1f covers bits 0 to 4, the inputs that need values read from the view model; when none
        // are set nothing is fetched.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Listeners are read only when the view model changes or a full refresh runs; with a
            // null view model both stay null and are passed on as null.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onZoneEdit
                        viewModelOnZoneEdit = viewModel.getZoneEditListener();
                        // read viewModel::onSelect
                        viewModelOnSelect = viewModel.getZoneSelectListener();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {


                    // read viewModel::changedItemPositions
                    viewModelChangedItemPositionsLiveData = null;
                    if (viewModel != null) {
                        viewModelChangedItemPositionsLiveData = viewModel.getSelectedIndices();
                    }

                    // Moves the observer for slot 0 to the current LiveData, dropping the one from
                    // a previous view model; null leaves the slot unobserved.
                    updateLiveDataRegistration(0, viewModelChangedItemPositionsLiveData);


                    if (viewModelChangedItemPositionsLiveData != null) {
                        // read viewModel::changedItemPositions.getValue()
                        viewModelChangedItemPositions = viewModelChangedItemPositionsLiveData.getValue();
                    }
            }
            // Runs when the selected zone emits (0x2), the view model changes or a full refresh
            // runs; the result is GONE for a null zone and VISIBLE otherwise.
            if ((dirtyFlags & 0x1aL) != 0) {


                    // read viewModel::selectedItem
                    viewModelSelectedItemLiveData = null;
                    if (viewModel != null) {
                        viewModelSelectedItemLiveData = viewModel.getSelectedZone();
                    }

                    updateLiveDataRegistration(1, viewModelSelectedItemLiveData);


                    if (viewModelSelectedItemLiveData != null) {
                        // read viewModel::selectedItem.getValue()
                        viewModelSelectedItem = viewModelSelectedItemLiveData.getValue();
                    }


                    // read viewModel::selectedItem.getValue() == null
                    viewModelSelectedItemNullView = (viewModelSelectedItem) == (null);

                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelSelectedItemNullView) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewModel::selectedItem.getValue() == null ? View.GONE : View.VISIBLE
                    viewModelSelectedItemNullViewGONEViewVISIBLE = ((viewModelSelectedItemNullView) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // A missing view model or LiveData leaves the list null, and that null is still passed
            // to both views below.
            if ((dirtyFlags & 0x1cL) != 0) {


                    // read viewModel::items
                    viewModelItems = null;
                    if (viewModel != null) {
                        viewModelItems = viewModel.getZones();
                    }

                    // Same registration step as slot 0, for the zone list in slot 2.
                    updateLiveDataRegistration(2, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel::items.getValue()
                        viewModelItemsGetValue = viewModelItems.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.btClose.setOnClickListener(mCallback5);
            // Click listeners depend on no view-model data, so they are attached only on a full
            // refresh (0x10); the ClickListener objects are final and reused.
            this.btCreate.setOnClickListener(mCallback4);
            this.btEdit.setOnClickListener(mCallback3);
        }
        // Trace: when the selected zone becomes null, onChangeViewModelSelectedItem sets 0x2; 0x2
        // & 0x1a is nonzero while 0x2 & 0x18, 0x19 and 0x1c are all zero, so only this step runs
        // and btEdit becomes GONE.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            this.btEdit.setVisibility(viewModelSelectedItemNullViewGONEViewVISIBLE);
        }
        // The same list value goes to both the EventAlarmZoneView and the RecyclerView, so both
        // receive the same zones.
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            com.milevo.toastcamui.event.alarmzone.view.EventAlarmZoneBindings.bindItems(this.mboundView1, viewModelItemsGetValue);
            com.milevo.toastcamui.adapter.RecyclerViewBindings.setItems(this.recycler, viewModelItemsGetValue);
        }
        // Both listeners go to the EventAlarmZoneView and the recycler receives the view model
        // itself; these change only with the view model or a full refresh.
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            com.milevo.toastcamui.event.alarmzone.view.EventAlarmZoneBindings.bindSelectedListener(this.mboundView1, viewModelOnSelect);
            com.milevo.toastcamui.event.alarmzone.view.EventAlarmZoneBindings.bindZoneEditListener(this.mboundView1, viewModelOnZoneEdit);
            com.milevo.toastcamui.adapter.RecyclerViewBindings.setViewModel(this.recycler, viewModel);
        }
        // Hands the RecyclerView the positions list from getSelectedIndices, refreshed whenever
        // that LiveData emits.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            com.milevo.toastcamui.adapter.RecyclerViewBindings.setChangedItemPositions(this.recycler, viewModelChangedItemPositions);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each ClickListener in the constructor; any other id matches
        // no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.milevo.toastcamui.event.alarmzone.EventAlarmZoneViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click arriving while no view model is set is ignored rather than throwing; the
                // other cases follow the same check.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showCreateDialog();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.milevo.toastcamui.event.alarmzone.EventAlarmZoneViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showDeleteDialog();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.milevo.toastcamui.event.alarmzone.EventAlarmZoneViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showEditDialog();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.changedItemPositions
        flag 1 (0x2L): viewModel.selectedItem
        flag 2 (0x4L): viewModel.items
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.selectedItem.getValue() == null ? View.GONE : View.VISIBLE
        flag 6 (0x40L): viewModel.selectedItem.getValue() == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
