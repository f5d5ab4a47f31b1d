/*
 * Holds typed references to the views of one inflated layout whose top view is a LinearLayout: an
 * included action bar, wrapped in its own ActionbarBinding, and a LinearLayout. Both inflate
 * overloads end in bind. bind looks up each required child by id in a fixed order, then either
 * builds the binding or throws naming the first id it could not find.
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

public final class ActionbarStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionbarBinding viewActionbarArea;

  @NonNull
  public final LinearLayout viewStepLan;

  private ActionbarStepBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarBinding viewActionbarArea, @NonNull LinearLayout viewStepLan) {
    this.rootView = rootView;
    this.viewActionbarArea = viewActionbarArea;
    this.viewStepLan = viewStepLan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach stays false, so the inflater can give the root the
    // parent's layout params. The root is then added by hand below, which means attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(2131493109, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarStepBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.view_actionbar_area;
      View viewActionbarArea = ViewBindings.findChildViewById(rootView, id);
      if (viewActionbarArea == null) {
        break missingId;
      }
      // The found view is handed to ActionbarBinding.bind, so the nested binding is built before
      // view_step_lan is checked.
      ActionbarBinding binding_viewActionbarArea = ActionbarBinding.bind(viewActionbarArea);

      id = R.id.view_step_lan;
      LinearLayout viewStepLan = ViewBindings.findChildViewById(rootView, id);
      if (viewStepLan == null) {
        break missingId;
      }

      return new ActionbarStepBinding((LinearLayout) rootView, binding_viewActionbarArea,
          viewStepLan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
