/*
 * Wraps a list-row layout whose root is a RelativeLayout and exposes four children: a
 * LinearLayout, two ImageViews and a TextView. Field names differ from the ids: horizon comes from
 * horizon_view, listIcon from iv_list_icon, thumb from niv_thumb and camName from tv_cam_name.
 * bind works with the ids, while callers use the fields.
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

public final class CameraListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout horizon;

  @NonNull
  public final ImageView listIcon;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView camName;

  /**
   * Parameter names follow the ids while the fields use the short names; each parameter is stored
   * once, in the order the fields are declared.
   */
  private CameraListItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout horizonView,
      @NonNull ImageView ivListIcon, @NonNull ImageView nivThumb, @NonNull TextView tvCamName) {
    this.rootView = rootView;
    this.horizon = horizonView;
    this.listIcon = ivListIcon;
    this.thumb = nivThumb;
    this.camName = tvCamName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Called with attachToParent true, the row is added to parent here, so parent must then be
    // non-null.
    View root = inflater.inflate(2131492991, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so a row missing several views reports horizon_view.
      id = R.id.horizon_view;
      LinearLayout horizon = ViewBindings.findChildViewById(rootView, id);
      if (horizon == null) {
        break missingId;
      }

      id = R.id.iv_list_icon;
      ImageView listIcon = ViewBindings.findChildViewById(rootView, id);
      if (listIcon == null) {
        break missingId;
      }

      id = R.id.niv_thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.tv_cam_name;
      TextView camName = ViewBindings.findChildViewById(rootView, id);
      if (camName == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views, so no field of the binding is
      // null.
      return new CameraListItemBinding((RelativeLayout) rootView, horizon, listIcon, thumb,
          camName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
