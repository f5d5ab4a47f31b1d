/*
 * Gives screen code typed access to the family_screen layout: its RelativeLayout root, twenty-five
 * child views and a nested binding for an included action bar area. The inflate overloads build
 * the tree from R.layout.family_screen and pass its root to bind. bind resolves all children by id
 * in a fixed order and binds the included area as soon as its view is found. The object is
 * constructed only when nothing is missing, so no field is ever null. The first absent view ends
 * the search with a NullPointerException carrying that view's resource name. Callers that already
 * hold the inflated tree can call bind directly and skip inflation.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class FamilyScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button familyAddButton;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final ListView familyEnterList;

  @NonNull
  public final ListView familyUserList;

  @NonNull
  public final TextView dateText;

  /**
   * Filled from the view with id noContentGpsText. It is distinct from noContentGpsArea, the
   * container whose id is noContentText2GpsArea.
   */
  @NonNull
  public final TextView noContentGpsText;

  @NonNull
  public final TextView noEventText;

  @NonNull
  public final TextView tabAddText;

  @NonNull
  public final TextView tabListText;

  /**
   * A nested binding object that bind builds from the view with id actionbar_area. It holds that
   * binding, not the raw view.
   */
  @NonNull
  public final ActionbarAreaBinding actionbarArea;

  @NonNull
  public final LinearLayout addArea;

  @NonNull
  public final LinearLayout bridgeErrorArea;

  @NonNull
  public final ImageView bridgeErrorCloseButton;

  @NonNull
  public final LinearLayout enterArea;

  @NonNull
  public final LinearLayout headerTabArea;

  @NonNull
  public final RelativeLayout loadingArea;

  @NonNull
  public final RelativeLayout noContentArea;

  @NonNull
  public final TextView noContentText;

  @NonNull
  public final LinearLayout noContentText2Area;

  /**
   * Filled from id noContentText2GpsArea, whose name differs from this field's. If that id is
   * renamed in the layout, the lookup in bind must be updated to match.
   */
  @NonNull
  public final LinearLayout noContentGpsArea;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout tabAddArea;

  @NonNull
  public final RelativeLayout tabAddTabArea;

  @NonNull
  public final RelativeLayout tabListArea;

  @NonNull
  public final RelativeLayout tabListTabArea;

  /**
   * Private: only bind creates instances, and only after every lookup has succeeded. Arguments are
   * matched to fields purely by position, so the parameter list, the assignments and the call in
   * bind must keep the same order. Swapping two neighbouring TextViews or RelativeLayouts would
   * still compile but would wire the wrong views.
   */
  private FamilyScreenBinding(@NonNull RelativeLayout rootView, @NonNull Button btFamilyAdd,
      @NonNull ImageView btLeft, @NonNull ImageView btRight, @NonNull ListView listFamilyEnter,
      @NonNull ListView listFamilyUser, @NonNull TextView tvDate,
      @NonNull TextView tvNoContentText2Gps, @NonNull TextView tvNoEvent, @NonNull TextView tvTabAdd,
      @NonNull TextView tvTabList, @NonNull ActionbarAreaBinding viewActionbarArea,
      @NonNull LinearLayout viewAddArea, @NonNull LinearLayout viewBridgeErrArea,
      @NonNull ImageView viewBridgeErrClose, @NonNull LinearLayout viewEnterArea,
      @NonNull LinearLayout viewHeaderTabArea, @NonNull RelativeLayout viewLoadingArea,
      @NonNull RelativeLayout viewNoContentArea, @NonNull TextView viewNoContentText,
      @NonNull LinearLayout viewNoContentText2, @NonNull LinearLayout viewNoContentText2Gps,
      @NonNull ProgressBar viewProgress, @NonNull RelativeLayout viewTabAdd,
      @NonNull RelativeLayout viewTabAddTab, @NonNull RelativeLayout viewTabList,
      @NonNull RelativeLayout viewTabListTab) {
    this.root = rootView;
    this.familyAddButton = btFamilyAdd;
    this.leftButton = btLeft;
    this.rightButton = btRight;
    this.familyEnterList = listFamilyEnter;
    this.familyUserList = listFamilyUser;
    this.dateText = tvDate;
    this.noContentGpsText = tvNoContentText2Gps;
    this.noEventText = tvNoEvent;
    this.tabAddText = tvTabAdd;
    this.tabListText = tvTabList;
    this.actionbarArea = viewActionbarArea;
    this.addArea = viewAddArea;
    this.bridgeErrorArea = viewBridgeErrArea;
    this.bridgeErrorCloseButton = viewBridgeErrClose;
    this.enterArea = viewEnterArea;
    this.headerTabArea = viewHeaderTabArea;
    this.loadingArea = viewLoadingArea;
    this.noContentArea = viewNoContentArea;
    this.noContentText = viewNoContentText;
    this.noContentText2Area = viewNoContentText2;
    this.noContentGpsArea = viewNoContentText2Gps;
    this.progressBar = viewProgress;
    this.tabAddArea = viewTabAdd;
    this.tabAddTabArea = viewTabAddTab;
    this.tabListArea = viewTabList;
    this.tabListTabArea = viewTabListTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FamilyScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the family_screen root rather than the
    // parent, which is what bind expects. The parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.family_screen, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id tracks the current lookup so the code after the block can report it. Lookups run in the
    // same order as the constructor's parameters, and that order also decides which id is named
    // when several views are missing.
    missingId: {
      id = R.id.familyAddButton;
      Button familyAddButton = ViewBindings.findChildViewById(rootView, R.id.familyAddButton);
      if (familyAddButton == null) {
        break missingId;
      }

      id = R.id.leftButton;
      ImageView leftButton = ViewBindings.findChildViewById(rootView, R.id.leftButton);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, R.id.rightButton);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.familyEnterList;
      ListView familyEnterList = ViewBindings.findChildViewById(rootView, R.id.familyEnterList);
      if (familyEnterList == null) {
        break missingId;
      }

      id = R.id.familyUserList;
      ListView familyUserList = ViewBindings.findChildViewById(rootView, R.id.familyUserList);
      if (familyUserList == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, R.id.dateText);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.noContentGpsText;
      TextView noContentGpsText = ViewBindings.findChildViewById(rootView, R.id.noContentGpsText);
      if (noContentGpsText == null) {
        break missingId;
      }

      id = R.id.noEventText;
      TextView noEventText = ViewBindings.findChildViewById(rootView, R.id.noEventText);
      if (noEventText == null) {
        break missingId;
      }

      id = R.id.tabAddText;
      TextView tabAddText = ViewBindings.findChildViewById(rootView, R.id.tabAddText);
      if (tabAddText == null) {
        break missingId;
      }

      id = R.id.tabListText;
      TextView tabListText = ViewBindings.findChildViewById(rootView, R.id.tabListText);
      if (tabListText == null) {
        break missingId;
      }

      id = R.id.actionbar_area;
      // Looked up as a plain View because it is only handed on to the included layout's binding
      // and never stored itself.
      View actionbarArea = ViewBindings.findChildViewById(rootView, R.id.actionbar_area);
      if (actionbarArea == null) {
        break missingId;
      }
      // This binding is built right after its view is found, before the remaining views are
      // searched. An exception thrown by ActionbarAreaBinding.bind leaves this method at once, and
      // no later lookup runs.
      ActionbarAreaBinding binding_actionbarArea = ActionbarAreaBinding.bind(actionbarArea);

      id = R.id.addArea;
      LinearLayout addArea = ViewBindings.findChildViewById(rootView, R.id.addArea);
      if (addArea == null) {
        break missingId;
      }

      id = R.id.bridgeErrorArea;
      LinearLayout bridgeErrorArea = ViewBindings.findChildViewById(rootView, R.id.bridgeErrorArea);
      if (bridgeErrorArea == null) {
        break missingId;
      }

      id = R.id.bridgeErrorCloseButton;
      ImageView bridgeErrorCloseButton = ViewBindings.findChildViewById(rootView,
          R.id.bridgeErrorCloseButton);
      if (bridgeErrorCloseButton == null) {
        break missingId;
      }

      id = R.id.enterArea;
      LinearLayout enterArea = ViewBindings.findChildViewById(rootView, R.id.enterArea);
      if (enterArea == null) {
        break missingId;
      }

      id = R.id.headerTabArea;
      LinearLayout headerTabArea = ViewBindings.findChildViewById(rootView, R.id.headerTabArea);
      if (headerTabArea == null) {
        break missingId;
      }

      id = R.id.loadingArea;
      RelativeLayout loadingArea = ViewBindings.findChildViewById(rootView, R.id.loadingArea);
      if (loadingArea == null) {
        break missingId;
      }

      id = R.id.noContentArea;
      RelativeLayout noContentArea = ViewBindings.findChildViewById(rootView, R.id.noContentArea);
      if (noContentArea == null) {
        break missingId;
      }

      id = R.id.noContentText;
      TextView noContentText = ViewBindings.findChildViewById(rootView, R.id.noContentText);
      if (noContentText == null) {
        break missingId;
      }

      id = R.id.noContentText2Area;
      LinearLayout noContentText2Area = ViewBindings.findChildViewById(rootView,
          R.id.noContentText2Area);
      if (noContentText2Area == null) {
        break missingId;
      }

      id = R.id.noContentText2GpsArea;
      // The local name, the id and the field differ here. Id noContentText2GpsArea reaches field
      // noContentGpsArea through constructor parameter viewNoContentText2Gps.
      LinearLayout noContentText2Gps = ViewBindings.findChildViewById(rootView,
          R.id.noContentText2GpsArea);
      if (noContentText2Gps == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabAddArea;
      RelativeLayout tabAddArea = ViewBindings.findChildViewById(rootView, R.id.tabAddArea);
      if (tabAddArea == null) {
        break missingId;
      }

      id = R.id.tabAddTabArea;
      RelativeLayout tabAddTabArea = ViewBindings.findChildViewById(rootView, R.id.tabAddTabArea);
      if (tabAddTabArea == null) {
        break missingId;
      }

      id = R.id.tabListArea;
      RelativeLayout tabListArea = ViewBindings.findChildViewById(rootView, R.id.tabListArea);
      if (tabListArea == null) {
        break missingId;
      }

      id = R.id.tabListTabArea;
      RelativeLayout tabListTabArea = ViewBindings.findChildViewById(rootView, R.id.tabListTabArea);
      if (tabListTabArea == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups have succeeded. The RelativeLayout cast throws
      // ClassCastException if the root is of another type.
      return new FamilyScreenBinding((RelativeLayout) rootView, familyAddButton, leftButton,
          rightButton, familyEnterList, familyUserList, dateText, noContentGpsText, noEventText,
          tabAddText, tabListText, binding_actionbarArea, addArea, bridgeErrorArea,
          bridgeErrorCloseButton, enterArea, headerTabArea, loadingArea, noContentArea,
          noContentText, noContentText2Area, noContentText2Gps, progressBar, tabAddArea,
          tabAddTabArea, tabListArea, tabListTabArea);
    }
    // Example: if every view is present except progressBar, the block is left with id equal to
    // R.id.progressBar. The message names progressBar even if later views such as tabAddArea are
    // also missing, because those are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
