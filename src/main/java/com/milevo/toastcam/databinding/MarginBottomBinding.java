/*
 * Binds an inflated layout with a LinearLayout root to two required child views typed only as
 * View. inflate creates the views and calls bind, which looks both up by ID, first
 * marginBottomView and then marginBottom2View. bind throws a NullPointerException naming the first
 * one missing.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class MarginBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under this ID is accepted; only the absence of the ID
   * fails bind.
   */
  @NonNull
  public final View marginBottomView;

  @NonNull
  public final View marginBottom2View;

  private MarginBottomBinding(@NonNull LinearLayout rootView, @NonNull View marginBottomView,
      @NonNull View marginBottom2View) {
    this.rootView = rootView;
    this.marginBottomView = marginBottomView;
    this.marginBottom2View = marginBottom2View;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarginBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarginBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind casts, while any
    // parent only supplies layout params.
    View root = inflater.inflate(2131493085, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarginBottomBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its ID.
    int id;
    missingId: {
      id = R.id.marginBottomView;
      View marginBottomView = ViewBindings.findChildViewById(rootView, id);
      if (marginBottomView == null) {
        break missingId;
      }

      id = R.id.marginBottom2View;
      View marginBottom2View = ViewBindings.findChildViewById(rootView, id);
      if (marginBottom2View == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, otherwise ClassCastException is
      // thrown after both lookups succeed.
      return new MarginBottomBinding((LinearLayout) rootView, marginBottomView, marginBottom2View);
    }
    // Example: if marginBottomView is absent, the block breaks before the second lookup, so the
    // message names marginBottomView even when marginBottom2View is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
