/*
 * Binds the twenty-one child views of the animated dialog layout, two Lottie animation views among
 * them, to typed fields. Unlike the bindings that inflate a standalone root, inflate here expands
 * the layout straight into a required parent and binds that parent. getRoot therefore returns the
 * caller's own ViewGroup. bind checks every child id in a fixed sequence and throws on the first
 * that is absent, so a returned instance has no null fields.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.milevo.toastcamui.AppResources;

public final class LottieDialogBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the parent ViewGroup, not a view created from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final LottieAnimationView successAnimation;

  @NonNull
  public final LinearLayout contentRow;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final LinearLayout toolbarRow;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footnoteText;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is non-null.
   */
  private LottieDialogBinding(@NonNull View rootView, @NonNull Button positiveButton,
      @NonNull Button negativeButton, @NonNull TextView titleText, @NonNull TextView messageText,
      @NonNull View dividerView, @NonNull ImageView iconImage,
      @NonNull LottieAnimationView loadingAnimation, @NonNull LottieAnimationView successAnimation,
      @NonNull LinearLayout contentRow, @NonNull LinearLayout actionRow,
      @NonNull LinearLayout footerRow, @NonNull LinearLayout toolbarRow,
      @NonNull FrameLayout overlayFrame, @NonNull FrameLayout contentFrame,
      @NonNull ProgressBar progressBar, @NonNull ImageView closeIcon,
      @NonNull TextView counterText, @NonNull TextView hintText, @NonNull TextView detailText,
      @NonNull TextView captionText, @NonNull TextView footnoteText) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.dividerView = dividerView;
    this.iconImage = iconImage;
    this.loadingAnimation = loadingAnimation;
    this.successAnimation = successAnimation;
    this.contentRow = contentRow;
    this.actionRow = actionRow;
    this.footerRow = footerRow;
    this.toolbarRow = toolbarRow;
    this.overlayFrame = overlayFrame;
    this.contentFrame = contentFrame;
    this.progressBar = progressBar;
    this.closeIcon = closeIcon;
    this.counterText = counterText;
    this.hintText = hintText;
    this.detailText = detailText;
    this.captionText = captionText;
    this.footnoteText = footnoteText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is mandatory because the layout is inflated into it and then bound through it.
   */
  @NonNull
  public static LottieDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null parent is rejected here with a
    // NullPointerException whose message is "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent because parent is non-null; its
    // return value is not kept since bind searches from parent.
    inflater.inflate(AppResources.LayoutIds.lottieDialogLayout, parent);
    // Binding from parent means lookups also see views parent already held; findChildViewById
    // scans children in order, so an earlier child with a matching id is found before the inflated
    // one.
    return bind(parent);
  }

  @NonNull
  public static LottieDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order with the positive button first, so a tree missing every
      // view reports the positive id.
      id = AppResources.ViewIds.positiveId;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.negativeId;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.messageId;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dividerId;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iconImageId;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.loadingAnimationId;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.successAnimationId;
      LottieAnimationView successAnimation = ViewBindings.findChildViewById(rootView, id);
      if (successAnimation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.contentRowId;
      LinearLayout contentRow = ViewBindings.findChildViewById(rootView, id);
      if (contentRow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.actionRowId;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.footerRowId;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.toolbarRowId;
      LinearLayout toolbarRow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.overlayId;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = AppResources.ViewIds.contentFrameId;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // This id and the overlay id are also the ones ProgressOverlayBinding looks up for its bar
      // and container.
      id = AppResources.ViewIds.progressBarId;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.closeIconId;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The five text views are checked last, so their absence only surfaces after every container
      // and animation view resolved.
      id = AppResources.ViewIds.counterTextId;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hintTextId;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.detailTextId;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.captionTextId;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.footnoteTextId;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null; the argument order must match
      // the constructor's parameters, since many share a type and a swap would still compile.
      return new LottieDialogBinding(rootView, positiveButton, negativeButton, titleText,
          messageText, dividerView, iconImage, loadingAnimation, successAnimation, contentRow,
          actionRow, footerRow, toolbarRow, overlayFrame, contentFrame, progressBar, closeIcon,
          counterText, hintText, detailText, captionText, footnoteText);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource, in which
    // case that exception replaces the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
