/*
 * Edits an on/off weekly schedule for one camera, in one of three kinds chosen by the view type: a
 * camera schedule, a notification schedule, or a prime notification schedule. A subclass supplies
 * bindViews to assign the view fields, then calls initialize, which wires listeners and asks the
 * server for the current schedule. The reply arrives on the main thread through onMessageEvent,
 * which fills the time strings, hour and minute fields, weekday checkboxes and the enable flags
 * kept in contentData. Each user change (toggle, time pick, weekday, mode radio, motion or audio
 * icon) calls saveSchedule, which rebuilds repeatDays from the checkboxes and sends the whole
 * schedule through FamilyController.
 */
package com.milevo.toastcam.activity_v3;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.data.ContentData;
import com.milevo.toastcam.task.params.TaskParam;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.milevo.toastcam.R;

/**
 * Abstract because the layout differs per schedule kind; subclasses must assign every view field
 * used here in bindViews before any listener or response handler touches them.
 */
public abstract class ScheduleSettingsActivity extends BaseActivity {
	// Schedule type constants
	public static final int VIEW_TYPE_CAMERA = 0;
	public static final int VIEW_TYPE_NOTIFY = 1;
	public static final int VIEW_TYPE_PRIME = 2;
	
	// Context
	public Activity parentActivity = null;
	
	// Schedule type
	public int viewType = -1;
	/**
	 * Read from the launching intent in onCreate; its autoOff, noti and impNoti flags hold the
	 * enabled state for each kind and are flipped in place by toggleScheduleEnabled.
	 */
	public ContentData contentData = null;
	
	// Common containers
	protected View timeRowLayout = null;
	protected View repeatRowLayout = null;
	/**
	 * Row whose click toggles the schedule on or off; bindListeners gives it a different handler
	 * for each view type.
	 */
	public View toggleRow = null;
	
	// Weekday checkbox container
	public View weekdayLayout = null;
	
	// Radio buttons (always mode vs schedule mode)
	public RadioGroup alarmModeGroup = null;
	public RadioButton alwaysModeRadio = null;
	public RadioButton scheduleModeRadio = null;
	
	// Buttons
	public Button cancelButton = null;
	public Button confirmButton = null;
	
	// Text views
	public TextView startTimeText = null;
	public TextView stopTimeText = null;
	
	// Toggle indicators
	public SwitchCompat enableSwitch = null;
	
	// Event indicators
	public ImageView motionIcon = null;
	public ImageView audioIcon = null;
	
	public TextView descriptionText = null;
	
	// Time values
	public String startTime = "";
	public String stopTime = "";
	public String repeatDays = "";
	
	/**
	 * Shown in the time views when the server sends no time, sends the literal "null", or sends an
	 * empty one.
	 */
	public String defaultTime = "00:00";
	
	/**
	 * Hour and minute fields seed the time pickers, so before a server reply a picker opens at
	 * 01:00.
	 */
	public int stopHour = 1;
	public int stopMinute = 0;
	public int startHour = 1;
	public int startMinute = 0;
	
	// Weekday checkboxes
	public CheckBox sundayCheckBox;
	public CheckBox mondayCheckBox;
	public CheckBox tuesdayCheckBox;
	public CheckBox wednesdayCheckBox;
	public CheckBox thursdayCheckBox;
	public CheckBox fridayCheckBox;
	public CheckBox saturdayCheckBox;
	
	// Day state array (7 days)
	public boolean[] dayFlags = new boolean[7];
	
	// Notification event states (for notify type)
	public boolean motionEnabled = false;
	public boolean audioEnabled = false;
	
	// Internal state tracking
	private boolean previousCameraOn = false;
	/**
	 * Camera-only enabled flag, kept beside contentData.isAutoOff and flipped together with it;
	 * this is the value sendCameraSchedule sends.
	 */
	private boolean cameraScheduleOn = false;
	
	/**
	 * Snapshots of the camera times and days as last loaded from the server.
	 */
	private String lastStartAt = "";
	private String lastStopAt = "";
	private String lastRepeatOn = "";
	/**
	 * Held so onPause can dismiss the full-screen-intent permission dialog if it is still open.
	 */
	private Dialog permissionDialog = null;

	/**
	 * Server flags are matched with equalsIgnoreCase, so "ON" and "On" also count as enabled.
	 */
	private static final String VALUE_YES = "on";
	private static final String NULL_STRING = "null";
	private static final String RESULT_KEY = "code";
	private static final String RESULT_SUCCESS = "ok";
	
	// Click listener for save operations
	View.OnClickListener saveClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Shared by the seven weekday checkboxes and both mode radios, so every tick saves the
			// full schedule at once.
			saveSchedule();
		}
	};
	
	// Time picker listeners
	private TimePickerDialog.OnTimeSetListener startTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			startHour = hourOfDay;
			startMinute = minute;
			
			// Zero-pads each part, so hour 7 and minute 5 become "07:05"; two-digit values are
			// used as they are.
			String hourStr = hourOfDay + "";
			if (hourStr.length() == 1) hourStr = "0" + hourOfDay;
			startTime = hourStr;
			
			String minStr = minute + "";
			if (minStr.length() == 1) minStr = "0" + minute;
			startTime += ":" + minStr;
			
			startTimeText.setText(startTime);
			
			// A picked time is sent straight away; there is no separate confirm step for time
			// changes.
			saveSchedule();
		}
	};
	
	private TimePickerDialog.OnTimeSetListener stopTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			stopHour = hourOfDay;
			stopMinute = minute;
			
			String hourStr = hourOfDay + "";
			if (hourStr.length() == 1) hourStr = "0" + hourOfDay;
			// Same padding as the start picker: hour 23 and minute 0 give "23:00".
			stopTime = "" + hourStr;
			
			String minStr = minute + "";
			if (minStr.length() == 1) minStr = "0" + minute;
			stopTime += ":" + minStr;
			
			stopTimeText.setText(stopTime);
			
			saveSchedule();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			// A missing extra or one of another type leaves contentData null, and the screen then
			// closes with a retry toast.
			contentData = (ContentData) getIntent().getSerializableExtra("contentsData");
		} catch (Exception e) {}
		
		if (contentData == null) {
			showBottomToast(getString(R.string.common_error_retry));
			finish();
			return;
		}
		
		// With the default -1 no switch in this class matches, so no toggle or time listeners get
		// bound and saveSchedule sends nothing.
		viewType = getIntent().getIntExtra("view_type", -1);
	}
	
	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(final TaskParam event) {
		// Events carry a type and a function type; type 41 is handled apart from the function-type
		// switch below.
		if (event == null) return;
		
		try {
			// Type 41 responses only show a toast for the schedule requests
			if (event.getType() == 41) {
				// For these three function types a type-41 event only shows a retry toast; for any
				// other function type it is dropped silently.
				int functionType = event.getFuntinType();
				if (functionType == 61 || functionType == 182 || functionType == 622) {
					showBottomToast(getResources().getString(R.string.common_error_retry));
				}
				return;
			}
			
			// Any JSON or parse failure inside this switch is swallowed by the outer catch,
			// leaving the views as they were.
			switch (event.getFuntinType()) {
				case 21: {
					// An empty payload ends handling before JSON parsing.
					if (event.jsonString.trim().length() <= 0) return;
					
					JSONObject scheduleResponse = new JSONObject(event.jsonString);
					
					// The scheduleOn flag is copied into both contentData and cameraScheduleOn so
					// toggling and saving start from the same value.
					contentData.setAutoOff(scheduleResponse.getJSONObject("cameraSchedule").getString("scheduleOn").equalsIgnoreCase(VALUE_YES));
					cameraScheduleOn = scheduleResponse.getJSONObject("cameraSchedule").getString("scheduleOn").equalsIgnoreCase(VALUE_YES);
					applyScheduleOn(cameraScheduleOn);
					
					// Parse start time
					if (scheduleResponse.getJSONObject("cameraSchedule").toString().contains("startAt") &&
							!scheduleResponse.getJSONObject("cameraSchedule").getString("startAt").trim().equalsIgnoreCase(NULL_STRING)) {
						startTime = scheduleResponse.getJSONObject("cameraSchedule").getString("startAt").trim();
						// An empty startAt shows defaultTime on screen but leaves startTime empty,
						// and the parse below then fails and keeps the old hour.
						startTimeText.setText(startTime.length() > 0 ? startTime : defaultTime);
					} else {
						startTime = defaultTime;
						startTimeText.setText(startTime);
					}
					// The snapshot is taken after the fallback, so a missing time is recorded as
					// "00:00".
					lastStartAt = startTime;
					
					// Parse from startTime
					try {
						// "07:30" splits into 7 and 30; text without a colon sets the hour, then
						// fails on the minute and leaves the old minute in place.
						String[] parts = lastStartAt.trim().split(":");
						startHour = Integer.valueOf(parts[0]);
						startMinute = Integer.valueOf(parts[1]);
					} catch (Exception ignored) {}
					
					// Parse stop time
					if (scheduleResponse.getJSONObject("cameraSchedule").toString().contains("stopAt") &&
							!scheduleResponse.getJSONObject("cameraSchedule").getString("stopAt").trim().equalsIgnoreCase(NULL_STRING)) {
						stopTime = scheduleResponse.getJSONObject("cameraSchedule").getString("stopAt").trim();
						stopTimeText.setText(stopTime.length() > 0 ? stopTime : defaultTime);
					} else {
						stopTime = defaultTime;
						stopTimeText.setText(stopTime);
					}
					lastStopAt = stopTime;
					
					// Parse from stopTime
					try {
						String[] parts = lastStopAt.trim().split(":");
						stopHour = Integer.valueOf(parts[0]);
						stopMinute = Integer.valueOf(parts[1]);
					} catch (Exception ignored) {}
					
					// Parse repeat days
					if (scheduleResponse.getJSONObject("cameraSchedule").toString().contains("repeatOn") &&
							!scheduleResponse.getJSONObject("cameraSchedule").getString("repeatOn").trim().equalsIgnoreCase(NULL_STRING)) {
						// Day matching is by substring, so "MON,WED,FRI" ticks Monday, Wednesday
						// and Friday whatever the order or separators.
						repeatDays = scheduleResponse.getJSONObject("cameraSchedule").getString("repeatOn");
						
						sundayCheckBox.setChecked(repeatDays.contains("SUN"));
						mondayCheckBox.setChecked(repeatDays.contains("MON"));
						tuesdayCheckBox.setChecked(repeatDays.contains("TUE"));
						wednesdayCheckBox.setChecked(repeatDays.contains("WED"));
						thursdayCheckBox.setChecked(repeatDays.contains("THU"));
						fridayCheckBox.setChecked(repeatDays.contains("FRI"));
						saturdayCheckBox.setChecked(repeatDays.contains("SAT"));
					} else {
						// A missing or "null" repeatOn clears every weekday box.
						repeatDays = "";
						sundayCheckBox.setChecked(false);
						mondayCheckBox.setChecked(false);
						tuesdayCheckBox.setChecked(false);
						wednesdayCheckBox.setChecked(false);
						thursdayCheckBox.setChecked(false);
						fridayCheckBox.setChecked(false);
						saturdayCheckBox.setChecked(false);
					}
					lastRepeatOn = repeatDays;
					break;
				}
					
				case 182: {
					// A success toast appears only when the reply's code is "ok", compared without
					// case; other codes give no feedback.
					if (event.jsonString.trim().length() > 0
							&& new JSONObject(event.jsonString).getString(RESULT_KEY).equalsIgnoreCase(RESULT_SUCCESS)) {
						showBottomToast(getResources().getString(R.string.schedule_saved_weekly));
					}
					break;
				}
					
				case 622: {
					if (event.jsonString.trim().length() > 0
							&& new JSONObject(event.jsonString).getString(RESULT_KEY).equalsIgnoreCase(RESULT_SUCCESS)) {
						showBottomToast(getResources().getString(R.string.schedule_saved_always));
					}
					break;
				}
					
				case 60: {
					if (event.jsonString.trim().length() <= 0) return;
					
					try {
						// This inner catch shows a retry toast on failure, unlike the silent outer
						// one.
						JSONObject root = new JSONObject(event.jsonString);
						
						// The notify and prime kinds both use this reply and read different
						// objects from it; for the camera kind neither branch runs.
						if (viewType == VIEW_TYPE_NOTIFY) {
							contentData.setNoti(root.getJSONObject("notifySchedule").getString("alarmOn").equalsIgnoreCase(VALUE_YES));
							applyNotifyState(contentData.isNoti(), contentData.isCanUsePush());
							
							// Parse alarm mode
							if (root.getJSONObject("notifySchedule").getString("alarmAlways").equalsIgnoreCase(VALUE_YES)) {
								// A programmatic check does not fire the radios' click listeners,
								// so loading the mode does not trigger a save.
								alarmModeGroup.check(R.id.alarm_mode_always);
							} else {
								alarmModeGroup.check(R.id.alarm_mode_schedule);
							}
							
							// Show/hide weekday layout
							if (contentData.isNoti() && scheduleModeRadio.isChecked()) {
								// The weekday row shows only when notifications are on and
								// schedule mode is chosen; INVISIBLE keeps its space in the
								// layout.
								weekdayLayout.setVisibility(View.VISIBLE);
							} else {
								weekdayLayout.setVisibility(View.INVISIBLE);
							}
							
							// Parse start time
							if (root.getJSONObject("notifySchedule").toString().contains("startAt") &&
									!root.getJSONObject("notifySchedule").getString("startAt").trim().equalsIgnoreCase(NULL_STRING)) {
								// For notifications the server's startAt is loaded into stopTime
								// and stopAt into startTime; sendNotifySchedule passes stopTime
								// before startTime, so both places must be changed together.
								stopTime = root.getJSONObject("notifySchedule").getString("startAt").trim();
								stopTimeText.setText(stopTime.length() > 0 ? stopTime : defaultTime);
							} else {
								stopTime = defaultTime;
								stopTimeText.setText(stopTime);
							}
							
							// Parse from stopTime
							try {
								// Same split as the camera case: "22:15" gives hour 22 and minute
								// 15 for the stop picker.
								String[] parts = stopTime.trim().split(":");
								stopHour = Integer.valueOf(parts[0]);
								stopMinute = Integer.valueOf(parts[1]);
							} catch (Exception ignored) {}
							
							// Parse stop time
							if (root.getJSONObject("notifySchedule").toString().contains("stopAt") &&
									!root.getJSONObject("notifySchedule").getString("stopAt").trim().equalsIgnoreCase(NULL_STRING)) {
								startTime = root.getJSONObject("notifySchedule").getString("stopAt").trim();
								startTimeText.setText(startTime.length() > 0 ? startTime : defaultTime);
							} else {
								startTime = defaultTime;
								startTimeText.setText(startTime);
							}
							
							// Parse from startTime
							try {
								String[] parts = startTime.trim().split(":");
								startHour = Integer.valueOf(parts[0]);
								startMinute = Integer.valueOf(parts[1]);
							} catch (Exception ignored) {}
							
							// Parse repeat days
							if (root.getJSONObject("notifySchedule").toString().contains("repeatOn") &&
									!root.getJSONObject("notifySchedule").getString("repeatOn").trim().equalsIgnoreCase(NULL_STRING)) {
								repeatDays = root.getJSONObject("notifySchedule").getString("repeatOn");
								
								// Notification boxes are ticked for days missing from repeatOn,
								// matching buildUncheckedRepeatDays, which sends the unticked
								// days; "SAT,SUN" ticks Monday to Friday.
								sundayCheckBox.setChecked(!repeatDays.contains("SUN"));
								mondayCheckBox.setChecked(!repeatDays.contains("MON"));
								tuesdayCheckBox.setChecked(!repeatDays.contains("TUE"));
								wednesdayCheckBox.setChecked(!repeatDays.contains("WED"));
								thursdayCheckBox.setChecked(!repeatDays.contains("THU"));
								fridayCheckBox.setChecked(!repeatDays.contains("FRI"));
								saturdayCheckBox.setChecked(!repeatDays.contains("SAT"));
							} else {
								repeatDays = "";
								sundayCheckBox.setChecked(false);
								mondayCheckBox.setChecked(false);
								tuesdayCheckBox.setChecked(false);
								wednesdayCheckBox.setChecked(false);
								thursdayCheckBox.setChecked(false);
								fridayCheckBox.setChecked(false);
								saturdayCheckBox.setChecked(false);
							}
						} else if (viewType == VIEW_TYPE_PRIME) {
							// Prime notifications read the primeNotifySchedule object and keep the
							// time and day meaning of the camera case, without inverting days.
							contentData.setImpNoti(root.getJSONObject("primeNotifySchedule").getString("alarmOn").equalsIgnoreCase(VALUE_YES));
							applyScheduleOn(contentData.isSetImpNoti());
							
							// Parse start time
							if (root.getJSONObject("primeNotifySchedule").toString().contains("startAt") &&
									!root.getJSONObject("primeNotifySchedule").getString("startAt").trim().equalsIgnoreCase(NULL_STRING)) {
								startTime = root.getJSONObject("primeNotifySchedule").getString("startAt").trim();
								startTimeText.setText(startTime.length() > 0 ? startTime : defaultTime);
							} else {
								startTime = defaultTime;
								startTimeText.setText(startTime);
							}
							
							// Parse from startTime
							try {
								String[] parts = startTime.trim().split(":");
								startHour = Integer.valueOf(parts[0]);
								startMinute = Integer.valueOf(parts[1]);
							} catch (Exception ignored) {}
							
							// Parse stop time
							if (root.getJSONObject("primeNotifySchedule").toString().contains("stopAt") &&
									!root.getJSONObject("primeNotifySchedule").getString("stopAt").trim().equalsIgnoreCase(NULL_STRING)) {
								stopTime = root.getJSONObject("primeNotifySchedule").getString("stopAt").trim();
								stopTimeText.setText(stopTime.length() > 0 ? stopTime : defaultTime);
							} else {
								stopTime = defaultTime;
								stopTimeText.setText(stopTime);
							}
							
							// Parse from stopTime
							try {
								String[] parts = stopTime.trim().split(":");
								stopHour = Integer.valueOf(parts[0]);
								stopMinute = Integer.valueOf(parts[1]);
							} catch (Exception ignored) {}
							
							// Parse repeat days
							if (root.getJSONObject("primeNotifySchedule").toString().contains("repeatOn") &&
									!root.getJSONObject("primeNotifySchedule").getString("repeatOn").trim().equalsIgnoreCase(NULL_STRING)) {
								repeatDays = root.getJSONObject("primeNotifySchedule").getString("repeatOn");
								
								sundayCheckBox.setChecked(repeatDays.contains("SUN"));
								mondayCheckBox.setChecked(repeatDays.contains("MON"));
								tuesdayCheckBox.setChecked(repeatDays.contains("TUE"));
								wednesdayCheckBox.setChecked(repeatDays.contains("WED"));
								thursdayCheckBox.setChecked(repeatDays.contains("THU"));
								fridayCheckBox.setChecked(repeatDays.contains("FRI"));
								saturdayCheckBox.setChecked(repeatDays.contains("SAT"));
							} else {
								repeatDays = "";
								sundayCheckBox.setChecked(false);
								mondayCheckBox.setChecked(false);
								tuesdayCheckBox.setChecked(false);
								wednesdayCheckBox.setChecked(false);
								thursdayCheckBox.setChecked(false);
								fridayCheckBox.setChecked(false);
								saturdayCheckBox.setChecked(false);
							}
						}
						
						// Update motion/audio icons
						motionEnabled = root.getString("notifyEventType").contains("motion");
						// notifyEventType comes from the reply's root for every view type, and a
						// substring match sets each flag, so "motion,audio" enables both.
						audioEnabled = root.getString("notifyEventType").contains("audio");
						
						motionIcon.setImageResource(motionEnabled ? R.drawable.h_icon_onoff_on : R.drawable.h_icon_onoff_off);
						audioIcon.setImageResource(audioEnabled ? R.drawable.h_icon_onoff_on : R.drawable.h_icon_onoff_off);
					} catch (Exception e) {
						// A missing key such as notifyEventType lands here and shows a retry
						// toast, leaving the fields already set by this case in place.
						showBottomToast(getResources().getString(R.string.common_error_retry));
					}
					break;
				}
					
				case 61: {
					if (event.jsonString.trim().length() <= 0) return;
					
					JSONObject cameraResp = new JSONObject(event.jsonString);
					// Even a non-ok code records the current enabled flag as the previous one.
					if (cameraResp.getString(RESULT_KEY).equalsIgnoreCase(RESULT_SUCCESS)) {
						showBottomToast(getResources().getString(R.string.schedule_saved_weekly));
					}
					// previousCameraOn tracks the camera flag as of the last save reply.
					previousCameraOn = cameraScheduleOn;
					break;
				}
			}
		} catch (Exception e) {}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Dismissing while paused keeps the dialog from outliving the visible screen.
		if (permissionDialog != null && permissionDialog.isShowing()) {
			permissionDialog.dismiss();
		}
	}
	
	/**
	 * Order matters: listeners use the views bound first, and the sync reply handled later writes
	 * into those same views.
	 */
	public void initialize() {
		bindViews();
		bindListeners();
		syncSchedule();
	}
	
	/**
	 * Validation shows a toast when no weekday is ticked, and the schedule is then sent as built.
	 */
	public void saveSchedule() {
		validateSchedule();
		
		switch (viewType) {
			case VIEW_TYPE_CAMERA:
				buildCheckedRepeatDays();
				sendCameraSchedule();
				break;
				
			case VIEW_TYPE_NOTIFY:
				// Notifications are sent only once one of the two mode radios is ticked.
				if (alwaysModeRadio.isChecked() || scheduleModeRadio.isChecked()) {
					buildUncheckedRepeatDays();
					sendNotifySchedule();
				}
				break;
				
			case VIEW_TYPE_PRIME:
				buildCheckedRepeatDays();
				sendPrimeSchedule();
				break;
		}
	}
	
	public abstract void bindViews();
	
	/**
	 * Picks the toggle and time handlers by view type; the confirm, cancel, weekday and mode
	 * listeners are set for every type, so those views must exist in every layout.
	 */
	private void bindListeners() {
		switch (viewType) {
			case VIEW_TYPE_CAMERA:
				toggleRow.setOnClickListener(this::onCameraToggleClick);
				findViewById(R.id.recording_start_time).setOnClickListener(this::onCameraStartClick);
				findViewById(R.id.recording_end_time).setOnClickListener(this::onCameraStopClick);
				break;
				
			case VIEW_TYPE_NOTIFY:
				toggleRow.setOnClickListener(this::onNotifyToggleClick);
				findViewById(R.id.recording_start_time).setOnClickListener(this::onNotifyStartClick);
				findViewById(R.id.recording_end_time).setOnClickListener(this::onNotifyStopClick);
				findViewById(R.id.img_alarm_md).setOnClickListener(this::onMotionToggleClick);
				findViewById(R.id.img_alarm_bgm).setOnClickListener(this::onAudioToggleClick);
				break;
				
			case VIEW_TYPE_PRIME:
				toggleRow.setOnClickListener(this::onFullScreenIntentClick);
				findViewById(R.id.recording_start_time).setOnClickListener(this::onPrimeStartClick);
				findViewById(R.id.recording_end_time).setOnClickListener(this::onPrimeStopClick);
				break;
		}
		
		// Confirm resends the current state; it does not close the screen.
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveSchedule();
			}
		});
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Weekday clicks save right away, so each tick is a separate request.
		sundayCheckBox.setOnClickListener(saveClickListener);
		mondayCheckBox.setOnClickListener(saveClickListener);
		tuesdayCheckBox.setOnClickListener(saveClickListener);
		wednesdayCheckBox.setOnClickListener(saveClickListener);
		thursdayCheckBox.setOnClickListener(saveClickListener);
		fridayCheckBox.setOnClickListener(saveClickListener);
		saturdayCheckBox.setOnClickListener(saveClickListener);
		
		// Both radios save through the shared listener, and saveSchedule reads which one is
		// ticked.
		alwaysModeRadio.setOnClickListener(saveClickListener);
		scheduleModeRadio.setOnClickListener(saveClickListener);
	}
	
	/**
	 * Without push permission the switch and row are disabled, and the time and repeat rows are
	 * hidden (GONE) even if notifications are on.
	 */
	private void applyNotifyState(boolean noti, boolean canUsePush) {
		enableSwitch.setChecked(noti);
		enableSwitch.setEnabled(canUsePush);
		toggleRow.setEnabled(canUsePush);
		
		if (noti && canUsePush) {
			timeRowLayout.setVisibility(View.VISIBLE);
			repeatRowLayout.setVisibility(View.VISIBLE);
			// In always mode the weekday row stays invisible, since days apply only to schedule
			// mode.
			weekdayLayout.setVisibility(alwaysModeRadio.isChecked() ? View.INVISIBLE : View.VISIBLE);
		} else {
			timeRowLayout.setVisibility(View.GONE);
			repeatRowLayout.setVisibility(View.GONE);
			weekdayLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Used for the camera and prime kinds; only the switch and weekday row follow the flag, and
	 * the time rows keep their visibility.
	 */
	private void applyScheduleOn(boolean scheduleOn) {
		enableSwitch.setChecked(scheduleOn);
		weekdayLayout.setVisibility(scheduleOn ? View.VISIBLE : View.INVISIBLE);
	}
	
	/**
	 * A schedule counts as active when its kind is enabled, and for notifications also in schedule
	 * mode; an active schedule needs at least one weekday.
	 */
	private boolean validateSchedule() {
		boolean scheduleVisible = true;
		
		switch (viewType) {
			case VIEW_TYPE_CAMERA:
				scheduleVisible = contentData.isAutoOff();
				break;
				
			case VIEW_TYPE_NOTIFY:
				scheduleVisible = contentData.isNoti() && scheduleModeRadio.isChecked();
				break;
				
			case VIEW_TYPE_PRIME:
				scheduleVisible = contentData.isSetImpNoti();
				break;
		}
		
		if (scheduleVisible) {
			// For notifications this checks ticked boxes, which in that mode mark the days that
			// are kept rather than the ones sent.
			boolean hasAnyDay = sundayCheckBox.isChecked() ||
					mondayCheckBox.isChecked() ||
					tuesdayCheckBox.isChecked() ||
					wednesdayCheckBox.isChecked() ||
					thursdayCheckBox.isChecked() ||
					fridayCheckBox.isChecked() ||
					saturdayCheckBox.isChecked();
			
			if (!hasAnyDay) {
				showBottomToast(getResources().getString(R.string.schedule_select_day));
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Builds a comma list of ticked days in Sunday-first order; Monday and Wednesday ticked give
	 * "MON,WED", and none ticked give "".
	 */
	private void buildCheckedRepeatDays() {
		if (sundayCheckBox.isChecked() || mondayCheckBox.isChecked() ||
				tuesdayCheckBox.isChecked() || wednesdayCheckBox.isChecked() ||
				thursdayCheckBox.isChecked() || fridayCheckBox.isChecked() ||
				saturdayCheckBox.isChecked()) {
			
			StringBuilder sb = new StringBuilder("");
			if (sundayCheckBox.isChecked()) sb.append("SUN,");
			if (mondayCheckBox.isChecked()) sb.append("MON,");
			if (tuesdayCheckBox.isChecked()) sb.append("TUE,");
			if (wednesdayCheckBox.isChecked()) sb.append("WED,");
			if (thursdayCheckBox.isChecked()) sb.append("THU,");
			if (fridayCheckBox.isChecked()) sb.append("FRI,");
			if (saturdayCheckBox.isChecked()) sb.append("SAT,");
			
			String repeatStr = sb.toString();
			// Removes the trailing comma left by the appends: "MON,WED," becomes "MON,WED".
			if (repeatStr.lastIndexOf(",") != -1) {
				repeatDays = repeatStr.substring(0, repeatStr.lastIndexOf(","));
			}
		} else {
			repeatDays = "";
		}
	}
	
	/**
	 * Inverse of buildCheckedRepeatDays: lists unticked days, so Monday to Friday ticked give
	 * "SUN,SAT", and all seven ticked give "".
	 */
	private void buildUncheckedRepeatDays() {
		if (sundayCheckBox.isChecked() && mondayCheckBox.isChecked() &&
				tuesdayCheckBox.isChecked() && wednesdayCheckBox.isChecked() &&
				thursdayCheckBox.isChecked() && fridayCheckBox.isChecked() &&
				saturdayCheckBox.isChecked()) {
			repeatDays = "";
		} else {
			StringBuilder sb = new StringBuilder("");
			if (!sundayCheckBox.isChecked()) sb.append("SUN,");
			if (!mondayCheckBox.isChecked()) sb.append("MON,");
			if (!tuesdayCheckBox.isChecked()) sb.append("TUE,");
			if (!wednesdayCheckBox.isChecked()) sb.append("WED,");
			if (!thursdayCheckBox.isChecked()) sb.append("THU,");
			if (!fridayCheckBox.isChecked()) sb.append("FRI,");
			if (!saturdayCheckBox.isChecked()) sb.append("SAT,");
			
			String repeatStr = sb.toString();
			if (repeatStr.lastIndexOf(",") != -1) {
				repeatDays = repeatStr.substring(0, repeatStr.lastIndexOf(","));
			}
		}
	}
	
	/**
	 * Sends the camera flag from cameraScheduleOn rather than contentData; the saved toast is
	 * shown here and again when a type-61 reply says "ok".
	 */
	private void sendCameraSchedule() {
		FamilyController.setCameraSchedule(
				contentData.getIpcamID(),
				cameraScheduleOn,
				startTime,
				stopTime,
				repeatDays
		);
		
		showBottomToast(getResources().getString(R.string.schedule_saved_weekly));
	}
	
	private void sendNotifySchedule() {
		// Only schedule mode counts as not always; if neither radio were ticked, always would be
		// sent, but saveSchedule does not call this in that case.
		boolean alarmAlways = alwaysModeRadio.isChecked() || !scheduleModeRadio.isChecked();
		
		// Event list keeps its trailing comma, so both enabled gives "motion,audio," and neither
		// gives "".
		String notifyEvent = "";
		if (motionEnabled) notifyEvent += "motion,";
		if (audioEnabled) notifyEvent += "audio,";
		
		// stopTime goes before startTime here, mirroring the swapped load in onMessageEvent.
		FamilyController.setNotifySchedule(
				contentData.getIpcamID(),
				contentData.isNoti(),
				alarmAlways,
				stopTime,
				startTime,
				repeatDays,
				notifyEvent
		);
	}
	
	/**
	 * Prime sends times in the same order as the camera schedule, using the impNoti flag from
	 * contentData.
	 */
	private void sendPrimeSchedule() {
		FamilyController.setPrimeNotifySchedule(
				contentData.getIpcamID(),
				contentData.isSetImpNoti(),
				startTime,
				stopTime,
				repeatDays
		);
	}
	
	/**
	 * The prime kind also loads through getNotifySchedule; the shared reply is told apart by
	 * viewType in the function-type 60 case.
	 */
	private void syncSchedule() {
		switch (viewType) {
			case VIEW_TYPE_CAMERA:
				FamilyController.getCameraSchedule(contentData.getIpcamID());
				break;
				
			case VIEW_TYPE_NOTIFY:
			case VIEW_TYPE_PRIME:
				try {
					FamilyController.getNotifySchedule(contentData.getIpcamID());
				} catch (Exception e) {
					showBottomToast(getResources().getString(R.string.common_error_retry));
				}
				break;
		}
	}
	
	/**
	 * Flips the enabled flag for the current kind and refreshes the views; it does not send
	 * anything, so callers follow it with saveSchedule.
	 */
	private void toggleScheduleEnabled() {
		// onCreate already closes the screen on a null contentData; this check repeats that guard
		// for any click that still arrives.
		if (contentData == null) {
			showBottomToast(getResources().getString(R.string.common_error_retry));
			finish();
			return;
		}
		
		switch (viewType) {
			case VIEW_TYPE_CAMERA:
				// Both camera flags are flipped together so they stay equal for the send.
				contentData.setAutoOff(!contentData.isAutoOff());
				cameraScheduleOn = !cameraScheduleOn;
				applyScheduleOn(cameraScheduleOn);
				break;
				
			case VIEW_TYPE_NOTIFY:
				contentData.setNoti(!contentData.isNoti());
				applyNotifyState(contentData.isNoti(), contentData.isCanUsePush());
				break;
				
			case VIEW_TYPE_PRIME:
				contentData.setImpNoti(!contentData.isSetImpNoti());
				applyScheduleOn(contentData.isSetImpNoti());
				break;
		}
	}
	
	/**
	 * Toggle and save run in this order so the request carries the new flag.
	 */
	private void onCameraToggleClick(View view) {
		toggleScheduleEnabled();
		saveSchedule();
	}
	
	private void onCameraStartClick(View view) {
		showStartTimePicker();
	}
	
	private void onCameraStopClick(View view) {
		showStopTimePicker();
	}
	
	private void onNotifyToggleClick(View view) {
		toggleScheduleEnabled();
		saveSchedule();
	}
	
	private void onNotifyStartClick(View view) {
		showStartTimePicker();
	}
	
	private void onNotifyStopClick(View view) {
		showStopTimePicker();
	}
	
	/**
	 * Each icon flips its flag and saves at once, sending the new event list with the rest of the
	 * schedule.
	 */
	private void onMotionToggleClick(View view) {
		motionEnabled = !motionEnabled;
		motionIcon.setImageResource(motionEnabled ? R.drawable.h_icon_onoff_on : R.drawable.h_icon_onoff_off);
		saveSchedule();
	}
	
	private void onAudioToggleClick(View view) {
		audioEnabled = !audioEnabled;
		audioIcon.setImageResource(audioEnabled ? R.drawable.h_icon_onoff_on : R.drawable.h_icon_onoff_off);
		saveSchedule();
	}
	
	private void onPrimeStartClick(View view) {
		showStartTimePicker();
	}
	
	private void onPrimeStopClick(View view) {
		showStopTimePicker();
	}
	
	/**
	 * On Android 14 and later the prime toggle needs the full-screen-intent permission; without it
	 * a dialog offers the system settings and the flag is left as it is.
	 */
	private void onFullScreenIntentClick(View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			NotificationManager notificationManager =
					(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			
			if (notificationManager != null && !notificationManager.canUseFullScreenIntent()) {
				permissionDialog = new androidx.appcompat.app.AlertDialog.Builder(this)
						.setMessage(
								getResources().getString(R.string.fullscreen_intent_permission_message)
						)
						.setPositiveButton(R.string.fullscreen_intent_open_settings, (dialogInterface, i) -> {
							// Opens the system page for this app's full-screen-intent access; the
							// new-task flag starts it outside the current task.
							Intent intent = new Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT)
									.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())
									.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							
							startActivity(intent);
						})
						.setNegativeButton(R.string.fullscreen_intent_later, null)
						.show();
				// Returning here means no toggle and no save until the permission is granted and
				// the row is tapped again.
				return;
			}
		}
		
		toggleScheduleEnabled();
		saveSchedule();
	}
	
	/**
	 * Uses parentActivity as the dialog context, so a subclass must set it before a time row is
	 * tapped; the picker is in 24-hour mode and opens at the stored start hour and minute.
	 */
	private void showStartTimePicker() {
		TimePickerDialog timePicker = new TimePickerDialog(
				parentActivity,
				TimePickerDialog.THEME_HOLO_LIGHT,
				startTimeSetListener,
				startHour,
				startMinute,
				true
		);
		
		// Cancelling does nothing, so the old time stays and no save is sent.
		timePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		
		timePicker.show();
	}
	
	/**
	 * Mirrors the start picker for the stop time, opening at the stored stop hour and minute.
	 */
	private void showStopTimePicker() {
		TimePickerDialog timePicker = new TimePickerDialog(
				parentActivity,
				TimePickerDialog.THEME_HOLO_LIGHT,
				stopTimeSetListener,
				stopHour,
				stopMinute,
				true
		);
		
		timePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		
		timePicker.show();
	}
	
	/**
	 * Every exit reports RESULT_OK to the caller, including cancel and the missing-data exit from
	 * onCreate.
	 */
	@Override
	public void finish() {
		setResult(RESULT_OK);
		super.finish();
	}
}
