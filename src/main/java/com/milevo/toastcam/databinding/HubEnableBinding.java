/*
 * Binds the hub_enable layout, whose root is a ConstraintLayout, to an image, two text views and a
 * margin view. inflate creates the layout and forwards its root to bind. bind checks each of the
 * four ids in order, and only when all are present builds the object through the private
 * constructor; otherwise it throws with the missing id's name.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class HubEnableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHub;

  @NonNull
  public final TextView tvEnable;

  @NonNull
  public final TextView tvMessage;

  /**
   * Declared as plain View, so any view type carrying the view_margin id is accepted.
   */
  @NonNull
  public final View viewMargin;

  private HubEnableBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgHub,
      @NonNull TextView tvEnable, @NonNull TextView tvMessage, @NonNull View viewMargin) {
    this.rootView = rootView;
    this.imgHub = imgHub;
    this.tvEnable = tvEnable;
    this.tvMessage = tvMessage;
    this.viewMargin = viewMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HubEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HubEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens in the addView call
    // below when requested.
    View root = inflater.inflate(R.layout.hub_enable, parent, false);
    // A true attachToParent with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HubEnableBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // On a break, id holds the id that was last tried; if tv_message is absent, the message names
    // tv_message and view_margin is never checked.
    missingId: {
      id = R.id.img_hub;
      ImageView imgHub = ViewBindings.findChildViewById(rootView, id);
      if (imgHub == null) {
        break missingId;
      }

      id = R.id.tv_enable;
      TextView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.view_margin;
      View viewMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewMargin == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new HubEnableBinding((ConstraintLayout) rootView, imgHub, tvEnable, tvMessage,
          viewMargin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
