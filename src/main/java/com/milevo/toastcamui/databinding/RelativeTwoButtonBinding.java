/*
 * Binds a RelativeLayout layout with two buttons to typed fields. The inflate overloads build the
 * root and pass it to bind, which resolves the buttons in order and throws NullPointerException
 * naming the first absent ID.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcamui.AppResources;

public final class RelativeTwoButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  private RelativeTwoButtonBinding(@NonNull RelativeLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeTwoButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // firstButton is resolved under the button ID, the same ID that RelativeButtonBinding and
      // RelativeButtonTwoTextBinding use for their single button.
      id = AppResources.ViewIds.button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      // Only reached once the first button was found; id now switches to second_button, so a
      // failure here reports that ID.
      id = AppResources.ViewIds.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new RelativeTwoButtonBinding((RelativeLayout) rootView, firstButton, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RelativeTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: inflate(inflater, parent, false) returns a binding whose root has parent-derived
    // layout params but is not yet a child of parent.
    View root = inflater.inflate(AppResources.LayoutIds.relative_two_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
