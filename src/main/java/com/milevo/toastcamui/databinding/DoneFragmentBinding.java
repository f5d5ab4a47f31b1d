package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcamui.R;

/**
 * Holds the views of the done_fragment layout.
 */
public final class DoneFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout lyItems;

  @NonNull
  public final View division;

  @NonNull
  public final LinearLayout lyNotice;

  @NonNull
  public final LinearLayout lyStatus;

  @NonNull
  public final Button btnBack;

  private DoneFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvHeader, @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull LinearLayout lyItems, @NonNull View division, @NonNull LinearLayout lyNotice, @NonNull LinearLayout lyStatus, @NonNull Button btnBack) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.lyItems = lyItems;
    this.division = division;
    this.lyNotice = lyNotice;
    this.lyStatus = lyStatus;
    this.btnBack = btnBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.done_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoneFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ly_items;
      LinearLayout lyItems = ViewBindings.findChildViewById(rootView, id);
      if (lyItems == null) {
        break missingId;
      }

      id = R.id.division;
      View division = ViewBindings.findChildViewById(rootView, id);
      if (division == null) {
        break missingId;
      }

      id = R.id.ly_notice;
      LinearLayout lyNotice = ViewBindings.findChildViewById(rootView, id);
      if (lyNotice == null) {
        break missingId;
      }

      id = R.id.ly_status;
      LinearLayout lyStatus = ViewBindings.findChildViewById(rootView, id);
      if (lyStatus == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      return new DoneFragmentBinding((RelativeLayout) rootView, tvHeader, tvDescription, tvTitle, lyItems, division, lyNotice, lyStatus, btnBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
