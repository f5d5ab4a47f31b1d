/*
 * Connects the event list screen's views to an EventListActivityViewModel. It watches five
 * LiveData values from the view model: a timestamp, an alarm-zone flag, an empty flag, a filter
 * flag and an hour list. Each change is recorded as a bit in mDirtyFlags, and executeBindings
 * later recomputes only the affected text, drawable and visibility values before writing them to
 * the views. Six views share this object as their ClickCallback, and each listener carries its own
 * id so _internalCallbackOnClick can send the tap to the matching view-model action. Setting a
 * view model or calling invalidateAll marks every section dirty, so every LiveData is read and
 * registered again on the next pass.
 */
package com.milevo.toastcamui.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.milevo.toastcamui.BR;
import com.milevo.toastcamui.R;
import com.milevo.toastcamui.event.list.EventListActivityViewModel;
import com.milevo.toastcamui.generated.callback.ClickListener;

import java.text.Format;
import java.util.List;

/**
 * Implements ClickCallback so that all six ClickListener instances call back into this one object
 * with their source id.
 */
public class ActivityEventListBindingImpl extends ActivityEventListBinding implements ClickListener.ClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings locates views only through their binding
        // tags plus the single id entry below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The top bar has no binding expression and is found by its id instead; it lands in slot
        // 11, which the private constructor passes to the superclass.
        sViewsWithIds.put(R.id.lyTopBar, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageButton mboundView2;
    @NonNull
    private final ImageButton mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final ImageButton mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final View mboundView9;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback5;

    public ActivityEventListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 12-slot array, indexes 0 to 11; the
        // private constructor then reads each view out of that array by its fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityEventListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData slots this binding observes, matching the registration
        // indexes 0 to 4 used in executeBindings and onFieldChange.
        super(bindingComponent, root, 5
            , (ImageButton) bindings[3]
            , (TabLayout) bindings[8]
            , (ConstraintLayout) bindings[11]
            , (ViewPager) bindings[10]
            );
        // The tags were only needed to find views during mapBindings; clearing them leaves each
        // view's tag free after binding.
        this.btFilter.setTag(null);
        this.lyTab.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.viewPager.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback8 = new ClickListener(this, 5);
        // Each ClickListener holds a source id from 1 to 6, and that id comes back as sourceId in
        // _internalCallbackOnClick, so an id changed here must be changed in the matching case
        // there too.
        mCallback6 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 1);
        mCallback9 = new ClickListener(this, 6);
        mCallback7 = new ClickListener(this, 4);
        mCallback5 = new ClickListener(this, 2);
        // Schedules the first binding pass with the full-rebind bit set, which executeBindings
        // treats as everything dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x40 is part of every section mask in
                // executeBindings, so this bit alone forces every value to be recomputed and the
                // click listeners to be attached.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even a single LiveData bit, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id returns false so the caller can
        // tell the variable was not taken. A value of another type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((EventListActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EventListActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every section mask, so a new view model makes the next pass
            // fetch all five LiveData objects again and move each observer from the old object to
            // the new one.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding's own viewModel property before the rebind is queued.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 timestamp, 1 alarm-zone
        // flag, 2 empty flag, 3 filter flag, 4 hour list. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTimestamp((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeViewModelHasEventZone((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelFilterSetIsEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelHasFilter((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTimestamp(androidx.lifecycle.MutableLiveData<Long> ViewModelTimestamp, int fieldId) {
        // A LiveData change arrives with BR._all. Only then is the slot's bit set and true
        // returned so a rebind is requested; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the timestamp handler, marking bit 0x2 for the alarm-zone flag.
     */
    private boolean onChangeViewModelHasEventZone(androidx.lifecycle.MutableLiveData<Boolean> ViewModelHasEventZone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilterSetIsEmpty(androidx.lifecycle.MutableLiveData<Boolean> ViewModelFilterSetIsEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasFilter(androidx.lifecycle.MutableLiveData<Boolean> ViewModelHasFilter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x10, which drives the visibility of the tab layout, pager, mboundView9 and the
     * empty text mboundView7.
     */
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Integer>> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A LiveData change that arrives
        // while views are being updated therefore sets fresh bits and causes another pass instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTimestampString = null;
        com.milevo.toastcamui.event.list.EventListActivityViewModel viewModel = mViewModel;
        Drawable viewModelFilterSetIsEmptyBtFilterDrawable = null;
        int viewModelItemsInt0Visibility = 0;
        int viewModelHasEventZoneVisibility = 0;
        int viewModelHasFilterVisibility = 0;
        int viewModelItemsMboundView7Visibility = 0;

        // 0x7f covers bits 0 to 6. Each inner section runs when its own LiveData bit, the
        // view-model bit 0x20 or the full-rebind bit 0x40 is set. For example, a change to the
        // timestamp alone gives 0x1, which matches 0x61 and no other mask.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                LiveData viewModelTimestamp1 = null;
                Format viewModelDateFormat = null;
                if (viewModel != null) {
                    viewModelTimestamp1 = viewModel.getTimestamp();
                    viewModelDateFormat = viewModel.getDateFormat();
                }
                // Registering slot 0 observes the current timestamp LiveData; passing null when
                // there is no view model drops any earlier observer.
                updateLiveDataRegistration(0, viewModelTimestamp1);
                Long viewModelTimestamp = viewModelTimestamp1 != null ? (Long) viewModelTimestamp1.getValue() : null;
                // With no date format the string stays null and the text of mboundView5 is
                // cleared.
                if (viewModelDateFormat != null) {
                    viewModelTimestampString = viewModelDateFormat.format(viewModelTimestamp);
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData viewModelHasEventZone1 = null;
                if (viewModel != null) {
                    // The alarm-zone value comes from getHasAlarmZone and is watched through slot
                    // 1.
                    viewModelHasEventZone1 = viewModel.getHasAlarmZone();
                }
                updateLiveDataRegistration(1, viewModelHasEventZone1);
                // safeUnbox turns a missing LiveData or a null value into false, which hides
                // mboundView2 with GONE.
                boolean viewModelHasEventZone = ViewDataBinding.safeUnbox(
                        viewModelHasEventZone1 != null ? (Boolean) viewModelHasEventZone1.getValue() : null);
                dirtyFlags |= viewModelHasEventZone ? 0x100L : 0x80L;
                viewModelHasEventZoneVisibility = viewModelHasEventZone ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData viewModelFilterSetIsEmpty1 = null;
                if (viewModel != null) {
                    // The flag behind the filter icon comes from getEmpty and is watched through
                    // slot 2.
                    viewModelFilterSetIsEmpty1 = viewModel.getEmpty();
                }
                updateLiveDataRegistration(2, viewModelFilterSetIsEmpty1);
                boolean viewModelFilterSetIsEmpty = ViewDataBinding.safeUnbox(
                        viewModelFilterSetIsEmpty1 != null ? (Boolean) viewModelFilterSetIsEmpty1.getValue() : null);
                dirtyFlags |= viewModelFilterSetIsEmpty ? 0x10000L : 0x8000L;
                // A true empty flag shows ic_filter_inactive, while false or null shows
                // ic_filter_active. The drawable is loaded through the button's own context.
                viewModelFilterSetIsEmptyBtFilterDrawable = AppCompatResources.getDrawable(this.btFilter.getContext(),
                        viewModelFilterSetIsEmpty ? R.drawable.ic_filter_inactive : R.drawable.ic_filter_active);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData viewModelHasFilter1 = null;
                if (viewModel != null) {
                    viewModelHasFilter1 = viewModel.getHasFilter();
                }
                updateLiveDataRegistration(3, viewModelHasFilter1);
                boolean viewModelHasFilter = ViewDataBinding.safeUnbox(
                        viewModelHasFilter1 != null ? (Boolean) viewModelHasFilter1.getValue() : null);
                dirtyFlags |= viewModelHasFilter ? 0x4000L : 0x2000L;
                // A null or false filter flag hides btFilter with GONE; its drawable is still
                // updated by the section above.
                viewModelHasFilterVisibility = viewModelHasFilter ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData viewModelItems1 = null;
                if (viewModel != null) {
                    // The list behind the empty-state switch comes from getHours and is watched
                    // through slot 4.
                    viewModelItems1 = viewModel.getHours();
                }
                updateLiveDataRegistration(4, viewModelItems1);
                List viewModelItems = viewModelItems1 != null ? (List) viewModelItems1.getValue() : null;
                // A null list counts as not empty. Until a list arrives, the tab layout,
                // mboundView9 and pager stay visible and mboundView7 stays hidden.
                boolean viewModelItemsEmpty = viewModelItems != null ? viewModelItems.isEmpty() : false;
                dirtyFlags |= viewModelItemsEmpty ? 0x1400L : 0xa00L;
                // the list views are hidden and the empty text shown when there are no items
                viewModelItemsInt0Visibility = viewModelItemsEmpty ? View.GONE : View.VISIBLE;
                viewModelItemsMboundView7Visibility = viewModelItemsEmpty ? View.VISIBLE : View.GONE;
            }
        }
        // The listeners are final and never change, so they are attached only on the full-rebind
        // pass and not on each data change.
        if ((dirtyFlags & 0x40L) != 0) {
            this.btFilter.setOnClickListener(mCallback6);
            this.mboundView1.setOnClickListener(mCallback4);
            this.mboundView2.setOnClickListener(mCallback5);
            this.mboundView4.setOnClickListener(mCallback7);
            this.mboundView5.setOnClickListener(mCallback8);
            this.mboundView6.setOnClickListener(mCallback9);
        }
        // Each apply step uses the same mask as the section that computed its value, so a view is
        // touched only when its input may have changed.
        if ((dirtyFlags & 0x61L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView5, viewModelTimestampString);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.btFilter, viewModelFilterSetIsEmptyBtFilterDrawable);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.btFilter.setVisibility(viewModelHasFilterVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.lyTab.setVisibility(viewModelItemsInt0Visibility);
            this.mboundView7.setVisibility(viewModelItemsMboundView7Visibility);
            this.mboundView9.setVisibility(viewModelItemsInt0Visibility);
            this.viewPager.setVisibility(viewModelItemsInt0Visibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // mboundView2 is the view wired to triggerReload, and it is shown only while the
            // alarm-zone flag is true.
            this.mboundView2.setVisibility(viewModelHasEventZoneVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to the ClickListener in the constructor. Id 1 is mboundView1
        // and dismisses, 2 is mboundView2 and reloads, 3 is btFilter and updates the filter, 4 is
        // mboundView4 and shifts the date with false, 5 is the timestamp text and refreshes, and 6
        // is mboundView6 and shifts the date with true.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                EventListActivityViewModel viewModel = mViewModel;
                // A tap made while no view model is set does nothing.
                if (viewModel != null) {
                    viewModel.triggerRefresh();
                }
                break;
            }
            case 3: {
                EventListActivityViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.triggerFilterUpdate();
                }
                break;
            }
            case 1: {
                EventListActivityViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.triggerDismiss();
                }
                break;
            }
            case 6: {
                EventListActivityViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.shiftDate(true);
                }
                break;
            }
            case 4: {
                EventListActivityViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.shiftDate(false);
                }
                break;
            }
            case 2: {
                EventListActivityViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.triggerReload();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.timestamp
        flag 1 (0x2L): viewModel.hasEventZone
        flag 2 (0x4L): viewModel.filterSetIsEmpty
        flag 3 (0x8L): viewModel.hasFilter
        flag 4 (0x10L): viewModel.items
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): full rebind
    flag mapping end*/
}
