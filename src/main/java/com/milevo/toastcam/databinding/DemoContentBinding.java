/*
 * Wraps the demo content screen, exposing a thumbnail image, a title text, a no-content text, a
 * content container and the nested action bar. Either inflate overload ends in bind, which needs
 * all five IDs present. Otherwise it throws, naming the first missing one. The root is expected to
 * be a LinearLayout.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class DemoContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView networkImageViewThumb;

  @NonNull
  public final TextView tvDemoTitle;

  @NonNull
  public final TextView tvNoContent;

  @NonNull
  public final ActionBarBinding viewActionbarArea;

  @NonNull
  public final LinearLayout viewHaveContent;

  /**
   * Private, so bind is the only way to create a binding and the only place that checks for
   * missing views.
   */
  private DemoContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView NetworkImageViewThumb, @NonNull TextView tvDemoTitle,
      @NonNull TextView tvNoContent, @NonNull ActionBarBinding viewActionbarArea,
      @NonNull LinearLayout viewHaveContent) {
    this.rootView = rootView;
    this.networkImageViewThumb = NetworkImageViewThumb;
    this.tvDemoTitle = tvDemoTitle;
    this.tvNoContent = tvNoContent;
    this.viewActionbarArea = viewActionbarArea;
    this.viewHaveContent = viewHaveContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned root is the layout itself. A parent, when
    // given, supplies layout params and is attached to by addView below, which fails if parent is
    // null.
    View root = inflater.inflate(R.layout.demo_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.NetworkImageView_thumb;
      // The view under NetworkImageView_thumb is taken as an ImageView; a view with that ID that
      // is not an ImageView throws ClassCastException here.
      ImageView networkImageViewThumb = ViewBindings.findChildViewById(rootView, id);
      if (networkImageViewThumb == null) {
        break missingId;
      }

      id = R.id.tv_demo_title;
      TextView tvDemoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDemoTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_content;
      TextView tvNoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoContent == null) {
        break missingId;
      }

      id = R.id.view_actionbar_area;
      View viewActionbarArea = ViewBindings.findChildViewById(rootView, id);
      if (viewActionbarArea == null) {
        break missingId;
      }
      // Wraps the action bar area in ActionBarBinding before view_have_content is checked.
      ActionBarBinding binding_viewActionbarArea = ActionBarBinding.bind(viewActionbarArea);

      id = R.id.view_have_content;
      LinearLayout viewHaveContent = ViewBindings.findChildViewById(rootView, id);
      if (viewHaveContent == null) {
        break missingId;
      }

      return new DemoContentBinding((LinearLayout) rootView, networkImageViewThumb, tvDemoTitle,
          tvNoContent, binding_viewActionbarArea, viewHaveContent);
    }
    // id still holds the ID whose lookup returned null, for example R.id.tv_demo_title when that
    // text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
