/*
 * Ties the section_header_share layout to typed fields. inflate builds the tree and passes its
 * root to bind, which finds four required children by id, in the order of the fields, and keeps
 * them with the root. bind stops at the first absent id and throws its resource name in a
 * NullPointerException, so a returned binding never holds a null view.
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

public final class SectionHeaderShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeaderMore;

  @NonNull
  public final RelativeLayout tvHeaderMoreArea;

  /**
   * A LinearLayout, whereas tvHeaderMoreArea is a RelativeLayout; each lookup in bind is typed to
   * match its own field.
   */
  @NonNull
  public final LinearLayout tvHeaderMoreArea2;

  @NonNull
  public final TextView tvSectionHeaderShareCount;

  private SectionHeaderShareBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeaderMore,
      @NonNull RelativeLayout tvHeaderMoreArea, @NonNull LinearLayout tvHeaderMoreArea2,
      @NonNull TextView tvSectionHeaderShareCount) {
    this.rootView = rootView;
    this.tvHeaderMore = tvHeaderMore;
    this.tvHeaderMoreArea = tvHeaderMoreArea;
    this.tvHeaderMoreArea2 = tvHeaderMoreArea2;
    this.tvSectionHeaderShareCount = tvSectionHeaderShareCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; addView below does the attaching, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.section_header_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_header_more;
      // A view of another class at tv_header_more throws ClassCastException on this assignment,
      // not the NullPointerException at the end.
      TextView tvHeaderMore = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderMore == null) {
        break missingId;
      }

      id = R.id.tv_header_more_area;
      RelativeLayout tvHeaderMoreArea = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderMoreArea == null) {
        break missingId;
      }

      id = R.id.tv_header_more_area2;
      LinearLayout tvHeaderMoreArea2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderMoreArea2 == null) {
        break missingId;
      }

      id = R.id.tv_section_header_share_count;
      TextView tvSectionHeaderShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionHeaderShareCount == null) {
        break missingId;
      }

      // Reached only when all four lookups have succeeded; the root itself must also be a
      // LinearLayout for this cast to pass.
      return new SectionHeaderShareBinding((LinearLayout) rootView, tvHeaderMore,
          tvHeaderMoreArea, tvHeaderMoreArea2, tvSectionHeaderShareCount);
    }
    // For example, a missing tv_header_more_area2 is reported as
    // "com.milevo.toastcam:id/tv_header_more_area2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
