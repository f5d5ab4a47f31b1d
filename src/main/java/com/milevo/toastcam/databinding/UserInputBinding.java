/*
 * Ties the user_input layout to typed fields. inflate builds the tree and passes its root to bind,
 * which can also be used on its own for a tree built elsewhere. bind finds 33 required children by
 * id, one after another in the order the fields are declared. The first absent one ends the search
 * with a NullPointerException naming its resource, so a returned binding never holds a null view.
 * The view at view_actionbar_area is wrapped by ActionBarBinding.bind partway through, and the
 * root is cast to LinearLayout only after every lookup has succeeded.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

/**
 * Each public field is final and set once by the private constructor, so a binding keeps pointing
 * at the same views for its whole life.
 */
public final class UserInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAddComp;

  @NonNull
  public final Button btInputComp;

  @NonNull
  public final Button btInputNext;

  /**
   * An ImageView, while checkview2 is a CheckBox; each field must be used with its own declared
   * type.
   */
  @NonNull
  public final ImageView checkview1;

  @NonNull
  public final CheckBox checkview2;

  @NonNull
  public final EditText editUserInput;

  @NonNull
  public final EditText editUserNick;

  @NonNull
  public final EditText editUserSearch;

  @NonNull
  public final ImageView ivTabCk1;

  @NonNull
  public final ImageView ivTabCk2;

  @NonNull
  public final ImageView ivUserSearch;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView tvCheckview1;

  @NonNull
  public final TextView tvNoAddress;

  @NonNull
  public final TextView tvTabCk1;

  @NonNull
  public final TextView tvTabCk2;

  @NonNull
  public final TextView tvUser1;

  @NonNull
  public final TextView tvUser2;

  @NonNull
  public final TextView tvUserInputError;

  /**
   * Holds the binding built over the view found at view_actionbar_area rather than that view.
   */
  @NonNull
  public final ActionBarBinding viewActionbarArea;

  @NonNull
  public final LinearLayout viewCheckArea1;

  @NonNull
  public final LinearLayout viewCheckArea2;

  @NonNull
  public final LinearLayout viewCheckNotiArea;

  @NonNull
  public final ImageView viewClearUserInput;

  @NonNull
  public final ImageView viewClearUserNick;

  @NonNull
  public final LinearLayout viewStep1;

  @NonNull
  public final LinearLayout viewStep2;

  @NonNull
  public final RelativeLayout viewTab1;

  @NonNull
  public final RelativeLayout viewTab2;

  @NonNull
  public final LinearLayout viewTabAddress;

  @NonNull
  public final LinearLayout viewTabArea;

  @NonNull
  public final LinearLayout viewTabInput;

  @NonNull
  public final RelativeLayout viewTabLine;

  /**
   * Arguments come in the same order as the lookups in bind. Many share a type, such as the seven
   * TextView parameters, so swapping two arguments of one type would still compile but point
   * fields at the wrong views.
   */
  private UserInputBinding(@NonNull LinearLayout rootView, @NonNull Button btAddComp,
      @NonNull Button btInputComp, @NonNull Button btInputNext, @NonNull ImageView checkview1,
      @NonNull CheckBox checkview2, @NonNull EditText editUserInput,
      @NonNull EditText editUserNick, @NonNull EditText editUserSearch,
      @NonNull ImageView ivTabCk1, @NonNull ImageView ivTabCk2, @NonNull ImageView ivUserSearch,
      @NonNull ListView listview, @NonNull TextView tvCheckview1, @NonNull TextView tvNoAddress,
      @NonNull TextView tvTabCk1, @NonNull TextView tvTabCk2, @NonNull TextView tvUser1,
      @NonNull TextView tvUser2, @NonNull TextView tvUserInputError,
      @NonNull ActionBarBinding viewActionbarArea, @NonNull LinearLayout viewCheckArea1,
      @NonNull LinearLayout viewCheckArea2, @NonNull LinearLayout viewCheckNotiArea,
      @NonNull ImageView viewClearUserInput, @NonNull ImageView viewClearUserNick,
      @NonNull LinearLayout viewStep1, @NonNull LinearLayout viewStep2,
      @NonNull RelativeLayout viewTab1, @NonNull RelativeLayout viewTab2,
      @NonNull LinearLayout viewTabAddress, @NonNull LinearLayout viewTabArea,
      @NonNull LinearLayout viewTabInput, @NonNull RelativeLayout viewTabLine) {
    this.rootView = rootView;
    this.btAddComp = btAddComp;
    this.btInputComp = btInputComp;
    this.btInputNext = btInputNext;
    this.checkview1 = checkview1;
    this.checkview2 = checkview2;
    this.editUserInput = editUserInput;
    this.editUserNick = editUserNick;
    this.editUserSearch = editUserSearch;
    this.ivTabCk1 = ivTabCk1;
    this.ivTabCk2 = ivTabCk2;
    this.ivUserSearch = ivUserSearch;
    this.listview = listview;
    this.tvCheckview1 = tvCheckview1;
    this.tvNoAddress = tvNoAddress;
    this.tvTabCk1 = tvTabCk1;
    this.tvTabCk2 = tvTabCk2;
    this.tvUser1 = tvUser1;
    this.tvUser2 = tvUser2;
    this.tvUserInputError = tvUserInputError;
    this.viewActionbarArea = viewActionbarArea;
    this.viewCheckArea1 = viewCheckArea1;
    this.viewCheckArea2 = viewCheckArea2;
    this.viewCheckNotiArea = viewCheckNotiArea;
    this.viewClearUserInput = viewClearUserInput;
    this.viewClearUserNick = viewClearUserNick;
    this.viewStep1 = viewStep1;
    this.viewStep2 = viewStep2;
    this.viewTab1 = viewTab1;
    this.viewTab2 = viewTab2;
    this.viewTabAddress = viewTabAddress;
    this.viewTabArea = viewTabArea;
    this.viewTabInput = viewTabInput;
    this.viewTabLine = viewTabLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout passed to the constructor, which is the view that inflate
    // created or bind received.
    return rootView;
  }

  @NonNull
  public static UserInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and false: the root is left unattached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach false even when the caller asked to attach; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.user_input, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind reads nothing but ids and the root's resources, so it works on any view whose tree holds
   * these ids, not only one built by inflate; the root must still be a LinearLayout.
   */
  @NonNull
  public static UserInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in alphabetical order of id name, so when several views are missing, the
      // alphabetically first is reported; with bt_input_next and tv_user2 both absent, the search
      // stops at bt_input_next.
      id = R.id.bt_add_comp;
      Button btAddComp = ViewBindings.findChildViewById(rootView, id);
      if (btAddComp == null) {
        break missingId;
      }

      id = R.id.bt_input_comp;
      Button btInputComp = ViewBindings.findChildViewById(rootView, id);
      if (btInputComp == null) {
        break missingId;
      }

      id = R.id.bt_input_next;
      Button btInputNext = ViewBindings.findChildViewById(rootView, id);
      if (btInputNext == null) {
        break missingId;
      }

      id = R.id.checkview1;
      ImageView checkview1 = ViewBindings.findChildViewById(rootView, id);
      if (checkview1 == null) {
        break missingId;
      }

      id = R.id.checkview2;
      // findChildViewById returns whatever type this local asks for without checking it, so a view
      // that is not a CheckBox at checkview2 throws ClassCastException on this assignment, not the
      // NullPointerException at the end.
      CheckBox checkview2 = ViewBindings.findChildViewById(rootView, id);
      if (checkview2 == null) {
        break missingId;
      }

      id = R.id.edit_user_input;
      EditText editUserInput = ViewBindings.findChildViewById(rootView, id);
      if (editUserInput == null) {
        break missingId;
      }

      id = R.id.edit_user_nick;
      EditText editUserNick = ViewBindings.findChildViewById(rootView, id);
      if (editUserNick == null) {
        break missingId;
      }

      id = R.id.edit_user_search;
      EditText editUserSearch = ViewBindings.findChildViewById(rootView, id);
      if (editUserSearch == null) {
        break missingId;
      }

      id = R.id.iv_tab_ck1;
      ImageView ivTabCk1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTabCk1 == null) {
        break missingId;
      }

      id = R.id.iv_tab_ck2;
      ImageView ivTabCk2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTabCk2 == null) {
        break missingId;
      }

      id = R.id.iv_user_search;
      ImageView ivUserSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSearch == null) {
        break missingId;
      }

      // The ListView is required even if its list will have no items; only the view's presence is
      // checked.
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.tv_checkview1;
      TextView tvCheckview1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckview1 == null) {
        break missingId;
      }

      id = R.id.tv_no_address;
      TextView tvNoAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAddress == null) {
        break missingId;
      }

      id = R.id.tv_tab_ck1;
      TextView tvTabCk1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCk1 == null) {
        break missingId;
      }

      id = R.id.tv_tab_ck2;
      TextView tvTabCk2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCk2 == null) {
        break missingId;
      }

      id = R.id.tv_user1;
      TextView tvUser1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUser1 == null) {
        break missingId;
      }

      id = R.id.tv_user2;
      TextView tvUser2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUser2 == null) {
        break missingId;
      }

      id = R.id.tv_user_input_error;
      TextView tvUserInputError = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInputError == null) {
        break missingId;
      }

      // The lookup is limited to views under rootView, so DragListBinding's use of the same id in
      // its own tree cannot interfere.
      id = R.id.view_actionbar_area;
      // Fetched as a plain View because it is passed on to ActionBarBinding.bind rather than
      // stored.
      View viewActionbarArea = ViewBindings.findChildViewById(rootView, id);
      if (viewActionbarArea == null) {
        break missingId;
      }
      // This runs as soon as the view is found, before the 13 lookups after it; if one of those
      // then fails, the nested binding is dropped along with the rest.
      ActionBarBinding binding_viewActionbarArea = ActionBarBinding.bind(viewActionbarArea);

      id = R.id.view_check_area1;
      LinearLayout viewCheckArea1 = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckArea1 == null) {
        break missingId;
      }

      id = R.id.view_check_area2;
      LinearLayout viewCheckArea2 = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckArea2 == null) {
        break missingId;
      }

      id = R.id.view_check_noti_area;
      LinearLayout viewCheckNotiArea = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckNotiArea == null) {
        break missingId;
      }

      id = R.id.view_clear_user_input;
      ImageView viewClearUserInput = ViewBindings.findChildViewById(rootView, id);
      if (viewClearUserInput == null) {
        break missingId;
      }

      id = R.id.view_clear_user_nick;
      ImageView viewClearUserNick = ViewBindings.findChildViewById(rootView, id);
      if (viewClearUserNick == null) {
        break missingId;
      }

      // viewStep1 and viewStep2 are both required, so a layout holding only one of them fails bind
      // at the other.
      id = R.id.view_step1;
      LinearLayout viewStep1 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep1 == null) {
        break missingId;
      }

      id = R.id.view_step2;
      LinearLayout viewStep2 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep2 == null) {
        break missingId;
      }

      // viewTab1 and viewTab2 are RelativeLayout, while viewTabAddress, viewTabArea and
      // viewTabInput are LinearLayout; each lookup follows the type of its field.
      id = R.id.view_tab1;
      RelativeLayout viewTab1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab1 == null) {
        break missingId;
      }

      id = R.id.view_tab2;
      RelativeLayout viewTab2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab2 == null) {
        break missingId;
      }

      id = R.id.view_tab_address;
      LinearLayout viewTabAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewTabAddress == null) {
        break missingId;
      }

      id = R.id.view_tab_area;
      LinearLayout viewTabArea = ViewBindings.findChildViewById(rootView, id);
      if (viewTabArea == null) {
        break missingId;
      }

      id = R.id.view_tab_input;
      LinearLayout viewTabInput = ViewBindings.findChildViewById(rootView, id);
      if (viewTabInput == null) {
        break missingId;
      }

      // Last lookup; only after it succeeds is the root cast and the binding built.
      id = R.id.view_tab_line;
      RelativeLayout viewTabLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLine == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though every child
      // was found.
      return new UserInputBinding((LinearLayout) rootView, btAddComp, btInputComp, btInputNext,
          checkview1, checkview2, editUserInput, editUserNick, editUserSearch, ivTabCk1, ivTabCk2,
          ivUserSearch, listview, tvCheckview1, tvNoAddress, tvTabCk1, tvTabCk2, tvUser1, tvUser2,
          tvUserInputError, binding_viewActionbarArea, viewCheckArea1, viewCheckArea2,
          viewCheckNotiArea, viewClearUserInput, viewClearUserNick, viewStep1, viewStep2, viewTab1,
          viewTab2, viewTabAddress, viewTabArea, viewTabInput, viewTabLine);
    }
    // This is reached only through a break, so id holds the id of the first missing view. For
    // example, a missing tv_user1 gives the name "com.milevo.toastcam:id/tv_user1".
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no binding and no list of further missing views; only the first absent id is
    // named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
