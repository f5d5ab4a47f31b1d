/*
 * Keeps the camera IP settings screen in step with its view model. Nine LiveData values each own
 * one bit of mDirtyFlags: IP, subnet mask and gateway, their three validity flags, DHCP mode, a
 * saving flag and the save button's enable flag. A change on any of them sets that bit and
 * requests a rebind. executeBindings then reads and clears the flags under the lock, recomputes
 * only the values whose own bit or the view-model bit is set, and writes them to the views. Edits
 * in the three text fields flow back into the matching LiveData through inverse listeners. Click
 * listeners route back through _internalCallbackOnClick to close the screen, save, or switch DHCP
 * on or off.
 */
package com.milevo.toastcamui.databinding;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.BR;
import com.milevo.toastcamui.generated.callback.ClickListener;
import com.milevo.toastcamui.setting.CameraIPSettingActivityViewModel;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Implements ClickCallback so that each ClickListener created with a source id forwards its clicks
 * to _internalCallbackOnClick.
 */
public class ActivityCameraIpSettingBindingImpl extends ActivityCameraIpSettingBinding implements ClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only the toolbar is found by view id; it lands in slot 10 of the array mapBindings fills,
    // and the constructor hands that slot to the base class as lyToolbar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AppResources.ViewIds.ly_toolbar, 10);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final ImageView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;
  @NonNull
  private final ConstraintLayout mboundView5;
  @NonNull
  private final EditText mboundView6;
  @NonNull
  private final EditText mboundView7;
  @NonNull
  private final EditText mboundView8;
  @NonNull
  private final FrameLayout mboundView9;
  // Inverse Binding Event Handlers
  private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.ip.getValue()
      //         is viewModel.ip.setValue((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView6);
      // localize variables for thread safety
      // viewModel
      CameraIPSettingActivityViewModel viewModel = mViewModel;
      // viewModel.ip != null
      boolean viewModelIpJavaLangObjectNull1 = false;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.ip
      MutableLiveData<String> viewModelIp = null;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelIp = viewModel.getLocalIp();

        viewModelIpJavaLangObjectNull1 = (viewModelIp) != (null);
        if (viewModelIpJavaLangObjectNull1) {

          viewModelIp.setValue(((String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Same pattern as the IP field, for the subnet mask field and getSubnetMask(); the resulting
   * LiveData change sets flag 0x80.
   */
  private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.subnetmask.getValue()
      //         is viewModel.subnetmask.setValue((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
      // localize variables for thread safety
      // viewModel
      CameraIPSettingActivityViewModel viewModel = mViewModel;
      // viewModel.subnetmask != null
      boolean viewModelSubnetmaskJavaLangObjectNull1 = false;
      // viewModel.subnetmask
      MutableLiveData<String> viewModelSubnetmask = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelSubnetmask = viewModel.getSubnetMask();

        viewModelSubnetmaskJavaLangObjectNull1 = (viewModelSubnetmask) != (null);
        if (viewModelSubnetmaskJavaLangObjectNull1) {

          viewModelSubnetmask.setValue(((String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Same pattern as the IP field, for the gateway field and getGateway(); the resulting LiveData
   * change sets flag 0x10.
   */
  private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.gateway.getValue()
      //         is viewModel.gateway.setValue((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView8);
      // localize variables for thread safety
      // viewModel
      CameraIPSettingActivityViewModel viewModel = mViewModel;
      // viewModel.gateway
      MutableLiveData<String> viewModelGateway = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.gateway != null
      boolean viewModelGatewayJavaLangObjectNull1 = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelGateway = viewModel.getGateway();

        viewModelGatewayJavaLangObjectNull1 = (viewModelGateway) != (null);
        if (viewModelGatewayJavaLangObjectNull1) {

          viewModelGateway.setValue(((String) (callbackArg_0)));
        }
      }
    }
  };
  // Callbacks
  @Nullable
  private final android.view.View.OnClickListener mCallback47;
  /**
   * Click listeners created in the constructor with source ids 3, 4, 1 and 2; the id decides which
   * case of _internalCallbackOnClick runs.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback48;
  @Nullable
  private final android.view.View.OnClickListener mCallback45;
  @Nullable
  private final android.view.View.OnClickListener mCallback46;
  /* flag mapping
    flag 0 (0x1L): viewModel.ip
    flag 1 (0x2L): viewModel.gatewayValidator
    flag 2 (0x4L): viewModel.polling
    flag 3 (0x8L): viewModel.subnetmaskValidator
    flag 4 (0x10L): viewModel.gateway
    flag 5 (0x20L): viewModel.dhcp
    flag 6 (0x40L): viewModel.needSave
    flag 7 (0x80L): viewModel.subnetmask
    flag 8 (0x100L): viewModel.ipValidator
    flag 9 (0x200L): viewModel
    flag 10 (0x400L): rebind everything
  flag mapping end*/
  private long mDirtyFlags = -1L;

  /**
   * Entry point when the layout is inflated: mapBindings collects 11 views from root into an array
   * whose slot order the private constructor relies on (0 to 9 bound views, 10 the toolbar).
   */
  public ActivityCameraIpSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityCameraIpSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 9 passed as the local field count matches the nine LiveData slots, 0 to 8, used by
    // updateLiveDataRegistration and onFieldChange.
    super(bindingComponent, root, 9
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.EditText) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.EditText) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.EditText) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (android.widget.FrameLayout) bindings[9];
    this.mboundView9.setTag(null);
    // Tags the root view with this binding so the library can find the binding from the view
    // later.
    setRootTag(root);
    // listeners
    mCallback47 = new ClickListener(this, 3);
    mCallback48 = new ClickListener(this, 4);
    mCallback45 = new ClickListener(this, 1);
    mCallback46 = new ClickListener(this, 2);
    // Starts with the rebind-everything flag so the first executeBindings fills every view and
    // attaches the listeners and text watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces rather than ORs the flags: 0x400 alone is enough because every view block in
      // executeBindings tests a mask that includes 0x400.
      mDirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, whether it came from setViewModel, invalidateAll or a
      // LiveData change.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable is known; any other id leaves the binding unchanged and returns
    // false.
    if (BR.viewModel == variableId) {
      setViewModel((CameraIPSettingActivityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CameraIPSettingActivityViewModel ViewModel) {
    // The field is assigned outside the lock; executeBindings and the callbacks each read it once
    // into a local and use that copy throughout.
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x200 makes executeBindings fetch every LiveData from the new view model and
      // re-register each slot, so the old model's LiveData objects are replaced in their slots.
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so these
    // case numbers must stay in step with those calls and with the flag mapping. A true result
    // reports that a flag was set and a rebind is wanted.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIp((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeViewModelGatewayValidator((MutableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelPolling((MutableLiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelSubnetmaskValidator((MutableLiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelGateway((MutableLiveData<String>) object, fieldId);
      case 5 :
        return onChangeViewModelDhcp((MutableLiveData<Boolean>) object, fieldId);
      case 6 :
        return onChangeViewModelNeedSave((MutableLiveData<Boolean>) object, fieldId);
      case 7 :
        return onChangeViewModelSubnetmask((MutableLiveData<String>) object, fieldId);
      case 8 :
        return onChangeViewModelIpValidator((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIp(MutableLiveData<String> ViewModelIp, int fieldId) {
    // LiveData changes arrive with BR._all, so only that id marks the IP text dirty; any other id
    // is ignored and false is returned. The eight handlers below follow the same rule with their
    // own bit.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelGatewayValidator(MutableLiveData<Boolean> ViewModelGatewayValidator, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Flag 0x4, named polling, follows the LiveData from getSaving(); it controls the FrameLayout's
   * visibility and whether the fields and DHCP options accept input.
   */
  private boolean onChangeViewModelPolling(MutableLiveData<Boolean> ViewModelPolling, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSubnetmaskValidator(MutableLiveData<Boolean> ViewModelSubnetmaskValidator, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelGateway(MutableLiveData<String> ViewModelGateway, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDhcp(MutableLiveData<Boolean> ViewModelDhcp, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 6 tracks the LiveData returned by getManualIpEnabled(), although the flag mapping calls
   * it needSave.
   */
  private boolean onChangeViewModelNeedSave(MutableLiveData<Boolean> ViewModelNeedSave, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSubnetmask(MutableLiveData<String> ViewModelSubnetmask, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIpValidator(MutableLiveData<Boolean> ViewModelIpValidator, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshots the flags and clears them under the lock, so a LiveData change that arrives while
    // views are being updated sets a fresh bit and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelIpGetValue = null;
    java.lang.String viewModelSubnetmaskGetValue = null;
    java.lang.String viewModelGatewayGetValue = null;
    int viewModelPollingViewVISIBLEViewGONE = 0;
    boolean viewModelPollingNot = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNeedSave = false;
    int viewModelIpValidatorViewTextColor = 0;
    int viewModelSubnetmaskValidatorViewTextColor = 0;
    int viewModelGatewayValidatorViewTextColor = 0;
    Drawable viewModelDhcpMboundView3Drawable = null;
    Drawable viewModelDhcpMboundView4Drawable = null;
    int viewModelDhcpViewGONEViewVISIBLE = 0;
    // Read once so the whole pass uses one view model; if it is null, every value below keeps its
    // default (null text, false flags, null drawables).
    com.milevo.toastcamui.setting.CameraIPSettingActivityViewModel viewModel = mViewModel;

    // 0x7ff covers flags 0 through 10; if none is set there is nothing to recompute. Each inner
    // block tests its own bit together with 0x600 (view model or rebind everything). For example,
    // a change on the subnet mask LiveData alone (0x80) reruns only the 0x680 block, while
    // setViewModel (0x200) reruns all nine.
    if ((dirtyFlags & 0x7ffL) != 0) {

      if ((dirtyFlags & 0x601L) != 0) {
        MutableLiveData<java.lang.String> viewModelIp = null;

        if (viewModel != null) {
          // read viewModel.ip
          viewModelIp = viewModel.getLocalIp();
        }

        // Registers an observer on this LiveData in slot 0, replacing any earlier registration in
        // that slot; passing null removes it. LiveData changes are only observed once the binding
        // has a lifecycle owner.
        updateLiveDataRegistration(0, viewModelIp);

        if (viewModelIp != null) {
          // read viewModel.ip.getValue()
          viewModelIpGetValue = viewModelIp.getValue();
        }
      }
      if ((dirtyFlags & 0x602L) != 0) {
        MutableLiveData<java.lang.Boolean> viewModelGatewayValidator = null;

        if (viewModel != null) {
          // read viewModel.gatewayValidator
          viewModelGatewayValidator = viewModel.getGatewayValid();
        }

        updateLiveDataRegistration(1, viewModelGatewayValidator);

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.gatewayValidator.getValue())
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGatewayValidator = ViewDataBinding.safeUnbox(viewModelGatewayValidator != null ? viewModelGatewayValidator.getValue() : null);

        if((dirtyFlags & 0x602L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxViewModelGatewayValidator) {
                dirtyFlags |= 0x1000000L;
          }
          else {
                dirtyFlags |= 0x800000L;
          }
        }

        // A validator value of true picks text_valid; false, a null value or a null LiveData all
        // unbox to false and pick text_invalid. So the gateway text shows as invalid until the
        // view model reports true.
        viewModelGatewayValidatorViewTextColor = ViewDataBinding.getColorFromResource(mboundView8, androidxDatabindingViewDataBindingSafeUnboxViewModelGatewayValidator ? AppResources.ColorIds.text_valid : AppResources.ColorIds.text_invalid);
      }
      // The saving value yields two results: the FrameLayout's visibility (VISIBLE when true, GONE
      // when false or null) and its negation. The negation later enables the three text fields and
      // makes the DHCP options clickable.
      if ((dirtyFlags & 0x604L) != 0) {
        MutableLiveData<java.lang.Boolean> viewModelPolling = null;

        if (viewModel != null) {
          // read viewModel.polling
          viewModelPolling = viewModel.getSaving();
        }

        updateLiveDataRegistration(2, viewModelPolling);

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.polling.getValue())
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPolling = ViewDataBinding.safeUnbox(viewModelPolling != null ? viewModelPolling.getValue() : null);

        if((dirtyFlags & 0x604L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxViewModelPolling) {
                dirtyFlags |= 0x1000L;
          }
          else {
                dirtyFlags |= 0x800L;
          }
        }

        // read viewModel.polling.getValue() ? View.VISIBLE : View.GONE
        viewModelPollingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelPolling) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read !viewModel.polling.getValue()
        viewModelPollingNot = !androidxDatabindingViewDataBindingSafeUnboxViewModelPolling;
      }
      if ((dirtyFlags & 0x608L) != 0) {
        MutableLiveData<java.lang.Boolean> viewModelSubnetmaskValidator = null;

        if (viewModel != null) {
          // read viewModel.subnetmaskValidator
          viewModelSubnetmaskValidator = viewModel.getSubnetMaskValid();
        }

        updateLiveDataRegistration(3, viewModelSubnetmaskValidator);

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.subnetmaskValidator.getValue())
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSubnetmaskValidator = ViewDataBinding.safeUnbox(viewModelSubnetmaskValidator != null ? viewModelSubnetmaskValidator.getValue() : null);

        if((dirtyFlags & 0x608L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxViewModelSubnetmaskValidator) {
                dirtyFlags |= 0x10000L;
          }
          else {
                dirtyFlags |= 0x8000L;
          }
        }

        // Same colour rule as the gateway field, here for the subnet mask; the IP field gets the
        // same treatment from its own validator further down.
        viewModelSubnetmaskValidatorViewTextColor = ViewDataBinding.getColorFromResource(mboundView7, androidxDatabindingViewDataBindingSafeUnboxViewModelSubnetmaskValidator ? AppResources.ColorIds.text_valid : AppResources.ColorIds.text_invalid);
      }
      if ((dirtyFlags & 0x610L) != 0) {
        MutableLiveData<java.lang.String> viewModelGateway = null;

        if (viewModel != null) {
          // read viewModel.gateway
          viewModelGateway = viewModel.getGateway();
        }

        updateLiveDataRegistration(4, viewModelGateway);

        if (viewModelGateway != null) {
          // read viewModel.gateway.getValue()
          viewModelGatewayGetValue = viewModelGateway.getValue();
        }
      }
      // DHCP true puts the check mark at the end of mboundView3 and hides mboundView5; false or
      // null puts the mark on mboundView4 and shows mboundView5.
      if ((dirtyFlags & 0x620L) != 0) {
        MutableLiveData<java.lang.Boolean> viewModelDhcp = null;

        if (viewModel != null) {
          // read viewModel.dhcp
          viewModelDhcp = viewModel.getDhcp();
        }

        updateLiveDataRegistration(5, viewModelDhcp);

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.dhcp.getValue())
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDhcp = ViewDataBinding.safeUnbox(viewModelDhcp != null ? viewModelDhcp.getValue() : null);

        if((dirtyFlags & 0x620L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxViewModelDhcp) {
                dirtyFlags |= 0x504000L;
          }
          else {
                dirtyFlags |= 0x282000L;
          }
        }

        // the checked mark goes on the selected option
        viewModelDhcpMboundView3Drawable = ((androidxDatabindingViewDataBindingSafeUnboxViewModelDhcp) ? (AppCompatResources.getDrawable(mboundView3.getContext(), AppResources.DrawableIds.ic_checked)) : (null));
        // read viewModel.dhcp.getValue() ? View.GONE : View.VISIBLE
        viewModelDhcpViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelDhcp) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        viewModelDhcpMboundView4Drawable = ((androidxDatabindingViewDataBindingSafeUnboxViewModelDhcp) ? (null) : (AppCompatResources.getDrawable(mboundView4.getContext(), AppResources.DrawableIds.ic_checked)));
      }
      if ((dirtyFlags & 0x640L) != 0) {
        MutableLiveData<java.lang.Boolean> viewModelNeedSave = null;

        if (viewModel != null) {
          // read viewModel.needSave
          viewModelNeedSave = viewModel.getManualIpEnabled();
        }

        updateLiveDataRegistration(6, viewModelNeedSave);

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.needSave.getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelNeedSave = ViewDataBinding.safeUnbox(viewModelNeedSave != null ? viewModelNeedSave.getValue() : null);
      }
      if ((dirtyFlags & 0x680L) != 0) {
        MutableLiveData<java.lang.String> viewModelSubnetmask = null;

        if (viewModel != null) {
          // read viewModel.subnetmask
          viewModelSubnetmask = viewModel.getSubnetMask();
        }

        updateLiveDataRegistration(7, viewModelSubnetmask);

        if (viewModelSubnetmask != null) {
          // read viewModel.subnetmask.getValue()
          viewModelSubnetmaskGetValue = viewModelSubnetmask.getValue();
        }
      }
      if ((dirtyFlags & 0x700L) != 0) {
        MutableLiveData<java.lang.Boolean> viewModelIpValidator = null;

        if (viewModel != null) {
          // read viewModel.ipValidator
          viewModelIpValidator = viewModel.getLocalIpValid();
        }

        updateLiveDataRegistration(8, viewModelIpValidator);

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.ipValidator.getValue())
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIpValidator = ViewDataBinding.safeUnbox(viewModelIpValidator != null ? viewModelIpValidator.getValue() : null);

        if((dirtyFlags & 0x700L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxViewModelIpValidator) {
                dirtyFlags |= 0x40000L;
          }
          else {
                dirtyFlags |= 0x20000L;
          }
        }

        viewModelIpValidatorViewTextColor = ViewDataBinding.getColorFromResource(mboundView6, androidxDatabindingViewDataBindingSafeUnboxViewModelIpValidator ? AppResources.ColorIds.text_valid : AppResources.ColorIds.text_invalid);
      }
    }
    // Listeners and text watchers are attached only on a full rebind (0x400), once after
    // construction or after invalidateAll. They do not depend on the view model, because the
    // inverse listeners read mViewModel only when they fire.
    if ((dirtyFlags & 0x400L) != 0) {
      this.mboundView1.setOnClickListener(mCallback45);
      this.mboundView2.setOnClickListener(mCallback46);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
    }
    // mboundView2 carries the save click and is enabled only when the getManualIpEnabled() value
    // is true; null disables it.
    if ((dirtyFlags & 0x640L) != 0) {
      this.mboundView2.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelNeedSave);
    }
    // Both drawables are set on every DHCP change, so the option that is not selected receives
    // null and loses its mark.
    if ((dirtyFlags & 0x620L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.mboundView3, viewModelDhcpMboundView3Drawable);
      androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.mboundView4, viewModelDhcpMboundView4Drawable);
      this.mboundView5.setVisibility(viewModelDhcpViewGONEViewVISIBLE);
    }
    // While the saving value is true, the DHCP options stop being clickable and the three text
    // fields are disabled; all of them come back when it turns false or null.
    if ((dirtyFlags & 0x604L) != 0) {
      ViewBindingAdapter.setOnClick(this.mboundView3, mCallback47, viewModelPollingNot);
      ViewBindingAdapter.setOnClick(this.mboundView4, mCallback48, viewModelPollingNot);
      this.mboundView6.setEnabled(viewModelPollingNot);
      this.mboundView7.setEnabled(viewModelPollingNot);
      this.mboundView8.setEnabled(viewModelPollingNot);
      this.mboundView9.setVisibility(viewModelPollingViewVISIBLEViewGONE);
    }
    // The library's setText adapter leaves the field alone when its text already matches, which
    // stops a value echoed back by the inverse listener from rewriting the field again.
    if ((dirtyFlags & 0x601L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelIpGetValue);
    }
    // Text and colour have separate flags, so editing the IP refreshes the text without re-reading
    // the validator, and a validator change recolours the field without resetting its text.
    if ((dirtyFlags & 0x700L) != 0) {
      this.mboundView6.setTextColor(viewModelIpValidatorViewTextColor);
    }
    if ((dirtyFlags & 0x680L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelSubnetmaskGetValue);
    }
    if ((dirtyFlags & 0x608L) != 0) {
      this.mboundView7.setTextColor(viewModelSubnetmaskValidatorViewTextColor);
    }
    if ((dirtyFlags & 0x610L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelGatewayGetValue);
    }
    if ((dirtyFlags & 0x602L) != 0) {
      this.mboundView8.setTextColor(viewModelGatewayValidatorViewTextColor);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId is the id given to each ClickListener in the constructor; callbackArg_0 is the
    // clicked view and is not read.
    switch(sourceId) {
      case 1: {
        // activity != null
        boolean activityJavaLangObjectNull = false;

        // Id 1, attached to mboundView1, closes the screen by finishing the Activity that the root
        // view's context is cast to.
        activityJavaLangObjectNull = ((Activity)getRoot().getContext()) != (null);
        if (activityJavaLangObjectNull) {

          ((Activity)getRoot().getContext()).finish();

        }
        break;
      }
      case 3: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        CameraIPSettingActivityViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Id 3 passes true to setDhcp and id 4 below passes false; with no view model, either
        // click does nothing.
        if (viewModelJavaLangObjectNull) {

          viewModel.setDhcp(true);
        }
        break;
      }
      case 4: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        CameraIPSettingActivityViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.setDhcp(false);
        }
        break;
      }
      case 2: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        CameraIPSettingActivityViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Id 2 comes from mboundView2 and asks the view model to save; with no view model, the
        // click is ignored.
        if (viewModelJavaLangObjectNull) {

          viewModel.save();
        }
        break;
      }
    }
  }
}
