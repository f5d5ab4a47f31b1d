/*
 * Binds the dialog_guide layout. inflate builds the tree and passes it to bind, which looks up
 * five child views by ID and constructs the binding only when all of them are found. The views are
 * then exposed as non-null fields, and the RelativeLayout root through getRoot.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.milevo.toastcam.R;

public final class DialogGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bt2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView textviewGuide1;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final LinearLayout viewBt2;

  /**
   * Private, and called only from bind after all five lookups succeed, so each field is non-null
   * once an instance exists.
   */
  private DialogGuideBinding(@NonNull RelativeLayout rootView, @NonNull Button bt2,
      @NonNull ImageView ivClose, @NonNull TextView textviewGuide1, @NonNull TextView tvDialogTitle,
      @NonNull LinearLayout viewBt2) {
    this.rootView = rootView;
    this.bt2 = bt2;
    this.ivClose = ivClose;
    this.textviewGuide1 = textviewGuide1;
    this.tvDialogTitle = tvDialogTitle;
    this.viewBt2 = viewBt2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root, not parent, and parent only
    // shapes layout params. When attachToParent is true, parent must be non-null, because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // Lookups run in the order bt2, iv_close, textview_guide1, tv_dialog_title, viewBt2. If both
    // iv_close and viewBt2 are absent, the exception names iv_close.
    missingId: {
      id = R.id.bt2;
      Button bt2 = ViewBindings.findChildViewById(rootView, id);
      if (bt2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.textview_guide1;
      TextView textviewGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewGuide1 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.viewBt2;
      LinearLayout viewBt2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBt2 == null) {
        break missingId;
      }

      // The root is cast after the five lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view NullPointerException.
      return new DialogGuideBinding((RelativeLayout) rootView, bt2, ivClose, textviewGuide1,
          tvDialogTitle, viewBt2);
    }
    // Maps the ID that was not found to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
