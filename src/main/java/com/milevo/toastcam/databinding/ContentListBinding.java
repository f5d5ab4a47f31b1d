/*
 * Wraps the content list screen: a list with its swipe-refresh container, an empty-state text, a
 * progress area with a bar and a retry text, and the nested action bar. Inflating through either
 * overload ends in bind, which checks the seven required IDs in order and stops at the first
 * absent one. A binding is built only when all seven are present, so callers can use every field
 * without null checks.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class ContentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewContentData;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvNoContent;

  @NonNull
  public final ActionBarBinding viewActionbarArea;

  @NonNull
  public final ProgressBar viewProgress;

  @NonNull
  public final LinearLayout viewProgressArea;

  @NonNull
  public final TextView viewRetryP;

  /**
   * Argument order here matches the call at the end of bind. tvNoContent and viewRetryP are both
   * TextViews, so swapping them would still compile but would bind each field to the other view.
   */
  private ContentListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView ListViewContentData, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView tvNoContent, @NonNull ActionBarBinding viewActionbarArea,
      @NonNull ProgressBar viewProgress, @NonNull LinearLayout viewProgressArea,
      @NonNull TextView viewRetryP) {
    this.rootView = rootView;
    this.listViewContentData = ListViewContentData;
    this.swipeContainer = swipeContainer;
    this.tvNoContent = tvNoContent;
    this.viewActionbarArea = viewActionbarArea;
    this.viewProgress = viewProgress;
    this.viewProgressArea = viewProgressArea;
    this.viewRetryP = viewRetryP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs. A
    // requested attachment is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ListView_contentData;
      ListView listViewContentData = ViewBindings.findChildViewById(rootView, id);
      if (listViewContentData == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_no_content;
      TextView tvNoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoContent == null) {
        break missingId;
      }

      id = R.id.view_actionbar_area;
      // Looked up as a plain View and then handed to ActionBarBinding.bind, which builds the
      // nested holder stored in viewActionbarArea.
      View viewActionbarArea = ViewBindings.findChildViewById(rootView, id);
      if (viewActionbarArea == null) {
        break missingId;
      }
      ActionBarBinding binding_viewActionbarArea = ActionBarBinding.bind(viewActionbarArea);

      id = R.id.view_progress;
      ProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.view_progress_area;
      LinearLayout viewProgressArea = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressArea == null) {
        break missingId;
      }

      // This is the last check. If only view_retry_p were absent, all six earlier lookups would
      // succeed and the error would still name view_retry_p.
      id = R.id.view_retry_p;
      TextView viewRetryP = ViewBindings.findChildViewById(rootView, id);
      if (viewRetryP == null) {
        break missingId;
      }

      return new ContentListBinding((LinearLayout) rootView, listViewContentData, swipeContainer,
          tvNoContent, binding_viewActionbarArea, viewProgress, viewProgressArea, viewRetryP);
    }
    // Reached only through a break, so id names the missing view, and its full resource name
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
