/*
 * Binds the hub_item layout, whose root is a LinearLayout, to a dot image, a title, the root used
 * again as the back view, and an enter-dot RelativeLayout. inflate produces the root and passes it
 * to bind. bind looks up three children by id and takes the fourth reference straight from the
 * root, then builds the object or throws naming the missing id.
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

public final class HubItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final TextView tvTitle;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout viewBack;

  @NonNull
  public final RelativeLayout viewEnterDot;

  /**
   * Receives the root twice, once as rootView and once as viewBack.
   */
  private HubItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDot,
      @NonNull TextView tvTitle, @NonNull LinearLayout viewBack,
      @NonNull RelativeLayout viewEnterDot) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
    this.viewEnterDot = viewEnterDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment is done by addView below.
    View root = inflater.inflate(R.layout.hub_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HubItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Only ids still looked up as children can trigger the break, so a failure names iv_dot,
    // tv_title or view_enter_dot.
    missingId: {
      id = R.id.iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root layout itself is the back view.
      LinearLayout viewBack = (LinearLayout) rootView;

      // This lookup searches only the descendants of the root, which is why the back view above is
      // taken from the root directly.
      id = R.id.view_enter_dot;
      RelativeLayout viewEnterDot = ViewBindings.findChildViewById(rootView, id);
      if (viewEnterDot == null) {
        break missingId;
      }

      // Both LinearLayout arguments come from the same cast of rootView, so a root of another type
      // throws ClassCastException.
      return new HubItemBinding((LinearLayout) rootView, ivDot, tvTitle, viewBack, viewEnterDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
