/*
 * Holds direct references to every view of the camera_share_item layout, so callers can read and
 * update them without repeated lookups. Construction goes through inflate, which builds the layout
 * and hands its root to bind, or through bind alone for a view tree that already exists. bind
 * looks up each required child id in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names that id. Otherwise it passes all found views to the
 * private constructor, with the action bar area wrapped in its own ActionBarBinding rather than
 * kept as a plain view.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Immutable after construction: every field is final and set once by the private constructor, so
 * seeing a different view tree needs a new instance from bind or inflate.
 */
public final class CameraShareItemBinding implements ViewBinding {
  /**
   * The LinearLayout that rootView was cast to in bind; it is returned by getRoot and not exposed
   * as a public field.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Most views come in pairs, such as shareButton and shareButton2, and each member of a pair is
   * bound from its own id; nothing here links the two, so each must be updated separately.
   */
  @NonNull
  public final Button shareButton;

  @NonNull
  public final Button shareButton2;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final ImageView thumbImage2;

  @NonNull
  public final LinearLayout bgView;

  @NonNull
  public final LinearLayout addViewArea;

  @NonNull
  public final TextView cameraNameText;

  @NonNull
  public final TextView cameraNameText2;

  @NonNull
  public final TextView registeredDateText;

  @NonNull
  public final TextView registeredDateText2;

  @NonNull
  public final TextView sharedMasterText;

  @NonNull
  public final TextView sharedMasterText2;

  @NonNull
  public final TextView sharedPeopleCountText;

  @NonNull
  public final TextView sharedPeopleCountText2;

  @NonNull
  public final TextView titleText;

  /**
   * Nested binding for the actionbar_area view, built by ActionBarBinding.bind, so the action
   * bar's own children are reached through this field rather than through this class.
   */
  @NonNull
  public final ActionBarBinding actionbarArea;

  @NonNull
  public final LinearLayout bgView2;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressArea;

  @NonNull
  public final RelativeLayout thumbArea;

  /**
   * Field names differ from the layout ids, and the mapping rests on the parameter order matching
   * the argument order at the single call in bind; swapping two parameters of the same type would
   * still compile but bind the wrong views.
   */
  private CameraShareItemBinding(@NonNull LinearLayout rootView, @NonNull Button ButtonShare,
      @NonNull Button ButtonShare2, @NonNull ImageView NetworkImageViewThumb,
      @NonNull ImageView NetworkImageViewThumb2, @NonNull LinearLayout bgView,
      @NonNull LinearLayout linearAddviewArea, @NonNull TextView textviewCameraName,
      @NonNull TextView textviewCameraName2, @NonNull TextView textviewCameraRegisteredDate,
      @NonNull TextView textviewCameraRegisteredDate2, @NonNull TextView textviewSharedMaster,
      @NonNull TextView textviewSharedMaster2, @NonNull TextView textviewSharedPeopleCounts,
      @NonNull TextView textviewSharedPeopleCounts2, @NonNull TextView tvTitle2,
      @NonNull ActionBarBinding viewActionbarArea, @NonNull LinearLayout viewBg2,
      @NonNull LinearLayout viewEmpty, @NonNull ProgressBar viewProgress,
      @NonNull LinearLayout viewProgressArea, @NonNull RelativeLayout viewThumbArea) {
    this.root = rootView;
    this.shareButton = ButtonShare;
    this.shareButton2 = ButtonShare2;
    this.thumbImage = NetworkImageViewThumb;
    this.thumbImage2 = NetworkImageViewThumb2;
    this.bgView = bgView;
    this.addViewArea = linearAddviewArea;
    this.cameraNameText = textviewCameraName;
    this.cameraNameText2 = textviewCameraName2;
    this.registeredDateText = textviewCameraRegisteredDate;
    this.registeredDateText2 = textviewCameraRegisteredDate2;
    this.sharedMasterText = textviewSharedMaster;
    this.sharedMasterText2 = textviewSharedMaster2;
    this.sharedPeopleCountText = textviewSharedPeopleCounts;
    this.sharedPeopleCountText2 = textviewSharedPeopleCounts2;
    this.titleText = tvTitle2;
    this.actionbarArea = viewActionbarArea;
    this.bgView2 = viewBg2;
    this.emptyView = viewEmpty;
    this.progressBar = viewProgress;
    this.progressArea = viewProgressArea;
    this.thumbArea = viewThumbArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call, the top of the inflated or bound tree.
    return root;
  }

  @NonNull
  public static CameraShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached tree whose root layout parameters
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that inflate returns the layout's own root rather than
    // the parent, which is the view bind needs; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.camera_share_item, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraShareItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, whose id is then reported.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so at any break id holds the one that was
      // missing; for example, if ButtonShare is found but ButtonShare2 is not, the thrown message
      // names ButtonShare2.
      id = R.id.ButtonShare;
      Button ButtonShare = ViewBindings.findChildViewById(rootView, id);
      if (ButtonShare == null) {
        break missingId;
      }

      id = R.id.ButtonShare2;
      Button ButtonShare2 = ViewBindings.findChildViewById(rootView, id);
      if (ButtonShare2 == null) {
        break missingId;
      }

      id = R.id.NetworkImageViewThumb;
      ImageView NetworkImageViewThumb = ViewBindings.findChildViewById(rootView, id);
      if (NetworkImageViewThumb == null) {
        break missingId;
      }

      id = R.id.NetworkImageViewThumb2;
      ImageView NetworkImageViewThumb2 = ViewBindings.findChildViewById(rootView, id);
      if (NetworkImageViewThumb2 == null) {
        break missingId;
      }

      id = R.id.bg_view;
      LinearLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.linearAddviewArea;
      LinearLayout linearAddviewArea = ViewBindings.findChildViewById(rootView, id);
      if (linearAddviewArea == null) {
        break missingId;
      }

      id = R.id.textviewCameraName;
      TextView textviewCameraName = ViewBindings.findChildViewById(rootView, id);
      if (textviewCameraName == null) {
        break missingId;
      }

      id = R.id.textviewCameraName2;
      TextView textviewCameraName2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewCameraName2 == null) {
        break missingId;
      }

      id = R.id.textviewCameraRegisteredDate;
      TextView textviewCameraRegisteredDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewCameraRegisteredDate == null) {
        break missingId;
      }

      id = R.id.textviewCameraRegisteredDate2;
      TextView textviewCameraRegisteredDate2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewCameraRegisteredDate2 == null) {
        break missingId;
      }

      id = R.id.textviewSharedMaster;
      TextView textviewSharedMaster = ViewBindings.findChildViewById(rootView, id);
      if (textviewSharedMaster == null) {
        break missingId;
      }

      id = R.id.textviewSharedMaster2;
      TextView textviewSharedMaster2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewSharedMaster2 == null) {
        break missingId;
      }

      id = R.id.textviewSharedPeopleCounts;
      TextView textviewSharedPeopleCounts = ViewBindings.findChildViewById(rootView, id);
      if (textviewSharedPeopleCounts == null) {
        break missingId;
      }

      id = R.id.textviewSharedPeopleCounts2;
      TextView textviewSharedPeopleCounts2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewSharedPeopleCounts2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.actionbar_area;
      View viewActionbarArea = ViewBindings.findChildViewById(rootView, id);
      if (viewActionbarArea == null) {
        break missingId;
      }
      // Only reached once actionbar_area is found; anything ActionBarBinding.bind throws for a
      // problem inside the action bar propagates out of this method unchanged.
      ActionBarBinding binding_viewActionbarArea = ActionBarBinding.bind(viewActionbarArea);

      id = R.id.bg_view2;
      LinearLayout viewBg2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBg2 == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.progress_area;
      LinearLayout viewProgressArea = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressArea == null) {
        break missingId;
      }

      id = R.id.thumb_area;
      RelativeLayout viewThumbArea = ViewBindings.findChildViewById(rootView, id);
      if (viewThumbArea == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type fails here with a
      // ClassCastException even when every child was found.
      return new CameraShareItemBinding((LinearLayout) rootView, ButtonShare, ButtonShare2,
          NetworkImageViewThumb, NetworkImageViewThumb2, bgView, linearAddviewArea,
          textviewCameraName, textviewCameraName2, textviewCameraRegisteredDate,
          textviewCameraRegisteredDate2, textviewSharedMaster, textviewSharedMaster2,
          textviewSharedPeopleCounts, textviewSharedPeopleCounts2, tvTitle, binding_viewActionbarArea,
          viewBg2, viewEmpty, viewProgress, viewProgressArea, viewThumbArea);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package-qualified
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
