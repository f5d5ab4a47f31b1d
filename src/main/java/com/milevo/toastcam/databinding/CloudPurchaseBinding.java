/*
 * Holds typed references to the views of the cloud_purchase layout, whose root is a LinearLayout.
 * Either inflate overload creates that layout and hands its root to bind. bind looks up each
 * required child by id and wraps the actionbar_area child in a TitleMenuItemBinding. It then
 * builds one instance whose fields are final and set once. A caller that already has the view tree
 * can call bind directly.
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

public final class CloudPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buyCloud;

  @NonNull
  public final TextView cloud30Title;

  @NonNull
  public final TextView cloud7Title;

  @NonNull
  public final TextView cloudTitle;

  @NonNull
  public final TextView cloudUseDate;

  /**
   * Nested binding built from the view found under actionbar_area, so that included layout's views
   * are reached through this field.
   */
  @NonNull
  public final TitleMenuItemBinding actionbarArea;

  @NonNull
  public final RelativeLayout cloudArea;

  @NonNull
  public final LinearLayout notCloudArea;

  /**
   * Parameter order differs from field order (cloudUseDate comes before cloudTitle here), and four
   * parameters share the TextView type, so bind must pass arguments in exactly this order; a swap
   * still compiles and silently binds the wrong views.
   */
  private CloudPurchaseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buyCloud,
      @NonNull TextView cloud30Title, @NonNull TextView cloud7Title, @NonNull TextView cloudUseDate,
      @NonNull TextView cloudTitle, @NonNull TitleMenuItemBinding actionbarArea,
      @NonNull RelativeLayout cloudArea, @NonNull LinearLayout notCloudArea) {
    this.rootView = rootView;
    this.buyCloud = buyCloud;
    this.cloud30Title = cloud30Title;
    this.cloud7Title = cloud7Title;
    this.cloudUseDate = cloudUseDate;
    this.cloudTitle = cloudTitle;
    this.actionbarArea = actionbarArea;
    this.cloudArea = cloudArea;
    this.notCloudArea = notCloudArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudPurchaseBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // A missing view breaks out of this labelled block with id still holding the id just tried, so
    // the code after the block knows which one failed; e.g. if both cloud30_title and cloud7_title
    // are absent, only cloud30_title is reported.
    missingId: {
      id = R.id.buy_cloud;
      LinearLayout buyCloud = ViewBindings.findChildViewById(rootView, id);
      if (buyCloud == null) {
        break missingId;
      }

      id = R.id.cloud30_title;
      TextView cloud30Title = ViewBindings.findChildViewById(rootView, id);
      if (cloud30Title == null) {
        break missingId;
      }

      id = R.id.cloud7_title;
      TextView cloud7Title = ViewBindings.findChildViewById(rootView, id);
      if (cloud7Title == null) {
        break missingId;
      }

      id = R.id.cloud_use_date;
      TextView cloudUseDate = ViewBindings.findChildViewById(rootView, id);
      if (cloudUseDate == null) {
        break missingId;
      }

      id = R.id.cloud_title;
      TextView cloudTitle = ViewBindings.findChildViewById(rootView, id);
      if (cloudTitle == null) {
        break missingId;
      }

      id = R.id.actionbar_area;
      View actionbarArea = ViewBindings.findChildViewById(rootView, id);
      if (actionbarArea == null) {
        break missingId;
      }
      TitleMenuItemBinding binding_actionbarArea = TitleMenuItemBinding.bind(actionbarArea);

      id = R.id.cloudArea;
      RelativeLayout cloudArea = ViewBindings.findChildViewById(rootView, id);
      if (cloudArea == null) {
        break missingId;
      }

      id = R.id.not_cloud_area;
      LinearLayout notCloudArea = ViewBindings.findChildViewById(rootView, id);
      if (notCloudArea == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a LinearLayout throws
      // ClassCastException here even after every child lookup succeeded.
      return new CloudPurchaseBinding((LinearLayout) rootView, buyCloud, cloud30Title, cloud7Title,
          cloudUseDate, cloudTitle, binding_actionbarArea, cloudArea, notCloudArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CloudPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout parameters and inflate
    // returns the layout's own root rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.cloud_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
