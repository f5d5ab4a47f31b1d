/*
 * Wraps the coupon entry screen, giving typed access to its add button, coupon text field, error
 * text, clear icon, hint text and nested action bar. Both inflate overloads funnel into bind,
 * which checks the six required IDs in a fixed order and throws a NullPointerException naming the
 * first one absent. On success the private constructor stores each view once, so the binding stays
 * fixed for its lifetime.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class CouponAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final EditText editCoupon;

  @NonNull
  public final TextView tvAddError;

  @NonNull
  public final ActionBarBinding viewActionbarArea;

  @NonNull
  public final ImageView viewClearCoupon;

  @NonNull
  public final TextView viewHint;

  private CouponAddBinding(@NonNull RelativeLayout rootView, @NonNull Button btAdd,
      @NonNull EditText editCoupon, @NonNull TextView tvAddError,
      @NonNull ActionBarBinding viewActionbarArea, @NonNull ImageView viewClearCoupon,
      @NonNull TextView viewHint) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.editCoupon = editCoupon;
    this.tvAddError = tvAddError;
    this.viewActionbarArea = viewActionbarArea;
    this.viewClearCoupon = viewClearCoupon;
    this.viewHint = viewHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching, when asked, is done by addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.coupon_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponAddBinding bind(@NonNull View rootView) {
    int id;
    // For example, with bt_add and edit_coupon found but tv_add_error missing, id is
    // R.id.tv_add_error at the break and the remaining three lookups are skipped.
    missingId: {
      id = R.id.bt_add;
      Button btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.edit_coupon;
      EditText editCoupon = ViewBindings.findChildViewById(rootView, id);
      if (editCoupon == null) {
        break missingId;
      }

      id = R.id.tv_add_error;
      TextView tvAddError = ViewBindings.findChildViewById(rootView, id);
      if (tvAddError == null) {
        break missingId;
      }

      id = R.id.view_actionbar_area;
      View viewActionbarArea = ViewBindings.findChildViewById(rootView, id);
      if (viewActionbarArea == null) {
        break missingId;
      }
      // The action bar's own binding is created here, before the clear icon and hint are looked
      // up.
      ActionBarBinding binding_viewActionbarArea = ActionBarBinding.bind(viewActionbarArea);

      id = R.id.view_clear_coupon;
      ImageView viewClearCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewClearCoupon == null) {
        break missingId;
      }

      id = R.id.view_hint;
      TextView viewHint = ViewBindings.findChildViewById(rootView, id);
      if (viewHint == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new CouponAddBinding((RelativeLayout) rootView, btAdd, editCoupon, tvAddError,
          binding_viewActionbarArea, viewClearCoupon, viewHint);
    }
    // getResourceName yields the package-qualified entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
