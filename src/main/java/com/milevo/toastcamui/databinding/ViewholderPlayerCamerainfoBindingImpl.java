/*
 * Binds a CameraInfo to a camera tile: label text and typeface, thumbnail, selection background
 * and an error mark. Setters set bits in mDirtyFlags and request a rebind; executeBindings takes
 * and clears them and refreshes the views. Only item changes and full refreshes touch views, since
 * none depends on the view model, which is read only when the tile is clicked. A click on the
 * background view goes through the ClickListener into _internalCallbackOnClick, which calls
 * selectCamera with the current item.
 */
package com.milevo.toastcamui.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.binding.ImageViewBindings;
import app.binding.TextViewBindings;

import com.milevo.toastcamcore.net.model.CameraError;
import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.BR;
import com.milevo.toastcamui.generated.callback.ClickListener;
import com.milevo.toastcamui.player.model.CameraInfo;

import androidx.appcompat.content.res.AppCompatResources;

public class ViewholderPlayerCamerainfoBindingImpl extends ViewholderPlayerCamerainfoBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Views found by index: 0 the root, 2 the error mark, 3 the view whose background shows
     * selection and which takes the click, 4 the label text.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final View mboundView3;
    @NonNull
    private final TextView mboundView4;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback53;

    /**
     * Bit 0x1 marks item changed, 0x2 view model changed and 0x4 a full refresh; starting at -1
     * keeps the binding reported as pending until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ViewholderPlayerCamerainfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 5 views into an array indexed like the fields; no
        // included layouts and no ID-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewholderPlayerCamerainfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is the thumbnail, stored in the parent's public field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.thumbnail.setTag(null);
        // Tags are cleared once mapBindings has used them; setRootTag links the root view to this
        // binding.
        setRootTag(root);
        // listeners
        mCallback53 = new ClickListener(this, 1);
        // Schedules the first pass, which sets the click listener and fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone still passes both masks tested in executeBindings, so every view is
                // refreshed.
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
        // Unknown variable IDs return false; a value of the wrong type throws ClassCastException
        // in the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.milevo.toastcamui.player.model.CameraInfo) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.milevo.toastcamui.player.PlayerActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.milevo.toastcamui.player.model.CameraInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the lock that executeBindings uses to read and clear the bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.milevo.toastcamui.player.PlayerActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in neither mask tested by executeBindings, so a view model change alone
            // triggers a pass that updates no view.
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
            // Read and cleared together so a setter during this pass schedules another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CameraInfo item = mItem;

        int itemErrorVisibility = 0;
        Drawable drawableGetDrawableMboundView3ContextDrawable = null;
        java.lang.String itemInfoLabelName = null;
        java.lang.String boldNORMAL = null;
        Drawable drawableGetDrawableThumbnailContextDrawable = null;
        java.lang.String itemThumbnail = null;
        boolean itemSelected = false;
        CameraInfo.Info itemInfo = null;
        boolean itemInfoIsBlackout = false;
        CameraError itemInfoCameraError = null;
        boolean itemInfoCameraErrorHasError = false;

        // Mask 0x5: item changes or a full refresh recompute every item-derived value.
        if ((dirtyFlags & 0x5L) != 0) {

            if(item != null) {

                // read item.info
                itemInfo = item.getInfo();
                // read item.selected
                itemSelected = item.getSelected();
            }

            // A null item or null info leaves the label null and both blackout and error false.
            if(itemInfo != null) {

                // read item.info.labelName
                itemInfoLabelName = itemInfo.getLabelName();
                // read item.info.cameraError
                itemInfoCameraError = itemInfo.getCameraError();
                // read item.info.isBlackout
                itemInfoIsBlackout = itemInfo.isBlackout();
            }

            // read item.selected ? selected background : null
            drawableGetDrawableMboundView3ContextDrawable = ((itemSelected) ? (AppCompatResources.getDrawable(mboundView3.getContext(), AppResources.DrawableIds.bg_camera_selected)) : (null));

            // read item.selected ? "BOLD" : "NORMAL"
            boldNORMAL = ((itemSelected) ? ("BOLD") : ("NORMAL"));

            // With no CameraError, hasError stays false and the error mark is hidden.
            if(itemInfoCameraError != null) {

                // read item.info.cameraError.hasError
                itemInfoCameraErrorHasError = itemInfoCameraError.getHasError();
            }

            // read item.info.isBlackout ? null : thumbnail placeholder
            drawableGetDrawableThumbnailContextDrawable = ((itemInfoIsBlackout) ? (null) : (AppCompatResources.getDrawable(thumbnail.getContext(), AppResources.DrawableIds.thumbnail_placeholder)));

            // read item.info.isBlackout ? null : item.thumbnail
            if (!itemInfoIsBlackout && item != null) {
                // A blacked-out camera gets a null URL and a null placeholder; otherwise the URL
                // is loaded over the placeholder drawable.
                itemThumbnail = item.getThumbnail();
            }

            // the error mark is shown only for a camera that has an error and is not blacked out
            itemErrorVisibility = ((itemInfoCameraErrorHasError && !itemInfoIsBlackout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView2.setVisibility(itemErrorVisibility);
            // A selected camera shows the bg_camera_selected drawable; an unselected one gets a
            // null background.
            ViewBindingAdapter.setBackground(this.mboundView3, drawableGetDrawableMboundView3ContextDrawable);
            TextViewBindingAdapter.setText(this.mboundView4, itemInfoLabelName);
            // The typeface name is "BOLD" for a selected camera and "NORMAL" otherwise.
            TextViewBindings.bindTypeface(this.mboundView4, boldNORMAL);
            ImageViewBindings.bindImageUrl(this.thumbnail, itemThumbnail, drawableGetDrawableThumbnailContextDrawable, null);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener goes on the background view, not the root, and is set only on a full
            // refresh since it never changes.
            this.mboundView3.setOnClickListener(mCallback53);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.milevo.toastcamui.player.model.CameraInfo item = mItem;
        // viewModel
        com.milevo.toastcamui.player.PlayerActivityViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click with no view model set is ignored; a null item is still passed on when one
        // exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // sourceId is not checked because only one click callback is registered.
            viewModel.selectCamera(item);
        }
    }
}
