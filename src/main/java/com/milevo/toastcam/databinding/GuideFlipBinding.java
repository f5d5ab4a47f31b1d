/*
 * Binds the guide_flip layout: a RelativeLayout root containing a ViewFlipper, four flip images, a
 * close icon, title and message labels, and a guideStart layout. inflate builds the tree and hands
 * its root to bind. bind resolves all nine children before constructing the binding, which keeps
 * them as public final fields alongside the private root returned by getRoot. A missing child
 * aborts with a NullPointerException naming its resource, so any binding that exists has every
 * field non-null.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.milevo.toastcam.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuideFlipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView flipImage1;

  @NonNull
  public final ImageView flipImage2;

  @NonNull
  public final ImageView flipImage3;

  @NonNull
  public final ImageView flipImage4;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final RelativeLayout guideStart;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private GuideFlipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ImageView flipImage1, @NonNull ImageView flipImage2, @NonNull ImageView flipImage3,
      @NonNull ImageView flipImage4, @NonNull ViewFlipper flipper,
      @NonNull RelativeLayout guideStart, @NonNull TextView message, @NonNull TextView title) {
    this.root = rootView;
    this.closeIcon = closeIcon;
    this.flipImage1 = flipImage1;
    this.flipImage2 = flipImage2;
    this.flipImage3 = flipImage3;
    this.flipImage4 = flipImage4;
    this.flipper = flipper;
    this.guideStart = guideStart;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuideFlipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideFlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_flip, parent, false);
    // Attaching happens after inflation and before bind; attachToParent true with a null parent
    // makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideFlipBinding bind(@NonNull View rootView) {
    int id;
    // The four flip images are checked first, then the close icon, the labels, the flipper and
    // guideStart. If flip_image3 and close_icon are both absent, the error names flip_image3,
    // because the break leaves id at the first failed lookup.
    missingId: {
      id = R.id.flip_image1;
      ImageView flipImage1 = ViewBindings.findChildViewById(rootView, id);
      if (flipImage1 == null) {
        break missingId;
      }

      id = R.id.flip_image2;
      ImageView flipImage2 = ViewBindings.findChildViewById(rootView, id);
      if (flipImage2 == null) {
        break missingId;
      }

      id = R.id.flip_image3;
      ImageView flipImage3 = ViewBindings.findChildViewById(rootView, id);
      if (flipImage3 == null) {
        break missingId;
      }

      id = R.id.flip_image4;
      ImageView flipImage4 = ViewBindings.findChildViewById(rootView, id);
      if (flipImage4 == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.guide_start;
      RelativeLayout guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's order, which differs from the lookup order
      // above.
      return new GuideFlipBinding((RelativeLayout) rootView, closeIcon, flipImage1, flipImage2,
          flipImage3, flipImage4, flipper, guideStart, message, title);
    }
    // getResourceName converts the int id to a name, so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
