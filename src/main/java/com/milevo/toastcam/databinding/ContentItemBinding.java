/*
 * Binds the inflated content item layout, whose root is a LinearLayout, to 24 required child views
 * of mixed types. Among them are a LottieAnimationView, a ProgressBar and a ToastCamUriVideoView.
 * inflate creates the view tree and calls bind, which resolves the children by ID one after
 * another in a fixed order. bind then passes them, in that same order, to the private constructor.
 * Any ID that cannot be found stops the lookups and becomes a NullPointerException naming it, so a
 * binding either holds all 24 views or is never created.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.milevo.toastcam.R;
import com.milevo.toastcamui.player.view.ToastCamUriVideoView;

public final class ContentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final RelativeLayout ipCamOffLayout;

  @NonNull
  public final TextView goCvrText;

  @NonNull
  public final ImageView viewButtonImage;

  @NonNull
  public final ImageView playButtonImage;

  @NonNull
  public final LinearLayout enterLayout;

  @NonNull
  public final LinearLayout contentViewLayout;

  @NonNull
  public final RelativeLayout endMarginLayout;

  /**
   * The view found under R.id.playAnimation must be a LottieAnimationView or a subclass of it,
   * since bind's assignment casts to this type.
   */
  @NonNull
  public final LottieAnimationView playAnimation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Typed as plain View, so the child with R.id.service_close_view may be of any view class.
   */
  @NonNull
  public final View serviceCloseView;

  @NonNull
  public final TextView contentDateText;

  @NonNull
  public final TextView contentTitleText;

  @NonNull
  public final TextView enterText;

  @NonNull
  public final TextView offText;

  @NonNull
  public final TextView tempCloudDateText;

  @NonNull
  public final TextView viewText;

  /**
   * Must be a ToastCamUriVideoView; a view of any other class under R.id.videoView makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final ToastCamUriVideoView videoView;

  @NonNull
  public final ImageView contentRecevImage;

  @NonNull
  public final LinearLayout dateAreaLayout;

  @NonNull
  public final RelativeLayout demoIconLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout thumbAreaLayout;

  /**
   * Parameters follow the lookup order in bind. Seven are TextViews and six are RelativeLayouts,
   * so swapping two of the same type still compiles and silently wires a field to the wrong view.
   */
  private ContentItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView thumbImage,
      @NonNull RelativeLayout ipCamOffLayout, @NonNull TextView goCvrText,
      @NonNull ImageView viewButtonImage, @NonNull ImageView playButtonImage,
      @NonNull LinearLayout enterLayout, @NonNull LinearLayout contentViewLayout,
      @NonNull RelativeLayout endMarginLayout, @NonNull LottieAnimationView playAnimation,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout contentLayout,
      @NonNull View serviceCloseView, @NonNull TextView contentDateText,
      @NonNull TextView contentTitleText, @NonNull TextView enterText, @NonNull TextView offText,
      @NonNull TextView tempCloudDateText, @NonNull TextView viewText,
      @NonNull ToastCamUriVideoView videoView, @NonNull ImageView contentRecevImage,
      @NonNull LinearLayout dateAreaLayout, @NonNull RelativeLayout demoIconLayout,
      @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout thumbAreaLayout) {
    // Each argument is stored as given, and every field is final, so a binding keeps the same
    // views for its whole life.
    this.rootView = rootView;
    this.thumbImage = thumbImage;
    this.ipCamOffLayout = ipCamOffLayout;
    this.goCvrText = goCvrText;
    this.viewButtonImage = viewButtonImage;
    this.playButtonImage = playButtonImage;
    this.enterLayout = enterLayout;
    this.contentViewLayout = contentViewLayout;
    this.endMarginLayout = endMarginLayout;
    this.playAnimation = playAnimation;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.serviceCloseView = serviceCloseView;
    this.contentDateText = contentDateText;
    this.contentTitleText = contentTitleText;
    this.enterText = enterText;
    this.offText = offText;
    this.tempCloudDateText = tempCloudDateText;
    this.viewText = viewText;
    this.videoView = videoView;
    this.contentRecevImage = contentRecevImage;
    this.dateAreaLayout = dateAreaLayout;
    this.demoIconLayout = demoIconLayout;
    this.headerLayout = headerLayout;
    this.thumbAreaLayout = thumbAreaLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's root, which bind casts to LinearLayout;
    // a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.content_list_row_item_1, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The one-argument overload passes null
      // with false and never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentItemBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its ID.
    int id;
    // Twenty-four lookups follow in the same order as the constructor's parameters, and each must
    // succeed before the next runs. As a result, only the first absent ID is reported even when
    // several are missing.
    missingId: {
      // R.id names mix snake_case, as here, with camelCase, as in ipCamOffLayout. Fields are
      // camelCase either way, so match a field to its ID by the name written in bind, not by the
      // field name.
      id = R.id.thumb_image;
      // The generic findChildViewById casts at this assignment, so a view with this ID but another
      // class throws ClassCastException rather than being treated as missing.
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.ipCamOffLayout;
      RelativeLayout ipCamOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipCamOffLayout == null) {
        break missingId;
      }

      id = R.id.goCvrText;
      TextView goCvrText = ViewBindings.findChildViewById(rootView, id);
      if (goCvrText == null) {
        break missingId;
      }

      id = R.id.view_button_image;
      ImageView viewButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonImage == null) {
        break missingId;
      }

      id = R.id.play_button_image;
      ImageView playButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (playButtonImage == null) {
        break missingId;
      }

      id = R.id.enterLayout;
      LinearLayout enterLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterLayout == null) {
        break missingId;
      }

      id = R.id.contentViewLayout;
      LinearLayout contentViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentViewLayout == null) {
        break missingId;
      }

      id = R.id.endMarginLayout;
      RelativeLayout endMarginLayout = ViewBindings.findChildViewById(rootView, id);
      if (endMarginLayout == null) {
        break missingId;
      }

      id = R.id.playAnimation;
      LottieAnimationView playAnimation = ViewBindings.findChildViewById(rootView, id);
      if (playAnimation == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.service_close_view;
      // No class requirement beyond View here, so only absence of the ID can fail this step.
      View serviceCloseView = ViewBindings.findChildViewById(rootView, id);
      if (serviceCloseView == null) {
        break missingId;
      }

      id = R.id.contentDateText;
      TextView contentDateText = ViewBindings.findChildViewById(rootView, id);
      if (contentDateText == null) {
        break missingId;
      }

      id = R.id.contentTitleText;
      TextView contentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (contentTitleText == null) {
        break missingId;
      }

      id = R.id.enterText;
      TextView enterText = ViewBindings.findChildViewById(rootView, id);
      if (enterText == null) {
        break missingId;
      }

      id = R.id.offText;
      TextView offText = ViewBindings.findChildViewById(rootView, id);
      if (offText == null) {
        break missingId;
      }

      id = R.id.tempCloudDateText;
      TextView tempCloudDateText = ViewBindings.findChildViewById(rootView, id);
      if (tempCloudDateText == null) {
        break missingId;
      }

      id = R.id.viewText;
      TextView viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      id = R.id.videoView;
      // Changing this child's class in the layout breaks binding at run time, not at compile time,
      // because the type is checked only by this assignment's cast.
      ToastCamUriVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.content_recev_image;
      ImageView contentRecevImage = ViewBindings.findChildViewById(rootView, id);
      if (contentRecevImage == null) {
        break missingId;
      }

      id = R.id.dateAreaLayout;
      LinearLayout dateAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateAreaLayout == null) {
        break missingId;
      }

      id = R.id.demoIconLayout;
      RelativeLayout demoIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (demoIconLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Final lookup; passing it means all 24 children exist.
      id = R.id.thumbAreaLayout;
      RelativeLayout thumbAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbAreaLayout == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; otherwise it fails with
      // ClassCastException, even though every child lookup succeeded.
      return new ContentItemBinding((LinearLayout) rootView, thumbImage, ipCamOffLayout, goCvrText,
          viewButtonImage, playButtonImage, enterLayout, contentViewLayout, endMarginLayout,
          playAnimation, progressBar, contentLayout, serviceCloseView, contentDateText,
          contentTitleText, enterText, offText, tempCloudDateText, viewText, videoView,
          contentRecevImage, dateAreaLayout, demoIconLayout, headerLayout, thumbAreaLayout);
    }
    // Example: if thumb_image through contentLayout are found but service_close_view is not, id
    // still holds R.id.service_close_view. Its resource name, of the form
    // package:id/service_close_view, goes into the message, and the later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
