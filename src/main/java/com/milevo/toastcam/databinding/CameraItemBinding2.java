/*
 * Wraps one inflated camera list row so callers reach its eight child views through typed final
 * fields instead of repeated lookups. Either inflate method creates the row and hands it to bind,
 * which looks up each required child by id in a fixed order and builds the binding only when all
 * are found. A missing child ends bind with a NullPointerException naming that id, so a returned
 * binding never holds a null field.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.WrapWidthTextView;

public final class CameraItemBinding2 implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView cameraName;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView id;

  @NonNull
  public final WrapWidthTextView name;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView wait;

  @NonNull
  public final RelativeLayout contentArea;

  @NonNull
  public final LinearLayout titleArea;

  /**
   * Only bind calls this, after every child has been found, so each argument is non-null.
   */
  private CameraItemBinding2(@NonNull RelativeLayout rootView, @NonNull TextView TextViewCameraName,
      @NonNull TextView tvDate, @NonNull TextView tvId, @NonNull WrapWidthTextView tvName,
      @NonNull TextView tvState, @NonNull TextView tvWait, @NonNull RelativeLayout viewContentArea,
      @NonNull LinearLayout viewTitleArea) {
    this.root = rootView;
    this.cameraName = TextViewCameraName;
    this.date = tvDate;
    this.id = tvId;
    this.name = tvName;
    this.state = tvState;
    this.wait = tvWait;
    this.contentArea = viewContentArea;
    this.titleArea = viewTitleArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CameraItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater only uses parent for layout parameters;
    // the addView below does the attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(2131493119, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraItemBinding2 bind(@NonNull View rootView) {
    // Jumps to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the missing view; if tvDate is
      // absent, the block stops there with id equal to R.id.tvDate.
      id = R.id.TextViewCameraName;
      TextView TextViewCameraName = ViewBindings.findChildViewById(rootView, id);
      if (TextViewCameraName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView TextViewDate = ViewBindings.findChildViewById(rootView, id);
      if (TextViewDate == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView TextViewId = ViewBindings.findChildViewById(rootView, id);
      if (TextViewId == null) {
        break missingId;
      }

      id = R.id.tvName;
      WrapWidthTextView TextViewName = ViewBindings.findChildViewById(rootView, id);
      if (TextViewName == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView TextViewState = ViewBindings.findChildViewById(rootView, id);
      if (TextViewState == null) {
        break missingId;
      }

      id = R.id.tvWait;
      TextView TextViewWait = ViewBindings.findChildViewById(rootView, id);
      if (TextViewWait == null) {
        break missingId;
      }

      id = R.id.viewContentArea;
      RelativeLayout viewContentArea = ViewBindings.findChildViewById(rootView, id);
      if (viewContentArea == null) {
        break missingId;
      }

      id = R.id.viewTitleArea;
      LinearLayout viewTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleArea == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a RelativeLayout; any other root type
      // raises ClassCastException here.
      return new CameraItemBinding2((RelativeLayout) rootView, TextViewCameraName, TextViewDate,
          TextViewId, TextViewName, TextViewState, TextViewWait, viewContentArea, viewTitleArea);
    }
    // getResourceName turns the number into a package:type/entry name, so a missing tvDate gives a
    // message ending in id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
