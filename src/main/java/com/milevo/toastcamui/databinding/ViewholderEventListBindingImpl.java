/*
 * Binds one event-list row. The EventItem supplies an icon text, a thumbnail URL and start, end
 * and duration values, and the view model supplies the formats that turn those numbers into text.
 * Setters mark a dirty bit and request a rebind; executeBindings snapshots and clears the bits,
 * computes only what the changed inputs affect and writes it to the views. A tap on the row root
 * calls selectItem with the current item, and the tap is ignored while no view model is set.
 */
package com.milevo.toastcamui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.BR;
import com.milevo.toastcamui.generated.callback.ClickListener;

import app.binding.ImageViewBindings;
import androidx.appcompat.content.res.AppCompatResources;

public class ViewholderEventListBindingImpl extends ViewholderEventListBinding implements ClickListener.ClickCallback {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bit 0x1 marks the item, 0x2 the view model and 0x4 a full rebind. -1 keeps everything dirty
     * until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;
    public ViewholderEventListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewholderEventListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 4 and 3 become the thumbnail, duration and time views; slot 2 is the icon text
        // view, kept privately.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.thumbnail.setTag(null);
        this.tvDuraiton.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Marks a full rebind so the first pass also attaches the row click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the only bit that attaches the click listener, and it also lies inside the
            // 0x5 and 0x7 masks, so every view is refilled.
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
            setItem((com.milevo.toastcamui.event.list.model.EventItem) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.milevo.toastcamui.event.list.EventListFragmentViewModel) variable);
        } else {
            // An unknown id reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.milevo.toastcamui.event.list.model.EventItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to take the flags, so a change
            // made during a pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.milevo.toastcamui.event.list.EventListFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A view-model change reformats the time and duration texts through the 0x7 mask but
            // leaves icon and thumbnail alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.milevo.toastcamui.event.list.model.EventItem item = mItem;
        // viewModel
        com.milevo.toastcamui.event.list.EventListFragmentViewModel viewModel = mViewModel;

        // A null view model drops the tap; a null item is still forwarded.
        if (viewModel != null) {
            viewModel.selectItem(item);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means setters called during this pass
            // schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        com.milevo.toastcamui.event.list.model.EventItem item = mItem;
        // viewModel
        com.milevo.toastcamui.event.list.EventListFragmentViewModel viewModel = mViewModel;
        long itemStartTime = 0L;
        android.text.SpannableString itemIcon = null;
        java.lang.String itemThumbnail = null;
        long itemEndTime = 0L;
        java.lang.String itemEndTime1 = null;
        java.lang.String itemStartTime1 = null;
        java.lang.String stringDuration = null;
        java.lang.String itemStartTimeStringGlueItemEndTimeString = null;
        long itemDuration = 0L;
        java.text.Format viewModelTimeFormat1 = null;
        java.text.Format viewModelDurationFormat1 = null;
        android.content.Context thumbnailContext = null;

        // Any change recomputes the time texts, because they depend on both the item's values and
        // the view model's formats.
        if ((dirtyFlags & 0x7L) != 0) {
            // Icon and thumbnail depend only on the item, so a change to the view model alone
            // (0x2) skips them.
            if((dirtyFlags & 0x5L) != 0) {
                // The icon is built with the root view's context and later shown as styled text in
                // mboundView2.
                if(item != null) {
                    // read item.icon
                    itemIcon = item.getIcon(this.getRoot().getContext());
                    // read item.thumbnail
                    itemThumbnail = item.getThumbnail();
                }
            }
            // With a null item the times and duration stay 0 and are still formatted if the
            // formats exist.
            if(item != null) {
                // read item.endTime
                itemEndTime = item.getEndTime();
                // read item.startTime
                itemStartTime = item.getStartTime();
                // read item.duration
                itemDuration = item.getDuration();
            }
            // With a null view model both formats stay null, so nothing below is formatted.
            if(viewModel != null) {
                // read viewModel.timeFormat
                viewModelTimeFormat1 = viewModel.getTimeFormat();
                // read viewModel.durationFormat
                viewModelDurationFormat1 = viewModel.getDurationFormat();
            }
            // Without a time format both formatted times stay null.
            if(viewModelTimeFormat1 != null) {
                // read viewModel.timeFormat.format(item.startTime)
                itemStartTime1 = viewModelTimeFormat1.format(itemStartTime);
                // read viewModel.timeFormat.format(item.endTime)
                itemEndTime1 = viewModelTimeFormat1.format(itemEndTime);
            }
            // read viewModel.durationFormat.format(item.duration)
            if(viewModelDurationFormat1 != null) stringDuration = viewModelDurationFormat1.format(itemDuration);
            // read viewModel.timeFormat.format(item.startTime) + " ~ "
            itemStartTimeStringGlueItemEndTimeString = itemStartTime1 + " ~ ";
            // read viewModel.timeFormat.format(item.startTime) + " ~ " + viewModel.timeFormat.format(item.endTime)
            itemStartTimeStringGlueItemEndTimeString = (itemStartTimeStringGlueItemEndTimeString) + (itemEndTime1);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full rebind, because the listener object is created once in the
            // constructor and never changes.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemIcon);
            thumbnailContext = this.thumbnail.getContext();
            // The placeholder drawable is resolved from the thumbnail's own context on each item
            // change and passed along with the URL, which may be null.
            ImageViewBindings.bindImageUrl(this.thumbnail, itemThumbnail, AppCompatResources.getDrawable(thumbnailContext, AppResources.DrawableIds.thumbnailPlaceholder), null);
        }
        // Example: if the time format renders the start as 10:00 and the end as 10:05, tvTime
        // shows "10:00 ~ 10:05", and tvDuraiton shows whatever the duration format makes of
        // item.duration.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuraiton, stringDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, itemStartTimeStringGlueItemEndTimeString);
        }
    }
}
