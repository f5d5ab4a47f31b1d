package com.milevo.toastcamui;

/**
 * Names the code uses for its resources; each member is the matching id of {@link R}.
 */
public final class AppResources {
    private AppResources() {}

    /** String resources. */
    public static final class StringIds {
        private StringIds() {}
        public static final int CHECK_PASSWORD_TITLE = R.string.auth_check_password_title;
        public static final int LOGIN_TITLE = R.string.auth_login_title;
        public static final int PASSWORD_CHANGE_TITLE = R.string.auth_password_change_title;
        public static final int REGISTER_TITLE = R.string.auth_register_title;
        public static final int SSL_ERROR = R.string.auth_ssl_error;
        public static final int alternateGuideFirstStep = R.string.alternate_guide_first_step;
        public static final int alternateGuideFourthStep = R.string.alternate_guide_fourth_step;
        public static final int alternateGuideTitle = R.string.alternate_guide_title;
        public static final int alternate_connecting_description = R.string.alternate_connecting_description;
        public static final int alternate_connecting_title = R.string.alternate_connecting_title;
        public static final int alternate_device_title = R.string.alternate_device_title;
        public static final int apn_auth_chap = R.string.apn_auth_chap;
        public static final int apn_auth_none = R.string.apn_auth_none;
        public static final int apn_auth_pap = R.string.apn_auth_pap;
        public static final int apn_ip_type_ipv4 = R.string.apn_ip_type_ipv4;
        public static final int apn_ip_type_ipv4v6 = R.string.apn_ip_type_ipv4v6;
        public static final int apn_ip_type_ipv6 = R.string.apn_ip_type_ipv6;
        public static final int apn_ip_type_none = R.string.apn_ip_type_none;
        public static final int apn_manual_input = R.string.apn_manual_input;
        public static final int barcodeCameraTitle = R.string.barcode_camera_title;
        public static final int barcodePrepareMessage = R.string.barcode_prepare_message;
        public static final int bluetoothCameraTitle = R.string.bluetooth_camera_title;
        public static final int bluetoothDeviceMessage = R.string.bluetooth_device_message;
        public static final int bluetoothPrepareMessage = R.string.bluetooth_prepare_message;
        public static final int bluetooth_permission_rationale = R.string.bluetooth_permission_rationale;
        public static final int cameraAddDoneMessage = R.string.camera_add_done_message;
        public static final int cameraAddDoneTitle = R.string.camera_add_done_title;
        public static final int cameraLanConnectingTitle = R.string.camera_lan_connecting_title;
        public static final int cameraListSecondaryMessage = R.string.camera_list_secondary_message;
        public static final int cameraListTertiaryMessage = R.string.camera_list_tertiary_message;
        public static final int camera_connection_select_title = R.string.camera_connection_select_title;
        public static final int cancel = R.string.cancel;
        public static final int connectingServerTitle = R.string.connecting_server_title;
        public static final int connectionTimeOut = R.string.connection_time_out;
        public static final int contact_customer_center = R.string.contact_customer_center;
        public static final int customerCenter = R.string.customer_center;
        public static final int customer_center = R.string.customer_center;
        public static final int deviceAddDoneMessage = R.string.device_add_done_message;
        public static final int deviceAddDoneTitle = R.string.device_add_done_title;
        public static final int deviceNameCamera = R.string.device_name_camera;
        public static final int deviceNameIotHub = R.string.device_name_iot_hub;
        public static final int eapTitle = R.string.eap_title;
        public static final int exitConfirmMessage = R.string.exit_confirm_message;
        public static final int gatewayLabel = R.string.gateway_label;
        public static final int genericErrorMessage = R.string.generic_error_message;
        public static final int go_to_settings = R.string.go_to_settings;
        public static final int gpsSettingCancel = R.string.gps_setting_cancel;
        public static final int gpsSettingConfirm = R.string.gps_setting_confirm;
        public static final int gpsSettingMessage = R.string.gps_setting_message;
        public static final int htmlValueFormat = R.string.html_value_format;
        public static final int installFailedMessage = R.string.install_failed_message;
        public static final int installKeyFailedMessage = R.string.install_key_failed_message;
        public static final int install_register_failed = R.string.install_register_failed;
        public static final int ipAddressLabel = R.string.ip_address_label;
        public static final int location_permission_deny = R.string.location_permission_deny;
        public static final int location_permission_message = R.string.location_permission_message;
        public static final int location_permission_rationale = R.string.location_permission_rationale;
        public static final int location_permission_required = R.string.location_permission_required;
        public static final int lteGuideDescription = R.string.lte_guide_description;
        public static final int lteGuideTitle = R.string.lte_guide_title;
        public static final int lte_confirm_description = R.string.lte_confirm_description;
        public static final int lte_confirm_title = R.string.lte_confirm_title;
        public static final int networkLte = R.string.network_lte;
        public static final int networkSettingDoneMessage = R.string.network_setting_done_message;
        public static final int networkSettingDoneTitle = R.string.network_setting_done_title;
        public static final int networkWifi = R.string.network_wifi;
        public static final int networkWire = R.string.network_wire;
        public static final int noneText = R.string.none_text;
        public static final int passwordRequired = R.string.password_required;
        public static final int poeGuideDescription = R.string.poe_guide_description;
        public static final int pskTitle = R.string.psk_title;
        public static final int registeredDateFormat = R.string.registered_date_format;
        public static final int registeredDatePrefix = R.string.registered_date_prefix;
        public static final int retry = R.string.retry;
        public static final int retryMessage = R.string.retry_message;
        public static final int securityLabel = R.string.security_label;
        public static final int securityOpen = R.string.security_open;
        public static final int server_connect_failed = R.string.server_connect_failed;
        public static final int subnetMaskLabel = R.string.subnet_mask_label;
        public static final int textInfoGuide = R.string.text_info_guide;
        public static final int textInfoGuideDetail = R.string.text_info_guide_detail;
        public static final int titleMini = R.string.title_mini;
        public static final int titleSelectGeneration = R.string.title_select_generation;
        public static final int titleV2 = R.string.title_v2;
        public static final int titleV3Lite = R.string.title_v3_lite;
        public static final int titleV3Pro = R.string.title_v3_pro;
        public static final int titleV4 = R.string.title_v4;
        public static final int wifiNameEmpty = R.string.wifi_name_empty;
        public static final int wifiNameLabel = R.string.wifi_name_label;
        public static final int wifiPasswordEmpty = R.string.wifi_password_empty;
        public static final int wireGuideDescription = R.string.wire_guide_description;
        public static final int lanChangeConfigFailed = R.string.lan_change_config_failed;
        public static final int requestFailed = R.string.request_failed;
        public static final int launchFailed = R.string.launch_failed;
        public static final int reinstall_registered_device_message = R.string.reinstall_registered_device_message;
        public static final int retry_scan = R.string.retry_scan;
        public static final int scan_timeout_message = R.string.scan_timeout_message;
        public static final int scan_timeout_title = R.string.scan_timeout_title;
        public static final int alarm_zone_create_failed = R.string.alarm_zone_create_failed;
        public static final int audio_chat_action_default = R.string.audio_chat_action_default;
        public static final int audio_chat_action_on_error = R.string.audio_chat_action_on_error;
        public static final int audio_chat_action_on_stop = R.string.audio_chat_action_on_stop;
        public static final int audio_chat_error_code_3 = R.string.audio_chat_error_code_3;
        public static final int audio_chat_error_code_3_detail = R.string.audio_chat_error_code_3_detail;
        public static final int audio_chat_error_code_4 = R.string.audio_chat_error_code_4;
        public static final int audio_chat_error_code_5 = R.string.audio_chat_error_code_5;
        public static final int audio_chat_error_default = R.string.audio_chat_error_default;
        public static final int bluetooth_auto_connecting_title = R.string.bluetooth_auto_connecting_title;
        public static final int bluetooth_connect_failed = R.string.bluetooth_connect_failed;
        public static final int button_apply = R.string.button_apply;
        public static final int button_select = R.string.button_select;
        public static final int cameraInfoNotFound = R.string.camera_info_not_found;
        public static final int camera_control_off = R.string.camera_control_off;
        public static final int camera_info_failed = R.string.camera_info_failed;
        public static final int clipCreateFailed = R.string.clip_create_failed;
        public static final int clipCreateSucceeded = R.string.clip_create_succeeded;
        public static final int clipDurationOutOfRange = R.string.clip_duration_out_of_range;
        public static final int clipEndTooRecent = R.string.clip_end_too_recent;
        public static final int clipTimeOrderInvalid = R.string.clip_time_order_invalid;
        public static final int clipTitleAutoSpeed = R.string.clip_title_auto_speed;
        public static final int clipTitleManualSpeed = R.string.clip_title_manual_speed;
        public static final int clipTitleNormalSpeed = R.string.clip_title_normal_speed;
        public static final int confirm = R.string.confirm;
        public static final int connectionFailedMessage = R.string.connection_failed_message;
        public static final int connectionFailedTitle = R.string.connection_failed_title;
        public static final int dateTimePattern = R.string.date_time_pattern;
        public static final int date_out_of_range = R.string.date_out_of_range;
        public static final int dayUnit = R.string.day_unit;
        public static final int daytime = R.string.daytime;
        public static final int detectAudio = R.string.detect_audio;
        public static final int detectMotion = R.string.detect_motion;
        public static final int detectMotionAndAudio = R.string.detect_motion_and_audio;
        public static final int dialog_button = R.string.dialog_button;
        public static final int directionOffFailed = R.string.direction_off_failed;
        public static final int directionOnFailed = R.string.direction_on_failed;
        public static final int endMarkerLabel = R.string.end_marker_label;
        public static final int error_camera = R.string.error_camera;
        public static final int error_camera_off = R.string.error_camera_off;
        public static final int error_dvr_camera_disconnected = R.string.error_dvr_camera_disconnected;
        public static final int error_dvr_disconnected = R.string.error_dvr_disconnected;
        public static final int error_no_recording = R.string.error_no_recording;
        public static final int error_no_video = R.string.error_no_video;
        public static final int error_overdue = R.string.error_overdue;
        public static final int error_stream_off = R.string.error_stream_off;
        public static final int extraStreamBindedMessage = R.string.extra_stream_binded_message;
        public static final int extraStreamBindedTitle = R.string.extra_stream_binded_title;
        public static final int extraStreamBrokenBroadcastMessage = R.string.extra_stream_broken_broadcast_message;
        public static final int extraStreamConfirmMessage = R.string.extra_stream_confirm_message;
        public static final int extraStreamConfirmTitle = R.string.extra_stream_confirm_title;
        public static final int extraStreamErrorMessage = R.string.extra_stream_error_message;
        public static final int extraStreamErrorTitle = R.string.extra_stream_error_title;
        public static final int extraStreamNameHint = R.string.extra_stream_name_hint;
        public static final int extraStreamNoPermissionDetail = R.string.extra_stream_no_permission_detail;
        public static final int extraStreamNoPermissionMessage = R.string.extra_stream_no_permission_message;
        public static final int extraStreamShare = R.string.extra_stream_share;
        public static final int extraStreamStartUpload = R.string.extra_stream_start_upload;
        public static final int extraStreamStartingUpload = R.string.extra_stream_starting_upload;
        public static final int extraStreamStop = R.string.extra_stream_stop;
        public static final int extraStreamStopTitle = R.string.extra_stream_stop_title;
        public static final int extraStreamStopUploadMessage = R.string.extra_stream_stop_upload_message;
        public static final int extraStreamTitle = R.string.extra_stream_title;
        public static final int extraStreamUnbind = R.string.extra_stream_unbind;
        public static final int extraStreamUnbindMessage = R.string.extra_stream_unbind_message;
        public static final int extra_stream_already_live = R.string.extra_stream_already_live;
        public static final int extra_stream_live_success = R.string.extra_stream_live_success;
        public static final int filterStatusOffLabel = R.string.filter_status_off_label;
        public static final int hourUnit = R.string.hour_unit;
        public static final int lanChangeTitle = R.string.lan_change_title;
        public static final int liveLabel = R.string.live_label;
        public static final int lte_dialog_message = R.string.lte_dialog_message;
        public static final int lte_dialog_title = R.string.lte_dialog_title;
        public static final int minuteUnit = R.string.minute_unit;
        public static final int monthUnit = R.string.month_unit;
        public static final int networkChangeFailed = R.string.network_change_failed;
        public static final int networkConnect = R.string.network_connect;
        public static final int network_lte_message = R.string.network_lte_message;
        public static final int network_none_message = R.string.network_none_message;
        public static final int network_wifi_message = R.string.network_wifi_message;
        public static final int network_wire_message = R.string.network_wire_message;
        public static final int nighttime = R.string.nighttime;
        public static final int noNextEvent = R.string.no_next_event;
        public static final int noPreviousEvent = R.string.no_previous_event;
        public static final int nonLiveLabel = R.string.non_live_label;
        public static final int ok = R.string.ok;
        public static final int record_audio_permission_denied = R.string.record_audio_permission_denied;
        public static final int secondUnit = R.string.second_unit;
        public static final int security_hide_failed = R.string.security_hide_failed;
        public static final int seek_unavailable_live = R.string.seek_unavailable_live;
        public static final int settingAlarmHeader = R.string.setting_alarm_header;
        public static final int settingCameraDelete = R.string.setting_camera_delete;
        public static final int settingCameraHeader = R.string.setting_camera_header;
        public static final int settingCameraOnOff = R.string.setting_camera_on_off;
        public static final int settingCameraPowerHeader = R.string.setting_camera_power_header;
        public static final int settingCameraSchedule = R.string.setting_camera_schedule;
        public static final int settingCloudHeader = R.string.setting_cloud_header;
        public static final int settingDetectType = R.string.setting_detect_type;
        public static final int settingDeviceHeader = R.string.setting_device_header;
        public static final int settingDoorlockHubMode = R.string.setting_doorlock_hub_mode;
        public static final int settingInfoHeader = R.string.setting_info_header;
        public static final int settingLed = R.string.setting_led;
        public static final int settingMic = R.string.setting_mic;
        public static final int settingMicVolume = R.string.setting_mic_volume;
        public static final int settingFirmwareVersion = R.string.setting_firmware_version;
        public static final int settingMirror = R.string.setting_mirror;
        public static final int settingModelName = R.string.setting_model_name;
        public static final int settingMotion = R.string.setting_motion;
        public static final int settingName = R.string.setting_name;
        public static final int settingNightVision = R.string.setting_night_vision;
        public static final int settingOff = R.string.setting_off;
        public static final int settingOn = R.string.setting_on;
        public static final int settingPush = R.string.setting_push;
        public static final int settingRate = R.string.setting_rate;
        public static final int settingResolution = R.string.setting_resolution_title;
        public static final int settingSecurity = R.string.setting_security;
        public static final int settingSecurityAlarm = R.string.setting_security_alarm;
        public static final int settingSecurityHeader = R.string.setting_security_header;
        public static final int settingSecurityPasswordChange = R.string.setting_security_password_change;
        public static final int settingSecurityPasswordSet = R.string.setting_security_password_set;
        public static final int settingSerialNo = R.string.setting_serial_no;
        public static final int settingStorageHeader = R.string.setting_storage_header;
        public static final int settingTimezone = R.string.setting_timezone;
        public static final int speedUnit = R.string.speed_unit;
        public static final int startMarkerLabel = R.string.start_marker_label;
        public static final int time_in_future = R.string.time_in_future;
        public static final int today = R.string.today;
        public static final int tomorrow = R.string.tomorrow;
        public static final int tooRecent = R.string.too_recent;
        public static final int wire_dialog_message = R.string.wire_dialog_message;
        public static final int wire_dialog_title = R.string.wire_dialog_title;
        public static final int wire_poe_dialog_message = R.string.wire_poe_dialog_message;
        public static final int yearUnit = R.string.year_unit;
        public static final int yesterday = R.string.yesterday;
    }

    /** String resources (R-style name). */
    public static final class string {
        private string() {}
        public static final int customer_center = R.string.customer_center;
        public static final int reinstall_registered_device_message = R.string.reinstall_registered_device_message;
        public static final int retry_scan = R.string.retry_scan;
        public static final int scan_timeout_message = R.string.scan_timeout_message;
        public static final int scan_timeout_title = R.string.scan_timeout_title;
    }

    /** String arrays. */
    public static final class ArrayIds {
        private ArrayIds() {}
        public static final int wifiSecurityTypes = R.array.wifi_security_types;
    }

    /** Booleans. */
    public static final class Bool {
        private Bool() {}
        public static final int featureEnabled = R.bool.is_phone;
    }

    /** Booleans. */
    public static final class BoolIds {
        private BoolIds() {}
        public static final int KEEP_SESSION = R.bool.is_phone;
    }

    /** Drawables. */
    public static final class DrawableIds {
        private DrawableIds() {}
        public static final int alternateGuideImage = R.drawable.alternate_guide_image;
        public static final int alternate_connecting_image = R.drawable.alternate_connecting_image;
        public static final int alternate_connecting_sub_image = R.drawable.alternate_connecting_sub_image;
        public static final int ic_radio_checked = R.drawable.ic_radio_checked;
        public static final int ic_radio_unchecked = R.drawable.ic_radio_unchecked;
        public static final int iotHubImage = R.drawable.iot_hub_image;
        public static final int iotHubLanFirst = R.drawable.iot_hub_lan_first;
        public static final int iotHubLanSecond = R.drawable.iot_hub_lan_second;
        public static final int iotHubSecondImage = R.drawable.iot_hub_second_image;
        public static final int lteGuideImage = R.drawable.lte_guide_image;
        public static final int poeGuideImage = R.drawable.poe_guide_image;
        public static final int selectedMark = R.drawable.selected_mark;
        public static final int thumbnailPlaceholder = R.drawable.thumbnail_placeholder;
        public static final int wifi_signal_1 = R.drawable.wifi_signal_1;
        public static final int wifi_signal_2 = R.drawable.wifi_signal_2;
        public static final int wifi_signal_3 = R.drawable.wifi_signal_3;
        public static final int wifi_signal_4 = R.drawable.wifi_signal_4;
        public static final int wireGuideImage = R.drawable.wire_guide_image;
        public static final int NETWORK_WARNING = R.drawable.network_warning;
        public static final int SOUND_OFF = R.drawable.sound_off;
        public static final int SOUND_ON = R.drawable.sound_on;
        public static final int bg_camera_selected = R.drawable.bg_camera_selected;
        public static final int brightnessBarIcon = R.drawable.brightness_bar_icon;
        public static final int calendar_next_month = R.drawable.calendar_next_month;
        public static final int calendar_prev_month = R.drawable.calendar_prev_month;
        public static final int checked = R.drawable.ic_radio_checked;
        public static final int createButtonDisabled = R.drawable.create_button_disabled;
        public static final int createButtonEnabled = R.drawable.create_button_enabled;
        public static final int endMarker = R.drawable.end_marker;
        public static final int eventIcon10333 = R.drawable.event_icon10333;
        public static final int eventIcon10555 = R.drawable.event_icon10555;
        public static final int eventIcon10666 = R.drawable.event_icon10666;
        public static final int eventIcon10777 = R.drawable.event_icon10777;
        public static final int eventIcon10888 = R.drawable.event_icon10888;
        public static final int eventIcon11333 = R.drawable.event_icon11333;
        public static final int eventIcon11555 = R.drawable.event_icon11555;
        public static final int eventIcon11666 = R.drawable.event_icon11666;
        public static final int event_icon_primary = R.drawable.event_icon_primary;
        public static final int event_icon_secondary = R.drawable.event_icon_secondary;
        public static final int event_icon_tintable = R.drawable.event_icon_tintable;
        public static final int extraStreamActive = R.drawable.extra_stream_active;
        public static final int extraStreamInactive = R.drawable.extra_stream_inactive;
        public static final int filterToggleOff = R.drawable.filter_toggle_off;
        public static final int filterToggleOn = R.drawable.filter_toggle_on;
        public static final int ic_checked = R.drawable.ic_checked;
        public static final int iotHubPrimaryImage = R.drawable.iot_hub_primary_image;
        public static final int iotHubSecondaryImage = R.drawable.iot_hub_secondary_image;
        public static final int labelIcon = R.drawable.label_icon;
        public static final int liveIcon = R.drawable.live_icon;
        public static final int lte_dialog_image = R.drawable.lte_dialog_image;
        public static final int nonLiveBackground = R.drawable.non_live_background;
        public static final int pausedIcon = R.drawable.paused_icon;
        public static final int playingIcon = R.drawable.playing_icon;
        public static final int ptzCenter = R.drawable.ptz_center;
        public static final int ptzCenterCross = R.drawable.ptz_center_cross;
        public static final int ptzCorner = R.drawable.ptz_corner;
        public static final int ptzCornerDisabled = R.drawable.ptz_corner_disabled;
        public static final int ptzSide = R.drawable.ptz_side;
        public static final int ptzSideHorizontal = R.drawable.ptz_side_horizontal;
        public static final int ptzSideVertical = R.drawable.ptz_side_vertical;
        public static final int select_all_checked = R.drawable.select_all_checked;
        public static final int select_all_unchecked = R.drawable.select_all_unchecked;
        public static final int settingItemIcon = R.drawable.setting_item_icon;
        public static final int speedDesc100 = R.drawable.speed_desc100;
        public static final int speedDesc25 = R.drawable.speed_desc25;
        public static final int speedDesc50 = R.drawable.speed_desc50;
        public static final int speedDesc75 = R.drawable.speed_desc75;
        public static final int speedDescDefault = R.drawable.speed_desc_default;
        public static final int speedLabel100 = R.drawable.speed_label100;
        public static final int speedLabel25 = R.drawable.speed_label25;
        public static final int speedLabel50 = R.drawable.speed_label50;
        public static final int speedLabel75 = R.drawable.speed_label75;
        public static final int speedLabelDefault = R.drawable.speed_label_default;
        public static final int startMarker = R.drawable.start_marker;
        public static final int statePausedIcon = R.drawable.state_paused_icon;
        public static final int statePlayingIcon = R.drawable.state_playing_icon;
        public static final int thumbnail_background = R.drawable.thumbnail_background;
        public static final int thumbnail_placeholder = R.drawable.thumbnail_placeholder;
        public static final int timeButtonEmpty = R.drawable.time_button_empty;
        public static final int timeButtonSet = R.drawable.time_button_set;
        public static final int timelineCenterMarker = R.drawable.timeline_center_marker;
        public static final int timelineCursor = R.drawable.timeline_cursor;
        public static final int unchecked = R.drawable.ic_radio_unchecked;
        public static final int wire_dialog_image = R.drawable.wire_dialog_image;
        public static final int wire_poe_dialog_image = R.drawable.wire_poe_dialog_image;
    }

    /** Layouts. */
    public static final class LayoutIds {
        private LayoutIds() {}
        public static final int apnItem = R.layout.apn_item;
        public static final int bluetoothWireGuide = R.layout.bluetooth_wire_guide;
        public static final int cameraConnecting = R.layout.camera_connecting;
        public static final int cameraDeviceItem = R.layout.camera_device_item;
        public static final int cameraDeviceList = R.layout.camera_device_list;
        public static final int fragment_bluetooth_auto_connecting = R.layout.fragment_bluetooth_auto_connecting;
        public static final int lanChangePrepare = R.layout.lan_change_prepare;
        public static final int lanChangeWiFiChange = R.layout.lan_change_wi_fi_change;
        public static final int cameraLanConnecting = R.layout.camera_item;
        public static final int cameraSetupGuide = R.layout.multi_layout;
        public static final int camera_connection_select = R.layout.camera_connection_select;
        public static final int camera_item = R.layout.camera_item;
        public static final int connectGuide = R.layout.connect_guide;
        public static final int defaultInstallLayout = R.layout.image_text;
        public static final int fragmentConnectType = R.layout.fragment_connect_type;
        public static final int fragmentDone = R.layout.done_fragment;
        public static final int fragmentGenerationSelect = R.layout.fragment_generation_select;
        public static final int fragmentTextInfo = R.layout.fragment_text_info;
        public static final int fragmentWifiConform = R.layout.wi_fi_conform;
        public static final int fragmentWifiConnect = R.layout.wifi_connect;
        public static final int fragmentWifiList = R.layout.wi_fi_list;
        public static final int fragment_lte_apn = R.layout.input_form;
        public static final int inputForm = R.layout.input_form;
        public static final int iotHubLanConnecting = R.layout.camera_item;
        public static final int iotHubLed = R.layout.relative_two_button;
        public static final int itemWifi = R.layout.item_wifi;
        public static final int item_wifi = R.layout.item_wifi;
        public static final int listItem = R.layout.list_item;
        public static final int lte_apn_preset = R.layout.recycler_layout;
        public static final int lte_confirm = R.layout.bluetooth_wire_guide;
        public static final int prepareCamera = R.layout.button_text;
        public static final int progressOverlayLayout = R.layout.progress_overlay_layout;
        public static final int recyclerLayout = R.layout.recycler_layout;
        public static final int relative_button = R.layout.relative_button;
        public static final int relative_button_two_text = R.layout.relative_button_two_text;
        public static final int relative_swipe_refresh = R.layout.relative_swipe_refresh;
        public static final int relative_two_button = R.layout.relative_two_button;
        public static final int spinnerItem = R.layout.spinner_item;
        public static final int wifiSettingLayout = R.layout.fragment_wifi_setting;
        public static final int wireMode = R.layout.wire_mode;
        public static final int columnItem = R.layout.column_item;
        public static final int columnsList = R.layout.columns_list;
        public static final int activity_audio_chat = R.layout.activity_audio_chat;
        public static final int activity_camera_ip_setting = R.layout.activity_camera_ip_setting;
        public static final int activityCameraNetworkSetting = R.layout.activity_camera_network_setting;
        public static final int activityCameraSetting = R.layout.activity_camera_setting;
        public static final int activity_clip_create = R.layout.activity_clip_create;
        public static final int activity_event_alarm_zone = R.layout.activity_event_alarm_zone;
        public static final int activity_event_filter = R.layout.activity_event_filter;
        public static final int activity_event_list = R.layout.activity_event_list;
        public static final int activityPlayer = R.layout.activity_player;
        public static final int activityPtz = R.layout.activity_ptz;
        public static final int fragmentEventList = R.layout.fragment_event_list;
        public static final int fragmentPlayer = R.layout.fragment_player;
        public static final int VIEWHOLDER_CAMERA_NETWORK_SETTING_ITEM_HEADER = R.layout.viewholder_camera_network_setting_item_header;
        public static final int VIEWHOLDER_CAMERA_NETWORK_SETTING_LOADING_ITEM = R.layout.viewholder_camera_network_setting_loading_item;
        public static final int VIEWHOLDER_CAMERA_NETWORK_SETTING_ITEM = R.layout.viewholder_camera_network_setting_item;
        public static final int VIEWHOLDER_CAMERA_NETWORK_SETTING_BUTTON_ITEM = R.layout.viewholder_camera_network_setting_button_item;
        public static final int VIEWHOLDER_CAMERA_NETWORK_SETTING_DIVIDE_ITEM = R.layout.viewholder_camera_network_setting_divide_item;
        public static final int VIEWHOLDER_CAMERA_NETWORK_SETTING_DIVIDE_ITEM2 = R.layout.viewholder_camera_network_setting_divide_item2;
        public static final int VIEWHOLDER_CAMERA_SETTING_BUTTON_ITEM = R.layout.viewholder_camera_setting_button_item;
        public static final int VIEWHOLDER_CAMERA_SETTING_REBOOT_ITEM = R.layout.viewholder_camera_setting_reboot_item;
        public static final int VIEWHOLDER_CAMERA_SETTING_SEEK_ITEM = R.layout.viewholder_camera_setting_seek_item;
        public static final int VIEWHOLDER_CAMERA_SETTING_STORAGE_ITEM = R.layout.viewholder_camera_setting_storage_item;
        public static final int VIEWHOLDER_CAMERA_SETTING_SWITCH_ITEM = R.layout.viewholder_camera_setting_switch_item;
        public static final int VIEWHOLDER_EVENT_ALARM_ZONE = R.layout.viewholder_event_alarm_zone;
        public static final int VIEWHOLDER_EVENT_FILTER = R.layout.viewholder_event_filter;
        public static final int viewholderEventFilterDivider = R.layout.viewholder_event_filter_divider;
        public static final int viewholderEventList = R.layout.viewholder_event_list;
        public static final int viewholder_extra_stream_history = R.layout.viewholder_extra_stream_history;
        public static final int viewholder_player_camerainfo = R.layout.viewholder_player_camerainfo;
        public static final int lottieDialogLayout = R.layout.lottie_dialog_layout;
        public static final int viewholder_camera_event_player_zonedetail = R.layout.viewholder_camera_event_player_zonedetail;
        public static final int activityClipCreate = R.layout.activity_clip_create;
        public static final int activity_camera_network_setting = R.layout.activity_camera_network_setting;
        public static final int activity_camera_setting = R.layout.activity_camera_setting;
        public static final int activity_extra_stream = R.layout.activity_extra_stream;
        public static final int activity_timeline_pick = R.layout.activity_timeline_pick;
        public static final int buttonList = R.layout.button_list;
        public static final int calendar = R.layout.calendar;
        public static final int constraint_image_text = R.layout.constraint_image_text;
        public static final int content = R.layout.content;
        public static final int datePicker = R.layout.date_picker;
        public static final int dateTimeDialogLayout = R.layout.date_time_dialog_layout;
        public static final int dateTimePicker = R.layout.date_time_picker;
        public static final int dialogDateTimePickerLayout = R.layout.dialog_date_time_picker_layout;
        public static final int frameText2 = R.layout.frame_text2;
        public static final int frame_text = R.layout.frame_text;
        public static final int imageItem = R.layout.image_item;
        public static final int imageText2 = R.layout.image_text2;
        public static final int imageTextSwitch = R.layout.image_text_switch;
        public static final int image_text_pair = R.layout.image_text_pair;
        public static final int linear_two_image_text = R.layout.linear_two_image_text;
        public static final int listContainer = R.layout.list_container;
        public static final int recycler = R.layout.recycler;
        public static final int relative_progress_bar = R.layout.relative_progress_bar;
        public static final int rootLayout = R.layout.root_layout;
        public static final int searchBar = R.layout.search_bar;
        public static final int singleDatePickerLayout = R.layout.single_date_picker_layout;
        public static final int subtitleText = R.layout.subtitle_text;
        public static final int text_view = R.layout.text_view;
        public static final int titleText = R.layout.title_text;
        public static final int videoCard = R.layout.video_card;
        public static final int x2 = R.layout.video_player;
    }

    /** Menus. */
    public static final class MenuIds {
        private MenuIds() {}
        public static final int certificationMenu = R.menu.certification_menu;
        public static final int speed = R.menu.clip_speed;
    }

    /** Styleable attributes. */
    public static final class Styleable {
        private Styleable() {}
        public static final int[] ToastCamUriVideoView = R.styleable.ToastCamUriVideoView;
        public static final int ToastCamUriVideoView_type = R.styleable.ToastCamUriVideoView_type;
    }

    /** Layouts (R-style name). */
    public static final class layout {
        private layout() {}
        public static final int fragment_bluetooth_device_list = R.layout.relative_swipe_refresh;
        public static final int fragment_bluetooth_sound = R.layout.sound_fragment;
        public static final int viewholder_camera_setting_divide_item = R.layout.viewholder_camera_setting_divide_item;
        public static final int viewholder_camera_setting_firmware_upgread_item = R.layout.viewholder_camera_setting_firmware_upgread_item;
        public static final int viewholder_camera_setting_item_header = R.layout.viewholder_camera_setting_item_header;
        public static final int viewholder_camera_setting_item = R.layout.viewholder_camera_setting_item;
    }

    /** View ids. */
    public static final class ViewIds {
        private ViewIds() {}
        public static final int FRAGMENT_CONTAINER = R.id.badgeContainer;
        public static final int backButton = R.id.backButton;
        public static final int badgeContainer = R.id.badgeContainer;
        public static final int button = R.id.button;
        public static final int captionText = R.id.captionText;
        public static final int completeButton = R.id.second_button;
        public static final int connectButton = R.id.connectButton;
        public static final int connectLte = R.id.connectLte;
        public static final int connectWifi = R.id.connectWifi;
        public static final int connectWire = R.id.connectWire;
        public static final int content_layout = R.id.content_layout;
        public static final int continueButton = R.id.button;
        public static final int dividerView = R.id.dividerView;
        public static final int first_image = R.id.first_image;
        public static final int first_text = R.id.first_text;
        public static final int footer = R.id.footer;
        public static final int generationMini = R.id.generationMini;
        public static final int generationV2 = R.id.generationV2;
        public static final int generationV3Lite = R.id.generationV3Lite;
        public static final int generationV3Pro = R.id.generationV3Pro;
        public static final int generationV4 = R.id.generationV4;
        public static final int iconContainer = R.id.iconContainer;
        public static final int iconImage = R.id.iconImage;
        public static final int list_progress_bar = R.id.list_progress_bar;
        public static final int menuItemMsChapV2 = R.id.menuItemMsChapV2;
        public static final int message = R.id.message;
        public static final int nameInput = R.id.nameInput;
        public static final int overlayId = R.id.overlayId;
        public static final int portInput = R.id.portInput;
        public static final int progressBarId = R.id.progressBarId;
        public static final int recyclerView = R.id.recyclerView;
        public static final int recycler_view = R.id.recycler_view;
        public static final int second_button = R.id.second_button;
        public static final int second_image = R.id.second_image;
        public static final int submitButton = R.id.submitButton;
        public static final int subtitleText = R.id.subtitleText;
        public static final int subtitle_text = R.id.subtitle_text;
        public static final int swipe_refresh = R.id.swipe_refresh;
        public static final int text = R.id.text;
        public static final int thumbnail = R.id.thumbnail;
        public static final int title = R.id.title;
        public static final int titleText = R.id.titleText;
        public static final int title_text = R.id.title_text;
        public static final int urlInput = R.id.urlInput;
        public static final int wifi_lock = R.id.wifi_lock;
        public static final int wifi_name = R.id.wifi_name;
        public static final int wifi_signal = R.id.wifi_signal;
        public static final int Ac = R.id.Ac;
        public static final int Bc = R.id.Bc;
        public static final int Bd = R.id.Bd;
        public static final int Cc = R.id.Cc;
        public static final int Cd = R.id.Cd;
        public static final int Ed = R.id.Ed;
        public static final int Fb = R.id.Fb;
        public static final int Fd = R.id.Fd;
        public static final int Gd = R.id.Gd;
        public static final int I4 = R.id.I4;
        public static final int Jc = R.id.Jc;
        public static final int Jd = R.id.Jd;
        public static final int Kd = R.id.Kd;
        public static final int Md = R.id.Md;
        public static final int Nd = R.id.Nd;
        public static final int Oc = R.id.Oc;
        public static final int Od = R.id.Od;
        public static final int Pd = R.id.Pd;
        public static final int Qc = R.id.Qc;
        public static final int Qd = R.id.Qd;
        public static final int Rc = R.id.Rc;
        public static final int Rd = R.id.Rd;
        public static final int Sd = R.id.Sd;
        public static final int Tc = R.id.Tc;
        public static final int Td = R.id.Td;
        public static final int U4 = R.id.U4;
        public static final int Uc = R.id.Uc;
        public static final int Ud = R.id.Ud;
        public static final int V4 = R.id.V4;
        public static final int V8 = R.id.V8;
        public static final int Vd = R.id.Vd;
        public static final int W4 = R.id.W4;
        public static final int Wd = R.id.Wd;
        public static final int X9 = R.id.X9;
        public static final int Xd = R.id.Xd;
        public static final int Y4 = R.id.Y4;
        public static final int Y9 = R.id.Y9;
        public static final int Yd = R.id.Yd;
        public static final int Z4 = R.id.Z4;
        public static final int Zd = R.id.Zd;
        public static final int a5 = R.id.a5;
        public static final int actionRowId = R.id.actionRowId;
        public static final int ae = R.id.ae;
        public static final int amPmPicker = R.id.amPmPicker;
        public static final int area_layout = R.id.area_layout;
        public static final int arrowView = R.id.arrowView;
        public static final int be = R.id.be;
        public static final int bottomLine = R.id.bottomLine;
        public static final int buttonBar = R.id.buttonBar;
        public static final int calendarTitle = R.id.calendarTitle;
        public static final int calendarView = R.id.calendarView;
        public static final int calendar_view = R.id.calendar_view;
        public static final int cancelOrResetId = R.id.cancelOrResetId;
        public static final int captionTextId = R.id.captionTextId;
        public static final int ce = R.id.ce;
        public static final int closeIconId = R.id.closeIconId;
        public static final int close_button = R.id.close_button;
        public static final int confirmButton = R.id.confirmButton;
        public static final int confirmId = R.id.confirmId;
        public static final int confirm_button = R.id.confirm_button;
        public static final int constraintLayout = R.id.constraintLayout;
        public static final int container = R.id.container;
        public static final int contentFrame = R.id.contentFrame;
        public static final int contentFrameId = R.id.contentFrameId;
        public static final int contentRowId = R.id.contentRowId;
        public static final int counterTextId = R.id.counterTextId;
        public static final int d5 = R.id.d5;
        public static final int datePicker = R.id.datePicker;
        public static final int datePickerId = R.id.datePickerId;
        public static final int dayOfMonthPicker = R.id.dayOfMonthPicker;
        public static final int dayPicker = R.id.dayPicker;
        public static final int de = R.id.de;
        public static final int detailTextId = R.id.detailTextId;
        public static final int dividerId = R.id.dividerId;
        public static final int ec = R.id.ec;
        public static final int ee = R.id.ee;
        public static final int endPanel = R.id.endPanel;
        public static final int endPickerId = R.id.endPickerId;
        public static final int f = R.id.f;
        public static final int f5 = R.id.f5;
        public static final int fe = R.id.fe;
        public static final int firstButton = R.id.firstButton;
        public static final int firstSeparator = R.id.firstSeparator;
        public static final int first_label = R.id.first_label;
        public static final int footerContainer = R.id.footerContainer;
        public static final int footerId = R.id.footerId;
        public static final int footerRowId = R.id.footerRowId;
        public static final int footnoteTextId = R.id.footnoteTextId;
        public static final int frame = R.id.frame;
        public static final int frameContainer = R.id.frameContainer;
        public static final int frameOverlay = R.id.frameOverlay;
        public static final int g = R.id.g;
        public static final int gc = R.id.gc;
        public static final int ge = R.id.ge;
        public static final int h4 = R.id.h4;
        public static final int hc = R.id.hc;
        public static final int headerId = R.id.headerId;
        public static final int headerLayout = R.id.headerLayout;
        public static final int hintTextId = R.id.hintTextId;
        public static final int hourPicker = R.id.hourPicker;
        public static final int i = R.id.i;
        public static final int iconButton = R.id.iconButton;
        public static final int iconImageId = R.id.iconImageId;
        public static final int ie = R.id.ie;
        public static final int image = R.id.image;
        public static final int imageUrlTag = R.id.imageUrlTag;
        public static final int imageView = R.id.imageView;
        public static final int image_text = R.id.image_text;
        public static final int itemList = R.id.itemList;
        public static final int iv_thumbnail = R.id.iv_thumbnail;
        public static final int j5 = R.id.j5;
        public static final int je = R.id.je;
        public static final int k = R.id.k;
        public static final int ke = R.id.ke;
        public static final int l = R.id.l;
        public static final int label = R.id.label;
        public static final int labelView = R.id.labelView;
        public static final int landscapeDivider = R.id.landscapeDivider;
        public static final int le = R.id.le;
        public static final int lineView = R.id.lineView;
        public static final int loadingAnimationId = R.id.loadingAnimationId;
        public static final int lyExtraPanel = R.id.lyExtraPanel;
        public static final int lyPt = R.id.lyPt;
        public static final int lyToolbar = R.id.lyToolbar;
        public static final int ly_bottom = R.id.ly_bottom;
        public static final int ly_contents = R.id.ly_contents;
        public static final int ly_controls_landscape = R.id.ly_controls_landscape;
        public static final int ly_controls_portrait = R.id.ly_controls_portrait;
        public static final int ly_toolbar = R.id.ly_toolbar;
        public static final int m = R.id.m;
        public static final int m9 = R.id.m9;
        public static final int mainLayout = R.id.mainLayout;
        public static final int messageId = R.id.messageId;
        public static final int midFrameId = R.id.midFrameId;
        public static final int minutePicker = R.id.minutePicker;
        public static final int monthPicker = R.id.monthPicker;
        public static final int n9 = R.id.n9;
        public static final int negativeId = R.id.negativeId;
        public static final int o9 = R.id.o9;
        public static final int oe = R.id.oe;
        public static final int optionFrame = R.id.optionFrame;
        public static final int optionLayout = R.id.optionLayout;
        public static final int overlayImage = R.id.overlayImage;
        public static final int overlay_frame = R.id.overlay_frame;
        public static final int overlay_landscape = R.id.overlay_landscape;
        public static final int overlay_portrait = R.id.overlay_portrait;
        public static final int people_area_view = R.id.people_area_view;
        public static final int pickerFrameId = R.id.pickerFrameId;
        public static final int pickerRowId = R.id.pickerRowId;
        public static final int pickerTitle = R.id.pickerTitle;
        public static final int playerFrame = R.id.playerFrame;
        public static final int positiveId = R.id.positiveId;
        public static final int progress_bar = R.id.progress_bar;
        public static final int queryInput = R.id.queryInput;
        public static final int re = R.id.re;
        public static final int s = R.id.s;
        public static final int se = R.id.se;
        public static final int secondButton = R.id.secondButton;
        public static final int secondFrame = R.id.secondFrame;
        public static final int secondSeparator = R.id.secondSeparator;
        public static final int second_label = R.id.second_label;
        public static final int shadowView = R.id.shadowView;
        public static final int startPanel = R.id.startPanel;
        public static final int startPickerId = R.id.startPickerId;
        public static final int subtitleId = R.id.subtitleId;
        public static final int successAnimationId = R.id.successAnimationId;
        public static final int t = R.id.t;
        public static final int table_area_view = R.id.table_area_view;
        public static final int te = R.id.te;
        public static final int textLabel = R.id.textLabel;
        public static final int textView = R.id.textView;
        public static final int thirdSeparator = R.id.thirdSeparator;
        public static final int thumbnailImage = R.id.thumbnailImage;
        public static final int timeLayout = R.id.timeLayout;
        public static final int time_panel = R.id.time_panel;
        public static final int time_toggle = R.id.time_toggle;
        public static final int titleId = R.id.titleId;
        public static final int titleOrCancelId = R.id.titleOrCancelId;
        public static final int toggleSwitch = R.id.toggleSwitch;
        public static final int toolbarRowId = R.id.toolbarRowId;
        public static final int topLine = R.id.topLine;
        public static final int u = R.id.u;
        public static final int v = R.id.v;
        public static final int valueText = R.id.valueText;
        public static final int videoView = R.id.videoView;
        public static final int video_view = R.id.video_view;
        public static final int viewOverlay = R.id.viewOverlay;
        public static final int viewPager = R.id.viewPager;
        public static final int webrtc = R.id.webrtc;
        public static final int x1 = R.id.x1;
        public static final int yc = R.id.yc;
        public static final int yearPicker = R.id.yearPicker;
        public static final int zc = R.id.zc;
        public static final int zd = R.id.zd;
    }

    /** View ids (R-style name). */
    public static final class id {
        private id() {}
        public static final int btn_no_sound = R.id.btn_no_sound;
        public static final int btn_play_sound = R.id.btn_play_sound;
        public static final int btn_sound_heard = R.id.btn_sound_heard;
    }

    public static final class Strings {
        private Strings() {}
        public static final int cloud_description_off = R.string.cloud_description_off;
        public static final int cloud_description_on = R.string.cloud_description_on;
        public static final int cloud_title_off = R.string.cloud_title_off;
        public static final int cloud_title_on = R.string.cloud_title_on;
        public static final int live_off = R.string.live_off;
        public static final int live_on = R.string.live_on;
        public static final int speed_unit = R.string.speed_unit;
    }

    public static final class ColorIds {
        private ColorIds() {}
        public static final int emptyTimeTint = R.color.empty_time_tint;
        public static final int label_selected = R.color.label_selected;
        public static final int label_unselected = R.color.label_unselected;
        public static final int liveTextColor = R.color.live_text_color;
        public static final int nonLiveTextColor = R.color.non_live_text_color;
        public static final int progress_status_bar = R.color.progress_status_bar;
        public static final int sectionColor = R.color.section_color;
        public static final int text_invalid = R.color.text_invalid;
        public static final int text_valid = R.color.text_valid;
        public static final int timelineCursor = R.color.timeline_cursor_color;
        public static final int timelineText = R.color.timeline_text;
    }

    public static final class Colors {
        private Colors() {}
        public static final int live_off = R.color.player_live_off;
        public static final int live_on = R.color.player_live_on;
    }

    public static final class Dimen {
        private Dimen() {}
        public static final int dateLabelOffset = R.integer.timeline_date_label_offset;
        public static final int flingDuration = R.integer.timeline_fling_duration;
        public static final int scrollDuration = R.integer.timeline_scroll_duration;
        public static final int zoomDuration = R.integer.timeline_zoom_duration;
    }

    public static final class Drawables {
        private Drawables() {}
        public static final int filter_off = R.drawable.filter_off;
        public static final int filter_on = R.drawable.filter_on;
        public static final int fit_off = R.drawable.fit_off;
        public static final int fit_on = R.drawable.fit_on;
        public static final int ic_live = R.drawable.ic_live;
        public static final int ic_play_off = R.drawable.ic_play_off;
        public static final int ic_play_on = R.drawable.ic_play_on;
        public static final int live_background = R.drawable.live_background;
        public static final int live_background_landscape = R.drawable.live_background_landscape;
        public static final int orientation_landscape = R.drawable.orientation_landscape;
        public static final int orientation_portrait = R.drawable.orientation_portrait;
        public static final int people_area_off = R.drawable.people_area_off;
        public static final int people_area_on = R.drawable.people_area_on;
        public static final int state_off = R.drawable.state_off;
        public static final int state_on = R.drawable.state_on;
        public static final int table_area_off = R.drawable.table_area_off;
        public static final int table_area_on = R.drawable.table_area_on;
    }

    public static final class anim {
        private anim() {}
        public static final int enter = R.anim.enter;
        public static final int exit = R.anim.exit;
        public static final int finish_enter = R.anim.finish_enter;
        public static final int finish_exit = R.anim.finish_exit;
        public static final int hold = R.anim.hold;
        public static final int stay = R.anim.stay;
    }
}
