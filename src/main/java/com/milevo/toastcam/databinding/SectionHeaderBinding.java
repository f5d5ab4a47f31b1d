/*
 * Binds a layout with a LinearLayout root to two TextViews, a RelativeLayout and a LinearLayout
 * found among its children. Both inflate overloads end in bind. bind checks the four ids in field
 * order and builds the binding only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first absent id. The instance holds nothing beyond these final
 * references.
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

public final class SectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeaderMore;

  @NonNull
  public final RelativeLayout tvHeaderMoreArea;

  @NonNull
  public final LinearLayout tvHeaderMoreArea2;

  @NonNull
  public final TextView tvSectionHeaderClipCount;

  private SectionHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeaderMore,
      @NonNull RelativeLayout tvHeaderMoreArea, @NonNull LinearLayout tvHeaderMoreArea2,
      @NonNull TextView tvSectionHeaderClipCount) {
    this.rootView = rootView;
    this.tvHeaderMore = tvHeaderMore;
    this.tvHeaderMoreArea = tvHeaderMoreArea;
    this.tvHeaderMoreArea2 = tvHeaderMoreArea2;
    this.tvSectionHeaderClipCount = tvSectionHeaderClipCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater derive layout parameters, but attaching is left to addView. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(2131493081, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only after the four lookups, so a wrong root type fails after
   * they all succeed.
   */
  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with that view's id left in id.
    int id;
    missingId: {
      id = R.id.tvHeaderMore;
      TextView tvHeaderMore = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderMore == null) {
        break missingId;
      }

      id = R.id.tvHeaderMoreArea;
      RelativeLayout tvHeaderMoreArea = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderMoreArea == null) {
        break missingId;
      }

      id = R.id.tvHeaderMoreArea2;
      LinearLayout tvHeaderMoreArea2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderMoreArea2 == null) {
        break missingId;
      }

      id = R.id.tvSectionHeaderClipCount;
      TextView tvSectionHeaderClipCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionHeaderClipCount == null) {
        break missingId;
      }

      return new SectionHeaderBinding((LinearLayout) rootView, tvHeaderMore, tvHeaderMoreArea,
          tvHeaderMoreArea2, tvSectionHeaderClipCount);
    }
    // For example, with tvHeaderMoreArea absent, id was set at the second step, and the message
    // names tvHeaderMoreArea whatever the state of the last two views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
