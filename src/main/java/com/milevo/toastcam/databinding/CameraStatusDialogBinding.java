/*
 * Holds direct references to the views of the camera_status_dialog layout so callers can read and
 * update them through typed fields instead of repeated lookups. The two inflate overloads build
 * the view tree and pass it to bind. bind finds thirty-three child views by resource ID and checks
 * that each one is present, and only then calls the private constructor, so every public field is
 * set once and is never null. getRoot returns the LinearLayout that bind was given. Each binding
 * is tied to one inflated tree, so binding another tree needs another bind call and gives a
 * separate object.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.milevo.toastcam.R;

/**
 * Every field is final and assigned only in the constructor, so the references cannot be swapped
 * after binding; updating the screen means changing the views they point to.
 */
public final class CameraStatusDialogBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout rather than looked up. It stays private and is
   * exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * arrow1 through person2 are the ImageView children. Each field points to a view inside
   * rootView's tree, so image or visibility changes made through it show on screen for as long as
   * that tree is the one displayed.
   */
  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  /**
   * The three Button fields. The binding attaches no click listeners, so callers must set them on
   * these references after binding.
   */
  @NonNull
  public final Button bt1;

  @NonNull
  public final Button bt2;

  @NonNull
  public final Button btOk;

  @NonNull
  public final ImageView house;

  @NonNull
  public final ImageView ivCamBleStatus2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPhoneBleStatus2;

  @NonNull
  public final ImageView ivTvGeofenceStatus2;

  @NonNull
  public final ImageView person1;

  @NonNull
  public final ImageView person2;

  /**
   * statusArea, textviewStatus1Area, textviewStatusArea and the view-prefixed fields are
   * containers. Which views sit inside each one is defined in the layout resource, not here, so
   * hiding a container can hide views that have their own fields.
   */
  @NonNull
  public final LinearLayout statusArea;

  /**
   * The binding never sets text on any TextView field, so each one shows what the layout resource
   * declares until a caller calls setText.
   */
  @NonNull
  public final TextView textviewGuide1;

  @NonNull
  public final TextView textviewStatus;

  @NonNull
  public final LinearLayout textviewStatus1Area;

  @NonNull
  public final TextView textviewStatus2;

  @NonNull
  public final LinearLayout textviewStatusArea;

  @NonNull
  public final TextView tvCamBleStatus2;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvGeofenceStatus2;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneBleStatus2;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final LinearLayout viewBt1;

  @NonNull
  public final LinearLayout viewBt2;

  /**
   * viewContentArea is the only RelativeLayout field. The layout must put that ID on a
   * RelativeLayout, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout viewContentArea;

  @NonNull
  public final LinearLayout viewContentArea2;

  @NonNull
  public final LinearLayout viewPhoneBleArea;

  @NonNull
  public final LinearLayout viewPhoneGeoArea;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only non-null views. The
   * parameters follow the field order and bind passes them in the same order, so adding a view
   * means changing the fields, this signature and the bind call together.
   */
  private CameraStatusDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow1,
      @NonNull ImageView arrow2, @NonNull Button bt1, @NonNull Button bt2, @NonNull Button btOk,
      @NonNull ImageView house, @NonNull ImageView ivCamBleStatus2, @NonNull ImageView ivClose,
      @NonNull ImageView ivPhoneBleStatus2, @NonNull ImageView ivTvGeofenceStatus2,
      @NonNull ImageView person1, @NonNull ImageView person2, @NonNull LinearLayout statusArea,
      @NonNull TextView textviewGuide1, @NonNull TextView textviewStatus,
      @NonNull LinearLayout textviewStatus1Area, @NonNull TextView textviewStatus2,
      @NonNull LinearLayout textviewStatusArea, @NonNull TextView tvCamBleStatus2,
      @NonNull TextView tvCameraName, @NonNull TextView tvDate, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvGeofenceStatus2, @NonNull TextView tvId, @NonNull TextView tvName,
      @NonNull TextView tvPhoneBleStatus2, @NonNull TextView tvState, @NonNull LinearLayout viewBt1,
      @NonNull LinearLayout viewBt2, @NonNull RelativeLayout viewContentArea,
      @NonNull LinearLayout viewContentArea2, @NonNull LinearLayout viewPhoneBleArea,
      @NonNull LinearLayout viewPhoneGeoArea) {
    // Plain assignments with no checks; non-null values are guaranteed by bind, not here.
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.btOk = btOk;
    this.house = house;
    this.ivCamBleStatus2 = ivCamBleStatus2;
    this.ivClose = ivClose;
    this.ivPhoneBleStatus2 = ivPhoneBleStatus2;
    this.ivTvGeofenceStatus2 = ivTvGeofenceStatus2;
    this.person1 = person1;
    this.person2 = person2;
    this.statusArea = statusArea;
    this.textviewGuide1 = textviewGuide1;
    this.textviewStatus = textviewStatus;
    this.textviewStatus1Area = textviewStatus1Area;
    this.textviewStatus2 = textviewStatus2;
    this.textviewStatusArea = textviewStatusArea;
    this.tvCamBleStatus2 = tvCamBleStatus2;
    this.tvCameraName = tvCameraName;
    this.tvDate = tvDate;
    this.tvDialogTitle = tvDialogTitle;
    this.tvGeofenceStatus2 = tvGeofenceStatus2;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvPhoneBleStatus2 = tvPhoneBleStatus2;
    this.tvState = tvState;
    this.viewBt1 = viewBt1;
    this.viewBt2 = viewBt2;
    this.viewContentArea = viewContentArea;
    this.viewContentArea2 = viewContentArea2;
    this.viewPhoneBleArea = viewPhoneBleArea;
    this.viewPhoneGeoArea = viewPhoneGeoArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root without any lookup. This is the view a caller places in a window or
    // dialog.
    return rootView;
  }

  @NonNull
  public static CameraStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout params, so
    // layout_* attributes on the layout's root element are not applied. Nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true inflate would return
    // the parent instead of the new root, and bind would then cast and search the wrong view.
    // Passing parent still lets the inflater build layout params that match that parent's type.
    View root = inflater.inflate(R.layout.camera_status_dialog, parent, false);
    // Attaching is done by hand after inflating. parent must be non-null whenever attachToParent
    // is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing, root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * The thirty-three IDs are checked in a fixed order, and each search covers only rootView's
   * descendants, through ViewBindings.findChildViewById. For example, if the layout lacks both
   * house and person1, the exception names house, because house is checked sixth and person1
   * eleventh, and the second lookup never runs.
   */
  @NonNull
  public static CameraStatusDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // The block's only normal end is the return inside it, so code after the block runs only after
    // a break, with id holding the resource ID that was not found.
    missingId: {
      // Each step stores the ID in id before the lookup so the error path can name it. If the view
      // found has a class other than the declared local, the assignment throws ClassCastException
      // instead of breaking out.
      id = R.id.arrow1;
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.bt1;
      Button bt1 = ViewBindings.findChildViewById(rootView, id);
      if (bt1 == null) {
        break missingId;
      }

      id = R.id.bt2;
      Button bt2 = ViewBindings.findChildViewById(rootView, id);
      if (bt2 == null) {
        break missingId;
      }

      id = R.id.btOk;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.house;
      ImageView house = ViewBindings.findChildViewById(rootView, id);
      if (house == null) {
        break missingId;
      }

      id = R.id.iv_cam_ble_status2;
      ImageView ivCamBleStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCamBleStatus2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_phone_ble_status2;
      ImageView ivPhoneBleStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneBleStatus2 == null) {
        break missingId;
      }

      id = R.id.iv_tv_geofence_status2;
      ImageView ivTvGeofenceStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTvGeofenceStatus2 == null) {
        break missingId;
      }

      id = R.id.person1;
      ImageView person1 = ViewBindings.findChildViewById(rootView, id);
      if (person1 == null) {
        break missingId;
      }

      id = R.id.person2;
      ImageView person2 = ViewBindings.findChildViewById(rootView, id);
      if (person2 == null) {
        break missingId;
      }

      id = R.id.statusArea;
      // R.id names here mix camelCase (statusArea) and snake_case (textview_guide1). Each must
      // match the ID written in the layout resource exactly, or that lookup returns null.
      LinearLayout statusArea = ViewBindings.findChildViewById(rootView, id);
      if (statusArea == null) {
        break missingId;
      }

      id = R.id.textview_guide1;
      TextView textviewGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewGuide1 == null) {
        break missingId;
      }

      id = R.id.textviewStatus;
      TextView textviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatus == null) {
        break missingId;
      }

      id = R.id.textviewStatus1Area;
      LinearLayout textviewStatus1Area = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatus1Area == null) {
        break missingId;
      }

      id = R.id.textview_status2;
      TextView textviewStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatus2 == null) {
        break missingId;
      }

      id = R.id.textviewStatusArea;
      LinearLayout textviewStatusArea = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatusArea == null) {
        break missingId;
      }

      id = R.id.tv_cam_ble_status2;
      TextView tvCamBleStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCamBleStatus2 == null) {
        break missingId;
      }

      id = R.id.tv_camera_name;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_geofence_status2;
      TextView tvGeofenceStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGeofenceStatus2 == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone_ble_status2;
      TextView tvPhoneBleStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneBleStatus2 == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.viewBt1;
      LinearLayout viewBt1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBt1 == null) {
        break missingId;
      }

      id = R.id.viewBt2;
      LinearLayout viewBt2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBt2 == null) {
        break missingId;
      }

      id = R.id.viewContentArea;
      RelativeLayout viewContentArea = ViewBindings.findChildViewById(rootView, id);
      if (viewContentArea == null) {
        break missingId;
      }

      id = R.id.viewContentArea2;
      LinearLayout viewContentArea2 = ViewBindings.findChildViewById(rootView, id);
      if (viewContentArea2 == null) {
        break missingId;
      }

      id = R.id.viewPhoneBleArea;
      LinearLayout viewPhoneBleArea = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneBleArea == null) {
        break missingId;
      }

      id = R.id.viewPhoneGeoArea;
      LinearLayout viewPhoneGeoArea = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneGeoArea == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirty-three lookups succeed, so a root of
      // another type passes every lookup and then fails here with ClassCastException.
      return new CameraStatusDialogBinding((LinearLayout) rootView, arrow1, arrow2, bt1, bt2, btOk,
          house, ivCamBleStatus2, ivClose, ivPhoneBleStatus2, ivTvGeofenceStatus2, person1, person2,
          statusArea, textviewGuide1, textviewStatus, textviewStatus1Area, textviewStatus2,
          textviewStatusArea, tvCamBleStatus2, tvCameraName, tvDate, tvDialogTitle,
          tvGeofenceStatus2, tvId, tvName, tvPhoneBleStatus2, tvState, viewBt1, viewBt2,
          viewContentArea, viewContentArea2, viewPhoneBleArea, viewPhoneGeoArea);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, for
    // example one ending in id/arrow1 when arrow1 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers catching ClassCastException
    // will not catch it. The message is the fixed prefix followed by the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
