/*
 * Binds a layout whose root view is itself a TextView, so no child lookup by id is done and the
 * one exposed view is the root.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class SpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSpitem;

  private SpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView tvSpitem) {
    this.rootView = rootView;
    this.tvSpitem = tvSpitem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493093, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvSpitem and rootView are the same object; a root that is not a TextView throws
    // ClassCastException here.
    TextView tvSpitem = (TextView) rootView;

    return new SpinnerItemBinding((TextView) rootView, tvSpitem);
  }
}
