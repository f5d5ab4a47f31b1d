/*
 * Keeps the network setting screen's title text, the visibility of one icon and two click handlers
 * in step with a CameraNetworkSettingActivityViewModel. Setting the view model, or a change in
 * either of the two LiveData values it watches, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views they cover. Clicks
 * on two image views arrive through ClickListener objects that carry a source id, and
 * _internalCallbackOnClick switches on that id. mDirtyFlags is only read or written while holding
 * this object's lock.
 */
package com.milevo.toastcamui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milevo.toastcamui.BR;

public class ActivityCameraNetworkSettingBindingImpl extends ActivityCameraNetworkSettingBinding implements com.milevo.toastcamui.generated.callback.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression are looked up by id into slots 4 and 5 of the bindings
        // array; slots 0 to 3 hold the tagged views.
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.lyToolbar, 4);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.viewPager, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * mCallback2 carries source id 1 and goes on mboundView1; mCallback3 carries source id 2 and
     * goes on mboundView3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flags, all set until the first binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCameraNetworkSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: four tagged views plus the two id lookups in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCameraNetworkSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData fields watched, matching local ids 0 (the title source) and
        // 1 (the help flag) used in executeBindings and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // With each view held in a field, the tag that located it is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 2);
        mCallback2 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 1);
        // Schedules the first full binding pass, which sets the title, the icon visibility and the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit meanings: 0x1 title LiveData changed, 0x2 help LiveData changed, 0x4 view
                // model replaced, 0x8 full refresh. Setting only 0x8 is enough for everything
                // because every mask tested in executeBindings includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any pending change until executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id changes nothing and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.milevo.toastcamui.setting.CameraNetworkSettingActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.milevo.toastcamui.setting.CameraNetworkSettingActivityViewModel ViewModel) {
        // Stored before the flag is set so the requested pass reads the new model; bit 0x4 lies in
        // both masks, so the title and the icon visibility are both recomputed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; returning true makes the
        // base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelHasHelp((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only fieldId BR._all marks the title dirty. Other ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasHelp(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasHelp, int fieldId) {
        // Same rule as the title handler, but sets 0x2 so only the icon visibility is recomputed.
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
            // Reading and zeroing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults: with a null view model or null LiveData, the title becomes null and the icon
        // ends as GONE (8), since safeUnbox turns a null Boolean into false.
        java.lang.String viewModelTitleGetValue = null;
        int viewModelHasHelpViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasHelp = null;
        java.lang.Boolean viewModelHasHelpGetValue = null;
        com.milevo.toastcamui.setting.CameraNetworkSettingActivityViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8: the title is recomputed when its LiveData changed, the model was
            // replaced, or on a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getMessageLiveData();
                    }
                    // Registering on every pass moves the observer onto whichever LiveData the
                    // current model returns; passing null drops the observation of slot 0.
                    updateLiveDataRegistration(0, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            // 0xe is 0x2|0x4|0x8, the icon counterpart of the title mask.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasHelp
                        viewModelHasHelp = viewModel.getEditableLiveData();
                    }
                    // Same re-registration as above, for slot 1.
                    updateLiveDataRegistration(1, viewModelHasHelp);

                    if (viewModelHasHelp != null) {
                        // read viewModel.hasHelp.getValue()
                        viewModelHasHelpGetValue = viewModelHasHelp.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasHelp.getValue())
                    viewModelHasHelpViewVISIBLEViewGONE = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasHelpGetValue)) ? (0) : (8);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on the 0x8 pass, because the listener objects never change.
            this.mboundView1.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
        // Example: the help LiveData emits true, so dirtyFlags is 0x2. 0x2 & 0xe is non-zero, so
        // mboundView3 gets 0 (VISIBLE). 0x2 & 0xd and 0x2 & 0x8 are zero, so the title and
        // listeners are left alone.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView3.setVisibility(viewModelHasHelpViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Sets the title through the data binding TextView adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 (mboundView1) finishes the Activity behind the root view. The root's
            // context is cast to Activity, so this handler expects the layout to be hosted in an
            // Activity; any other context type makes the cast throw.
            case 1: {
                // (Activity) getRoot().getContext() != null
                boolean viewModelJavaLangObjectNull = false;
                boolean viewModelActionBackViewGetRootGetContextJavaLangObjectNull = false;
                // (Activity) getRoot().getContext()
                android.app.Activity viewModelActionBackViewGetRootGetContextCastViewModelActionBackViewGetRootGetContext = null;
                // getRoot()
                android.view.View viewModelActionBackViewGetRoot = null;
                // getRoot().getContext()
                android.content.Context viewModelActionBackViewGetRootGetContext = null;
                viewModelActionBackViewGetRootGetContextJavaLangObjectNull = true;
                if ((viewModelActionBackViewGetRootGetContextJavaLangObjectNull)) {
                    viewModelActionBackViewGetRoot = this.getRoot();

                    viewModelActionBackViewGetRootGetContext = viewModelActionBackViewGetRoot.getContext();
                    viewModelActionBackViewGetRootGetContextCastViewModelActionBackViewGetRootGetContext = (android.app.Activity) (viewModelActionBackViewGetRootGetContext);
                    viewModelJavaLangObjectNull = (viewModelActionBackViewGetRootGetContextCastViewModelActionBackViewGetRootGetContext) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModelActionBackViewGetRootGetContextCastViewModelActionBackViewGetRootGetContext.finish();
                    }
                }
                break;
            }
            // Source id 2 (mboundView3) calls emitComplete on the current view model; with no view
            // model set, the click does nothing.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.milevo.toastcamui.setting.CameraNetworkSettingActivityViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.emitComplete();
                }
                break;
            }
        }
    }
}
