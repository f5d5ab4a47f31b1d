/*
 * Binds the splash screen layout to typed fields: inflate creates the view tree under an optional
 * parent, and bind resolves ten required descendants by id under a RelativeLayout root. The fields
 * cover two background images, a text view, a progress bar and six LinearLayout sections, all
 * final and non-null once construction succeeds. An absent view stops binding at the first gap in
 * lookup order and raises a NullPointerException naming that id, so callers never receive a partly
 * filled binding.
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

import com.milevo.toastcam.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImageOne;

  @NonNull
  public final ImageView backImageTwo;

  @NonNull
  public final TextView customerView;

  @NonNull
  public final LinearLayout demoView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final LinearLayout paycoView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout splashView;

  @NonNull
  public final LinearLayout toastcamView;

  @NonNull
  public final LinearLayout toastcamJoinView;

  private SplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImageOne,
      @NonNull ImageView backImageTwo, @NonNull TextView customerView,
      @NonNull LinearLayout demoView, @NonNull LinearLayout loadingView,
      @NonNull LinearLayout paycoView, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout splashView, @NonNull LinearLayout toastcamView,
      @NonNull LinearLayout toastcamJoinView) {
    this.rootView = rootView;
    this.backImageOne = backImageOne;
    this.backImageTwo = backImageTwo;
    this.customerView = customerView;
    this.demoView = demoView;
    this.loadingView = loadingView;
    this.paycoView = paycoView;
    this.progressBar = progressBar;
    this.splashView = splashView;
    this.toastcamView = toastcamView;
    this.toastcamJoinView = toastcamJoinView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent, so the inflated root gets no parent-derived layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; attachToParent is applied by hand after inflation. A true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, from back_image_one to toastcam_join_view. If, say, progress_bar
    // and splash_view are both missing, id still holds progress_bar at the break, so that is the
    // name reported.
    missingId: {
      id = R.id.back_image_one;
      ImageView backImageOne = ViewBindings.findChildViewById(rootView, id);
      if (backImageOne == null) {
        break missingId;
      }

      id = R.id.back_image_two;
      ImageView backImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (backImageTwo == null) {
        break missingId;
      }

      id = R.id.customer_view;
      TextView customerView = ViewBindings.findChildViewById(rootView, id);
      if (customerView == null) {
        break missingId;
      }

      id = R.id.demo_view;
      LinearLayout demoView = ViewBindings.findChildViewById(rootView, id);
      if (demoView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.payco_view;
      LinearLayout paycoView = ViewBindings.findChildViewById(rootView, id);
      if (paycoView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The generic result of findChildViewById is cast to ProgressBar on assignment. A view with
      // this id but of another type fails here with ClassCastException instead of returning null.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.splash_view;
      LinearLayout splashView = ViewBindings.findChildViewById(rootView, id);
      if (splashView == null) {
        break missingId;
      }

      id = R.id.toastcam_view;
      LinearLayout toastcamView = ViewBindings.findChildViewById(rootView, id);
      if (toastcamView == null) {
        break missingId;
      }

      id = R.id.toastcam_join_view;
      LinearLayout toastcamJoinView = ViewBindings.findChildViewById(rootView, id);
      if (toastcamJoinView == null) {
        break missingId;
      }

      // All ten lookups passed. The root cast requires the splash layout's top view to be a
      // RelativeLayout.
      return new SplashBinding((RelativeLayout) rootView, backImageOne, backImageTwo, customerView,
          demoView, loadingView, paycoView, progressBar, splashView, toastcamView,
          toastcamJoinView);
    }
    // Reached only through a break. getResourceName relies on id being a valid resource, which
    // holds because it came from R.id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
