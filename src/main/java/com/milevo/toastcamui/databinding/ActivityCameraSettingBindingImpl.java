/*
 * Keeps the camera setting screen's tab strip visibility, the visibility of lyControllerError and
 * two click handlers in step with a CameraSettingActivityViewModel. Replacing the view model, or a
 * change in its tab list or its progress flag LiveData, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the bits and touches only the views those bits
 * cover. Clicks on two image views come in through ClickListener instances carrying a source id,
 * which _internalCallbackOnClick switches on. mDirtyFlags is only read or written while holding
 * this object's lock.
 */
package com.milevo.toastcamui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milevo.toastcamui.BR;

public class ActivityCameraSettingBindingImpl extends ActivityCameraSettingBinding implements com.milevo.toastcamui.generated.callback.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.lyToolbar, 6);
        // lyToolbar and viewPager carry no expressions and are looked up by id into slots 6 and 7;
        // slots 0 to 5 hold the tagged views.
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.viewPager, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.view.View mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback92;
    /**
     * mCallback91 carries source id 1 and goes on mboundView1; mCallback92 carries source id 2 and
     * goes on mboundView3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback91;
    // dirty flags, all set until the first binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCameraSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: six tagged views and the two id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCameraSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData fields: local id 0 for the tab list and 1 for the
        // progress flag, as used in executeBindings and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        // These two views came from tagged slots, so their tags are cleared like those of the
        // other bound views; lyToolbar and viewPager were found by id and are left as they are.
        this.lyControllerError.setTag(null);
        this.lyTab.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback92 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 2);
        mCallback91 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 1);
        // Starts the first full pass, which attaches the listeners and sets all three
        // visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit meanings: 0x1 tab list changed, 0x2 progress flag changed, 0x4 view model
                // replaced, 0x8 full refresh. 0x8 alone triggers every update because each mask in
                // executeBindings includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any pending change until executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id changes nothing and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.milevo.toastcamui.setting.CameraSettingActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.milevo.toastcamui.setting.CameraSettingActivityViewModel ViewModel) {
        // Stored before the flag so the requested pass reads the new model; bit 0x4 is in both
        // masks, so the tab strip and lyControllerError are both recomputed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration; a true result makes
        // the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTabs((androidx.lifecycle.MutableLiveData<java.util.List<com.milevo.toastcamui.setting.SettingTab>>) object, fieldId);
            case 1 :
                return onChangeViewModelHasControllerError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTabs(androidx.lifecycle.MutableLiveData<java.util.List<com.milevo.toastcamui.setting.SettingTab>> ViewModelTabs, int fieldId) {
        // Only fieldId BR._all marks the tabs dirty. Any other id returns false and causes no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasControllerError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasControllerError, int fieldId) {
        // Same rule as the tab handler, but sets 0x2 so only lyControllerError is recomputed.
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
            // Snapshot and clear in one locked step, so changes arriving during this pass set bits
            // for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model or null LiveData, every visibility computed here ends as GONE
        // (8): a null list fails the size test, and safeUnbox turns a null Boolean into false.
        int viewModelHasControllerErrorViewVISIBLEViewGONE = 0;
        int viewModelTabsViewVISIBLEViewGONE = 0;
        java.util.List<com.milevo.toastcamui.setting.SettingTab> viewModelTabsGetValue = null;
        com.milevo.toastcamui.setting.CameraSettingActivityViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelHasControllerErrorGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.milevo.toastcamui.setting.SettingTab>> viewModelTabs = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasControllerError = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8: tab visibility is recomputed when the list changed, the model
            // was replaced, or on a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tabs
                        viewModelTabs = viewModel.getSettingTabs();
                    }
                    // Registering on every pass moves the observer onto whichever LiveData the
                    // current model returns; null removes the observation of slot 0.
                    updateLiveDataRegistration(0, viewModelTabs);

                    if (viewModelTabs != null) {
                        // read viewModel.tabs.getValue()
                        viewModelTabsGetValue = viewModelTabs.getValue();
                    }


                    // tabs are shown only when there is more than one
                    viewModelTabsViewVISIBLEViewGONE = ((viewModelTabsGetValue) != (null) && viewModelTabsGetValue.size() > 1) ? (0) : (8);
            }
            // 0xe is 0x2|0x4|0x8, the same rule for lyControllerError.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasControllerError
                        viewModelHasControllerError = viewModel.getProgressVisible();
                    }
                    // Same re-registration as above, for slot 1.
                    updateLiveDataRegistration(1, viewModelHasControllerError);

                    if (viewModelHasControllerError != null) {
                        // read viewModel.hasControllerError.getValue()
                        viewModelHasControllerErrorGetValue = viewModelHasControllerError.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasControllerError.getValue())
                    viewModelHasControllerErrorViewVISIBLEViewGONE = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasControllerErrorGetValue)) ? (0) : (8);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Listener attachment depends on 0x8 alone, since the listener objects never change.
            this.mboundView1.setOnClickListener(mCallback91);
            this.mboundView3.setOnClickListener(mCallback92);
        }
        // Example: the progress LiveData emits false, giving dirtyFlags 0x2. 0x2 & 0xe is
        // non-zero, so lyControllerError becomes GONE. 0x2 & 0xd is zero, so lyTab and mboundView5
        // keep their visibility.
        if ((dirtyFlags & 0xeL) != 0) {

            this.lyControllerError.setVisibility(viewModelHasControllerErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // lyTab and mboundView5 always share one value. A list of 3 tabs gives 0 (VISIBLE) for
            // both; a list of 1 tab, an empty list or null gives 8.
            this.lyTab.setVisibility(viewModelTabsViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(viewModelTabsViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 (mboundView1) finishes the Activity behind the root view. The root's
            // context is cast to Activity, so the layout is expected to be hosted in an Activity;
            // any other context type makes the cast throw.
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
            // Source id 2 (mboundView3) calls hideProgress on the current view model; with no view
            // model set, the click does nothing.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.milevo.toastcamui.setting.CameraSettingActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.hideProgress();
                }
                break;
            }
        }
    }
}
