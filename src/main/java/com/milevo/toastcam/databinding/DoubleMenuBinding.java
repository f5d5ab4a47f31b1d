/*
 * Binds a two-level menu block whose root RelativeLayout holds an icon, a title and two
 * LinearLayout menu areas. inflate builds the view and passes it to bind, which finds the four
 * children by id in order and throws a NullPointerException naming the first one missing. The root
 * view itself is used as the title area, so titleArea and getRoot() return the same object.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class DoubleMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout menuArea;

  @NonNull
  public final LinearLayout subMenuArea;

  @NonNull
  public final RelativeLayout titleArea;

  private DoubleMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView tvTitle, @NonNull LinearLayout viewMenuArea,
      @NonNull LinearLayout viewMenuArea2, @NonNull RelativeLayout viewTitleArea) {
    this.root = rootView;
    this.icon = imgIcon;
    this.title = tvTitle;
    this.menuArea = viewMenuArea;
    this.subMenuArea = viewMenuArea2;
    this.titleArea = viewTitleArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DoubleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoubleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attachment happens through
    // addView below, which requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(2131493055, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleMenuBinding bind(@NonNull View rootView) {
    // Jumps to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewMenuArea;
      LinearLayout viewMenuArea = ViewBindings.findChildViewById(rootView, id);
      if (viewMenuArea == null) {
        break missingId;
      }

      id = R.id.viewMenuArea2;
      LinearLayout viewMenuArea2 = ViewBindings.findChildViewById(rootView, id);
      if (viewMenuArea2 == null) {
        break missingId;
      }

      // There is no lookup for the title area because the root fills that role, so this step
      // cannot fail.
      RelativeLayout viewTitleArea = (RelativeLayout) rootView;

      return new DoubleMenuBinding((RelativeLayout) rootView, imgIcon, tvTitle, viewMenuArea,
          viewMenuArea2, viewTitleArea);
    }
    // id still holds the lookup that failed, for example R.id.viewMenuArea2 when only the second
    // menu area is missing, and getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
