/*
 * Binds a menu block with an icon, a title, an image badge by the title and a LinearLayout menu
 * area, all inside a root RelativeLayout. bind looks up the four children by id in a fixed order
 * and fails with a NullPointerException naming the first absent one. The root itself serves as the
 * title area, so titleArea and getRoot() are the same view.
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

public final class IconTitleBadgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleBadge;

  @NonNull
  public final LinearLayout menuArea;

  @NonNull
  public final RelativeLayout titleArea;

  private IconTitleBadgeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView tvTitle, @NonNull ImageView tvTitleBi, @NonNull LinearLayout viewMenuArea,
      @NonNull RelativeLayout viewTitleArea) {
    this.root = rootView;
    this.icon = imgIcon;
    this.title = tvTitle;
    this.titleBadge = tvTitleBi;
    this.menuArea = viewMenuArea;
    this.titleArea = viewTitleArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static IconTitleBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTitleBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; when attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(2131493056, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTitleBadgeBinding bind(@NonNull View rootView) {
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

      id = R.id.tvTitleBi;
      // Declared as ImageView; if the layout put a different view type under this id, the
      // assignment would fail with ClassCastException instead of returning null.
      ImageView tvTitleBi = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBi == null) {
        break missingId;
      }

      id = R.id.viewMenuArea;
      LinearLayout viewMenuArea = ViewBindings.findChildViewById(rootView, id);
      if (viewMenuArea == null) {
        break missingId;
      }

      // The root is cast twice, here and in the constructor call, and both casts assume a
      // RelativeLayout root.
      RelativeLayout viewTitleArea = (RelativeLayout) rootView;

      return new IconTitleBadgeBinding((RelativeLayout) rootView, imgIcon, tvTitle, tvTitleBi,
          viewMenuArea, viewTitleArea);
    }
    // Reached only by a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
