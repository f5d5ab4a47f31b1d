/*
 * Binds an inflated layout with a LinearLayout root to typed fields. These cover three buttons,
 * three text inputs with three matching image views, a close image, four text views and three
 * layout areas. Each inflate overload passes the inflated root to bind. bind resolves all
 * seventeen ids in a fixed order and calls the private constructor only after every one is found.
 * Nothing is kept besides these final references. A missing id ends in a NullPointerException that
 * names it.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

/**
 * Instances come only from bind, so every public field is non-null whenever a caller holds a
 * binding.
 */
public final class PasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btConf;

  @NonNull
  public final Button btOk;

  @NonNull
  public final EditText editPass1;

  @NonNull
  public final EditText editPass2;

  @NonNull
  public final EditText editPass3;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvMsgAddPass;

  @NonNull
  public final TextView tvMsgCheckPass;

  @NonNull
  public final TextView tvMsgLongSub;

  @NonNull
  public final ImageView viewClearPass1;

  @NonNull
  public final ImageView viewClearPass2;

  @NonNull
  public final ImageView viewClearPass3;

  @NonNull
  public final LinearLayout viewPassAddArea;

  @NonNull
  public final LinearLayout viewPassCkArea;

  @NonNull
  public final LinearLayout viewTextArea;

  /**
   * This constructor is private. Its arguments arrive from bind after each one has already been
   * checked against null.
   */
  private PasswordDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btConf, @NonNull Button btOk, @NonNull EditText editPass1,
      @NonNull EditText editPass2, @NonNull EditText editPass3, @NonNull ImageView ivClose,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvMsgAddPass,
      @NonNull TextView tvMsgCheckPass, @NonNull TextView tvMsgLongSub,
      @NonNull ImageView viewClearPass1, @NonNull ImageView viewClearPass2,
      @NonNull ImageView viewClearPass3, @NonNull LinearLayout viewPassAddArea,
      @NonNull LinearLayout viewPassCkArea, @NonNull LinearLayout viewTextArea) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btConf = btConf;
    this.btOk = btOk;
    this.editPass1 = editPass1;
    this.editPass2 = editPass2;
    this.editPass3 = editPass3;
    this.ivClose = ivClose;
    this.tvDialogTitle = tvDialogTitle;
    this.tvMsgAddPass = tvMsgAddPass;
    this.tvMsgCheckPass = tvMsgCheckPass;
    this.tvMsgLongSub = tvMsgLongSub;
    this.viewClearPass1 = viewClearPass1;
    this.viewClearPass2 = viewClearPass2;
    this.viewClearPass3 = viewClearPass3;
    this.viewPassAddArea = viewPassAddArea;
    this.viewPassCkArea = viewPassCkArea;
    this.viewTextArea = viewTextArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root receives no container layout parameters and stays detached.
   */
  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attaching happens solely through
    // the addView call, so a true attachToParent with a null parent cannot be honoured.
    View root = inflater.inflate(2131493077, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before searching, so whichever search fails leaves exactly that id
   * behind for the error path after the labelled block.
   */
  @NonNull
  public static PasswordDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with that view's id left in id.
    int id;
    missingId: {
      id = R.id.btCancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btConf;
      Button btConf = ViewBindings.findChildViewById(rootView, id);
      if (btConf == null) {
        break missingId;
      }

      id = R.id.btOk;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.editPass1;
      EditText editPass1 = ViewBindings.findChildViewById(rootView, id);
      if (editPass1 == null) {
        break missingId;
      }

      id = R.id.editPass2;
      EditText editPass2 = ViewBindings.findChildViewById(rootView, id);
      if (editPass2 == null) {
        break missingId;
      }

      id = R.id.editPass3;
      EditText editPass3 = ViewBindings.findChildViewById(rootView, id);
      if (editPass3 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvMsgAddPass;
      TextView tvMsgAddPass = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgAddPass == null) {
        break missingId;
      }

      id = R.id.tvMsgCheckPass;
      TextView tvMsgCheckPass = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCheckPass == null) {
        break missingId;
      }

      id = R.id.tvMsgLongSub;
      TextView tvMsgLongSub = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgLongSub == null) {
        break missingId;
      }

      id = R.id.viewClearPass1;
      ImageView viewClearPass1 = ViewBindings.findChildViewById(rootView, id);
      if (viewClearPass1 == null) {
        break missingId;
      }

      id = R.id.viewClearPass2;
      ImageView viewClearPass2 = ViewBindings.findChildViewById(rootView, id);
      if (viewClearPass2 == null) {
        break missingId;
      }

      id = R.id.viewClearPass3;
      ImageView viewClearPass3 = ViewBindings.findChildViewById(rootView, id);
      if (viewClearPass3 == null) {
        break missingId;
      }

      id = R.id.viewPassAddArea;
      LinearLayout viewPassAddArea = ViewBindings.findChildViewById(rootView, id);
      if (viewPassAddArea == null) {
        break missingId;
      }

      id = R.id.viewPassCkArea;
      LinearLayout viewPassCkArea = ViewBindings.findChildViewById(rootView, id);
      if (viewPassCkArea == null) {
        break missingId;
      }

      id = R.id.viewTextArea;
      LinearLayout viewTextArea = ViewBindings.findChildViewById(rootView, id);
      if (viewTextArea == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after all seventeen lookups pass, so a wrong root type
      // shows up as ClassCastException, not as a missing view.
      return new PasswordDialogBinding((LinearLayout) rootView, btCancel, btConf, btOk, editPass1,
          editPass2, editPass3, ivClose, tvDialogTitle, tvMsgAddPass, tvMsgCheckPass, tvMsgLongSub,
          viewClearPass1, viewClearPass2, viewClearPass3, viewPassAddArea, viewPassCkArea,
          viewTextArea);
    }
    // For example, if tvMsgLongSub and viewTextArea are both missing, id holds R.id.tvMsgLongSub,
    // since its lookup breaks out first. Only that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
