/*
 * Ties the section_header_my_count layout to typed fields. inflate builds the tree and hands its
 * root to bind, which finds three required children by id and keeps them with the root. The first
 * absent id ends the search and is reported by name in a NullPointerException, so a returned
 * binding holds no null field.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class SectionHeaderMyCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout tvCameraSortingBtn;

  @NonNull
  public final LinearLayout tvSaveArea;

  @NonNull
  public final TextView tvSectionHeaderMyCount;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private SectionHeaderMyCountBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout tvCameraSortingBtn, @NonNull LinearLayout tvSaveArea,
      @NonNull TextView tvSectionHeaderMyCount) {
    this.rootView = rootView;
    this.tvCameraSortingBtn = tvCameraSortingBtn;
    this.tvSaveArea = tvSaveArea;
    this.tvSectionHeaderMyCount = tvSectionHeaderMyCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderMyCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderMyCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only serves to derive layout params here; addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.section_header_my_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderMyCountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_camera_sorting_btn;
      // The lookup's result is not checked against RelativeLayout, so a view of another class at
      // this id throws ClassCastException on this assignment instead of taking the missing-id
      // path.
      RelativeLayout tvCameraSortingBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSortingBtn == null) {
        break missingId;
      }

      id = R.id.tv_save_area;
      LinearLayout tvSaveArea = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveArea == null) {
        break missingId;
      }

      id = R.id.tv_section_header_my_count;
      TextView tvSectionHeaderMyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionHeaderMyCount == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout is only noticed once every
      // child has been found.
      return new SectionHeaderMyCountBinding((LinearLayout) rootView, tvCameraSortingBtn,
          tvSaveArea, tvSectionHeaderMyCount);
    }
    // For example, a missing tv_save_area is reported as "com.milevo.toastcam:id/tv_save_area".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
