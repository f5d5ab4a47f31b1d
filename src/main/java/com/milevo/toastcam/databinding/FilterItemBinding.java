/*
 * Binds a filter row rooted in a RelativeLayout to a CheckBox, an icon, a name label and four
 * container layouts. Three of those layouts are named for an enter icon (area, in, out), and the
 * fourth is a LinearLayout for the item. inflate builds the tree from a layout resource and calls
 * bind, which searches the seven ids in field order. Any missing id ends the search and throws
 * with that id's name, so a returned binding has every field set.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.milevo.toastcam.R;

public final class FilterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout viewEnterIconArea;

  @NonNull
  public final RelativeLayout viewEnterIconIn;

  @NonNull
  public final RelativeLayout viewEnterIconOut;

  @NonNull
  public final LinearLayout viewFilterItem;

  /**
   * Parameters ivIcon and tvName become the fields icon and name; the other parameters keep their
   * field names.
   */
  private FilterItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull LinearLayout viewEnterIconArea,
      @NonNull RelativeLayout viewEnterIconIn, @NonNull RelativeLayout viewEnterIconOut,
      @NonNull LinearLayout viewFilterItem) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.icon = ivIcon;
    this.name = tvName;
    this.viewEnterIconArea = viewEnterIconArea;
    this.viewEnterIconIn = viewEnterIconIn;
    this.viewEnterIconOut = viewEnterIconOut;
    this.viewFilterItem = viewFilterItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent true then adds the
    // root by hand, which needs a non-null parent.
    View root = inflater.inflate(2131493094, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id checkBox keeps its camel-case spelling, so the field and the id match here, unlike
      // icon and name.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.view_enter_icon_area;
      LinearLayout viewEnterIconArea = ViewBindings.findChildViewById(rootView, id);
      if (viewEnterIconArea == null) {
        break missingId;
      }

      // The in and out layouts are separate required views; the lookup only checks that each one
      // exists below the root, not whether one sits inside the other.
      id = R.id.view_enter_icon_in;
      RelativeLayout viewEnterIconIn = ViewBindings.findChildViewById(rootView, id);
      if (viewEnterIconIn == null) {
        break missingId;
      }

      id = R.id.view_enter_icon_out;
      RelativeLayout viewEnterIconOut = ViewBindings.findChildViewById(rootView, id);
      if (viewEnterIconOut == null) {
        break missingId;
      }

      // Checked last, so a row missing only this view still runs six successful lookups before
      // throwing.
      id = R.id.view_filter_item;
      LinearLayout viewFilterItem = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterItem == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new FilterItemBinding((RelativeLayout) rootView, checkBox, icon, name,
          viewEnterIconArea, viewEnterIconIn, viewEnterIconOut, viewFilterItem);
    }
    // The message carries the full resource name, e.g. "com.milevo.toastcam:id/view_filter_item".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
