/*
 * Gives typed access to the views of the setting_dialog layout. inflate loads the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up thirty-one required
 * child views by resource ID, wraps the actionbar child in a nested ActionBarBinding, and stores
 * them all with the root in public final fields. If any one of those views is missing, bind stops
 * with a NullPointerException that names its ID. A returned binding therefore always has every
 * field filled, and every ID looked up here must be present in the layout.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.milevo.toastcam.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * switchMotion and switchSound are plain ImageViews, and only switchOnOff is a SwitchCompat, so
   * the first two carry no checked state of their own.
   */
  @NonNull
  public final ImageView switchMotion;

  @NonNull
  public final SwitchCompat switchOnOff;

  @NonNull
  public final ImageView switchSound;

  @NonNull
  public final LinearLayout autoOffArea;

  @NonNull
  public final LinearLayout belowArea;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final LinearLayout motionArea;

  @NonNull
  public final LinearLayout soundArea;

  @NonNull
  public final LinearLayout topArea;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * bottomText and topText come from the time_text IDs, while timeBottomText and timeTopText
   * further down come from the hour_text IDs, so the two pairs are easy to swap by mistake.
   */
  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView topText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button settingButton;

  /**
   * firstCheckBox through seventhCheckBox are bound in order to the sunday through saturday
   * checkbox IDs, so the first is Sunday and the seventh is Saturday.
   */
  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final CheckBox thirdCheckBox;

  @NonNull
  public final CheckBox fourthCheckBox;

  @NonNull
  public final CheckBox fifthCheckBox;

  @NonNull
  public final CheckBox sixthCheckBox;

  @NonNull
  public final CheckBox seventhCheckBox;

  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final RadioButton secondRadioButton;

  /**
   * dialogSubMessage is bound to confirm_message_text, and onOffMessage is bound to
   * switch_on_off_text.
   */
  @NonNull
  public final TextView dialogSubMessage;

  @NonNull
  public final TextView importantMessage;

  @NonNull
  public final TextView onOffMessage;

  @NonNull
  public final TextView timeBottomText;

  @NonNull
  public final TextView timeTopText;

  /**
   * Unlike the other fields, this one holds a nested binding, so the action bar's views are
   * reached through its fields rather than directly.
   */
  @NonNull
  public final ActionBarBinding actionbarArea;

  @NonNull
  public final LinearLayout checkArea;

  @NonNull
  public final RelativeLayout radioArea;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking that
   * it is non-null. The constructor just stores them.
   */
  private SettingDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView switchMotion,
      @NonNull SwitchCompat switchOnOff, @NonNull ImageView switchSound,
      @NonNull LinearLayout autoOffArea, @NonNull LinearLayout belowArea,
      @NonNull LinearLayout bottomArea, @NonNull LinearLayout motionArea,
      @NonNull LinearLayout soundArea, @NonNull LinearLayout topArea,
      @NonNull RadioGroup radioGroup, @NonNull TextView bottomText, @NonNull TextView topText,
      @NonNull Button cancelButton, @NonNull Button settingButton, @NonNull CheckBox firstCheckBox,
      @NonNull CheckBox secondCheckBox, @NonNull CheckBox thirdCheckBox,
      @NonNull CheckBox fourthCheckBox, @NonNull CheckBox fifthCheckBox,
      @NonNull CheckBox sixthCheckBox, @NonNull CheckBox seventhCheckBox,
      @NonNull RadioButton firstRadioButton, @NonNull RadioButton secondRadioButton,
      @NonNull TextView dialogSubMessage, @NonNull TextView importantMessage,
      @NonNull TextView onOffMessage, @NonNull TextView timeBottomText,
      @NonNull TextView timeTopText, @NonNull ActionBarBinding actionbarArea,
      @NonNull LinearLayout checkArea, @NonNull RelativeLayout radioArea) {
    this.rootView = rootView;
    this.switchMotion = switchMotion;
    this.switchOnOff = switchOnOff;
    this.switchSound = switchSound;
    this.autoOffArea = autoOffArea;
    this.belowArea = belowArea;
    this.bottomArea = bottomArea;
    this.motionArea = motionArea;
    this.soundArea = soundArea;
    this.topArea = topArea;
    this.radioGroup = radioGroup;
    this.bottomText = bottomText;
    this.topText = topText;
    this.cancelButton = cancelButton;
    this.settingButton = settingButton;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckBox = thirdCheckBox;
    this.fourthCheckBox = fourthCheckBox;
    this.fifthCheckBox = fifthCheckBox;
    this.sixthCheckBox = sixthCheckBox;
    this.seventhCheckBox = seventhCheckBox;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.dialogSubMessage = dialogSubMessage;
    this.importantMessage = importantMessage;
    this.onOffMessage = onOffMessage;
    this.timeBottomText = timeBottomText;
    this.timeTopText = timeTopText;
    this.actionbarArea = actionbarArea;
    this.checkArea = checkArea;
    this.radioArea = radioArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent leaves LayoutInflater nothing to resolve the root's layout_ attributes
   * against, and the view is not attached anywhere.
   */
  @NonNull
  public static SettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so bind receives the dialog's own root; an
    // attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // Every break out of this labeled block lands on the throw below. Only the return at the end
    // of the block, reached when all lookups succeed, avoids it.
    missingId: {
      id = R.id.motion_switch;
      // ViewBindings.findChildViewById searches below rootView for the ID and returns null when
      // nothing matches, which triggers the break.
      ImageView switchMotion = ViewBindings.findChildViewById(rootView, id);
      if (switchMotion == null) {
        break missingId;
      }

      id = R.id.sound_notification_switch_on_off;
      SwitchCompat switchOnOff = ViewBindings.findChildViewById(rootView, id);
      if (switchOnOff == null) {
        break missingId;
      }

      id = R.id.sound_switch;
      ImageView switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      id = R.id.auto_off;
      LinearLayout autoOffArea = ViewBindings.findChildViewById(rootView, id);
      if (autoOffArea == null) {
        break missingId;
      }

      id = R.id.area_below_off_on;
      LinearLayout belowArea = ViewBindings.findChildViewById(rootView, id);
      if (belowArea == null) {
        break missingId;
      }

      id = R.id.area_bottom;
      LinearLayout bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.motion_area;
      LinearLayout motionArea = ViewBindings.findChildViewById(rootView, id);
      if (motionArea == null) {
        break missingId;
      }

      id = R.id.sound_area;
      LinearLayout soundArea = ViewBindings.findChildViewById(rootView, id);
      if (soundArea == null) {
        break missingId;
      }

      id = R.id.area_top;
      LinearLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.period_radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.bottom_time_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.top_time_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // settingButton is found under the confirm_button ID.
      id = R.id.confirm_button;
      Button settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      // The order of these lookups decides which ID is reported when several views are missing.
      // For example, if both the monday and friday checkboxes are absent, the break at monday
      // fires first and only monday's ID is named.
      id = R.id.sunday_checkBox;
      CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = R.id.monday_checkBox;
      CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = R.id.tuesday_checkBox;
      CheckBox thirdCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (thirdCheckBox == null) {
        break missingId;
      }

      id = R.id.wednesday_checkBox;
      CheckBox fourthCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fourthCheckBox == null) {
        break missingId;
      }

      id = R.id.thursday_checkBox;
      CheckBox fifthCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fifthCheckBox == null) {
        break missingId;
      }

      id = R.id.friday_checkBox;
      CheckBox sixthCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sixthCheckBox == null) {
        break missingId;
      }

      id = R.id.saturday_checkBox;
      CheckBox seventhCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (seventhCheckBox == null) {
        break missingId;
      }

      id = R.id.period_radio1;
      RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = R.id.period_radio2;
      RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = R.id.confirm_message_text;
      TextView dialogSubMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubMessage == null) {
        break missingId;
      }

      id = R.id.important_message_text;
      TextView importantMessage = ViewBindings.findChildViewById(rootView, id);
      if (importantMessage == null) {
        break missingId;
      }

      id = R.id.switch_on_off_text;
      TextView onOffMessage = ViewBindings.findChildViewById(rootView, id);
      if (onOffMessage == null) {
        break missingId;
      }

      id = R.id.bottom_hour_text;
      TextView timeBottomText = ViewBindings.findChildViewById(rootView, id);
      if (timeBottomText == null) {
        break missingId;
      }

      id = R.id.top_hour_text;
      TextView timeTopText = ViewBindings.findChildViewById(rootView, id);
      if (timeTopText == null) {
        break missingId;
      }

      id = R.id.actionbar;
      // Fetched as a plain View because it is handed to ActionBarBinding.bind instead of being
      // stored directly.
      View actionbarArea = ViewBindings.findChildViewById(rootView, id);
      if (actionbarArea == null) {
        break missingId;
      }
      // The nested binding is built before checkArea and radioArea are checked. If either of those
      // is missing, the nested binding is dropped and the throw still names the later ID. Any
      // exception from ActionBarBinding.bind itself is not caught here.
      ActionBarBinding binding_actionbarArea = ActionBarBinding.bind(actionbarArea);

      id = R.id.period_check_area;
      LinearLayout checkArea = ViewBindings.findChildViewById(rootView, id);
      if (checkArea == null) {
        break missingId;
      }

      id = R.id.radio_area;
      RelativeLayout radioArea = ViewBindings.findChildViewById(rootView, id);
      if (radioArea == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup has succeeded, so a root of
      // another type passes all the checks and then fails here with ClassCastException.
      return new SettingDialogBinding((LinearLayout) rootView, switchMotion, switchOnOff,
          switchSound, autoOffArea, belowArea, bottomArea, motionArea, soundArea, topArea,
          radioGroup, bottomText, topText, cancelButton, settingButton, firstCheckBox,
          secondCheckBox, thirdCheckBox, fourthCheckBox, fifthCheckBox, sixthCheckBox,
          seventhCheckBox, firstRadioButton, secondRadioButton, dialogSubMessage, importantMessage,
          onOffMessage, timeBottomText, timeTopText, binding_actionbarArea, checkArea, radioArea);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null. For example,
    // if motion_switch and sound_notification_switch_on_off are found but sound_switch is not, id
    // is R.id.sound_switch, and getResourceName turns it into its full package:type/entry name for
    // the message. The String shares the label's name, which Java permits because labels and
    // variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
