/*
 * Binds an inflated layout with a LinearLayout root and exposes a Button, two TextViews and a
 * nested ActionBarBinding as public final fields. inflate creates the views and calls bind, which
 * looks the four children up by ID in a set order. Only when all four exist does bind build the
 * binding; otherwise it throws a NullPointerException carrying the resource name of the first ID
 * not found.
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

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView berrTitleText;

  @NonNull
  public final TextView messageText;

  /**
   * The nested binding type here is ActionBarBinding, built in bind from the child with ID
   * R.id.actionbarArea.
   */
  @NonNull
  public final ActionBarBinding actionbarArea;

  private ConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
      @NonNull TextView berrTitleText, @NonNull TextView messageText,
      @NonNull ActionBarBinding actionbarArea) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.berrTitleText = berrTitleText;
    this.messageText = messageText;
    this.actionbarArea = actionbarArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the layout's root for bind, and any parent
    // given only supplies layout params.
    View root = inflater.inflate(2131492903, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its ID.
    int id;
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.berrTitleText;
      TextView berrTitleText = ViewBindings.findChildViewById(rootView, id);
      if (berrTitleText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.actionbarArea;
      // Looked up as a plain View because only its own binding is kept. The null check comes
      // before ActionBarBinding.bind, so a missing child is reported under this ID.
      View actionbarArea = ViewBindings.findChildViewById(rootView, id);
      if (actionbarArea == null) {
        break missingId;
      }
      ActionBarBinding actionbarAreaBinding = ActionBarBinding.bind(actionbarArea);

      // The cast demands a LinearLayout root; any other root class throws ClassCastException even
      // though all lookups succeeded.
      return new ConfirmDialogBinding((LinearLayout) rootView, confirmButton, berrTitleText,
          messageText, actionbarAreaBinding);
    }
    // Example: with confirmButton and berrTitleText present but messageText absent, id is
    // R.id.messageText at the break, so that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
