/*
 * Binds the message_dialog layout to an object holding its RelativeLayout root, two Buttons, a
 * close ImageView and a message TextView. Both inflate overloads build the tree and pass its root
 * to bind. bind looks up the four children in order and throws a NullPointerException naming the
 * first one absent. The root is exposed twice, as root and as backgroundArea, because bind uses
 * the root view instead of looking up a separate background.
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

public final class MessageDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * The same object as the root, not a separate child, so any change made through it also shows
   * through getRoot.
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

  /**
   * Private; only bind calls it, passing the root for both rootView and background.
   */
  private MessageDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull Button btCancel, @NonNull Button btConf,
      @NonNull ImageView closeBtn, @NonNull TextView tvMsg) {
    this.root = rootView;
    this.backgroundArea = background;
    this.cancelButton = btCancel;
    this.confirmButton = btConf;
    this.closeButton = closeBtn;
    this.messageText = tvMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the dialog root, not the parent. A non-null parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.message_dialog, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The background is taken from the root itself rather than searched for, so it can never be
      // reported missing. The cast throws ClassCastException before any lookup if the root is not
      // a RelativeLayout.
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

      return new MessageDialogBinding((RelativeLayout) rootView, backgroundArea, cancelButton,
          confirmButton, closeButton, messageText);
    }
    // Example: if cancelButton is found but confirmButton is not, id still holds
    // R.id.confirmButton at the break. closeButton and messageText are never searched, and the
    // message names confirmButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
