/*
 * Keeps the player screen's views in step with two view models. A PlayerActivityViewModel supplies
 * the title, camera list, scroll position, shop name and several visibility flags. An
 * ExtraStreamViewModel supplies the loading state, a restriction flag and the current Camera for
 * the extra-stream button. Setting either view model, or a change in any observed LiveData, sets
 * bits in mDirtyFlags and asks for a rebind; executeBindings then takes and clears those bits
 * under the lock, re-reads and re-registers only the LiveData whose bits are set, derives
 * visibilities and writes only the views affected. Clicks on six views come back through
 * _internalCallbackOnClick, which forwards each source id to whichever view model is set at that
 * moment.
 */
package com.milevo.toastcamui.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.ImageViewBindings;
import app.binding.SwipeableViewPagerBindings;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.BR;
import com.milevo.toastcamui.adapter.RecyclerViewBindings;
import com.milevo.toastcamcore.net.model.Camera;
import com.milevo.toastcamui.player.PlayerActivityViewModel;
import com.milevo.toastcamui.player.extrastream.ExtraStreamViewModel;
import com.milevo.toastcamui.player.model.CameraInfo;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;

/**
 * Binds by numbered slots. Indices 0 to 14 of the bindings array are views this class reads or
 * writes, and 15 to 18 are views found only by id. Local field ids 0 to 13 name the observed
 * LiveData objects, and each id is tied to the dirty bit of the same number, so id 5 uses 0x20.
 */
public class ActivityPlayerBindingImpl extends ActivityPlayerBinding implements com.milevo.toastcamui.generated.callback.ClickListener.ClickCallback {

    /**
     * The layout includes no other layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to slots 15 to 18 of the array
     * mapBindings fills; the constructor passes these to the superclass as plain view references.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.frame, 15);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.constraintLayout, 16);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.button, 17);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.secondFrame, 18);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Receives the shop name text and is hidden when that name is null or empty.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Its visibility follows the landscape and security flags through the frame computation in
     * executeBindings.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView12;
    /**
     * Click target whose listener calls emitMore on the player view model.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    /**
     * Click target whose listener calls onSecurityHideClick on the player view model.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    /**
     * Shown only while the extra stream view model reports loading; GONE when loading is false or
     * null.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    /**
     * Click target for onSettingClick, visible only while the security LiveData registered under
     * id 13 holds true.
     */
    @NonNull
    private final android.widget.ImageButton mboundView6;
    /**
     * Visible only while getShowDeviceAlert holds true.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;
    /**
     * Hidden in landscape, or in portrait when isSingleCamera holds true.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    /**
     * Each listener carries a source id from 1 to 6 and sends clicks to _internalCallbackOnClick.
     * The numeric suffixes on these field names differ from those ids; for example, mCallback32
     * carries id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    /**
     * mapBindings walks the inflated root and fills a 19-slot array, using sViewsWithIds for slots
     * 15 to 18, before the private constructor casts each slot.
     */
    public ActivityPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 passed here is the count of local observable field ids, 0 to 13, that
        // onFieldChange handles.
        super(bindingComponent, root, 14
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.Button) bindings[17]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[18]
            , (com.milevo.toastcamui.view.swipeback.SwipeBackLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (com.milevo.toastcamui.widget.SwipeableViewPager) bindings[8]
            );
        // Each bound view's tag is reset to null once the view has been located in the bindings
        // array.
        this.btClipCreate.setTag(null);
        this.btExtraStream.setTag(null);
        this.lySwipe.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.ImageButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.recycler.setTag(null);
        this.tvTitle.setTag(null);
        this.viewPager.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback35 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 4);
        mCallback36 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 5);
        mCallback32 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 1);
        mCallback37 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 6);
        mCallback33 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 2);
        mCallback34 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 3);
        // The constructor ends by marking a full rebind, so the first executeBindings pass reads
        // every LiveData and attaches all six click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 16 is set, but every mask in executeBindings includes 0x10000. This
                // alone therefore recomputes and rewrites every view and re-attaches the click
                // listeners.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it is a LiveData bit, a view-model bit or the
            // full-rebind bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the two view models, so the caller can tell the
        // variable does not belong to this layout. A value of the wrong type for a known id fails
        // at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.milevo.toastcamui.player.PlayerActivityViewModel) variable);
        }
        else if (BR.extraStreamViewModel == variableId) {
            setExtraStreamViewModel((com.milevo.toastcamui.player.extrastream.ExtraStreamViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.milevo.toastcamui.player.PlayerActivityViewModel ViewModel) {
        // Only the dirty bit is written under the lock; the field itself is not. Bit 14 makes
        // every player-view-model block in executeBindings re-read its LiveData and switch each
        // registration to the new view model's objects.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Tells observers of this binding that the viewModel variable changed; the requested
        // rebind then applies the new value to the views.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setExtraStreamViewModel(@Nullable com.milevo.toastcamui.player.extrastream.ExtraStreamViewModel ExtraStreamViewModel) {
        // Bit 15 reaches only the extra-stream masks, 0x18218 and its subsets, so setting this
        // view model leaves the player-view-model views untouched.
        this.mExtraStreamViewModel = ExtraStreamViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.extraStreamViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was passed to updateLiveDataRegistration in executeBindings,
        // and the cast only restates the type. An id outside 0 to 13 returns false, so no rebind
        // is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSecurity((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelScrollToPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLandscape((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeExtraStreamViewModelStatusLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeExtraStreamViewModelIsB2B((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelHasNewFirmwareUpdate((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelItems((LiveData<java.util.List<com.milevo.toastcamui.player.model.CameraInfo>>) object, fieldId);
            case 8 :
                return onChangeViewModelChangedItemPositions((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Integer>>) object, fieldId);
            case 9 :
                return onChangeExtraStreamViewModelCamera((androidx.lifecycle.MutableLiveData<com.milevo.toastcamcore.net.model.Camera>) object, fieldId);
            case 10 :
                return onChangeViewModelHasClipPermission((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelShopName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelIsCameraListHide((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelHasConfigPermission((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all. It sets the bit equal to its local id, here id 0 and
     * bit 0x1, and returns true so the base class schedules a rebind; any other field id is
     * ignored.
     */
    private boolean onChangeViewModelIsSecurity(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSecurity, int fieldId) {
        if (fieldId == com.milevo.toastcamui.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScrollToPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelScrollToPosition, int fieldId) {
        if (fieldId == com.milevo.toastcamui.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLandscape(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLandscape, int fieldId) {
        if (fieldId == com.milevo.toastcamui.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExtraStreamViewModelStatusLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ExtraStreamViewModelStatusLoading, int fieldId) {
        if (fieldId == com.milevo.toastcamui.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is absent from the narrower masks 0x18200 and 0x18008, but the outer extra-stream
     * mask 0x18218 includes it. A change here therefore makes executeBindings re-read the
     * restriction flag and recompute the button's visibility.
     */
    private boolean onChangeExtraStreamViewModelIsB2B(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ExtraStreamViewModelIsB2B, int fieldId) {
        if (fieldId == com.milevo.toastcamui.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasNewFirmwareUpdate(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasNewFirmwareUpdate, int fieldId) {
        if (fieldId == com.milevo.toastcamui.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == com.milevo.toastcamui.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(LiveData<java.util.List<com.milevo.toastcamui.player.model.CameraInfo>> ViewModelItems, int fieldId) {
        if (fieldId == com.milevo.toastcamui.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChangedItemPositions(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Integer>> ViewModelChangedItemPositions, int fieldId) {
        if (fieldId == com.milevo.toastcamui.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9 maps to bit 0x200, which is read by the extra-stream masks 0x18218 and 0x18200, so a
     * new Camera updates both the drawable and the button's visibility.
     */
    private boolean onChangeExtraStreamViewModelCamera(androidx.lifecycle.MutableLiveData<com.milevo.toastcamcore.net.model.Camera> ExtraStreamViewModelCamera, int fieldId) {
        if (fieldId == com.milevo.toastcamui.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasClipPermission(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasClipPermission, int fieldId) {
        if (fieldId == com.milevo.toastcamui.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShopName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelShopName, int fieldId) {
        if (fieldId == com.milevo.toastcamui.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 appears only in the camera-list mask 0x15004, so this change re-evaluates whether
     * that container is hidden.
     */
    private boolean onChangeViewModelIsCameraListHide(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsCameraListHide, int fieldId) {
        if (fieldId == com.milevo.toastcamui.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13 is a second registration of the isSecurity LiveData, and its bit 0x2000 drives only
     * the config button mask 0x16000.
     */
    private boolean onChangeViewModelHasConfigPermission(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasConfigPermission, int fieldId) {
        if (fieldId == com.milevo.toastcamui.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock before any view is touched. A change that
        // arrives during this pass therefore sets fresh bits and leads to another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both view models are read once here. Later clicks or setters may replace the fields, but
        // this pass works on these snapshots.
        PlayerActivityViewModel viewModel = mViewModel;
        ExtraStreamViewModel extraStreamViewModel = mExtraStreamViewModel;
        // This stays null, so when isSingleCamera yields no LiveData the unboxed fallback is
        // false.
        Boolean cameraListHideFallback = null;
        String shopName;
        int configVisibility;
        boolean shopNameIsNull;
        int firmwareUpdateVisibility;
        boolean isLandscape;
        int clipVisibility;
        // The raw LiveData and value are kept so the portrait frame check further down can fall
        // back to them when no view model is set.
        LiveData isSecurityData;
        Boolean isSecurityValue;
        String title;
        int scrollToPosition;
        boolean notSecurity;
        List<CameraInfo> items;
        List<Integer> changedItemPositions;
        // 0x17de7 covers the player view model's LiveData bits 0 to 2, 5 to 8 and 10 to 13, plus
        // bit 14 (view model set) and bit 16 (full rebind). Any value left at its default here is
        // never applied, because each view write below is guarded by the same bits that compute
        // its value.
        if ((0x17de7L & dirtyFlags) != 0L) {
            // Example: if only the isSecurity LiveData fired, dirtyFlags is 0x1. This block runs,
            // and so does the landscape read under 0x15005, because the frame result needs
            // isLandscape; the scroll, title and list blocks are skipped.
            if ((dirtyFlags & 0x14001L) != 0L) {
                if (viewModel != null) {
                    isSecurityData = viewModel.isSecurity();
                } else {
                    isSecurityData = null;
                }
                // Points local id 0 at the current view model's LiveData, or clears it when that
                // is null, so later changes return as onFieldChange case 0.
                updateLiveDataRegistration(0, isSecurityData);
                if (isSecurityData != null) {
                    isSecurityValue = (Boolean) isSecurityData.getValue();
                } else {
                    isSecurityValue = null;
                }
                // safeUnbox maps a null Boolean to false, so with no view model or no value,
                // notSecurity is true.
                notSecurity = !ViewDataBinding.safeUnbox(isSecurityValue);
            } else {
                isSecurityData = null;
                isSecurityValue = null;
                notSecurity = false;
            }
            if ((dirtyFlags & 0x14002L) != 0L) {
                LiveData scrollToPositionData;
                if (viewModel != null) {
                    scrollToPositionData = viewModel.getCameraPosition();
                } else {
                    scrollToPositionData = null;
                }
                updateLiveDataRegistration(1, scrollToPositionData);
                // A missing LiveData or an unset value gives position 0.
                scrollToPosition = ViewDataBinding.safeUnbox(scrollToPositionData != null ? (Integer) scrollToPositionData.getValue() : null);
            } else {
                scrollToPosition = 0;
            }
            // 0x15005 joins the landscape bit with the frame mask 0x14005 and the camera-list mask
            // 0x15004, because both of those results depend on isLandscape.
            if ((dirtyFlags & 0x15005L) != 0L) {
                LiveData isLandscapeData;
                if (viewModel != null) {
                    isLandscapeData = viewModel.isLandscape();
                } else {
                    isLandscapeData = null;
                }
                updateLiveDataRegistration(2, isLandscapeData);
                isLandscape = ViewDataBinding.safeUnbox(isLandscapeData != null ? (Boolean) isLandscapeData.getValue() : null);
                // Within the camera-list mask, landscape sets bit 40 and portrait sets bit 39.
                // Only bit 39 leads to reading isSingleCamera later, since landscape already hides
                // the list.
                if ((dirtyFlags & 0x15004L) != 0L) {
                    if (isLandscape) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                // The frame works the same way: bit 44 in landscape and bit 43 in portrait. Only
                // bit 43 re-reads the security flag, because in landscape the frame is hidden
                // whatever that flag holds.
                if ((dirtyFlags & 0x14005L) != 0L) {
                    if (isLandscape) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
            } else {
                isLandscape = false;
            }
            // Visible (0) when getShowDeviceAlert holds true; GONE (8) when it holds false or
            // null.
            long firmwareFlags = dirtyFlags & 0x14020L;
            if (firmwareFlags != 0L) {
                LiveData firmwareUpdateData;
                if (viewModel != null) {
                    firmwareUpdateData = viewModel.getShowDeviceAlert();
                } else {
                    firmwareUpdateData = null;
                }
                updateLiveDataRegistration(5, firmwareUpdateData);
                boolean hasNewFirmwareUpdate = ViewDataBinding.safeUnbox(firmwareUpdateData != null ? (Boolean) firmwareUpdateData.getValue() : null);
                if (firmwareFlags != 0L) {
                    dirtyFlags |= hasNewFirmwareUpdate ? 4294967296L : 2147483648L;
                }
                if (!hasNewFirmwareUpdate) {
                    firmwareUpdateVisibility = 8;
                } else {
                    firmwareUpdateVisibility = 0;
                }
            } else {
                firmwareUpdateVisibility = 0;
            }
            if ((dirtyFlags & 0x14040L) != 0L) {
                LiveData titleData;
                if (viewModel != null) {
                    titleData = viewModel.getCameraTitle();
                } else {
                    titleData = null;
                }
                updateLiveDataRegistration(6, titleData);
                if (titleData != null) {
                    title = (String) titleData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // The list object is handed unchanged to RecyclerViewBindings.setItems, and it is null
            // when there is no view model or no value.
            if ((dirtyFlags & 0x14080L) != 0L) {
                LiveData<List<CameraInfo>> itemsData;
                if (viewModel != null) {
                    itemsData = viewModel.getCameraListData();
                } else {
                    itemsData = null;
                }
                updateLiveDataRegistration(7, itemsData);
                if (itemsData != null) {
                    items = itemsData.getValue();
                } else {
                    items = null;
                }
            } else {
                items = null;
            }
            // The selected indices from the view model become the recycler's changed item
            // positions.
            if ((dirtyFlags & 0x14100L) != 0L) {
                LiveData changedItemPositionsData;
                if (viewModel != null) {
                    changedItemPositionsData = viewModel.getSelectedIndices();
                } else {
                    changedItemPositionsData = null;
                }
                updateLiveDataRegistration(8, changedItemPositionsData);
                if (changedItemPositionsData != null) {
                    changedItemPositions = (List<Integer>) changedItemPositionsData.getValue();
                } else {
                    changedItemPositions = null;
                }
            } else {
                changedItemPositions = null;
            }
            // Clip button visibility follows isShared: true gives 0, and false or null gives 8.
            long clipFlags = dirtyFlags & 0x14400L;
            if (clipFlags != 0L) {
                LiveData clipPermissionData;
                if (viewModel != null) {
                    clipPermissionData = viewModel.isShared();
                } else {
                    clipPermissionData = null;
                }
                updateLiveDataRegistration(10, clipPermissionData);
                boolean hasClipPermission = ViewDataBinding.safeUnbox(clipPermissionData != null ? (Boolean) clipPermissionData.getValue() : null);
                if (clipFlags != 0L) {
                    dirtyFlags |= hasClipPermission ? 1073741824L : 536870912L;
                }
                if (!hasClipPermission) {
                    clipVisibility = 8;
                } else {
                    clipVisibility = 0;
                }
            } else {
                clipVisibility = 0;
            }
            // Records whether the name is null as bit 26 (null) or bit 25 (non-null). Bit 25 lets
            // the empty-string test further down run only when there is a string to measure.
            long shopNameReadFlags = dirtyFlags & 0x14800L;
            if (shopNameReadFlags != 0L) {
                LiveData shopNameData;
                if (viewModel != null) {
                    shopNameData = viewModel.getShopName();
                } else {
                    shopNameData = null;
                }
                updateLiveDataRegistration(11, shopNameData);
                if (shopNameData != null) {
                    shopName = (String) shopNameData.getValue();
                } else {
                    shopName = null;
                }
                shopNameIsNull = shopName == null;
                if (shopNameReadFlags != 0L) {
                    if (shopNameIsNull) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            } else {
                shopName = null;
                shopNameIsNull = false;
            }
            // Reads isSecurity a second time and registers it under local id 13, so the config
            // button mask 0x16000 tracks it separately from id 0. Example: true gives visibility
            // 0, and false or null gives 8.
            long configFlags = dirtyFlags & 0x16000L;
            if (configFlags != 0L) {
                LiveData configPermissionData;
                if (viewModel != null) {
                    configPermissionData = viewModel.isSecurity();
                } else {
                    configPermissionData = null;
                }
                updateLiveDataRegistration(13, configPermissionData);
                boolean hasConfigPermission = ViewDataBinding.safeUnbox(configPermissionData != null ? (Boolean) configPermissionData.getValue() : null);
                if (configFlags != 0L) {
                    dirtyFlags |= hasConfigPermission ? 17179869184L : 8589934592L;
                }
                configVisibility = hasConfigPermission ? 0 : 8;
            } else {
                configVisibility = 0;
            }
        } else {
            shopName = null;
            items = null;
            changedItemPositions = null;
            isSecurityValue = null;
            title = null;
            isSecurityData = null;
            configVisibility = 0;
            clipVisibility = 0;
            isLandscape = false;
            scrollToPosition = 0;
            notSecurity = false;
            firmwareUpdateVisibility = 0;
            shopNameIsNull = false;
        }
        Boolean statusLoadingValue;
        LiveData statusLoadingData;
        boolean isB2B;
        int loadingVisibility;
        Drawable extraStreamDrawable;
        LiveData cameraData;
        Camera camera;
        // 0x18218 covers loading (bit 3), the restriction flag (bit 4), the camera (bit 9), the
        // extra-stream view model (bit 15) and full rebind (bit 16).
        if ((dirtyFlags & 0x18218L) != 0L) {
            long loadingFlags = dirtyFlags & 0x18008L;
            if (loadingFlags != 0L) {
                if (extraStreamViewModel != null) {
                    statusLoadingData = extraStreamViewModel.getLoading();
                } else {
                    statusLoadingData = null;
                }
                updateLiveDataRegistration(3, statusLoadingData);
                if (statusLoadingData != null) {
                    statusLoadingValue = (Boolean) statusLoadingData.getValue();
                } else {
                    statusLoadingValue = null;
                }
                // A null loading value unboxes to false, which gives GONE for the progress bar.
                boolean statusLoading = ViewDataBinding.safeUnbox(statusLoadingValue);
                if (loadingFlags != 0L) {
                    dirtyFlags |= statusLoading ? 1048576L : 524288L;
                }
                if ((dirtyFlags & 0x4000000000L) != 0L) {
                    dirtyFlags |= statusLoading ? 4398046511104L : 2199023255552L;
                }
                if (!statusLoading) {
                    loadingVisibility = 8;
                } else {
                    loadingVisibility = 0;
                }
            } else {
                statusLoadingData = null;
                statusLoadingValue = null;
                loadingVisibility = 0;
            }
            // The restriction flag is read whenever any extra-stream bit is set, because it gates
            // the button's visibility through the permission check below.
            LiveData isB2BData;
            if (extraStreamViewModel != null) {
                isB2BData = extraStreamViewModel.getRestricted();
            } else {
                isB2BData = null;
            }
            updateLiveDataRegistration(4, isB2BData);
            isB2B = ViewDataBinding.safeUnbox(isB2BData != null ? (Boolean) isB2BData.getValue() : null);
            // A true isB2B sets bit 36, which is the only path to reading the camera's
            // extra-stream permission; false sets bit 35.
            if ((dirtyFlags & 0x18218L) != 0L) {
                dirtyFlags |= isB2B ? 68719476736L : 34359738368L;
            }
            // The camera is re-read only for bits 9, 15 or 16. With no view model, no value or a
            // null Camera, hasExtraStream is false and the inactive drawable is chosen.
            long cameraFlags = dirtyFlags & 0x18200L;
            if (cameraFlags != 0L) {
                if (extraStreamViewModel != null) {
                    cameraData = extraStreamViewModel.getCamera();
                } else {
                    cameraData = null;
                }
                updateLiveDataRegistration(9, cameraData);
                if (cameraData != null) {
                    camera = (Camera) cameraData.getValue();
                } else {
                    camera = null;
                }
                boolean hasExtraStream;
                if (camera != null) {
                    hasExtraStream = camera.hasExtraStream();
                } else {
                    hasExtraStream = false;
                }
                if (cameraFlags != 0L) {
                    dirtyFlags |= hasExtraStream ? 4194304L : 2097152L;
                }
                if (hasExtraStream) {
                    // The drawable is loaded with the button's own context, so resources resolve
                    // against that view's theme.
                    extraStreamDrawable = AppCompatResources.getDrawable(btExtraStream.getContext(), AppResources.DrawableIds.extraStreamActive);
                } else {
                    extraStreamDrawable = AppCompatResources.getDrawable(btExtraStream.getContext(), AppResources.DrawableIds.extraStreamInactive);
                }
            } else {
                extraStreamDrawable = null;
                camera = null;
                cameraData = null;
            }
        } else {
            extraStreamDrawable = null;
            camera = null;
            cameraData = null;
            statusLoadingData = null;
            statusLoadingValue = null;
            loadingVisibility = 0;
            isB2B = false;
        }
        boolean hideFrame;
        // hideFrame starts true in both branches. In portrait (bit 43) the security flag is
        // re-read, so notSecurity is current even when only the landscape LiveData changed; with
        // no view model it falls back to the LiveData and value read earlier.
        if ((dirtyFlags & 0x80000000000L) != 0L) {
            LiveData securityData = viewModel != null ? viewModel.isSecurity() : isSecurityData;
            updateLiveDataRegistration(0, securityData);
            boolean isSecurity = ViewDataBinding.safeUnbox(securityData != null ? (Boolean) securityData.getValue() : isSecurityValue);
            hideFrame = true;
            notSecurity = !isSecurity;
        } else {
            hideFrame = true;
        }
        boolean hideShopName;
        // Example: an empty name sets bit 25 and has length 0, so hideShopName becomes true. A
        // null name skips this test and is caught by the null check below.
        if ((dirtyFlags & 0x2000000L) != 0L && (shopName == null || shopName.length() == 0)) {
            hideShopName = true;
        } else {
            hideShopName = false;
        }
        boolean hasExtraStreamPermission;
        // Runs on bit 36, which means the restriction flag is true. A null Camera or a missing
        // LiveData yields no permission.
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            if (extraStreamViewModel != null) {
                cameraData = extraStreamViewModel.getCamera();
            }
            updateLiveDataRegistration(9, cameraData);
            if (cameraData != null) {
                camera = (Camera) cameraData.getValue();
            }
            if (camera != null) {
                hasExtraStreamPermission = camera.getHasExtraStreamPermission();
            } else {
                hasExtraStreamPermission = false;
            }
        } else {
            hasExtraStreamPermission = false;
        }
        boolean cameraListHidden;
        // Runs on bit 39 (portrait). The camera list is then hidden when isSingleCamera holds
        // true, and a null value unboxes to false.
        if ((dirtyFlags & 0x8000000000L) != 0L) {
            LiveData cameraListHideData;
            if (viewModel != null) {
                cameraListHideData = viewModel.isSingleCamera();
            } else {
                cameraListHideData = null;
            }
            updateLiveDataRegistration(12, cameraListHideData);
            cameraListHidden = ViewDataBinding.safeUnbox(cameraListHideData != null ? (Boolean) cameraListHideData.getValue() : cameraListHideFallback);
        } else {
            cameraListHidden = false;
        }
        // Example: a null shopName gives 8 through shopNameIsNull, "" gives 8 through the length
        // test, and "abc" gives 0.
        long shopNameFlags = dirtyFlags & 0x14800L;
        int shopNameVisibility;
        if (shopNameFlags != 0L) {
            if (shopNameIsNull) {
                hideShopName = true;
            }
            if (shopNameFlags != 0L) {
                dirtyFlags |= hideShopName ? 16777216L : 8388608L;
            }
            if (hideShopName) {
                shopNameVisibility = 8;
            } else {
                shopNameVisibility = 0;
            }
        } else {
            shopNameVisibility = 0;
        }
        long extraStreamPermissionFlags = dirtyFlags & 0x18218L;
        // Permission counts only when the restriction flag is true, so isB2B false forces it to
        // false even if the camera reports permission. The result is recorded as bit 38 (granted)
        // or bit 37 (denied), and only bit 38 enables the loading check for the button.
        if (extraStreamPermissionFlags != 0L) {
            if (!isB2B) {
                hasExtraStreamPermission = false;
            }
            if (extraStreamPermissionFlags != 0L) {
                if (hasExtraStreamPermission) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
        } else {
            hasExtraStreamPermission = false;
        }
        // Example: landscape forces cameraListHidden and gives 8; portrait with isSingleCamera
        // false or null gives 0.
        long landscapeFlags = dirtyFlags & 0x15004L;
        int landscapeVisibility;
        if (landscapeFlags != 0L) {
            if (isLandscape) {
                cameraListHidden = true;
            }
            if (landscapeFlags != 0L) {
                dirtyFlags |= cameraListHidden ? 262144L : 131072L;
            }
            if (cameraListHidden) {
                landscapeVisibility = 8;
            } else {
                landscapeVisibility = 0;
            }
        } else {
            landscapeVisibility = 0;
        }
        // Example: landscape gives 8. In portrait, isSecurity true makes notSecurity false and the
        // frame visible (0), while false or null gives 8.
        long frameFlags = dirtyFlags & 0x14005L;
        int frameVisibility;
        if (frameFlags != 0L) {
            if (!isLandscape) {
                hideFrame = notSecurity;
            }
            if (frameFlags != 0L) {
                dirtyFlags |= hideFrame ? 268435456L : 134217728L;
            }
            if (hideFrame) {
                frameVisibility = 8;
            } else {
                frameVisibility = 0;
            }
        } else {
            frameVisibility = 0;
        }
        // 4 = INVISIBLE while loading, 8 = GONE without extra stream permission
        int extraStreamVisibility;
        // Runs only when permission was granted. It re-reads the loading LiveData and falls back
        // to the earlier LiveData and value when no extra stream view model is set.
        if ((dirtyFlags & 0x4000000000L) != 0L) {
            LiveData loadingData = extraStreamViewModel != null ? extraStreamViewModel.getLoading() : statusLoadingData;
            updateLiveDataRegistration(3, loadingData);
            boolean statusLoading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : statusLoadingValue);
            if ((dirtyFlags & 0x18008L) != 0L) {
                dirtyFlags |= statusLoading ? 1048576L : 524288L;
            }
            if ((dirtyFlags & 0x4000000000L) != 0L) {
                dirtyFlags |= statusLoading ? 4398046511104L : 2199023255552L;
            }
            if (statusLoading) {
                extraStreamVisibility = 4;
            } else {
                extraStreamVisibility = 0;
            }
        } else {
            extraStreamVisibility = 0;
        }
        // Final button state: no permission gives GONE regardless of loading. Example: restriction
        // true, permission true and loading true gives 4; restriction false gives 8 whatever the
        // camera and loading hold.
        long extraStreamFlags = dirtyFlags & 0x18218L;
        if (extraStreamFlags != 0L) {
            if (!hasExtraStreamPermission) {
                extraStreamVisibility = 8;
            }
        } else {
            extraStreamVisibility = 0;
        }
        // Listeners are attached only on a full rebind (bit 16). They hold no view-model
        // reference, because each click looks up the current view model, so replacing a view model
        // needs no re-attachment.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.btClipCreate.setOnClickListener(mCallback34);
            this.btExtraStream.setOnClickListener(mCallback33);
            this.mboundView1.setOnClickListener(mCallback32);
            this.mboundView13.setOnClickListener(mCallback36);
            this.mboundView14.setOnClickListener(mCallback37);
            this.mboundView6.setOnClickListener(mCallback35);
        }
        // From here on, each view is written only when a bit its value depends on is set, so
        // untouched views keep their state.
        if ((dirtyFlags & 0x14400L) != 0) {
            this.btClipCreate.setVisibility(clipVisibility);
        }
        if (extraStreamFlags != 0L) {
            this.btExtraStream.setVisibility(extraStreamVisibility);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            // The drawable switches between active and inactive with the camera's extra-stream
            // flag.
            ImageViewBindings.bindImageDrawable(this.btExtraStream, extraStreamDrawable);
        }
        if ((dirtyFlags & 0x14800L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, shopName);
            this.mboundView10.setVisibility(shopNameVisibility);
        }
        if ((dirtyFlags & 0x14005L) != 0) {
            this.mboundView12.setVisibility(frameVisibility);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            this.mboundView3.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x16000L) != 0) {
            this.mboundView6.setVisibility(configVisibility);
        }
        if ((dirtyFlags & 0x14020L) != 0) {
            this.mboundView7.setVisibility(firmwareUpdateVisibility);
        }
        if ((dirtyFlags & 0x15004L) != 0) {
            this.mboundView9.setVisibility(landscapeVisibility);
        }
        if ((dirtyFlags & 0x14100L) != 0) {
            // The recycler receives four inputs, each under its own mask; setViewModel runs only
            // when the view model itself changed or on a full rebind.
            RecyclerViewBindings.setChangedItemPositions(this.recycler, changedItemPositions);
        }
        if ((dirtyFlags & 0x14080L) != 0) {
            RecyclerViewBindings.setItems(this.recycler, items);
        }
        if ((dirtyFlags & 0x14002L) != 0) {
            RecyclerViewBindings.setScrollToPosition(this.recycler, scrollToPosition);
        }
        if ((dirtyFlags & 0x14000L) != 0) {
            RecyclerViewBindings.setViewModel(this.recycler, viewModel);
        }
        if ((dirtyFlags & 0x14040L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if ((dirtyFlags & 0x14001L) != 0) {
            // The swipe binding receives notSecurity, which is true when the security flag is
            // false or missing.
            SwipeableViewPagerBindings.bindSwipeable(this.viewPager, notSecurity);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Sources 1 to 6 match the ids given to the listeners: 1 on mboundView1, 2 on
        // btExtraStream, 3 on btClipCreate, 4 on mboundView6, 5 on mboundView13 and 6 on
        // mboundView14. Each case reads the view model field at click time and does nothing while
        // that field is null.
        switch(sourceId) {
            case 6: {
                com.milevo.toastcamui.player.PlayerActivityViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSecurityHideClick();
                }
                break;
            }
            case 5: {
                com.milevo.toastcamui.player.PlayerActivityViewModel viewModel1 = mViewModel;
                if (viewModel1 != null) {
                    viewModel1.emitMore();
                }
                break;
            }
            case 4: {
                com.milevo.toastcamui.player.PlayerActivityViewModel viewModel2 = mViewModel;
                if (viewModel2 != null) {
                    viewModel2.onSettingClick();
                }
                break;
            }
            case 3: {
                com.milevo.toastcamui.player.PlayerActivityViewModel viewModel3 = mViewModel;
                if (viewModel3 != null) {
                    viewModel3.emitClose();
                }
                break;
            }
            case 2: {
                com.milevo.toastcamui.player.extrastream.ExtraStreamViewModel extraStreamViewModel1 = mExtraStreamViewModel;
                if (extraStreamViewModel1 != null) {
                    // Only source 2 goes to the extra stream view model; every other source goes
                    // to the player view model.
                    extraStreamViewModel1.onToggleClick();
                }
                break;
            }
            case 1: {
                com.milevo.toastcamui.player.PlayerActivityViewModel viewModel4 = mViewModel;
                if (viewModel4 != null) {
                    viewModel4.emitRefresh();
                }
                break;
            }
        }
    }
    // dirty flag: bits 0-13 observed live data, 14 viewModel, 15 extraStreamViewModel, 16 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
