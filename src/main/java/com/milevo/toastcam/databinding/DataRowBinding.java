/*
 * Binds the data_row layout: a RelativeLayout root with two RelativeLayout sections, header and
 * contentArea, and four TextViews, data, headerDate, state and time. Inflation and binding follow
 * one path, inflate then bind. bind checks the six children in order and throws on the first that
 * is absent; otherwise it returns a holder that exposes them as public final fields.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.milevo.toastcam.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DataRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView headerDate;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout contentArea;

  @NonNull
  public final RelativeLayout header;

  private DataRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView data,
      @NonNull TextView headerDate, @NonNull TextView state, @NonNull TextView time,
      @NonNull RelativeLayout contentArea, @NonNull RelativeLayout header) {
    this.root = rootView;
    this.data = data;
    this.headerDate = headerDate;
    this.state = state;
    this.time = time;
    this.contentArea = contentArea;
    this.header = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DataRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false; attachment is
    // done by addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.data_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataRowBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set just before its lookup, so a break leaves id pointing at the first view not
    // found. For example, with state missing, data and headerDate succeed, id becomes the state
    // id, and time is never searched.
    missingId: {
      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.header_date;
      TextView headerDate = ViewBindings.findChildViewById(rootView, id);
      if (headerDate == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.content_area;
      RelativeLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The unchecked cast makes a root that is not a RelativeLayout fail with a
      // ClassCastException instead of the missing-view exception.
      return new DataRowBinding((RelativeLayout) rootView, data, headerDate, state, time,
          contentArea, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
