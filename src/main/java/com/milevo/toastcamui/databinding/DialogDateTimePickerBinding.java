/*
 * Holds typed references to the views of the two-picker dialog layout, which adds a title, a
 * subtitle and a third frame to the date-time dialog's set of views. inflate loads the layout
 * without attaching it, optionally adds it to the parent, and passes the root to bind. bind
 * resolves ten child views by id in a fixed order. It then returns a fully populated binding with
 * final fields, or throws a NullPointerException naming the first id it could not find.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.view.singledateandtimepicker.SingleDateAndTimePicker;

public final class DialogDateTimePickerBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot hands it out typed as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Same object as rootLayout; bind assigns the cast root view to both.
   */
  @NonNull
  public final FrameLayout pickerContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final SingleDateAndTimePicker startPicker;

  @NonNull
  public final SingleDateAndTimePicker endPicker;

  @NonNull
  public final LinearLayout pickerRow;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final FrameLayout bodyFrame;

  @NonNull
  public final FrameLayout footerFrame;

  private DialogDateTimePickerBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout pickerContainer, @NonNull TextView titleText,
      @NonNull Button confirmButton, @NonNull Button cancelButton,
      @NonNull SingleDateAndTimePicker startPicker, @NonNull SingleDateAndTimePicker endPicker,
      @NonNull LinearLayout pickerRow, @NonNull TextView subtitleText,
      @NonNull FrameLayout headerFrame, @NonNull FrameLayout bodyFrame,
      @NonNull FrameLayout footerFrame) {
    this.rootLayout = rootLayout;
    this.pickerContainer = pickerContainer;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.startPicker = startPicker;
    this.endPicker = endPicker;
    this.pickerRow = pickerRow;
    this.subtitleText = subtitleText;
    this.headerFrame = headerFrame;
    this.bodyFrame = bodyFrame;
    this.footerFrame = footerFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; when
   * false, parent only shapes the root's layout params.
   */
  @NonNull
  public static DialogDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.dialogDateTimePickerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so the returned fields point at the views that now sit
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogDateTimePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // A root of any other type throws ClassCastException here, before a single id is checked.
      FrameLayout pickerContainer = (FrameLayout) rootView;

      // DateTimeDialogBinding binds this same id to a Button, but here the view is assigned to a
      // TextView; a view of an incompatible class fails with ClassCastException at this assignment
      // rather than being reported as missing.
      id = AppResources.ViewIds.titleOrCancelId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confirmId;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cancelOrResetId;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.startPickerId;
      SingleDateAndTimePicker startPicker = ViewBindings.findChildViewById(rootView, id);
      if (startPicker == null) {
        break missingId;
      }

      id = AppResources.ViewIds.endPickerId;
      SingleDateAndTimePicker endPicker = ViewBindings.findChildViewById(rootView, id);
      if (endPicker == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pickerRowId;
      LinearLayout pickerRow = ViewBindings.findChildViewById(rootView, id);
      if (pickerRow == null) {
        break missingId;
      }

      // Each check stops at the first missing view, so a layout lacking several views reports only
      // the earliest in this order; with both subtitle and footer absent, for example, the message
      // names the subtitle id.
      id = AppResources.ViewIds.subtitleId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.headerId;
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = AppResources.ViewIds.midFrameId;
      FrameLayout bodyFrame = ViewBindings.findChildViewById(rootView, id);
      if (bodyFrame == null) {
        break missingId;
      }

      id = AppResources.ViewIds.footerId;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      return new DialogDateTimePickerBinding((FrameLayout) rootView, pickerContainer, titleText,
          confirmButton, cancelButton, startPicker, endPicker, pickerRow, subtitleText, headerFrame,
          bodyFrame, footerFrame);
    }
    // id still holds the value of the failed lookup when control arrives here, because every exit
    // from the block other than the return is a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
