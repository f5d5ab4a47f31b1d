/*
 * Gathers the ten child views of the date-time picker layout into one object: seven wheel pickers
 * and three separators, all under a FrameLayout root. inflate and inflateWithParent create the
 * layout and pass its root to bind. bind finds each child by id, stops at the first one not found,
 * and reports that view's resource name in a NullPointerException. Every field is final and set
 * only by the private constructor, and bind is the only caller of that constructor.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.view.singledateandtimepicker.widget.WheelAmPmPicker;
import com.milevo.toastcamui.view.singledateandtimepicker.widget.WheelDayOfMonthPicker;
import com.milevo.toastcamui.view.singledateandtimepicker.widget.WheelDayPicker;
import com.milevo.toastcamui.view.singledateandtimepicker.widget.WheelHourPicker;
import com.milevo.toastcamui.view.singledateandtimepicker.widget.WheelMinutePicker;
import com.milevo.toastcamui.view.singledateandtimepicker.widget.WheelMonthPicker;
import com.milevo.toastcamui.view.singledateandtimepicker.widget.WheelYearPicker;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DateTimePickerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final WheelAmPmPicker amPmPicker;

    @NonNull
    public final WheelDayOfMonthPicker dayOfMonthPicker;

    @NonNull
    public final WheelDayPicker dayPicker;

    /**
     * The separators are typed only as View, so any view class found under the id is accepted.
     */
    @NonNull
    public final View firstSeparator;

    @NonNull
    public final WheelHourPicker hourPicker;

    @NonNull
    public final WheelMinutePicker minutePicker;

    @NonNull
    public final WheelMonthPicker monthPicker;

    @NonNull
    public final View secondSeparator;

    @NonNull
    public final View thirdSeparator;

    @NonNull
    public final WheelYearPicker yearPicker;

    /**
     * The parameters come in the same order as the lookups in bind, which is alphabetical by field
     * name.
     */
    private DateTimePickerBinding(@NonNull FrameLayout root,
            @NonNull WheelAmPmPicker amPmPicker,
            @NonNull WheelDayOfMonthPicker dayOfMonthPicker,
            @NonNull WheelDayPicker dayPicker,
            @NonNull View firstSeparator,
            @NonNull WheelHourPicker hourPicker,
            @NonNull WheelMinutePicker minutePicker,
            @NonNull WheelMonthPicker monthPicker,
            @NonNull View secondSeparator,
            @NonNull View thirdSeparator,
            @NonNull WheelYearPicker yearPicker) {
        this.root = root;
        this.amPmPicker = amPmPicker;
        this.dayOfMonthPicker = dayOfMonthPicker;
        this.dayPicker = dayPicker;
        this.firstSeparator = firstSeparator;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.monthPicker = monthPicker;
        this.secondSeparator = secondSeparator;
        this.thirdSeparator = thirdSeparator;
        this.yearPicker = yearPicker;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout parameters from a container; use
        // inflateWithParent when the root must fit a specific parent.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static DateTimePickerBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the picker's own FrameLayout rather than
        // the parent, which is the view bind expects; attachment, if requested, happens by hand
        // next.
        View root = inflater.inflate(AppResources.LayoutIds.dateTimePicker, parent, false);
        // attachToParent set to true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateTimePickerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The lookups run in constructor-argument order, so when several views are missing only
        // the earliest is reported. For example, with both the hour and year pickers absent, id
        // holds the hour picker's id at the break, and the year picker is never looked up.
        missingId: {
            id = AppResources.ViewIds.amPmPicker;
            WheelAmPmPicker amPmPicker = ViewBindings.findChildViewById(rootView, id);
            if (amPmPicker == null) {
                break missingId;
            }

            id = AppResources.ViewIds.dayOfMonthPicker;
            WheelDayOfMonthPicker dayOfMonthPicker = ViewBindings.findChildViewById(rootView, id);
            if (dayOfMonthPicker == null) {
                break missingId;
            }

            id = AppResources.ViewIds.dayPicker;
            WheelDayPicker dayPicker = ViewBindings.findChildViewById(rootView, id);
            if (dayPicker == null) {
                break missingId;
            }

            id = AppResources.ViewIds.firstSeparator;
            View firstSeparator = ViewBindings.findChildViewById(rootView, id);
            if (firstSeparator == null) {
                break missingId;
            }

            id = AppResources.ViewIds.hourPicker;
            WheelHourPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
            if (hourPicker == null) {
                break missingId;
            }

            id = AppResources.ViewIds.minutePicker;
            WheelMinutePicker minutePicker = ViewBindings.findChildViewById(rootView, id);
            if (minutePicker == null) {
                break missingId;
            }

            id = AppResources.ViewIds.monthPicker;
            WheelMonthPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
            if (monthPicker == null) {
                break missingId;
            }

            id = AppResources.ViewIds.secondSeparator;
            View secondSeparator = ViewBindings.findChildViewById(rootView, id);
            if (secondSeparator == null) {
                break missingId;
            }

            id = AppResources.ViewIds.thirdSeparator;
            View thirdSeparator = ViewBindings.findChildViewById(rootView, id);
            if (thirdSeparator == null) {
                break missingId;
            }

            id = AppResources.ViewIds.yearPicker;
            WheelYearPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
            if (yearPicker == null) {
                break missingId;
            }

            // The root is cast only after all ten lookups succeed. A root that is not a
            // FrameLayout therefore throws ClassCastException here rather than producing the
            // missing-view message.
            return new DateTimePickerBinding((FrameLayout) rootView, amPmPicker, dayOfMonthPicker,
                    dayPicker, firstSeparator, hourPicker, minutePicker, monthPicker,
                    secondSeparator, thirdSeparator, yearPicker);
        }
        // getResourceName turns the numeric id back into its full resource name for the message,
        // and throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
