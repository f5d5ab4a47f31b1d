/*
 * Wraps an inflated camera_item layout in an object whose final fields hold its root LinearLayout
 * and six child views, so callers reach them without doing their own lookups. Both inflate
 * overloads build the view tree from R.layout.camera_item and hand its root to bind. bind resolves
 * every child by id in a fixed order and constructs the object only when all of them are present.
 * A tree missing any of them yields a NullPointerException rather than a partly filled binding.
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

public final class CameraItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView camNameText;

  @NonNull
  public final TextView goStateText;

  @NonNull
  public final TextView ownerAccountText;

  @NonNull
  public final RelativeLayout subLineArea;

  @NonNull
  public final LinearLayout topArea;

  /**
   * Private, so instances come only from bind, after every argument has been found. Parameter
   * names differ from the field names, and only the assignments below pair each view with its
   * field.
   */
  private CameraItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtDelete,
      @NonNull TextView tvCamName, @NonNull TextView tvGoState, @NonNull TextView tvOwnerAccount,
      @NonNull RelativeLayout viewSubLine, @NonNull LinearLayout viewTopArea) {
    this.root = rootView;
    this.deleteButton = ivBtDelete;
    this.camNameText = tvCamName;
    this.goStateText = tvGoState;
    this.ownerAccountText = tvOwnerAccount;
    this.subLineArea = viewSubLine;
    this.topArea = viewTopArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params by a
   * container.
   */
  @NonNull
  public static CameraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root itself, which bind needs,
    // while a non-null parent still supplies layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.camera_item, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so at a break it names the view that just came back null. When
    // several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, R.id.deleteButton);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.camNameText;
      TextView camNameText = ViewBindings.findChildViewById(rootView, R.id.camNameText);
      if (camNameText == null) {
        break missingId;
      }

      id = R.id.goStateText;
      TextView goStateText = ViewBindings.findChildViewById(rootView, R.id.goStateText);
      if (goStateText == null) {
        break missingId;
      }

      id = R.id.ownerAccountText;
      TextView ownerAccountText = ViewBindings.findChildViewById(rootView, R.id.ownerAccountText);
      if (ownerAccountText == null) {
        break missingId;
      }

      id = R.id.subLineArea;
      RelativeLayout subLineArea = ViewBindings.findChildViewById(rootView, R.id.subLineArea);
      if (subLineArea == null) {
        break missingId;
      }

      id = R.id.topArea;
      LinearLayout topArea = ViewBindings.findChildViewById(rootView, R.id.topArea);
      if (topArea == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException.
      return new CameraItemBinding((LinearLayout) rootView, deleteButton, camNameText, goStateText,
          ownerAccountText, subLineArea, topArea);
    }
    // Example: if deleteButton is found but camNameText is not, the block is left with id equal to
    // R.id.camNameText. The message then ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
