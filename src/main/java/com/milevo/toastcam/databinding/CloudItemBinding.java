/*
 * Binds a list item laid out in a RelativeLayout with three TextViews (tv_cloud, tv_date, tv_name)
 * and a LinearLayout area. Either inflate overload builds the tree from one layout resource and
 * passes it to bind, so a binding exists only when all four children were found.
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

public final class CloudItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout viewBuyArea;

  private CloudItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCloud,
      @NonNull TextView tvDate, @NonNull TextView tvName, @NonNull LinearLayout viewBuyArea) {
    this.rootView = rootView;
    this.tvCloud = tvCloud;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.viewBuyArea = viewBuyArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and has no
    // container layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(2131492990, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_cloud;
      TextView tvCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // tv_name is also looked up by FilterItemBinding; the id is shared, but each bind searches
      // only below its own root.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_buy_area;
      LinearLayout viewBuyArea = ViewBindings.findChildViewById(rootView, id);
      if (viewBuyArea == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, otherwise ClassCastException
      // is thrown after the lookups pass.
      return new CloudItemBinding((RelativeLayout) rootView, tvCloud, tvDate, tvName, viewBuyArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
