/*
 * Binds the smart_lock_control layout, whose root is a ConstraintLayout, to two text views and a
 * margin view. inflate creates the layout and passes its root to bind. bind resolves the three ids
 * in order and passes them to the private constructor, or throws naming the first id that was not
 * found. The public fields then give callers direct access to the views.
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

public final class SmartLockControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSmartLockControl;

  @NonNull
  public final TextView tvSmartLockTitle;

  /**
   * Typed as plain View, so it accepts whatever widget carries view_margin.
   */
  @NonNull
  public final View viewMargin;

  private SmartLockControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSmartLockControl, @NonNull TextView tvSmartLockTitle,
      @NonNull View viewMargin) {
    this.rootView = rootView;
    this.tvSmartLockControl = tvSmartLockControl;
    this.tvSmartLockTitle = tvSmartLockTitle;
    this.viewMargin = viewMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartLockControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartLockControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout parameters from the parent
    // without adding it; addView below adds it only when requested.
    View root = inflater.inflate(R.layout.smart_lock_control, parent, false);
    // A null parent with attachToParent set to true makes addView fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartLockControlBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks here with id left at the missing view; for example, without
    // tv_smart_lock_title the message names that id and view_margin is skipped.
    missingId: {
      id = R.id.tv_smart_lock_control;
      TextView tvSmartLockControl = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartLockControl == null) {
        break missingId;
      }

      id = R.id.tv_smart_lock_title;
      TextView tvSmartLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartLockTitle == null) {
        break missingId;
      }

      id = R.id.view_margin;
      View viewMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewMargin == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast needs a ConstraintLayout root.
      return new SmartLockControlBinding((ConstraintLayout) rootView, tvSmartLockControl, tvSmartLockTitle,
          viewMargin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
