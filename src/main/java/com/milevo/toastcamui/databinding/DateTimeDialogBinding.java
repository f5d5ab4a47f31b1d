/*
 * Binds the views of the date-time dialog layout to typed fields, so callers reach the two date
 * pickers and the three buttons without repeated lookups. inflate loads the layout detached and
 * then hands the root to bind. bind looks up each required child by id in a fixed order. It either
 * builds the holder or throws, naming the first id it could not find. Every field is final and set
 * once in the private constructor, so an instance only exists when all of its views were found.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.view.singledateandtimepicker.SingleDateAndTimePicker;

public final class DateTimeDialogBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot; bind requires this view to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Refers to the same object as rootLayout, since bind assigns the cast root view to both.
   */
  @NonNull
  public final FrameLayout pickerContainer;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final SingleDateAndTimePicker startPicker;

  @NonNull
  public final SingleDateAndTimePicker endPicker;

  @NonNull
  public final LinearLayout pickerRow;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final FrameLayout footerFrame;

  private DateTimeDialogBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout pickerContainer, @NonNull Button cancelButton,
      @NonNull Button confirmButton, @NonNull Button resetButton,
      @NonNull SingleDateAndTimePicker startPicker, @NonNull SingleDateAndTimePicker endPicker,
      @NonNull LinearLayout pickerRow, @NonNull FrameLayout headerFrame,
      @NonNull FrameLayout footerFrame) {
    this.rootLayout = rootLayout;
    this.pickerContainer = pickerContainer;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.resetButton = resetButton;
    this.startPicker = startPicker;
    this.endPicker = endPicker;
    this.pickerRow = pickerRow;
    this.headerFrame = headerFrame;
    this.footerFrame = footerFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shortcut for inflating with no parent; the root then gets no layout params generated from a
   * parent.
   */
  @NonNull
  public static DateTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params and attaching is
    // done by hand below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(AppResources.LayoutIds.dateTimeDialogLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than with the missing-view error.
      FrameLayout pickerContainer = (FrameLayout) rootView;

      id = AppResources.ViewIds.titleOrCancelId;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no descendant has the id.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confirmId;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cancelOrResetId;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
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

      id = AppResources.ViewIds.midFrameId;
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = AppResources.ViewIds.footerId;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      return new DateTimeDialogBinding((FrameLayout) rootView, pickerContainer, cancelButton,
          confirmButton, resetButton, startPicker, endPicker, pickerRow, headerFrame, footerFrame);
    }
    // Only reached through a break, when id still holds the failing lookup's id; getResourceName
    // turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
