/*
 * Binds the image-text-switch layout: a FrameLayout root with an ImageView, a TextView label and a
 * Switch, all required. inflate inflates without attaching, optionally adds the root to parent,
 * then calls bind. bind looks the three children up in order and throws with the resource name of
 * the first one missing.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milevo.toastcamui.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextSwitchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final Switch toggleSwitch;

  private ImageTextSwitchBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView labelView, @NonNull Switch toggleSwitch) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.labelView = labelView;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind must receive;
    // parent here only supplies layout params.
    View root = inflater.inflate(AppResources.LayoutIds.imageTextSwitch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imageView and labelView use the same ID constants as ImageTextBinding2, so both bindings
      // expect views under these IDs.
      id = AppResources.ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.toggleSwitch;
      // The Switch lookup runs last. A view at this ID that is not a Switch throws
      // ClassCastException on assignment rather than the missing-ID error.
      Switch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      return new ImageTextSwitchBinding((FrameLayout) rootView, imageView, labelView, toggleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
