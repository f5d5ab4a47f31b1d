/*
 * Gives typed access to the date-picker layout: its title, the SingleDateAndTimePicker, the button
 * bar and the confirm text, under a FrameLayout root. inflate inflates that layout and passes its
 * root to bind. bind checks four children by ID and returns a binding whose rootView and
 * contentFrame are the same object.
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

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.view.singledateandtimepicker.SingleDateAndTimePicker;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DatePickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final SingleDateAndTimePicker datePicker;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final TextView confirmButton;

  private DatePickerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull TextView titleView, @NonNull SingleDateAndTimePicker datePicker,
      @NonNull LinearLayout buttonBar, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.titleView = titleView;
    this.datePicker = datePicker;
    this.buttonBar = buttonBar;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself for bind; parent only supplies layout
    // params, and attaching is done below when asked.
    View root = inflater.inflate(AppResources.LayoutIds.datePicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    // The root view doubles as the content frame.
    FrameLayout contentFrame = (FrameLayout) rootView;
    // The cast just above happens before any lookup. A root that is not a FrameLayout therefore
    // throws ClassCastException before any missing child can be reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.pickerTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.datePicker;
      SingleDateAndTimePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = AppResources.ViewIds.buttonBar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confirmButton;
      // confirmButton is held as a TextView, so the view at this ID may be any TextView subclass.
      // A view that is not a TextView fails with ClassCastException on assignment.
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // contentFrame fills both the rootView and contentFrame slots, so getRoot() and contentFrame
      // always return the same view.
      return new DatePickerBinding(contentFrame, contentFrame, titleView, datePicker,
          buttonBar, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
