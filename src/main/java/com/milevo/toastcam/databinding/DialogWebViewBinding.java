/*
 * Binds the dialog_web_view layout, whose root is a LinearLayout, to twelve typed child fields
 * that include a ScrollView and a WebView. The inflate overloads inflate the layout and hand the
 * root to bind. bind looks the children up in a fixed order and passes them to the private
 * constructor, or throws naming the first id it could not find. The finished object exposes the
 * views as public fields and the root through getRoot.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class DialogWebViewBinding implements ViewBinding {
  /**
   * Private root, reached by callers only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final CheckBox checkview1;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCheckview1;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogMessage2;

  @NonNull
  public final TextView tvDialogMsg1;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final LinearLayout viewBt1;

  @NonNull
  public final LinearLayout viewCheckArea1;

  /**
   * Filled from the view with id webview; like the other fields it is non-null once the
   * constructor has run.
   */
  @NonNull
  public final WebView webview;

  /**
   * Argument order must match the call in bind, which passes the views positionally.
   */
  private DialogWebViewBinding(@NonNull LinearLayout rootView, @NonNull Button btOk,
      @NonNull CheckBox checkview1, @NonNull ImageView ivClose, @NonNull ScrollView scrollView,
      @NonNull TextView tvCheckview1, @NonNull TextView tvDialogMessage,
      @NonNull TextView tvDialogMessage2, @NonNull TextView tvDialogMsg1,
      @NonNull TextView tvDialogTitle, @NonNull LinearLayout viewBt1,
      @NonNull LinearLayout viewCheckArea1, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.checkview1 = checkview1;
    this.ivClose = ivClose;
    this.scrollView = scrollView;
    this.tvCheckview1 = tvCheckview1;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogMessage2 = tvDialogMessage2;
    this.tvDialogMsg1 = tvDialogMsg1;
    this.tvDialogTitle = tvDialogTitle;
    this.viewBt1 = viewBt1;
    this.viewCheckArea1 = viewCheckArea1;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent-derived layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that bind runs on the layout's own root; addView below does
    // the attaching when it is requested.
    View root = inflater.inflate(R.layout.dialog_web_view, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Any failed check breaks to just after this block, where id still names the missing view; for
    // example, a layout without scroll_view leaves id at R.id.scroll_view.
    missingId: {
      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.checkview1;
      // The local name differs from the field, but it is passed in the checkview1 position of the
      // constructor.
      CheckBox checkview = ViewBindings.findChildViewById(rootView, id);
      if (checkview == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_checkview1;
      TextView tvCheckview1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckview1 == null) {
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

      id = R.id.tv_dialog_msg_1;
      TextView tvDialogMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMsg1 == null) {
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

      id = R.id.view_check_area1;
      LinearLayout viewCheckArea1 = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckArea1 == null) {
        break missingId;
      }

      id = R.id.webview;
      // The local webView ends up in the field webview through its position in the constructor
      // call.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogWebViewBinding((LinearLayout) rootView, btOk, checkview, ivClose, scrollView,
          tvCheckview1, tvDialogMessage, tvDialogMessage2, tvDialogMsg1, tvDialogTitle, viewBt1,
          viewCheckArea1, webView);
    }
    // getResourceName gives the readable resource name of the id that was left set by the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
