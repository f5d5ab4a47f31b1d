/*
 * Configures one of three on/off screens on top of ScheduleSettingsActivity, filling in the view
 * fields it inherits. viewType selects the header and texts: 0 for the recording lamp, 1 for the
 * alarm, 2 for the frequency band. bindViews looks up every inherited view, applies the texts for
 * the chosen type and wires the header icon to close. Only the alarm screen listens to the mode
 * radio group, showing the weekday selector for the schedule mode.
 */
package com.milevo.toastcam.activity_v3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.milevo.toastcam.R;
import com.milevo.toastcam.data.ContentData;

public class SettingCameraTimeActivity extends ScheduleSettingsActivity {
    /**
     * Key under which createIntent stores the content data; createIntent writes the same literal.
     */
    public static final String EXTRA_CONTENTS_DATA = "contentsData";

    public SettingCameraTimeActivity() {
    }

    /**
     * INVISIBLE rather than GONE keeps the weekday row's space, so the layout does not shift when
     * modes change. Unknown ids hide it too.
     */
    private void updateCameraVisibility(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.alarm_mode_always:
                SettingCameraTimeActivity.this.weekdayLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.alarm_mode_schedule:
                SettingCameraTimeActivity.this.weekdayLayout.setVisibility(View.VISIBLE);
                break;
            default:
                SettingCameraTimeActivity.this.weekdayLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * ContentData goes in as an intent extra, so it must be a type that putExtra accepts.
     */
    public static Intent createIntent(Context context, ContentData contentsData) {
        Intent intent = new Intent(context, SettingCameraTimeActivity.class);
        intent.putExtra("contentsData", contentsData);
        return intent;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, including those in bindViews.
        this.setContentView(R.layout.activity_alarm_set);
        this.parentActivity = this;
        this.initialize();
    }

    @Override
    public void bindViews() {
        TextView summaryText = (TextView)this.findViewById(R.id.text_summary);
        TextView subheadText = (TextView)this.findViewById(R.id.msg_subheader);
        TextView onText = (TextView)this.findViewById(R.id.msg_on);
        TextView offText = (TextView)this.findViewById(R.id.msg_off);
        this.startTimeText = (TextView)this.findViewById(R.id.recording_start_time);
        this.stopTimeText = (TextView)this.findViewById(R.id.recording_end_time);
        this.toggleRow = this.findViewById(R.id.item_01_row);
        this.weekdayLayout = this.findViewById(R.id.weekend_select_layer);
        this.alarmModeGroup = (RadioGroup)this.findViewById(R.id.recording_radio_group);
        this.alwaysModeRadio = (RadioButton)this.findViewById(R.id.alarm_mode_always);
        this.scheduleModeRadio = (RadioButton)this.findViewById(R.id.alarm_mode_schedule);
        this.enableSwitch = (SwitchCompat)this.findViewById(R.id.switch_recording);
        this.motionIcon = (ImageView)this.findViewById(R.id.img_alarm_md);
        this.audioIcon = (ImageView)this.findViewById(R.id.img_alarm_bgm);
        this.timeRowLayout = this.findViewById(R.id.recording_select_row);
        this.repeatRowLayout = this.findViewById(R.id.recording_repeat_row);
        this.confirmButton = (Button)this.findViewById(R.id.recording_confirm_btn);
        this.cancelButton = (Button)this.findViewById(R.id.cancel_button);
        // Any other viewType sets no header and leaves the four texts as the layout defines them.
        switch (this.viewType) {
            case 0:
                this.setupHeader(R.drawable.header_back, this.getResources().getString(R.string.always_on));
                summaryText.setText(this.getResources().getString(R.string.title_recording_lamp));
                subheadText.setText(this.getResources().getString(R.string.msg_on_camera_lamp));
                onText.setText(this.getResources().getString(R.string.option_led_on));
                offText.setText(this.getResources().getString(R.string.option_led_off));
                break;
            case 1:
                this.setupHeader(R.drawable.header_back, this.getResources().getString(R.string.alarm_setting));
                // The alarm screen has no summary line, so it is removed from the layout entirely.
                summaryText.setVisibility(View.GONE);
                subheadText.setText(this.getResources().getString(R.string.alarm_setting));
                onText.setText(this.getResources().getString(R.string.setting_on));
                offText.setText(this.getResources().getString(R.string.setting_off));
                // Only here does changing the mode radio toggle the weekday selector; the other
                // screens keep its initial visibility.
                this.alarmModeGroup.setOnCheckedChangeListener((group, checkedId) -> this.updateCameraVisibility(group, checkedId));
                break;
            case 2:
                this.setupHeader(R.drawable.header_back, this.getResources().getString(R.string.setting_frequency));
                summaryText.setText(this.getResources().getString(R.string.setting_5g_mode_on_title));
                subheadText.setText(this.getResources().getString(R.string.setting_5g_mode_on_desc));
                onText.setText(this.getResources().getString(R.string.gigaherz_5g));
                offText.setText(this.getResources().getString(R.string.gigaherz_2_5g));
                // The frequency screen shows an extra message section that the other types leave
                // untouched.
                this.findViewById(R.id.msg_txt_08_layout).setVisibility(View.VISIBLE);
        }

        this.getHeaderIcon().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SettingCameraTimeActivity.this.finish();
            }
        });
        // The weekday checkboxes are bound for every viewType, after the type-specific setup.
        this.sundayCheckBox = (CheckBox)this.findViewById(R.id.checkbox_sunday);
        this.mondayCheckBox = (CheckBox)this.findViewById(R.id.checkbox_monday);
        this.tuesdayCheckBox = (CheckBox)this.findViewById(R.id.checkbox_tuesday);
        this.wednesdayCheckBox = (CheckBox)this.findViewById(R.id.checkbox_wednesday);
        this.thursdayCheckBox = (CheckBox)this.findViewById(R.id.checkbox_thursday);
        this.fridayCheckBox = (CheckBox)this.findViewById(R.id.checkbox_friday);
        this.saturdayCheckBox = (CheckBox)this.findViewById(R.id.checkbox_saturday);
    }
}
