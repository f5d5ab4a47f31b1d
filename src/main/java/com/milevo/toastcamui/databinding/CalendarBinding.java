/*
 * Gives typed access to the calendar layout: two buttons, the ExtendedCalendarView, the title text
 * and the two side panels, under a LinearLayout root. inflate inflates that layout and passes its
 * root to bind. bind looks up six children by ID in a fixed order and builds the binding only when
 * all are present. Otherwise it throws with the resource name of the first one absent.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.legacy.extendedcalendarview.ExtendedCalendarView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final ExtendedCalendarView calendarView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout startPanel;

  @NonNull
  public final RelativeLayout endPanel;

  private CalendarBinding(@NonNull LinearLayout rootView, @NonNull Button leftButton,
      @NonNull Button rightButton, @NonNull ExtendedCalendarView calendarView,
      @NonNull TextView titleView, @NonNull RelativeLayout startPanel,
      @NonNull RelativeLayout endPanel) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.calendarView = calendarView;
    this.titleView = titleView;
    this.startPanel = startPanel;
    this.endPanel = endPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root rather than parent,
    // while parent still supplies layout params.
    View root = inflater.inflate(AppResources.LayoutIds.calendar, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // leftButton and rightButton come from the ID constants firstButton and secondButton, the
      // same constants ButtonListBinding reads, so the field names here do not match the IDs.
      id = AppResources.ViewIds.firstButton;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.secondButton;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.calendarView;
      ExtendedCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.calendarTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.startPanel;
      RelativeLayout startPanel = ViewBindings.findChildViewById(rootView, id);
      if (startPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.endPanel;
      RelativeLayout endPanel = ViewBindings.findChildViewById(rootView, id);
      if (endPanel == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-ID error.
      return new CalendarBinding((LinearLayout) rootView, leftButton, rightButton, calendarView,
          titleView, startPanel, endPanel);
    }
    // getResourceName turns the int ID into its full resource name for the message. It throws
    // Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
