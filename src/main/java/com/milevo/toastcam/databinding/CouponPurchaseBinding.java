/*
 * Binds the views of the coupon_purchase layout, rooted in a LinearLayout, into one object of
 * final fields. inflate creates the layout and passes its root to bind. bind finds each required
 * child by id and turns the actionbar_area child into an ActionBarBinding. It either returns a
 * complete instance or throws, naming the first missing id.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.milevo.toastcam.R;

public final class CouponPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the actionbar_area view via ActionBarBinding.bind, whereas the cloud purchase
   * binding wraps the same id in a TitleMenuItemBinding.
   */
  @NonNull
  public final ActionBarBinding actionbarArea;

  @NonNull
  public final LinearLayout buyCloudArea;

  @NonNull
  public final LinearLayout buyCouponArea;

  @NonNull
  public final TextView cloud30Title;

  @NonNull
  public final TextView cloud7Title;

  @NonNull
  public final TextView cpnBuyCloudSub;

  @NonNull
  public final TextView cpnBuyCouponSub;

  /**
   * Arguments are positional and four share the TextView type, so bind's call must keep this exact
   * order, which follows the lookup order in bind rather than the field order.
   */
  private CouponPurchaseBinding(@NonNull LinearLayout rootView, @NonNull TextView cloud30Title,
      @NonNull TextView cloud7Title, @NonNull TextView cpnBuyCloudSub,
      @NonNull TextView cpnBuyCouponSub, @NonNull ActionBarBinding actionbarArea,
      @NonNull LinearLayout buyCloudArea, @NonNull LinearLayout buyCouponArea) {
    this.rootView = rootView;
    this.cloud30Title = cloud30Title;
    this.cloud7Title = cloud7Title;
    this.cpnBuyCloudSub = cpnBuyCloudSub;
    this.cpnBuyCouponSub = cpnBuyCouponSub;
    this.actionbarArea = actionbarArea;
    this.buyCloudArea = buyCloudArea;
    this.buyCouponArea = buyCouponArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponPurchaseBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // id lives outside the block because the error path needs the last id tried; e.g. with only
    // buy_cloud_area missing, every earlier lookup succeeds, id ends at that id and the exception
    // names it.
    missingId: {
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

      id = R.id.cpn_buy_cloud_sub;
      TextView cpnBuyCloudSub = ViewBindings.findChildViewById(rootView, id);
      if (cpnBuyCloudSub == null) {
        break missingId;
      }

      id = R.id.cpn_buy_coupon_sub;
      TextView cpnBuyCouponSub = ViewBindings.findChildViewById(rootView, id);
      if (cpnBuyCouponSub == null) {
        break missingId;
      }

      id = R.id.actionbar_area;
      View actionbarArea = ViewBindings.findChildViewById(rootView, id);
      if (actionbarArea == null) {
        break missingId;
      }
      ActionBarBinding binding_actionbarArea = ActionBarBinding.bind(actionbarArea);

      id = R.id.buy_cloud_area;
      LinearLayout buyCloudArea = ViewBindings.findChildViewById(rootView, id);
      if (buyCloudArea == null) {
        break missingId;
      }

      id = R.id.buy_coupon_area;
      LinearLayout buyCouponArea = ViewBindings.findChildViewById(rootView, id);
      if (buyCouponArea == null) {
        break missingId;
      }

      return new CouponPurchaseBinding((LinearLayout) rootView, cloud30Title, cloud7Title,
          cpnBuyCloudSub, cpnBuyCouponSub, binding_actionbarArea, buyCloudArea, buyCouponArea);
    }
    // getResourceName gives the full package:type/entry name for the message; no partial binding
    // is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CouponPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes have nothing to be resolved against; use
    // the three-argument overload when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_purchase, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the view is added before bind runs, so if
      // bind throws it stays attached.
      parent.addView(root);
    }
    return bind(root);
  }
}
