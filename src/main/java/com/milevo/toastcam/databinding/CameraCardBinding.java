/*
 * Binds one card layout rooted in a RelativeLayout to eight typed child views: a thumbnail image
 * and its area, a distance arrow, a distance text and its area, and address, name and modify
 * labels. inflate creates the view tree from a layout resource and passes it to bind; bind can
 * also wrap a tree inflated elsewhere. Lookups run in field order and stop at the first missing
 * id, so a card is only built when every view is present.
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

public final class CameraCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named after the id NetworkImageView_thumb, but the lookup result is typed as ImageView, so
   * callers get only ImageView methods through this field.
   */
  @NonNull
  public final ImageView NetworkImageViewThumb;

  @NonNull
  public final ImageView ivDistanceArrow;

  @NonNull
  public final TextView textviewAddress;

  @NonNull
  public final TextView textviewCameraName;

  @NonNull
  public final TextView textviewDistance;

  @NonNull
  public final TextView textviewModify;

  @NonNull
  public final LinearLayout viewDistanceArea;

  @NonNull
  public final RelativeLayout viewThumbArea;

  private CameraCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView NetworkImageViewThumb, @NonNull ImageView ivDistanceArrow,
      @NonNull TextView textviewAddress, @NonNull TextView textviewCameraName,
      @NonNull TextView textviewDistance, @NonNull TextView textviewModify,
      @NonNull LinearLayout viewDistanceArea, @NonNull RelativeLayout viewThumbArea) {
    this.rootView = rootView;
    this.NetworkImageViewThumb = NetworkImageViewThumb;
    this.ivDistanceArrow = ivDistanceArrow;
    this.textviewAddress = textviewAddress;
    this.textviewCameraName = textviewCameraName;
    this.textviewDistance = textviewDistance;
    this.textviewModify = textviewModify;
    this.viewDistanceArea = viewDistanceArea;
    this.viewThumbArea = viewThumbArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout size attributes are not applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params, and attaching is done by hand afterwards
    // so that the same bind path runs in both cases. Because of this, attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(2131492982, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.NetworkImageView_thumb;
      // findChildViewById searches below rootView, not rootView itself, and gives null when no
      // view carries the id.
      ImageView NetworkImageViewThumb = ViewBindings.findChildViewById(rootView, id);
      if (NetworkImageViewThumb == null) {
        break missingId;
      }

      id = R.id.iv_distance_arrow;
      ImageView ivDistanceArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDistanceArrow == null) {
        break missingId;
      }

      id = R.id.textview_address;
      TextView textviewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddress == null) {
        break missingId;
      }

      id = R.id.textview_camera_name;
      TextView textviewCameraName = ViewBindings.findChildViewById(rootView, id);
      if (textviewCameraName == null) {
        break missingId;
      }

      id = R.id.textview_distance;
      TextView textviewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textviewDistance == null) {
        break missingId;
      }

      id = R.id.textview_modify;
      TextView textviewModify = ViewBindings.findChildViewById(rootView, id);
      if (textviewModify == null) {
        break missingId;
      }

      id = R.id.view_distance_area;
      LinearLayout viewDistanceArea = ViewBindings.findChildViewById(rootView, id);
      if (viewDistanceArea == null) {
        break missingId;
      }

      id = R.id.view_thumb_area;
      RelativeLayout viewThumbArea = ViewBindings.findChildViewById(rootView, id);
      if (viewThumbArea == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type fails here
      // with ClassCastException, after all lookups have succeeded.
      return new CameraCardBinding((RelativeLayout) rootView, NetworkImageViewThumb, ivDistanceArrow,
          textviewAddress, textviewCameraName, textviewDistance, textviewModify, viewDistanceArea,
          viewThumbArea);
    }
    // getResourceName gives the full name, e.g. "com.milevo.toastcam:id/textview_distance", so the
    // message names the id rather than a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
