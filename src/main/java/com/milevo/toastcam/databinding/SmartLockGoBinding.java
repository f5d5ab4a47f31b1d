/*
 * Binds the smart_lock_go layout, whose root is a ConstraintLayout, to two text views and a margin
 * view. The inflate overloads create the layout and call bind on its root. bind checks the three
 * ids in a fixed order and builds the object only when every one is found; otherwise it throws
 * with the missing id's resource name.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class SmartLockGoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSmartLockGoBuy;

  @NonNull
  public final TextView tvSmartLockGoView;

  /**
   * Declared as plain View, so any widget with the view_margin id satisfies the lookup.
   */
  @NonNull
  public final View viewMargin;

  private SmartLockGoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSmartLockGoBuy, @NonNull TextView tvSmartLockGoView,
      @NonNull View viewMargin) {
    this.rootView = rootView;
    this.tvSmartLockGoBuy = tvSmartLockGoBuy;
    this.tvSmartLockGoView = tvSmartLockGoView;
    this.viewMargin = viewMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartLockGoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartLockGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.smart_lock_go, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartLockGoBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // After a break, id is still the id whose lookup returned null; a missing
    // tv_smart_lock_go_view, for example, is reported while view_margin is never checked.
    missingId: {
      id = R.id.tv_smart_lock_go_buy;
      TextView tvSmartLockGoBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartLockGoBuy == null) {
        break missingId;
      }

      id = R.id.tv_smart_lock_go_view;
      TextView tvSmartLockGoView = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartLockGoView == null) {
        break missingId;
      }

      id = R.id.view_margin;
      View viewMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewMargin == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and otherwise throws ClassCastException.
      return new SmartLockGoBinding((ConstraintLayout) rootView, tvSmartLockGoBuy, tvSmartLockGoView,
          viewMargin);
    }
    // The numeric id is converted to its package:type/entry name before being placed in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
