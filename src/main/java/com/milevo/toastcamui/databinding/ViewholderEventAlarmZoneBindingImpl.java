/*
 * Binds one alarm-zone cell: the FrameLayout background takes the color string from item.zone, and
 * an inner view is shown only while the item is selected. Tapping the cell hands the item to
 * viewModel.selectZone. The setters OR dirty bits and request a rebind. executeBindings snapshots
 * and clears the bits, derives the visibility and color, then applies them under the item or
 * full-rebind mask. The click listener is attached only on the full-rebind pass and reads the
 * current fields when tapped.
 */
package com.milevo.toastcamui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milevo.toastcamcore.net.model.Zone;
import com.milevo.toastcamui.BR;

public class ViewholderEventAlarmZoneBindingImpl extends ViewholderEventAlarmZoneBinding implements com.milevo.toastcamui.generated.callback.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    /**
     * This listener is built with source id 1 and calls back into _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback109;

    public ViewholderEventAlarmZoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewholderEventAlarmZoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // It is created before invalidateAll so that the first executeBindings, which carries bit
        // 0x4, can attach it.
        mCallback109 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 1);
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
            setItem((com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.milevo.toastcamui.event.alarmzone.EventAlarmZoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.milevo.toastcamui.event.alarmzone.EventAlarmZoneViewModel ViewModel) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // With a null item, itemSelected stays false, so the overlay view becomes GONE.
            boolean itemSelected = false;
            Zone itemZone = null;
            int viewAndroidVisibilityItemSelectedViewVISIBLEViewGONE = 0;
            com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone item = mItem;
            int viewBindingAdaptersViewBackgroundConvertersConvertColorToDrawableColor = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.selected
                    itemSelected = item.getSelected();
                    // read item.zone
                    itemZone = item.getZone();
                }
            // Bits 0x8 and 0x10 are ORed into the local copy, not into mDirtyFlags, so they last
            // only for this pass.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read item.selected ? View.VISIBLE : View.GONE
                viewAndroidVisibilityItemSelectedViewVISIBLEViewGONE = ((itemSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read Color.parseColor(item.zone.color)
                viewBindingAdaptersViewBackgroundConvertersConvertColorToDrawableColor = android.graphics.Color.parseColor((itemZone != null) ? itemZone.getColor() : null);
        }
        // The listener is attached only on the full-rebind pass (0x4). Item or view model changes
        // alone keep the one already set.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback109);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // convertColorToDrawable wraps the int color in a ColorDrawable, which then becomes
            // the cell background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(viewBindingAdaptersViewBackgroundConvertersConvertColorToDrawableColor));
            this.mboundView1.setVisibility(viewAndroidVisibilityItemSelectedViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone item = mItem;
        // viewModel
        com.milevo.toastcamui.event.alarmzone.EventAlarmZoneViewModel viewModel = mViewModel;



        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.selectZone(item);
        }
    }
    // dirty flags: 0x1 item, 0x2 viewModel, 0x4 full rebind, 0x8/0x10 item.selected false/true
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
