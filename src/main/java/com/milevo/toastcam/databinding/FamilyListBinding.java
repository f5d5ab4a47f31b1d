/*
 * Binds the family list screen: inflating or passing in an existing view tree leads into bind,
 * which looks up eight required descendants by id and wraps the action-bar area in its own nested
 * binding. Lookups run in a fixed order and stop at the first absent view, so each failure names
 * exactly one missing id. The root must be a LinearLayout, because bind casts it to one.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class FamilyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView familyCount1;

  @NonNull
  public final TextView familyCount2;

  @NonNull
  public final TextView list1No;

  @NonNull
  public final TextView list2No;

  /**
   * Holds the binding built from the actionbar_area view rather than the view itself.
   */
  @NonNull
  public final ActionBarBinding actionbarArea;

  @NonNull
  public final LinearLayout list1;

  @NonNull
  public final LinearLayout list2;

  @NonNull
  public final LinearLayout shareMsgArea;

  private FamilyListBinding(@NonNull LinearLayout rootView, @NonNull TextView familyCount1,
      @NonNull TextView familyCount2, @NonNull TextView list1No, @NonNull TextView list2No,
      @NonNull ActionBarBinding actionbarArea, @NonNull LinearLayout list1,
      @NonNull LinearLayout list2, @NonNull LinearLayout shareMsgArea) {
    this.rootView = rootView;
    this.familyCount1 = familyCount1;
    this.familyCount2 = familyCount2;
    this.list1No = list1No;
    this.list2No = list2No;
    this.actionbarArea = actionbarArea;
    this.list1 = list1;
    this.list2 = list2;
    this.shareMsgArea = shareMsgArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later lets the parent's layout params apply. With
    // attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.family_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If, for example, both list1 and share_msg_area are absent, the break happens at list1, and
    // only list1 is named.
    missingId: {
      id = R.id.family_count1;
      TextView familyCount1 = ViewBindings.findChildViewById(rootView, id);
      if (familyCount1 == null) {
        break missingId;
      }

      id = R.id.family_count2;
      TextView familyCount2 = ViewBindings.findChildViewById(rootView, id);
      if (familyCount2 == null) {
        break missingId;
      }

      id = R.id.list1_no;
      TextView list1No = ViewBindings.findChildViewById(rootView, id);
      if (list1No == null) {
        break missingId;
      }

      id = R.id.list2_no;
      TextView list2No = ViewBindings.findChildViewById(rootView, id);
      if (list2No == null) {
        break missingId;
      }

      id = R.id.actionbar_area;
      // Fetched as a plain View and null-checked here, before ActionBarBinding.bind builds the
      // nested binding from it.
      View actionbarArea = ViewBindings.findChildViewById(rootView, id);
      if (actionbarArea == null) {
        break missingId;
      }
      ActionBarBinding binding_actionbarArea = ActionBarBinding.bind(actionbarArea);

      id = R.id.list1;
      LinearLayout list1 = ViewBindings.findChildViewById(rootView, id);
      if (list1 == null) {
        break missingId;
      }

      id = R.id.list2;
      LinearLayout list2 = ViewBindings.findChildViewById(rootView, id);
      if (list2 == null) {
        break missingId;
      }

      id = R.id.share_msg_area;
      LinearLayout shareMsgArea = ViewBindings.findChildViewById(rootView, id);
      if (shareMsgArea == null) {
        break missingId;
      }

      // Every lookup succeeded, so all fields are non-null. The root cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new FamilyListBinding((LinearLayout) rootView, familyCount1, familyCount2, list1No,
          list2No, binding_actionbarArea, list1, list2, shareMsgArea);
    }
    // The last id assigned before the break identifies the absent view. getResourceName turns it
    // into a readable package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
