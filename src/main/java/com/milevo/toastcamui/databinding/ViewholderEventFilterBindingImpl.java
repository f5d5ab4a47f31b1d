/*
 * Binds one event-filter row. The EventFilter item sets the icon image and tint, the on/off toggle
 * drawable and the text. A nullable Boolean decides whether the label layout is shown and whether
 * the toggle takes clicks, and the view model receives toggle clicks. Setters record which input
 * changed as a bit in mDirtyFlags and request a rebind; executeBindings later takes and clears
 * those bits and updates only the views that depend on them. A toggle click reads the current item
 * and view model and calls toggleFilter, so clicks do nothing until a view model is set.
 */
package com.milevo.toastcamui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.BR;
import com.milevo.toastcamui.generated.callback.ClickListener;

import app.binding.ImageViewBindings;
import androidx.appcompat.content.res.AppCompatResources;

public class ViewholderEventFilterBindingImpl extends ViewholderEventFilterBinding implements ClickListener.ClickCallback {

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
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Binding for the included layout found in slot 5 of the mapped views; it stays null when that
     * slot holds no view.
     */
    @Nullable
    private final RootLayoutBinding mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback49;

    /**
     * Bit 0x1 marks the item, 0x2 labelVisible, 0x4 the view model and 0x8 a full rebind. Starting
     * at -1 keeps every bit dirty until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    public ViewholderEventFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a six-slot array, which the private
        // constructor below casts into views by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewholderEventFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the icon and slot 4 the label layout held by the base class; the zero
        // means this binding watches no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
        );
        // Clears the tag that mapBindings used to locate this view.
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (bindings[5] != null) ? RootLayoutBinding.bind((android.view.View) bindings[5]) : null;
        this.serviceCloseLabelLayout.setTag(null);
        // Stores this binding on the root, so a later lookup on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback49 = new ClickListener(this, 1);
        // Marks everything dirty so the first binding pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 falls inside both the 0x9 and 0xa masks in executeBindings, so a full rebind
            // recomputes every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has taken and cleared the flags.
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
            setItem((com.milevo.toastcamui.event.filter.model.EventFilter) variable);
        } else if (BR.labelVisible == variableId) {
            setLabelVisible((java.lang.Boolean) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.milevo.toastcamui.event.filter.EventFilterViewModel) variable);
        } else {
            // An unknown id returns false, so the caller can tell the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.milevo.toastcamui.event.filter.model.EventFilter Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the lock that executeBindings also takes, so a change that
            // arrives during a pass is kept for the next pass instead of being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setLabelVisible(@Nullable java.lang.Boolean LabelVisible) {
        this.mLabelVisible = LabelVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.labelVisible);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.milevo.toastcamui.event.filter.EventFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The view model sets only 0x4, and no mask in executeBindings tests that bit, so
            // changing it refreshes no view; it is read only when the toggle is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false and never triggers a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.milevo.toastcamui.event.filter.model.EventFilter item = mItem;
        // viewModel
        com.milevo.toastcamui.event.filter.EventFilterViewModel viewModel = mViewModel;

        // With no view model the click is ignored; the item may still be null and is passed on as
        // it is.
        if (viewModel != null) {
            viewModel.toggleFilter(item);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step lets setters called during this
            // pass mark a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        com.milevo.toastcamui.event.filter.model.EventFilter item = mItem;
        // labelVisible
        java.lang.Boolean labelVisible = mLabelVisible;
        // labelVisible != false
        boolean labelVisibleJavaLangObjectNull = false;
        // item.status
        boolean iconIsStatus = false;
        // item.color
        java.lang.Integer iconColor = null;
        // item.initSelected()
        boolean iconInitSelected = false;
        // item.icon
        int iconIcon = 0;
        // labelVisible == false
        boolean labelVisibleJavaLangObjectNull1 = false;
        android.graphics.drawable.Drawable mboundView3Mboundview3AndroidDrawableBgonoffButtonDrawable = null;
        int serviceCloseLabelLayoutAndroidVisibilityGONEServiceCloseLabelLayoutAndroidVisibilityVISIBLE = 0;
        android.content.Context mboundView3AndroidContextContextvalue = null;
        int mboundView3DrawableId = 0;
        java.lang.String itemName = null;
        android.content.res.Resources mboundView2ContextGetResources = null;
        java.lang.String mboundView2Text = null;

        // Runs when the item changed or on a full rebind. A null item leaves icon 0, color null,
        // and selected and status both false, which picks the off toggle drawable and the off
        // label text.
        if ((dirtyFlags & 0x9L) != 0) {
            if(item != null) {
                // read item.initSelected()
                iconInitSelected = item.initSelected();
                // read item.icon
                iconIcon = item.getIcon();
                // read item.color
                iconColor = item.getColor();
                // read item.status
                iconIsStatus = item.getStatus();
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(iconInitSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                // 0x200 records that status is true; further down it gates reading the item name,
                // so the name is read only when it will be shown.
                if(iconIsStatus) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            // read item.initSelected() ? on drawable : off drawable
            if(iconInitSelected) {
                // Example: initSelected true picks filterToggleOn and false picks filterToggleOff;
                // either drawable is resolved against the toggle view's own context.
                mboundView3AndroidContextContextvalue = mboundView3.getContext();
                mboundView3DrawableId = AppResources.DrawableIds.filterToggleOn;
            }
            else {
                mboundView3AndroidContextContextvalue = mboundView3.getContext();
                mboundView3DrawableId = AppResources.DrawableIds.filterToggleOff;
            }
            mboundView3Mboundview3AndroidDrawableBgonoffButtonDrawable = AppCompatResources.getDrawable(mboundView3AndroidContextContextvalue, mboundView3DrawableId);
        }

        // Runs when labelVisible changed or on a full rebind. safeUnbox turns null into false, so
        // null behaves exactly like false in both derived values.
        if ((dirtyFlags & 0xaL) != 0) {
            // read labelVisible != false
            labelVisibleJavaLangObjectNull = (androidx.databinding.ViewDataBinding.safeUnbox(labelVisible)) != (false);

                if((dirtyFlags & 0xaL) != 0) {
                    if(labelVisibleJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read labelVisible != false ? View.VISIBLE : View.GONE
                serviceCloseLabelLayoutAndroidVisibilityGONEServiceCloseLabelLayoutAndroidVisibilityVISIBLE = ((labelVisibleJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read labelVisible == false
            labelVisibleJavaLangObjectNull1 = (androidx.databinding.ViewDataBinding.safeUnbox(labelVisible)) == (false);
        }
        // Reads the name only on the status-true path marked by 0x200.
        if ((dirtyFlags & 0x200L) != 0) {

                if(item != null) {
                    // read item.name
                    itemName = item.getName();
                }
        }
        // Example: status true with name "Motion" sets the text to "Motion"; status false ignores
        // the name and shows the filterStatusOffLabel string resource.
        if ((dirtyFlags & 0x9L) != 0) {

                if(!iconIsStatus) {
                    // read the label string shown while the filter status is off
                    mboundView2ContextGetResources = mboundView2.getResources();
                    mboundView2Text = mboundView2ContextGetResources.getString(AppResources.StringIds.filterStatusOffLabel);
                }
                else {
                        // read item.name
                        mboundView2Text = itemName;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // All item-dependent views update in the same block, so icon, tint, text and toggle
            // drawable always reflect the same item snapshot.
            ImageViewBindings.bindImageResource(this.icon, iconIcon);
            ImageViewBindings.bindTintColor(this.icon, iconColor);
            TextViewBindingAdapter.setText(this.mboundView2, mboundView2Text);
            ImageViewBindings.bindImageDrawable(this.mboundView3, mboundView3Mboundview3AndroidDrawableBgonoffButtonDrawable);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The toggle always gets the listener but is clickable only when labelVisible is false
            // or null. For example, TRUE shows the label layout and leaves the toggle not
            // clickable, while null hides the label layout and lets clicks reach toggleFilter.
            ViewBindingAdapter.setOnClick(this.mboundView3, this.mCallback49, labelVisibleJavaLangObjectNull1);
            this.serviceCloseLabelLayout.setVisibility(serviceCloseLabelLayoutAndroidVisibilityGONEServiceCloseLabelLayoutAndroidVisibilityVISIBLE);
        }
    }
}
