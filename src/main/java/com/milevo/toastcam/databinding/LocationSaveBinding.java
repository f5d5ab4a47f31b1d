/*
 * Binds an inflated layout with a LinearLayout root to a Button, a TextView and a nested
 * ActionBarBinding. inflate creates the views and calls bind, which finds the three children by ID
 * in order and builds the binding only if all are present. A missing child is reported through a
 * NullPointerException holding its resource name.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class LocationSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ActionBarBinding actionbarArea;

  /**
   * Private, so instances come only from bind, with every argument already checked non-null.
   */
  private LocationSaveBinding(@NonNull LinearLayout rootView, @NonNull Button saveButton,
      @NonNull TextView addressText, @NonNull ActionBarBinding actionbarArea) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.addressText = addressText;
    this.actionbarArea = actionbarArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means this returns the layout's own root for bind to cast, and any parent
    // given only supplies layout params.
    View root = inflater.inflate(2131492910, parent, false);
    // parent must be non-null whenever attachToParent is true; the one-argument inflate passes
    // null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationSaveBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its ID.
    int id;
    missingId: {
      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.actionbarArea;
      View actionbarArea = ViewBindings.findChildViewById(rootView, id);
      if (actionbarArea == null) {
        break missingId;
      }
      // Reached only after the null check above, so ActionBarBinding.bind always receives a found
      // view. The field keeps the result of that call, not the View itself.
      ActionBarBinding actionbarAreaBinding = ActionBarBinding.bind(actionbarArea);

      return new LocationSaveBinding((LinearLayout) rootView, saveButton, addressText,
          actionbarAreaBinding);
    }
    // Example: with saveButton found but addressText absent, id holds R.id.addressText at the
    // break, so that resource name is thrown and the actionbarArea lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
