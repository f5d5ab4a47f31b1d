/*
 * Binds an inflated layout whose root is a LinearLayout and exposes its required children as
 * public final fields. One of these fields is a nested ActionbarAreaBinding. Both inflate
 * overloads end in bind, which finds each child by ID in a fixed order and constructs the binding
 * only when all four exist. If any child is absent, bind throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class ActionAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView switchDlockBrModeImage;

  @NonNull
  public final LinearLayout actionAreaLayout;

  /**
   * Holds a binding rather than a View: bind hands the child found under R.id.actionbarArea to
   * ActionbarAreaBinding.bind and keeps what that call returns.
   */
  @NonNull
  public final ActionbarAreaBinding actionbarArea;

  @NonNull
  public final RelativeLayout loadingLayout;

  private ActionAreaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView switchDlockBrModeImage, @NonNull LinearLayout actionAreaLayout,
      @NonNull ActionbarAreaBinding actionbarArea, @NonNull RelativeLayout loadingLayout) {
    this.rootView = rootView;
    this.switchDlockBrModeImage = switchDlockBrModeImage;
    this.actionAreaLayout = actionAreaLayout;
    this.actionbarArea = actionbarArea;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, which bind then
    // casts. A given parent only supplies layout params, and adding happens below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(2131492904, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionAreaBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its ID.
    int id;
    missingId: {
      id = R.id.switchDlockBrModeImage;
      ImageView switchDlockBrModeImage = ViewBindings.findChildViewById(rootView, id);
      if (switchDlockBrModeImage == null) {
        break missingId;
      }

      id = R.id.actionAreaLayout;
      LinearLayout actionAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionAreaLayout == null) {
        break missingId;
      }

      id = R.id.actionbarArea;
      View actionbarArea = ViewBindings.findChildViewById(rootView, id);
      if (actionbarArea == null) {
        break missingId;
      }
      ActionbarAreaBinding actionbarAreaBinding = ActionbarAreaBinding.bind(actionbarArea);

      id = R.id.loadingLayout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Reached only after every child lookup succeeded. The cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActionAreaBinding((LinearLayout) rootView, switchDlockBrModeImage,
          actionAreaLayout, actionbarAreaBinding, loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
