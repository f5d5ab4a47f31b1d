/*
 * Gathers the views of the settings_layout screen, rooted in a LinearLayout, into one object whose
 * public fields are final. inflate creates the layout, optionally adds it to a parent, and passes
 * the root to bind. bind looks up each required child by id in a fixed order and converts the
 * actionbar_area child into an ActionBarBinding. It then either constructs the object in one call
 * or throws a NullPointerException naming the first id it could not find. Callers reach views
 * through the fields and the root through getRoot.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.milevo.toastcam.R;

public final class SettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the view under actionbar_area; that included layout's own views are reached
   * through it, not through fields of this class.
   */
  @NonNull
  public final ActionBarBinding actionbarArea;

  @NonNull
  public final LinearLayout allCameraProductInfo;

  @NonNull
  public final LinearLayout applicationInfo;

  @NonNull
  public final TextView cameraName1;

  @NonNull
  public final LinearLayout cameraProductInfo;

  @NonNull
  public final LinearLayout deleteAccount;

  /**
   * This ImageView and firmwareUpgradeOnOffLayout are two separate required ids, as are the other
   * ImageView and layout pairs, so both must exist in the layout or bind fails.
   */
  @NonNull
  public final ImageView firmwareUpgradeOnOff;

  @NonNull
  public final LinearLayout firmwareUpgradeOnOffLayout;

  /**
   * Typed as Button, so the view under logout must be a Button or a subclass of it, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Button logout;

  @NonNull
  public final LinearLayout mainAutoPlayLayout;

  @NonNull
  public final TextView mainAutoPlayText;

  @NonNull
  public final LinearLayout paycoPrivacy;

  @NonNull
  public final LinearLayout paycoUser;

  @NonNull
  public final ImageView playerKeepForever;

  @NonNull
  public final LinearLayout playerKeepForeverLayout;

  @NonNull
  public final ImageView playerPopup;

  @NonNull
  public final LinearLayout popupPlayLayout;

  @NonNull
  public final TextView popupPlayText;

  /**
   * Declared as plain View, so any view class under popup_play_view is accepted; only its presence
   * is checked.
   */
  @NonNull
  public final View popupPlayView;

  @NonNull
  public final TextView product1;

  @NonNull
  public final ImageView product1Arrow;

  @NonNull
  public final LinearLayout tabSeekLayout;

  @NonNull
  public final TextView tabSeekText;

  @NonNull
  public final LinearLayout userArea;

  @NonNull
  public final LinearLayout userCheck;

  @NonNull
  public final TextView userCheckText;

  @NonNull
  public final TextView version;

  /**
   * The only RelativeLayout among the fields; changing that view's class in the layout requires
   * changing this type and the matching local in bind.
   */
  @NonNull
  public final RelativeLayout viewSizeArea;

  @NonNull
  public final TextView viewSizeText;

  @NonNull
  public final ImageView wifiOnOff;

  @NonNull
  public final LinearLayout wifiOnOffLayout;

  /**
   * Arguments are matched by position, not name: the order (ImageViews first, then LinearLayouts
   * and the Button, then mixed types) differs from the field order, and many adjacent parameters
   * share a type, e.g. cameraName1 and product1 are both TextView. Adding or moving a view means
   * editing this signature and the call in bind together, or views are silently swapped.
   */
  private SettingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firmwareUpgradeOnOff, @NonNull ImageView playerKeepForever,
      @NonNull ImageView playerPopup, @NonNull ImageView wifiOnOff,
      @NonNull LinearLayout allCameraProductInfo, @NonNull LinearLayout applicationInfo,
      @NonNull LinearLayout cameraProductInfo, @NonNull LinearLayout deleteAccount,
      @NonNull LinearLayout firmwareUpgradeOnOffLayout, @NonNull Button logout,
      @NonNull LinearLayout mainAutoPlayLayout, @NonNull LinearLayout paycoPrivacy,
      @NonNull LinearLayout paycoUser, @NonNull LinearLayout playerKeepForeverLayout,
      @NonNull LinearLayout tabSeekLayout, @NonNull LinearLayout userCheck,
      @NonNull LinearLayout wifiOnOffLayout, @NonNull TextView cameraName1,
      @NonNull TextView product1, @NonNull RelativeLayout viewSizeArea,
      @NonNull ImageView product1Arrow, @NonNull LinearLayout popupPlayLayout,
      @NonNull TextView mainAutoPlayText, @NonNull TextView popupPlayText,
      @NonNull TextView tabSeekText, @NonNull TextView userCheckText,
      @NonNull TextView version, @NonNull TextView viewSizeText,
      @NonNull View popupPlayView, @NonNull ActionBarBinding actionbarArea,
      @NonNull LinearLayout userArea) {
    this.rootView = rootView;
    this.firmwareUpgradeOnOff = firmwareUpgradeOnOff;
    this.playerKeepForever = playerKeepForever;
    this.playerPopup = playerPopup;
    this.wifiOnOff = wifiOnOff;
    this.allCameraProductInfo = allCameraProductInfo;
    this.applicationInfo = applicationInfo;
    this.cameraProductInfo = cameraProductInfo;
    this.deleteAccount = deleteAccount;
    this.firmwareUpgradeOnOffLayout = firmwareUpgradeOnOffLayout;
    this.logout = logout;
    this.mainAutoPlayLayout = mainAutoPlayLayout;
    this.paycoPrivacy = paycoPrivacy;
    this.paycoUser = paycoUser;
    this.playerKeepForeverLayout = playerKeepForeverLayout;
    this.tabSeekLayout = tabSeekLayout;
    this.userCheck = userCheck;
    this.wifiOnOffLayout = wifiOnOffLayout;
    this.cameraName1 = cameraName1;
    this.product1 = product1;
    this.viewSizeArea = viewSizeArea;
    this.product1Arrow = product1Arrow;
    this.popupPlayLayout = popupPlayLayout;
    this.mainAutoPlayText = mainAutoPlayText;
    this.popupPlayText = popupPlayText;
    this.tabSeekText = tabSeekText;
    this.userCheckText = userCheckText;
    this.version = version;
    this.viewSizeText = viewSizeText;
    this.popupPlayView = popupPlayView;
    this.actionbarArea = actionbarArea;
    this.userArea = userArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, now typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static SettingsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Each failed check leaves id set to the id just tried and jumps past the block; e.g. with
    // both version and userArea missing, the search stops at version, so only version is reported
    // and userArea is never looked up.
    missingId: {
      id = R.id.firmware_upgrade_on_off;
      // findChildViewById is generic, so the result is cast to the declared local type on
      // assignment; a view of another class under this id throws ClassCastException rather than
      // reaching the missing-view path.
      ImageView firmwareUpgradeOnOff = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpgradeOnOff == null) {
        break missingId;
      }

      id = R.id.player_keep_forever;
      ImageView playerKeepForever = ViewBindings.findChildViewById(rootView, id);
      if (playerKeepForever == null) {
        break missingId;
      }

      id = R.id.player_popup;
      ImageView playerPopup = ViewBindings.findChildViewById(rootView, id);
      if (playerPopup == null) {
        break missingId;
      }

      id = R.id.wifi_on_off;
      ImageView wifiOnOff = ViewBindings.findChildViewById(rootView, id);
      if (wifiOnOff == null) {
        break missingId;
      }

      id = R.id.allCameraProductInfo;
      LinearLayout allCameraProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (allCameraProductInfo == null) {
        break missingId;
      }

      id = R.id.applicationInfo;
      LinearLayout applicationInfo = ViewBindings.findChildViewById(rootView, id);
      if (applicationInfo == null) {
        break missingId;
      }

      id = R.id.cameraProductInfo;
      LinearLayout cameraProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (cameraProductInfo == null) {
        break missingId;
      }

      id = R.id.deleteAccount;
      LinearLayout deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.firmware_upgrade_on_off_layout;
      LinearLayout firmwareUpgradeOnOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpgradeOnOffLayout == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.main_auto_play_layout;
      LinearLayout mainAutoPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAutoPlayLayout == null) {
        break missingId;
      }

      id = R.id.paycoPrivacy;
      LinearLayout paycoPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (paycoPrivacy == null) {
        break missingId;
      }

      id = R.id.paycoUser;
      LinearLayout paycoUser = ViewBindings.findChildViewById(rootView, id);
      if (paycoUser == null) {
        break missingId;
      }

      id = R.id.player_keep_forever_layout;
      LinearLayout playerKeepForeverLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerKeepForeverLayout == null) {
        break missingId;
      }

      id = R.id.tab_seek_layout;
      LinearLayout tabSeekLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabSeekLayout == null) {
        break missingId;
      }

      id = R.id.userCheck;
      LinearLayout userCheck = ViewBindings.findChildViewById(rootView, id);
      if (userCheck == null) {
        break missingId;
      }

      id = R.id.wifi_on_off_layout;
      LinearLayout wifiOnOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiOnOffLayout == null) {
        break missingId;
      }

      id = R.id.camera_name1;
      TextView cameraName1 = ViewBindings.findChildViewById(rootView, id);
      if (cameraName1 == null) {
        break missingId;
      }

      id = R.id.product1;
      TextView product1 = ViewBindings.findChildViewById(rootView, id);
      if (product1 == null) {
        break missingId;
      }

      id = R.id.viewSizeArea;
      RelativeLayout viewSizeArea = ViewBindings.findChildViewById(rootView, id);
      if (viewSizeArea == null) {
        break missingId;
      }

      id = R.id.product1Arrow;
      ImageView product1Arrow = ViewBindings.findChildViewById(rootView, id);
      if (product1Arrow == null) {
        break missingId;
      }

      id = R.id.popup_play_layout;
      LinearLayout popupPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupPlayLayout == null) {
        break missingId;
      }

      id = R.id.main_auto_play_text;
      TextView mainAutoPlayText = ViewBindings.findChildViewById(rootView, id);
      if (mainAutoPlayText == null) {
        break missingId;
      }

      id = R.id.popup_play_text;
      TextView popupPlayText = ViewBindings.findChildViewById(rootView, id);
      if (popupPlayText == null) {
        break missingId;
      }

      id = R.id.tabSeekText;
      TextView tabSeekText = ViewBindings.findChildViewById(rootView, id);
      if (tabSeekText == null) {
        break missingId;
      }

      id = R.id.userCheckText;
      TextView userCheckText = ViewBindings.findChildViewById(rootView, id);
      if (userCheckText == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.viewSizeText;
      TextView viewSizeText = ViewBindings.findChildViewById(rootView, id);
      if (viewSizeText == null) {
        break missingId;
      }

      id = R.id.popup_play_view;
      View popupPlayView = ViewBindings.findChildViewById(rootView, id);
      if (popupPlayView == null) {
        break missingId;
      }

      // The include is checked for presence like any other child, then handed to
      // ActionBarBinding.bind to build the nested binding stored in actionbarArea.
      id = R.id.actionbar_area;
      View actionbarArea = ViewBindings.findChildViewById(rootView, id);
      if (actionbarArea == null) {
        break missingId;
      }
      ActionBarBinding binding_actionbarArea = ActionBarBinding.bind(actionbarArea);

      id = R.id.userArea;
      LinearLayout userArea = ViewBindings.findChildViewById(rootView, id);
      if (userArea == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root itself is cast, so a root that is
      // not a LinearLayout throws ClassCastException here.
      return new SettingsLayoutBinding((LinearLayout) rootView, firmwareUpgradeOnOff,
          playerKeepForever, playerPopup, wifiOnOff, allCameraProductInfo, applicationInfo,
          cameraProductInfo, deleteAccount, firmwareUpgradeOnOffLayout, logout, mainAutoPlayLayout,
          paycoPrivacy, paycoUser, playerKeepForeverLayout, tabSeekLayout, userCheck,
          wifiOnOffLayout, cameraName1, product1, viewSizeArea, product1Arrow, popupPlayLayout,
          mainAutoPlayText, popupPlayText, tabSeekText, userCheckText, version, viewSizeText,
          popupPlayView, binding_actionbarArea, userArea);
    }
    // Turns the numeric id into its package:type/entry resource name so the message names the
    // view, e.g. firmware_upgrade_on_off if the very first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root's layout_* attributes are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so inflate returns the layout's own root instead of the
    // parent; attaching, when asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_layout, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws, the view stays in parent.
      parent.addView(root);
    }
    // bind runs on every inflate, so a layout missing any required id fails here rather than when
    // a field is first used.
    return bind(root);
  }
}
