/*
 * Wraps the account web-view screen so callers get its progress bar, two text views, content area,
 * web view and nested action bar as typed fields instead of repeated lookups. Both inflate
 * overloads end in bind, and bind can also take a root that was inflated elsewhere. bind checks
 * each required view in a fixed order and builds the immutable holder only when all six are found;
 * otherwise it throws, naming the first ID that was absent.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class AccountWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAccountT;

  @NonNull
  public final TextView tvMyAccount;

  @NonNull
  public final ActionBarBinding viewActionbarArea;

  @NonNull
  public final RelativeLayout viewContentArea;

  @NonNull
  public final WebView webview;

  private AccountWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvAccountT,
      @NonNull TextView tvMyAccount, @NonNull ActionBarBinding viewActionbarArea,
      @NonNull RelativeLayout viewContentArea, @NonNull WebView webview) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvAccountT = tvAccountT;
    this.tvMyAccount = tvMyAccount;
    this.viewActionbarArea = viewActionbarArea;
    this.viewContentArea = viewContentArea;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from it while bind
    // still receives the layout's own root. Attaching then happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.account_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break leaves it on the view that was not found. With
    // the progress bar present but tv_account_t absent, the error names tv_account_t and the later
    // views are never checked.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_account_t;
      TextView tvAccountT = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountT == null) {
        break missingId;
      }

      id = R.id.tv_my_account;
      TextView tvMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAccount == null) {
        break missingId;
      }

      id = R.id.view_actionbar_area;
      View viewActionbarArea = ViewBindings.findChildViewById(rootView, id);
      if (viewActionbarArea == null) {
        break missingId;
      }
      // The action bar area is kept as its own binding, built from the found view, rather than as
      // a plain View.
      ActionBarBinding binding_viewActionbarArea = ActionBarBinding.bind(viewActionbarArea);

      id = R.id.view_content_area;
      RelativeLayout viewContentArea = ViewBindings.findChildViewById(rootView, id);
      if (viewContentArea == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even when every
      // view was found.
      return new AccountWebViewBinding((RelativeLayout) rootView, progressBar, tvAccountT,
          tvMyAccount, binding_viewActionbarArea, viewContentArea, webview);
    }
    // A layout without the web view, for example, gives "Missing required view with ID:
    // com.milevo.toastcam:id/webview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
