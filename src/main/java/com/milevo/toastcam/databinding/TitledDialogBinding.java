/*
 * Binds the titled_dialog layout to an object holding its RelativeLayout root, cancel and confirm
 * Buttons, a close ImageView, and message and title TextViews. The inflate overloads build the
 * tree from R.layout.titled_dialog and hand its root to bind. bind reuses the root as
 * backgroundArea, then looks up the five children in order. It builds the object only if all five
 * are found, and otherwise throws a NullPointerException naming the first one absent.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class TitledDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * The same object as the root, not a separate child view, so changes to it also show through
   * getRoot.
   */
  @NonNull
  public final RelativeLayout backgroundArea;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * Private; only bind calls it, passing the root for both rootView and background. tvMsg goes
   * into messageText and tvTitle into titleText.
   */
  private TitledDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull Button btCancel, @NonNull Button btConf,
      @NonNull ImageView closeBtn, @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.backgroundArea = background;
    this.cancelButton = btCancel;
    this.confirmButton = btConf;
    this.closeButton = closeBtn;
    this.messageText = tvMsg;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TitledDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitledDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the dialog root instead of the parent. A non-null
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.titled_dialog, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitledDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // No lookup is made for the background: the root itself is used. The cast fails with
      // ClassCastException before any child is searched if the root is not a RelativeLayout.
      RelativeLayout backgroundArea = (RelativeLayout) rootView;

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirmButton);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, R.id.messageText);
      if (messageText == null) {
        break missingId;
      }

      // Looked up last, so a tree missing both messageText and titleText is reported as missing
      // messageText.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        break missingId;
      }

      return new TitledDialogBinding((RelativeLayout) rootView, backgroundArea, cancelButton,
          confirmButton, closeButton, messageText, titleText);
    }
    // Example: if only titleText is absent, the four earlier lookups succeed and id is
    // R.id.titleText at the break. The message therefore ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
