/*
 * Wraps the inflated dialog_check layout in an object that holds its root LinearLayout and
 * fourteen child views as final fields. Both inflate overloads end in bind, which resolves every
 * child by id before the private constructor runs. A caller therefore either gets a fully
 * populated object or an exception, never a partly filled one. Callers then reach the views
 * through the public fields and the root through getRoot.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class DialogCheckBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as LinearLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor, and bind rejects any missing id,
   * so none of them is null on a constructed instance.
   */
  @NonNull
  public final Button btCancel2;

  @NonNull
  public final Button btOk;

  @NonNull
  public final Button btOk2;

  @NonNull
  public final CheckBox checkview1;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCheckview1;

  @NonNull
  public final TextView tvCheckview2;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogMessage2;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final LinearLayout viewBt1;

  @NonNull
  public final LinearLayout viewBt2;

  @NonNull
  public final LinearLayout viewCheckArea1;

  @NonNull
  public final LinearLayout viewCheckArea2;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private DialogCheckBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel2,
      @NonNull Button btOk, @NonNull Button btOk2, @NonNull CheckBox checkview1,
      @NonNull ImageView ivClose, @NonNull TextView tvCheckview1, @NonNull TextView tvCheckview2,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogMessage2,
      @NonNull TextView tvDialogTitle, @NonNull LinearLayout viewBt1,
      @NonNull LinearLayout viewBt2, @NonNull LinearLayout viewCheckArea1,
      @NonNull LinearLayout viewCheckArea2) {
    this.rootView = rootView;
    this.btCancel2 = btCancel2;
    this.btOk = btOk;
    this.btOk2 = btOk2;
    this.checkview1 = checkview1;
    this.ivClose = ivClose;
    this.tvCheckview1 = tvCheckview1;
    this.tvCheckview2 = tvCheckview2;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogMessage2 = tvDialogMessage2;
    this.tvDialogTitle = tvDialogTitle;
    this.viewBt1 = viewBt1;
    this.viewBt2 = viewBt2;
    this.viewCheckArea1 = viewCheckArea1;
    this.viewCheckArea2 = viewCheckArea2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout parameters
    // from it; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_check, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // A break from any null check skips the return and lands on the throw, with id still holding
    // the id that failed. For example, if bt_ok is absent, id equals R.id.bt_ok and bt_ok2 onwards
    // are never looked up.
    missingId: {
      id = R.id.bt_cancel2;
      // findChildViewById searches the descendants of rootView, so the root itself never matches
      // one of these ids.
      Button btCancel2 = ViewBindings.findChildViewById(rootView, id);
      if (btCancel2 == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.bt_ok2;
      Button btOk2 = ViewBindings.findChildViewById(rootView, id);
      if (btOk2 == null) {
        break missingId;
      }

      id = R.id.checkview1;
      CheckBox checkview1 = ViewBindings.findChildViewById(rootView, id);
      if (checkview1 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_checkview1;
      TextView tvCheckview1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckview1 == null) {
        break missingId;
      }

      id = R.id.tv_checkview2;
      TextView tvCheckview2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckview2 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message2;
      TextView tvDialogMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage2 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.view_bt1;
      LinearLayout viewBt1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBt1 == null) {
        break missingId;
      }

      id = R.id.view_bt2;
      LinearLayout viewBt2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBt2 == null) {
        break missingId;
      }

      id = R.id.view_check_area1;
      LinearLayout viewCheckArea1 = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckArea1 == null) {
        break missingId;
      }

      id = R.id.view_check_area2;
      LinearLayout viewCheckArea2 = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckArea2 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the root view to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new DialogCheckBinding((LinearLayout) rootView, btCancel2, btOk, btOk2, checkview1,
          ivClose, tvCheckview1, tvCheckview2, tvDialogMessage, tvDialogMessage2, tvDialogTitle,
          viewBt1, viewBt2, viewCheckArea1, viewCheckArea2);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
