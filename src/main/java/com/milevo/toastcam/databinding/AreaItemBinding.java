/*
 * Binds an inflated item layout rooted at a RelativeLayout and exposes three TextViews and one
 * ImageView as public final fields. inflate runs the layout through the LayoutInflater and passes
 * the result to bind. bind resolves every child by ID in declaration order and builds the binding
 * only if all are present. Otherwise the ID still held in id is turned into its resource name and
 * thrown in a NullPointerException.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class AreaItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView areaNameText;

  @NonNull
  public final TextView detailAreaNameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView checkboxImage;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private AreaItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView areaNameText,
      @NonNull TextView detailAreaNameText, @NonNull TextView timeText,
      @NonNull ImageView checkboxImage) {
    this.rootView = rootView;
    this.areaNameText = areaNameText;
    this.detailAreaNameText = detailAreaNameText;
    this.timeText = timeText;
    this.checkboxImage = checkboxImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout's root rather than the parent,
    // which is what bind expects and casts.
    View root = inflater.inflate(R.layout.area_item, parent, false);
    // The parent must be non-null here; the one-argument inflate never reaches this branch because
    // it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaItemBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its ID.
    int id;
    missingId: {
      id = R.id.area_name_text;
      // findChildViewById is generic, so a view with this ID but of another class fails with
      // ClassCastException at this assignment instead of being reported as missing.
      TextView areaNameText = ViewBindings.findChildViewById(rootView, id);
      if (areaNameText == null) {
        break missingId;
      }

      id = R.id.detail_area_name_text;
      TextView detailAreaNameText = ViewBindings.findChildViewById(rootView, id);
      if (detailAreaNameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.checkbox_image;
      ImageView checkboxImage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxImage == null) {
        break missingId;
      }

      return new AreaItemBinding((RelativeLayout) rootView, areaNameText, detailAreaNameText,
          timeText, checkboxImage);
    }
    // Example: if area_name_text and detail_area_name_text are found but time_text is not, id
    // still holds R.id.time_text when the block is left, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
