/*
 * Binds the single date picker layout to typed fields: a root frame holding a title, a subtitle,
 * one picker, a picker frame and a row. inflate creates the root detached, optionally adds it to
 * the parent and calls bind. bind checks five child ids in order and builds the binding only when
 * all of them resolve. Otherwise it throws with the first missing id's resource name.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.view.singledateandtimepicker.SingleDateAndTimePicker;

public final class SingleDatePickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Same object as rootLayout; both come from the root view cast in bind.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SingleDateAndTimePicker datePicker;

  @NonNull
  public final FrameLayout pickerFrame;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextView subtitleText;

  private SingleDatePickerBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout contentFrame, @NonNull TextView titleText,
      @NonNull SingleDateAndTimePicker datePicker, @NonNull FrameLayout pickerFrame,
      @NonNull LinearLayout buttonRow, @NonNull TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.titleText = titleText;
    this.datePicker = datePicker;
    this.pickerFrame = pickerFrame;
    this.buttonRow = buttonRow;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SingleDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent, when given, only supplies layout params; attaching happens
    // on the next lines, which need a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.singleDatePickerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleDatePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs first, so a root that is not a FrameLayout throws ClassCastException before
      // any id is checked.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = AppResources.ViewIds.titleOrCancelId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.datePickerId;
      SingleDateAndTimePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pickerFrameId;
      FrameLayout pickerFrame = ViewBindings.findChildViewById(rootView, id);
      if (pickerFrame == null) {
        break missingId;
      }

      // Uses the same id that the two-picker bindings expose as pickerRow, here held as buttonRow.
      id = AppResources.ViewIds.pickerRowId;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subtitleId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new SingleDatePickerBinding((FrameLayout) rootView, contentFrame, titleText,
          datePicker, pickerFrame, buttonRow, subtitleText);
    }
    // Reached only through a break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
