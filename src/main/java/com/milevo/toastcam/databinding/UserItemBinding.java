/*
 * Wraps a user row whose root is a LinearLayout, exposing a TextView found by tv_cam_name and a
 * LinearLayout found by view_user_area. inflate builds the tree and passes it to bind, which
 * checks the ids in that order and throws on the first one missing.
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

public final class UserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from tv_cam_name, the same id that CameraListItemBinding reads into its own camName;
   * each binding searches only below its own root.
   */
  @NonNull
  public final TextView camName;

  @NonNull
  public final LinearLayout viewUserArea;

  private UserItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCamName,
      @NonNull LinearLayout viewUserArea) {
    this.rootView = rootView;
    this.camName = tvCamName;
    this.viewUserArea = viewUserArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params during inflation; with attachToParent true the root
    // is added afterwards, so parent must be non-null.
    View root = inflater.inflate(2131492992, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_cam_name;
      TextView camName = ViewBindings.findChildViewById(rootView, id);
      if (camName == null) {
        break missingId;
      }

      id = R.id.view_user_area;
      LinearLayout viewUserArea = ViewBindings.findChildViewById(rootView, id);
      if (viewUserArea == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, otherwise it throws ClassCastException.
      return new UserItemBinding((LinearLayout) rootView, camName, viewUserArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
