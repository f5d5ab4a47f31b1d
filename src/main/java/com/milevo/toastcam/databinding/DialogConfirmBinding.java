/*
 * Binds a confirmation dialog layout with three buttons, a close image, a title, a message and a
 * text container. inflate inflates the layout by a numeric resource id rather than an R.layout
 * name and passes the root to bind. bind looks up the seven children in order and throws a
 * NullPointerException naming the first missing id; only when all are present does it construct
 * the binding.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.milevo.toastcam.R;

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The three button fields come from btCancel, btConf and btOk respectively; the binding sets no
   * visibility, text or listeners on them.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView dialogTitleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout textArea;

  private DialogConfirmBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btConf, @NonNull Button btOk, @NonNull ImageView ivClose,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvMsgLongSub,
      @NonNull LinearLayout viewTextArea) {
    this.root = rootView;
    this.cancelButton = btCancel;
    this.confButton = btConf;
    this.okButton = btOk;
    this.closeImage = ivClose;
    this.dialogTitleText = tvDialogTitle;
    this.messageText = tvMsgLongSub;
    this.textArea = viewTextArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named by a literal integer rather than an R.layout constant, so it must equal
    // this layout's resource id in the same build; inflating without attaching keeps the returned
    // view the layout root.
    View root = inflater.inflate(2131493076, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, whose id is then reported.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: only the first missing
      // one in this sequence appears in the exception.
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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_msg_long_sub;
      TextView tvMsgLongSub = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgLongSub == null) {
        break missingId;
      }

      id = R.id.text_area;
      LinearLayout textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; the cast fails with a ClassCastException
      // otherwise.
      return new DialogConfirmBinding((LinearLayout) rootView, btCancel, btConf, btOk, ivClose,
          tvDialogTitle, tvMsgLongSub, textArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
