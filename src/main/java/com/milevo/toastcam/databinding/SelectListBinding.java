/*
 * Wraps a selection list layout with a title, a select-all checkbox, a list, and OK and cancel
 * buttons. Unlike the other screens it has no nested action bar, so bind is five direct lookups in
 * order. A missing ID stops the lookups and raises a NullPointerException naming it. Otherwise the
 * LinearLayout root and the views are stored once and never change.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class SelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final CheckBox checkBoxAll;

  @NonNull
  public final ListView listVew;

  @NonNull
  public final TextView title;

  private SelectListBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btOk, @NonNull CheckBox checkBoxAll, @NonNull ListView listVew,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.checkBoxAll = checkBoxAll;
    this.listVew = listVew;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the cast root passed to the constructor, typed as LinearLayout rather than View.
    return rootView;
  }

  @NonNull
  public static SelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout's root. Attaching is left to addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectListBinding bind(@NonNull View rootView) {
    int id;
    // With bt_cancel and bt_ok present but checkBox_all absent, the break leaves id at
    // checkBox_all and the list and title are never looked up.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.checkBox_all;
      CheckBox checkBoxAll = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAll == null) {
        break missingId;
      }

      id = R.id.listVew;
      ListView listVew = ViewBindings.findChildViewById(rootView, id);
      if (listVew == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root requires a LinearLayout; the five found views are passed in lookup order.
      return new SelectListBinding((LinearLayout) rootView, btCancel, btOk, checkBoxAll, listVew,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
