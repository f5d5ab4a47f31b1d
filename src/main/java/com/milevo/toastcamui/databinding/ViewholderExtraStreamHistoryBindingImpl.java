/*
 * Binds an ExtraStreamItem and an ExtraStreamViewModel to a history row: thumbnail, live icon,
 * title, YouTube URL and formatted date. Each setter sets a bit in mDirtyFlags and requests a
 * rebind; executeBindings later takes and clears the bits and refreshes only the views that depend
 * on what changed. A click on the row root goes through the ClickListener into
 * _internalCallbackOnClick, which hands the current item to the view model's selectItem.
 */
package com.milevo.toastcamui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindings;

import com.milevo.toastcamui.BR;
import com.milevo.toastcamui.generated.callback.ClickListener;

public class ViewholderExtraStreamHistoryBindingImpl extends ViewholderExtraStreamHistoryBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The mboundView fields are views found by index with no public name: 0 the row root, 1 the
     * thumbnail, 4 the URL text and 5 the date text.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback39;

    /**
     * Bit 0x1 marks item changed, 0x2 view model changed and 0x4 a full refresh; starting at -1,
     * all bits set, keeps a binding from reporting itself up to date before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ViewholderExtraStreamHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 6 views into an array whose indexes match the field
        // numbers; the two null tables mean no included layouts and no views known only by ID.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewholderExtraStreamHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is the live icon and index 3 the title, handed to the parent's public fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared once mapBindings has used them to locate the views; setRootTag then
        // links the root view to this binding.
        this.ivLive.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new ClickListener(this, 1);
        // Schedules the first pass, which sets the click listener and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4 alone; every mask tested in executeBindings
                // contains 0x4, so this refreshes everything.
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
        // Returns false for variable IDs this layout does not declare; a value of the wrong type
        // throws ClassCastException in the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.milevo.toastcamui.player.extrastream.model.ExtraStreamItem) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.milevo.toastcamui.player.extrastream.ExtraStreamViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.milevo.toastcamui.player.extrastream.model.ExtraStreamItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Updated under the same lock that executeBindings uses to read and clear the bits, so
            // no change is lost between the two.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding that item was replaced.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.milevo.toastcamui.player.extrastream.ExtraStreamViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
            // Taking and clearing the bits together means a setter running during this pass sets
            // fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milevo.toastcamui.player.extrastream.model.ExtraStreamItem item = mItem;
        com.milevo.toastcamui.player.extrastream.ExtraStreamViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelItemDateFormatString = null;
        java.lang.String itemThumbnail = null;
        java.lang.String itemTitle = null;
        int itemLiveViewGONEViewVISIBLE = 0;
        long itemDate = 0;
        boolean itemLive = false;
        java.lang.String itemYoutubeUrl = null;
        java.text.Format viewModelDateFormat = null;
        java.lang.Long itemDateJavaLangObjectNull = null;

        // Mask 0x7: the date text depends on both variables; for example, only setViewModel gives
        // 0x2, which runs this block for the date but skips the item-only block below.
        if ((dirtyFlags & 0x7L) != 0) {
            // read item.date
            itemDate = (item != null) ? item.getDate() : 0;
            // Boxed because Format.format takes an Object; with a null item the date 0 is what
            // gets formatted.
            itemDateJavaLangObjectNull = (itemDate);
            // read viewModel.dateFormat
            viewModelDateFormat = (viewModel != null) ? viewModel.getDateFormat() : null;


            // read viewModel.dateFormat != null ? viewModel.dateFormat.format(item.date) : null
            viewModelItemDateFormatString = ((viewModelDateFormat != null) ? (viewModelDateFormat.format(itemDateJavaLangObjectNull)) : (null));

            // Mask 0x5: live icon, thumbnail, URL and title depend only on the item.
            if ((dirtyFlags & 0x5L) != 0) {

                // With a null item, itemLive stays false, so the icon is GONE, and all three
                // strings stay null, clearing their views.
                if(item != null) {
                    // read item.isLive
                    itemLive = item.isLive();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.thumbnail
                    itemThumbnail = item.getThumbnail();
                    // read item.youtubeUrl
                    itemYoutubeUrl = item.getYoutubeUrl();
                }


                // read item.isLive ? View.VISIBLE : View.GONE
                itemLiveViewGONEViewVISIBLE = ((itemLive) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // The listener never changes, so it is set only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.ivLive.setVisibility(itemLiveViewGONEViewVISIBLE);
            // The thumbnail URL goes to bindImageUrl with both remaining arguments null.
            ImageViewBindings.bindImageUrl(this.mboundView1, itemThumbnail, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemYoutubeUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Null when the view model or its date format is null, which clears the date text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelItemDateFormatString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.milevo.toastcamui.player.extrastream.model.ExtraStreamItem item = mItem;
        // viewModel
        com.milevo.toastcamui.player.extrastream.ExtraStreamViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click with no view model set does nothing; a null item is still passed on when the
        // view model exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // sourceId is not checked because this binding registers only one click callback.
            viewModel.selectItem(item);
        }
    }
}
