/*
 * Gives typed access to the image_text layout, which is a RelativeLayout root holding a button,
 * two images, three labels and a LinearLayout. inflate builds the tree and delegates to bind,
 * which finds all seven children before constructing the binding, so a partly filled binding
 * cannot exist. Several field names differ from the ids they are read from, so check bind before
 * renaming a field or an id.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcamui.R;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView threeImage;

  @NonNull
  public final TextView threeText;

  @NonNull
  public final TextView twoText;

  private ImageTextBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull TextView firstText, @NonNull ImageView imageView, @NonNull LinearLayout layout,
      @NonNull ImageView threeImage, @NonNull TextView threeText, @NonNull TextView twoText) {
    this.rootView = rootView;
    this.button = button;
    this.firstText = firstText;
    this.imageView = imageView;
    this.layout = layout;
    this.threeImage = threeImage;
    this.threeText = threeText;
    this.twoText = twoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView, so the parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // For example, if third_image is missing, button and image_view have already been found, id
      // now holds R.id.third_image, and the exception names that id.
      id = R.id.third_image;
      ImageView threeImage = ViewBindings.findChildViewById(rootView, id);
      if (threeImage == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView twoText = ViewBindings.findChildViewById(rootView, id);
      if (twoText == null) {
        break missingId;
      }

      id = R.id.third_label;
      TextView threeText = ViewBindings.findChildViewById(rootView, id);
      if (threeText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Arguments are positional and follow the field order rather than the lookup order, so
      // adding a view means updating the fields, this call and the constructor together.
      return new ImageTextBinding((RelativeLayout) rootView, button, firstText, imageView, layout,
          threeImage, threeText, twoText);
    }
    // getResourceName returns the full name in package:type/entry form, so the message pins down
    // the exact id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
