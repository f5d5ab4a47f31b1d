/*
 * Runs a dialog-styled screen in one of two modes picked by the "view_type" extra. In setup mode
 * (0) it reads beacon ids from extras and starts a Bluetooth scan at once. Its firmware, beacon,
 * geofence and Bluetooth rows are then filled from TaskParam events that EventBus delivers on the
 * main thread, and the user can start registration, which ends in RESULT_ACCESS_ON or
 * RESULT_ACCESS_OFF. In list mode (1) it renders a serialized AccessData record and hands the
 * chosen ids back through setResult. Scan and registration each pair a running flag with a
 * one-second Timer whose ticks animate progress dots until the flag is cleared.
 */
package com.milevo.toastcam.activity_v3;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.data.AccessData;
import com.milevo.toastcam.task.params.NormalTaskParam;
import com.milevo.toastcam.task.params.TaskParam;
import com.milevo.toastcamcore.access.trigger.DirectlyTriggerKtKt;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 비콘 / 지오펜스 확인 다이얼로그
 * 비콘등록여부/위치 기능여부 확인
 */
public class MessageAccessDialog extends BaseActivity {
    protected final static String HYE_MESSAGE_ACCESS_TAG = "is-hye-message-access";

    /**
     * Result codes passed to setResult for the launching screen: 384 comes from the confirm button
     * in list mode, 385 to 387 from the action button in list mode, 388 and 389 when registration
     * ends in setup mode, and 394 when the setup screen is closed through the confirm button.
     */
    public static final int RESULT_CAM_SELECTED = 384;
    public static final int RESULT_CAM_REGISTERED = 385;
    public static final int RESULT_PAYCO_ONLY = 386;
    public static final int RESULT_CAM_REGISTER_FAILED = 387;
    public static final int RESULT_ACCESS_ON = 388;
    public static final int RESULT_ACCESS_OFF = 389;
    public static final int RESULT_CANCELED_ACCESS = 394;

    /**
     * Status rows for the beacon, the Bluetooth scan and the geofence. Each starts as "-" in gray
     * and is rewritten by scan ticks and incoming events. The tag on bleStatusView also holds a
     * Boolean from the firmware check, which onConfirmClick reads.
     */
    private TextView bleStatusView;
    private TextView bluetoothStatusView;
    private TextView geofenceStatusView;
    private View layoutDetail;
    private View layoutDetailExtra;

    /**
     * bleState stays -1 until a 304 event maps BLE_ADV, BLE_CON and BLE_ERR to 0, 1 and 2, and it
     * keeps its last value when a later event has no recognised status. bluetoothState becomes 1
     * only when checkBleAndBluetooth finds Bluetooth unavailable, which makes the Bluetooth row
     * open settings. geofenceState is -1, 0 or 1, taken from 305 events.
     */
    private int bleState = -1;
    private int bluetoothState = -1;
    private int geofenceState = -1;

    /**
     * Holds the latest scan outcome: true after a 312 event, false after 313 and after scan-error
     * events.
     */
    private boolean isStatusOn = false;

    /**
     * 0 selects setup mode and 1 selects list mode. Any other value, including the -1 default when
     * the extra is missing, runs only the common view setup in initViews, so neither mode branch
     * and no scan runs.
     */
    private int viewType = -1;

    private View layoutStatusOne;
    private View layoutStatusTwo;
    private View layoutStatusThree;
    private View layoutActionOne;
    private View layoutActionTwo;

    private Intent launchIntent = null;

    /**
     * Record shown in list mode. initViews closes the screen when it is null there, and the
     * list-mode click handlers rely on that early finish before they read it.
     */
    private AccessData accessData = null;

    /**
     * Setup-mode values copied from extras; each stays "" when its extra is absent. beaconKey
     * joins the three beacon parts as uuid:major:minor for the scan and registration calls.
     * cameraName comes from the "cameraName" extra and is shown only in list mode.
     */
    private String camId = "";
    private String beaconUuid = "";
    private String beaconMajor = "";
    private String beaconMinor = "";
    private String beaconKey = "";
    private String cameraName = "";

    // Ble Scan
    private boolean isScanning = false;
    /**
     * Each flag is raised by its start method and cleared by its stop method or by a result event,
     * and every tick checks it before touching the UI. dotIndex cycles from 0 to 5 to set the
     * number of trailing dots. tickCount counts ticks up to Integer.MAX_VALUE, and the tick path
     * stops the timer once that limit is reached.
     */
    private boolean isRegistering = false;
    private int dotIndex1 = 0;
    private int tickCount1 = 0;
    /**
     * A Timer owns a background thread, so each timer is cancelled and nulled in its stop method,
     * and onDestroy calls both stop methods.
     */
    private Timer scanTimer = null;
    private TimerTask scanTask = null;

    // Regist
    private int dotIndex2 = 0;
    private int tickCount2 = 0;
    private Timer registerTimer = null;
    private TimerTask registerTask = null;

    /**
     * Bind flags checked by unbindFirstService and unbindSecondService, so unbindService runs only
     * while a binding is recorded; the flag is cleared afterwards.
     */
    private boolean isFirstServiceBound = false;
    private boolean isSecondServiceBound = false;

    /**
     * Connection objects handed to unbindService. Their callbacks are empty, so a binding brings
     * no state into this class.
     */
    private final ServiceConnection firstConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private final ServiceConnection secondConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private Intent firstIntent;

    private Intent secondIntent;

    private TextView titleView;
    private Button primaryButton;
    private Button actionButton;
    private TextView messageView;
    private TextView descriptionView;
    private TextView statusBadgeView;
    private TextView camNameView;
    private TextView dateView;
    private TextView timeView;

    @Override
    public void showPermissionDeniedMessage(int requestCode) {
        super.showPermissionDeniedMessage(requestCode);
        // For request code 512 a denial also closes the screen; other codes get only the base
        // class behaviour.
        if (requestCode == 512) {
            finish();
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Granting request code 512 reruns the status checks, which only act in setup mode.
        if (requestCode == 512) {
            recheckAccessStatus();
        }
    }

    @Override
    public void onPermissionDeniedPermanently(int requestCode) {
        super.onPermissionDeniedPermanently(requestCode);

        // For request code 512 a permanent denial offers the app's settings page. The positive,
        // negative and cancel paths of this dialog each end in finish.
        if (requestCode == 512) {
            String message = getResources().getString(R.string.merge_change_permission_message);

            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton(getResources().getString(R.string.merge_change_permission_move),
                            (dialog, which) -> onDialogPositive(dialog, which))
                    .setNegativeButton(getResources().getString(R.string.merge_change_permission_close),
                            (dialog, which) -> onDialogNegative(dialog, which))
                    .setCancelable(true)
                    .setOnCancelListener(dialog -> onDialogCanceled(dialog))
                    .show();
        }
    }

    // 권한 변경 시 ..
    private void recheckAccessStatus() {
        // Only setup mode has status rows to refill, so list mode ignores permission changes.
        if (viewType == 0) {
            checkBleAndBluetooth();
        }
    }

    private void startAccessCheck() {
        // The timer starts before the scan call so the progress dots appear at once. The scan
        // callback later stops it through onAccessCheckResult.
        startScanTimer();

        // Scans for the beacon named by beaconKey. The outcome comes back through the lambda,
        // which forwards it to onAccessCheckResult.
        DirectlyTriggerKtKt.scanBluetoothTrigger(this, beaconKey, success -> onAccessCheckResult(success));
    }

    /**
     * Returns kotlin.Unit because Java sees a Kotlin lambda that returns Unit as a function
     * returning kotlin.Unit. The timer is stopped first: stopScanTimer clears isScanning, so a
     * tick already queued on the UI thread cannot overwrite the result text set below.
     */
    private kotlin.Unit onAccessCheckResult(Boolean success) {
        stopScanTimer();

        // A found beacon shows the success text in gray. A failed scan shows the failure text in
        // black.
        if (success) {
            bluetoothStatusView.setText(getResources().getString(R.string.device_access_message_geofence_o));
            bluetoothStatusView.setTextColor(getResources().getColor(R.color.gray_text_color));
        } else {
            bluetoothStatusView.setText(getResources().getString(R.string.device_access_message_scan_fail));
            bluetoothStatusView.setTextColor(getResources().getColor(R.color.base_black_color));
        }

        return kotlin.Unit.INSTANCE;
    }

    // 버튼 클릭 이벤트 바인딩
    private void bindClickListeners() {
        // Runs after initViews because in list mode initViews points actionButton at the detail_ok
        // button. The action listener therefore attaches to whichever button belongs to the
        // current mode.
        findViewById(R.id.layout_confirm).setOnClickListener(v -> onConfirmClick(v));
        findViewById(R.id.ll_ble_set_bluetooth_row).setOnClickListener(v -> onBluetoothSettingsClick(v));
        actionButton.setOnClickListener(v -> onActionClick(v));
        findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
    }

    /**
     * Shown when the geofence row is tapped while location is unavailable. Its only button opens
     * the system location settings and closes this screen.
     */
    private void showLocationDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.str_guide));
        builder.setMessage(getResources().getString(R.string.register_not_support_geofence_message));
        builder.setPositiveButton(getResources().getString(R.string.dialog_close_label), (dialog, id) -> onOpenLocationSettings(dialog, id));
        builder.show();
    }

    private void onOpenLocationSettings(DialogInterface dialog, int id) {
        // The screen finishes right after launching settings, so leaving settings returns to
        // whatever was below this dialog.
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        finish();
    }

    // 초기 화면 뷰 셋팅
    private void initViews() {
        // All lookups and branches sit in one try. If any step throws, the later views stay unset
        // and the activity keeps running.
        try {
            // Common
            titleView = (TextView) findViewById(R.id.tv_label_title);
            layoutStatusOne = findViewById(R.id.root_status_one);
            layoutActionOne = findViewById(R.id.layout_action_one);
            layoutActionTwo = findViewById(R.id.layout_action_two);

            // TYPE-LIST For (Date, Status Badge, Camera Name, Time)
            dateView = (TextView) findViewById(R.id.tv_last_point);
            statusBadgeView = (TextView) findViewById(R.id.tv_card_state);
            camNameView = (TextView) findViewById(R.id.tv_user_id);
            timeView = (TextView) findViewById(R.id.tv_phone);

            // Status layouts, Buttons
            layoutStatusTwo = findViewById(R.id.root_status_two);
            layoutStatusThree = findViewById(R.id.root_status_three);
            primaryButton = (Button) findViewById(R.id.alert_cancel);
            actionButton = (Button) findViewById(R.id.alert_ok);

            // TYPE-LIST, SETUP For (Detail Status Layout, Detail Message, isVisible, Detail description)
            layoutDetail = findViewById(R.id.ll_detail);
            messageView = (TextView) findViewById(R.id.tv_detail_message);
            layoutDetailExtra = findViewById(R.id.ll_ble_row);
            descriptionView = (TextView) findViewById(R.id.tv_description);
            // The detail block starts hidden; the list-mode branches reveal it.
            layoutDetail.setVisibility(View.GONE);

            // Status (BLE, Bluetooth, Geofence)
            bleStatusView = (TextView) findViewById(R.id.tv_ble_connect);
            bluetoothStatusView = (TextView) findViewById(R.id.tv_ble_bluetooth);
            geofenceStatusView = (TextView) findViewById(R.id.tv_ble_geofence);

            // Each row shows "-" in gray until a scan tick or an event supplies real text.
            bleStatusView.setText("-");
            bluetoothStatusView.setText("-");
            geofenceStatusView.setText("-");

            bleStatusView.setTextColor(getResources().getColor(R.color.gray_text_color));
            bluetoothStatusView.setTextColor(getResources().getColor(R.color.gray_text_color));
            geofenceStatusView.setTextColor(getResources().getColor(R.color.gray_text_color));

            // Setup mode shows the third status layout and the two-button action row, then loads
            // the camera and beacon ids from extras.
            if (viewType == 0) {
                // TYPE SETUP
                titleView.setText(getResources().getString(R.string.device_access_message_title));

                layoutStatusTwo.setVisibility(View.GONE);
                layoutStatusThree.setVisibility(View.VISIBLE);

                primaryButton.setText(getResources().getString(R.string.register_sub_access_cancel));
                actionButton.setText(getResources().getString(R.string.register_sub_access_agree));

                layoutActionOne.setVisibility(View.GONE);
                layoutActionTwo.setVisibility(View.VISIBLE);

                // Each extra replaces its "" default only when present.
                if (getIntent().getStringExtra("cam_id") != null) {
                    camId = getIntent().getStringExtra("cam_id");
                }

                if (getIntent().getStringExtra("bc_uuid") != null) {
                    beaconUuid = getIntent().getStringExtra("bc_uuid");
                }

                if (getIntent().getStringExtra("bc_maj") != null) {
                    beaconMajor = getIntent().getStringExtra("bc_maj");
                }

                if (getIntent().getStringExtra("bc_min") != null) {
                    beaconMinor = getIntent().getStringExtra("bc_min");
                }

                // For example, uuid U, major 1 and minor 2 give "U:1:2". With only the uuid
                // present the key is "U::".
                beaconKey = beaconUuid + ":" + beaconMajor + ":" + beaconMinor;
            } else if (viewType == 1) {
                // TYPE LIST
                titleView.setText(getResources().getString(R.string.register_sub_granted_title));

                // List mode needs the record. Without it the screen closes before any of its
                // fields are read.
                if (accessData == null) {
                    finish();
                    return;
                }

                TextView cameraNameView = (TextView) findViewById(R.id.tv_ble_camera);
                cameraNameView.setText(cameraName);

                layoutStatusTwo.setVisibility(View.VISIBLE);
                layoutStatusThree.setVisibility(View.GONE);

                layoutActionOne.setVisibility(View.VISIBLE);
                layoutActionTwo.setVisibility(View.GONE);

                // From here actionButton refers to the list-mode button, so the label code below
                // and bindClickListeners both use detail_ok instead of alert_ok.
                actionButton = (Button) findViewById(R.id.detail_ok);

                // For a joined family member the badge text and colour follow the access type: 2
                // is blue, 1 is green, and 0 or any other value is gray. Each type also picks its
                // own detail wording.
                if (accessData.isJoin()) { // 가족으로 등록된 상태
                    actionButton.setText(getResources().getString(R.string.register_sub_message));

                    if (accessData.getFamilyUserData().isFamilyMember()) {
                        // The default label sits on the case 0 branch, so unknown access types
                        // render the same as 0.
                        switch (accessData.getFamilyUserData().getAccessType()) {
                            case 2:
                                statusBadgeView.setText(getResources().getString(R.string.register_main_wide));

                                layoutDetail.setVisibility(View.VISIBLE);

                                // In type 2, a Bluetooth status of "off" in any letter case fills
                                // both the message and the description. Any other status hides the
                                // extra row and shows the generic description.
                                if (accessData.getFamilyUserData().getBluetoothStatus().equalsIgnoreCase("off")) {
                                    // The end-message template is formatted with the camera name
                                    // and a status phrase, then parsed as HTML so markup in the
                                    // template is rendered.
                                    messageView.setText(Html.fromHtml(String.format(getResources().getString(R.string.register_sub_setup_end_message), accessData.getFamilyUserData().getCameraName(), getResources().getString(R.string.register_sub_setup_wide_status_off))));
                                    descriptionView.setText(getResources().getString(R.string.register_sub_setup_wide_description_off));
                                } else {
                                    layoutDetail.setVisibility(View.VISIBLE);
                                    layoutDetailExtra.setVisibility(View.GONE);

                                    descriptionView.setText(getResources().getString(R.string.device_access_message_detail_ble_2));
                                }

                                statusBadgeView.setBackground(getResources().getDrawable(R.drawable.shape_round_stroke_blue_box));
                                break;
                            case 1:
                                statusBadgeView.setText(getResources().getString(R.string.register_main_narrow));

                                layoutDetail.setVisibility(View.VISIBLE);
                                layoutDetailExtra.setVisibility(View.GONE);

                                descriptionView.setText(getResources().getString(R.string.device_access_message_detail_ble_2));

                                statusBadgeView.setBackground(getResources().getDrawable(R.drawable.shape_round_stroke_green_box));
                                break;

                            default:
                            case 0:
                                statusBadgeView.setText(getResources().getString(R.string.register_main_none));

                                layoutDetail.setVisibility(View.VISIBLE);

                                // In type 0 the Bluetooth status picks one of three message pairs:
                                // empty, "on" in any case, or anything else.
                                if (accessData.getFamilyUserData().getBluetoothStatus().equalsIgnoreCase("")) {
                                    messageView.setText(Html.fromHtml(String.format(getResources().getString(R.string.register_sub_setup_end_message), accessData.getFamilyUserData().getCameraName(), getResources().getString(R.string.register_sub_setup_in_de_status_1))));
                                    descriptionView.setText(getResources().getString(R.string.register_sub_setup_in_de_description_2));
                                } else if (accessData.getFamilyUserData().getBluetoothStatus().equalsIgnoreCase("on")) {
                                    messageView.setText(Html.fromHtml(String.format(getResources().getString(R.string.register_sub_setup_end_message), accessData.getFamilyUserData().getCameraName(), getResources().getString(R.string.register_sub_setup_in_de_status_4))));
                                    descriptionView.setText(getResources().getString(R.string.register_sub_setup_in_de_description_5));
                                } else {
                                    messageView.setText(Html.fromHtml(String.format(getResources().getString(R.string.register_sub_setup_end_message), accessData.getFamilyUserData().getCameraName(), getResources().getString(R.string.register_sub_setup_in_de_status_2))));
                                    descriptionView.setText(getResources().getString(R.string.register_sub_setup_in_de_description_3));
                                }

                                statusBadgeView.setBackground(getResources().getDrawable(R.drawable.shape_round_stroke_gray_box));
                                break;
                        }
                    } else {
                        // Joined but not a family member: the badge uses the same type-to-colour
                        // mapping, and the action button and detail text switch to the non-family
                        // wording.
                        switch (accessData.getFamilyUserData().getAccessType()) {
                            case 2:
                                statusBadgeView.setText(getResources().getString(R.string.register_main_wide));
                                statusBadgeView.setBackground(getResources().getDrawable(R.drawable.shape_round_stroke_blue_box));
                                break;
                            case 1:
                                statusBadgeView.setText(getResources().getString(R.string.register_main_narrow));
                                statusBadgeView.setBackground(getResources().getDrawable(R.drawable.shape_round_stroke_green_box));
                                break;
                            default:
                            case 0:
                                statusBadgeView.setText(getResources().getString(R.string.register_main_none));
                                statusBadgeView.setBackground(getResources().getDrawable(R.drawable.shape_round_stroke_gray_box));
                                break;
                        }

                        actionButton.setText(getResources().getString(R.string.deviceinfo_payco_title));

                        layoutDetail.setVisibility(View.VISIBLE);

                        messageView.setText(Html.fromHtml(String.format(getResources().getString(R.string.register_sub_setup_end_message), accessData.getFamilyUserData().getCameraName(), getResources().getString(R.string.deviceinfo_payco_title_unfamily))));
                        descriptionView.setText(getResources().getString(R.string.deviceinfo_payco_desc_unfamily));
                    }
                } else { // 가족으로 등록되지 않은 상태
                    // Not joined: a fixed message and description with the gray "none" badge,
                    // whatever the access type.
                    messageView.setText(Html.fromHtml(String.format(getResources().getString(R.string.register_sub_setup_end_message), accessData.getFamilyUserData().getCameraName(), getResources().getString(R.string.register_sub_setup_dialog_accesscontrol_5))));

                    layoutDetail.setVisibility(View.VISIBLE);

                    descriptionView.setText(getResources().getString(R.string.register_sub_setup_dialog_accesscontrol_6));
                    statusBadgeView.setText(getResources().getString(R.string.register_main_none));
                    statusBadgeView.setBackground(getResources().getDrawable(R.drawable.shape_round_stroke_gray_box));
                }

                // Footer shared by every list-mode case.
                camNameView.setText(accessData.getFamilyUserData().getCameraName());

                // SimpleDateFormat.format accepts a Number as epoch milliseconds, so the
                // last-connected time is turned into a Long and shown as yyyy.MM.dd in the device
                // time zone, after the prefix string.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
                dateView.setText(getResources().getString(R.string.access_control_conn_pre) + dateFormat.format(Long.valueOf(accessData.getFamilyUserData().getLastConnectedTime())));

                // The login id goes through maskLoginIdInput before timeView shows it.
                timeView.setText(maskLoginIdInput(accessData.getFamilyUserData().getLoginId()));
            }
        } catch (Exception ex) {
        }
    }

    // 버튼 클릭 이벤트
    private void onConfirmClick(View view) {
        // List mode returns the selected camera, payco and user ids with RESULT_CAM_SELECTED and
        // closes.
        if (viewType == 1) {
            Intent intent = new Intent();
            intent.putExtra("cam_id", accessData.getFamilyUserData().getCameraId());
            intent.putExtra("payco_id", accessData.getFamilyUserData().getPaycoId());
            intent.putExtra("user_id", accessData.getFamilyUserData().getUserId());
            setResult(RESULT_CAM_SELECTED, intent);
        } else {
            // Setup mode rereads the camera id from the launch intent into a local that shadows
            // the field. A missing extra yields null.
            String camId = "";
            try {
                camId = getIntent().getStringExtra("cam_id");
            } catch (Exception ex) {
            }

            try {
                // The tag is true when a firmware part was lower than the reference version, or
                // when the firmware reply could not be used. In that case a guide dialog appears
                // and the screen stays open. A missing tag (no reply yet) or false lets the close
                // go through.
                if (bleStatusView.getTag() != null && (boolean) bleStatusView.getTag()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getResources().getString(R.string.device_access_message_update_cancel_guide));
                    builder.setPositiveButton(getResources().getString(R.string.dialog_close_label), null);
                    builder.show();
                    return;
                }
            } catch (Exception ex) {
            }

            // Otherwise the camera id is returned with RESULT_CANCELED_ACCESS before the finish
            // below.
            Intent intent = new Intent();
            intent.putExtra("cam_id", camId);
            setResult(RESULT_CANCELED_ACCESS, intent);
        }
        finish();
    }

    private void onBluetoothSettingsClick(View view) {
        // bluetoothState is 1 only after checkBleAndBluetooth found no enabled adapter, so taps
        // before that check do nothing.
        if (bluetoothState == 1) { // 블루투스 켬 스위치
            startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
            finish();
        }
    }

    private void onActionClick(View view) {
        // List mode maps the record to a result. Joined with geofence agreement gives
        // RESULT_CAM_REGISTERED, and joined without it gives RESULT_CAM_REGISTER_FAILED, both
        // carrying the camera and payco ids. Not joined gives RESULT_PAYCO_ONLY with the payco id
        // alone.
        if (viewType == 1) {
            if (accessData.isJoin()) {
                if (accessData.isAgreeGeo()) {
                    Intent intent = new Intent();
                    intent.putExtra("cam_id", accessData.getFamilyUserData().getCameraId());
                    intent.putExtra("payco_id", accessData.getFamilyUserData().getPaycoId());
                    setResult(RESULT_CAM_REGISTERED, intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("cam_id", accessData.getFamilyUserData().getCameraId());
                    intent.putExtra("payco_id", accessData.getFamilyUserData().getPaycoId());
                    setResult(RESULT_CAM_REGISTER_FAILED, intent);
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("payco_id", accessData.getFamilyUserData().getPaycoId());
                setResult(RESULT_PAYCO_ONLY, intent);
            }
            finish();
        } else {
            // Setup mode starts beacon registration and stays open until its callback or a 315/316
            // event closes the screen.
            startRegistration();
        }
    }

    private void onCloseClick(View view) {
        // 0 equals Activity.RESULT_CANCELED, so the caller sees a plain cancel with no data.
        setResult(0);
        finish();
    }

    private void onDialogPositive(DialogInterface dialog, int which) {
        try {
            // Opens this app's details page in system settings, addressed by a package URI built
            // from getPackageName, and finishes once the page is launched. If launching throws,
            // the exception is caught and the screen stays open.
            Intent open_permission_setting = new Intent();
            open_permission_setting.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            open_permission_setting.addCategory(Intent.CATEGORY_DEFAULT);
            open_permission_setting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            open_permission_setting.setData(Uri.fromParts("package", getPackageName(), null));

            startActivity(open_permission_setting);
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * Both dismissals of the permission dialog close the screen, matching the denial handling for
     * request 512.
     */
    private void onDialogNegative(DialogInterface dialog, int which) {
        finish();
    }

    private void onDialogCanceled(DialogInterface dialog) {
        finish();
    }

    // ----------------------------------------------------------------------------------------------------------------
    // 초기 - 위치 / 블루투스 체크
    // ----------------------------------------------------------------------------------------------------------------
    private void checkBleAndBluetooth() {
        // Asks the camera for its firmware version, answered by a 235 event, and, when location is
        // available, for its geofence state, answered by a 305 event. onMessageEvent applies the
        // replies to the rows.
        try {
            FamilyController.requestFirmwareVersion(camId);

            if (isLocationAvailable()) {
                FamilyController.requestGeofenceStatus(camId);
            } else {
                // Without location the geofence row shows the unavailable text in blue, reveals
                // the guide, and opens showLocationDialog when tapped.
                geofenceStatusView.setText(getResources().getString(R.string.device_access_message_geofence_x));
                geofenceStatusView.setTextColor(getResources().getColor(R.color.active_text_dark_blue_color));
                findViewById(R.id.ll_ble_set_geofence_guide).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_ble_set_geofence_row).setOnClickListener(v -> showLocationDialog(v));
            }

            BluetoothAdapter blueAdapter = BluetoothAdapter.getDefaultAdapter();
            // Only the missing or disabled case needs work. It sets bluetoothState to 1 so the
            // Bluetooth row opens settings, shows the guide, and disables the action button so
            // registration cannot start.
            if (blueAdapter != null && blueAdapter.isEnabled()) {
            } else {
                bluetoothState = 1;
                bluetoothStatusView.setText(getResources().getString(R.string.device_access_message_geofence_x));
                bluetoothStatusView.setTextColor(getResources().getColor(R.color.active_text_dark_blue_color));
                findViewById(R.id.ll_ble_set_bluetooth_guide).setVisibility(View.VISIBLE);
                actionButton.setEnabled(false);
            }

        } catch (Exception ex) {
        }
    }

    // ----------------------------------------------------------------------------------------------------------------
    // 카메라 - 이벤트 수신
    // ----------------------------------------------------------------------------------------------------------------
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam event) {
        // Events arrive only while the screen is resumed, because onResume registers and onPause
        // unregisters. Replies posted while the screen is paused never reach this method.
        if (event == null) return;

        try {
            // Events of any type except 41 are handled by function type in the first switch. Type
            // 41 events go to the second switch, which resets rows to "-" or ends the flow.
            if (event.getType() != 41) {
                switch (event.getFuntinType()) {
                    // Firmware reply: firmwareVersion is split on dots and compared part by part
                    // with the reference version.
                    case 235:
                        try {
                            JSONObject jObject = new JSONObject(event.jsonString);

                            String firmwareText = "";
                            String tempText = "v1.0.7.03";

                            firmwareText = jObject.getString("firmwareVersion");

                            String[] firmwareArray = firmwareText.split("\\.");
                            String[] tempArray = tempText.split("\\.");

                            // A different part count cannot be compared, so the row shows "-" and
                            // the tag becomes true, which makes onConfirmClick show its guide
                            // instead of closing. For example, "v1.0.7" has three parts against
                            // four.
                            if (firmwareArray.length != tempArray.length) {
                                bleStatusView.setTag(true);
                                bleStatusView.setText("-");
                                bleStatusView.setTextColor(getResources().getColor(R.color.gray_text_color));
                                return;
                            }

                            boolean isValidVersion = false;

                            for (int i = 0; i < firmwareArray.length; i++) {
                                if (compareVersionPart(firmwareArray[i], tempArray[i]) == 0) {
                                    continue;
                                } else if (compareVersionPart(firmwareArray[i], tempArray[i]) <= 0) {
                                    isValidVersion = true;
                                    break;
                                } else {
                                    isValidVersion = false;
                                    break;
                                }
                            }

                            // onConfirmClick reads this tag later. A true result shows the
                            // beacon-ready text; otherwise the camera is asked for its BLE status,
                            // answered by a 304 event.
                            bleStatusView.setTag(isValidVersion);

                            if (isValidVersion) {
                                bleStatusView.setText(getResources().getString(R.string.device_access_message_beacon_o));
                                bleStatusView.setTextColor(getResources().getColor(R.color.active_text_dark_blue_color));
                            } else {
                                FamilyController.requestBleStatus(camId);
                            }
                        } catch (Exception ex) {
                            // Bad JSON or a missing firmwareVersion key is treated like a
                            // part-count mismatch: the row shows "-" and the tag becomes true.
                            bleStatusView.setTag(true);
                            bleStatusView.setText("-");
                            bleStatusView.setTextColor(getResources().getColor(R.color.gray_text_color));
                        }
                        break;

                    case 304: {
                        JSONObject jObject = new JSONObject(event.jsonString);
                        // The contains test looks at the whole serialized JSON text, so it also
                        // matches if the word appears inside a value. getString then throws, and
                        // the outer catch drops the event.
                        if (jObject.toString().contains("bleStatus")) {
                            if (jObject.getString("bleStatus").equalsIgnoreCase("BLE_ADV")) {
                                bleState = 0;
                            } else if (jObject.getString("bleStatus").equalsIgnoreCase("BLE_CON")) {
                                bleState = 1;
                            } else if (jObject.getString("bleStatus").equalsIgnoreCase("BLE_ERR")) {
                                bleState = 2;
                            }
                        }

                        // Advertising (0) hides the confirm button. The full (1), no-beacon (2)
                        // and unknown states show it again.
                        if (bleState == 0) {
                            bleStatusView.setText(getResources().getString(R.string.device_access_message_beacon_on));
                            bleStatusView.setTextColor(getResources().getColor(R.color.gray_text_color));

                            findViewById(R.id.layout_confirm).setVisibility(View.GONE);
                        } else if (bleState == 1) { // 최대 접속
                            bleStatusView.setText(getResources().getString(R.string.device_access_message_beacon_full));
                            bleStatusView.setTextColor(getResources().getColor(R.color.base_black_color));

                            findViewById(R.id.layout_confirm).setVisibility(View.VISIBLE);
                        } else if (bleState == 2) { // 비콘 X
                            bleStatusView.setText(getResources().getString(R.string.device_access_message_beacon_x));
                            bleStatusView.setTextColor(getResources().getColor(R.color.base_black_color));

                            findViewById(R.id.layout_confirm).setVisibility(View.VISIBLE);
                        } else {
                            bleStatusView.setText("-");
                            bleStatusView.setTextColor(getResources().getColor(R.color.base_black_color));

                            findViewById(R.id.layout_confirm).setVisibility(View.VISIBLE);
                        }
                        break;
                    }

                    case 305: {
                        JSONObject jObject = new JSONObject(event.jsonString);
                        // The status stays "" when the key is absent, which gives state -1. "ER"
                        // is tested before "ET", so a value containing both maps to 0.
                        String status = "";
                        if (jObject.toString().contains("geofenceStatus"))
                            status = jObject.getString("geofenceStatus");

                        if (status.equalsIgnoreCase(""))
                            geofenceState = -1;
                        else if (status.contains("ER"))
                            geofenceState = 0;
                        else if (status.contains("ET"))
                            geofenceState = 1;
                        else
                            geofenceState = -1;

                        // The same JSON is parsed again for the distance. The label defaults to
                        // "100m", and a reported distance of 50 becomes "50m".
                        JSONObject distanceObject = new JSONObject(event.jsonString);
                        String distance = "100m";

                        if (distanceObject.toString().contains("distance"))
                            distance = distanceObject.getString("distance") + "m";

                        // Inside (0) is shown in gray, outside (1) in blue, and unknown (-1) as
                        // "-".
                        if (geofenceState == 0) {
                            geofenceStatusView.setText(String.format(getResources().getString(R.string.device_access_message_geofence_in), distance));
                            geofenceStatusView.setTextColor(getResources().getColor(R.color.gray_text_color));
                        } else if (geofenceState == 1) {
                            geofenceStatusView.setText(String.format(getResources().getString(R.string.device_access_message_geofence_out), distance));
                            geofenceStatusView.setTextColor(getResources().getColor(R.color.active_text_dark_blue_color));
                        } else {
                            geofenceStatusView.setText("-");
                            geofenceStatusView.setTextColor(getResources().getColor(R.color.gray_text_color));
                        }
                        break;
                    }

                    // Scan success arriving as an event. isScanning is cleared first so queued
                    // ticks stop writing. When the screen is already finishing, the UI and the
                    // timer are left for onDestroy.
                    case 312:
                        try {
                            isScanning = false;

                            if (!isFinishing()) {
                                isStatusOn = true;

                                bluetoothStatusView.setText(getResources().getString(R.string.device_access_message_geofence_o));
                                bluetoothStatusView.setTextColor(getResources().getColor(R.color.gray_text_color));

                                stopScanTimer();
                            }
                        } catch (Exception ex) {
                            // nothing ...
                        }
                        break;

                    // Scan failure arriving as an event; handled like 312 but with the failure
                    // text.
                    case 313:
                        try {
                            isScanning = false;

                            if (!isFinishing()) {
                                isStatusOn = false;

                                bluetoothStatusView.setText(getResources().getString(R.string.device_access_message_scan_fail));
                                bluetoothStatusView.setTextColor(getResources().getColor(R.color.base_black_color));

                                stopScanTimer();
                            }
                        } catch (Exception ex) {
                            // nothing ...
                        }
                        break;

                    // Registration ended with access off. The progress timer stops, the agree
                    // label returns, and NormalTaskParam(318) is posted for other EventBus
                    // subscribers. After 2000 ms the screen returns RESULT_ACCESS_OFF and
                    // finishes.
                    case 316:
                        try {
                            isRegistering = false;
                            stopRegisterTimer();

                            actionButton.setText(getResources().getString(R.string.register_sub_access_agree));

                            EventBus.getDefault().post(new NormalTaskParam(318));
                        } catch (Exception ex) {
                            // nothing ...
                        }
                        // new Handler() uses the main looper because this method runs on the main
                        // thread. The delayed close is scheduled even if the try block above
                        // threw.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Intent intent = new Intent();
                                    setResult(RESULT_ACCESS_OFF, intent);
                                    finish();
                                } catch (Exception ex) {
                                    // nothing ...
                                }
                            }
                        }, 2000);
                        break;

                    // Same as 316 but for access on: posts NormalTaskParam(317) and closes with
                    // RESULT_ACCESS_ON after 1500 ms.
                    case 315:
                        try {
                            isRegistering = false;
                            stopRegisterTimer();

                            actionButton.setText(getResources().getString(R.string.register_sub_access_agree));

                            EventBus.getDefault().post(new NormalTaskParam(317));
                        } catch (Exception ex) {
                            // nothing ...
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Intent intent = new Intent();
                                    setResult(RESULT_ACCESS_ON, intent);
                                    finish();
                                } catch (Exception ex) {
                                    // nothing ...
                                }
                            }
                        }, 1500);
                        break;
                }
            } else {
                // Type 41 branch: each known function type resets its row or ends registration,
                // without parsing jsonString.
                switch (event.getFuntinType()) {
                    case 305:
                        try {
                            geofenceStatusView.setText("-");
                            geofenceStatusView.setTextColor(getResources().getColor(R.color.gray_text_color));
                        } catch (Exception e) {
                            // nothing ...
                        }
                        break;
                    // A failed firmware request also shows a bottom toast. The tag is left as it
                    // was, so onConfirmClick behaves as it did before the request.
                    case 235:
                        try {
                            bleStatusView.setText("-");
                            bleStatusView.setTextColor(getResources().getColor(R.color.gray_text_color));

                            showBottomToast(getResources().getString(R.string.device_access_message_register_error));
                        } catch (Exception e) {
                            // nothing ...
                        }
                        break;
                    case 304:
                        try {
                            bleStatusView.setText("-");
                            bleStatusView.setTextColor(getResources().getColor(R.color.gray_text_color));
                        } catch (Exception e) {
                            // nothing ...
                        }
                        break;
                    // Both scan results count as a scan failure in this branch.
                    case 312:
                    case 313:
                        isScanning = false;
                        try {
                            if (!isFinishing()) {
                                isStatusOn = false;

                                bluetoothStatusView.setText(getResources().getString(R.string.device_access_message_scan_fail));
                                bluetoothStatusView.setTextColor(getResources().getColor(R.color.base_black_color));

                                stopScanTimer();
                            }
                        } catch (Exception e) {
                            // nothing ...
                        }
                        break;
                    // Registration events in this branch close at once, with no delay and no
                    // follow-up EventBus post.
                    case 315:
                        try {
                            isRegistering = false;
                            stopRegisterTimer();
                            setResult(RESULT_ACCESS_ON, new Intent());
                            finish();
                        } catch (Exception e) {
                            // nothing ...
                        }
                        break;
                    case 316:
                        try {
                            isRegistering = false;
                            stopRegisterTimer();
                            setResult(RESULT_ACCESS_OFF, new Intent());
                            finish();
                        } catch (Exception e) {
                            // nothing ...
                        }
                        break;
                }
            }
        } catch (Exception ex) {
            // nothing ...
        }
    }

    // ----------------------------------------------------------------------------------------------------------------
    // 액션 함수
    // ----------------------------------------------------------------------------------------------------------------
    // 사용자 액션으로 BLE 등록
    private void startRegistration() {
        // Stopping first resets dots and ticks and cancels any timer left from an earlier tap, so
        // two timers never animate the button together.
        stopRegisterTimer();
        startRegisterTimer();

        // requestAutoAccess reports whether the call succeeded and whether access was confirmed,
        // and onRegisterResult turns these into a result code.
        DirectlyTriggerKtKt.requestAutoAccess(this, beaconKey, (success, confirmed) -> onRegisterResult(success, confirmed));
    }

    /**
     * On success, confirmed true gives RESULT_ACCESS_ON and false gives RESULT_ACCESS_OFF before
     * closing. On failure the button gets its agree label back and the screen stays open for
     * another try. Returns kotlin.Unit for the same reason as onAccessCheckResult.
     */
    private kotlin.Unit onRegisterResult(Boolean success, Boolean confirmed) {
        stopRegisterTimer();

        if (success) {
            Intent intent = new Intent();
            setResult(confirmed.booleanValue() ? RESULT_ACCESS_ON : RESULT_ACCESS_OFF, intent);
            finish();
        } else {
            actionButton.setText(getResources().getString(R.string.register_sub_access_agree));
        }

        return kotlin.Unit.INSTANCE;
    }

    // ----------------------------------------------------------------------------------------------------------------
    // 스캔-타이머 관련
    // ----------------------------------------------------------------------------------------------------------------
    public void startScanTimer() {
        try {
            // The flag is raised before scheduling because the first run, at delay 0, checks it
            // immediately.
            isScanning = true;

            scanTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        // Runs on the Timer thread and only queues UI work. The isFinishing check
                        // skips queuing once the screen is closing.
                        if (isScanning) {
                            if (isFinishing()) return;

                            if (isScanning) {
                                // tickCount1 grows by one per second, so this guard only matters
                                // after Integer.MAX_VALUE ticks; reaching the limit ends the scan
                                // with the failure text.
                                if (tickCount1 < Integer.MAX_VALUE) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A tick queued before the scan ended must not overwrite its result.
                                            if (!isScanning) return;

                                            tickCount1++;

                                            String noticeMessage = getResources().getString(R.string.device_access_message_geofence_ing);

                                            // dotIndex1 picks 0 to 5 trailing dots and wraps to 0
                                            // after 5, so the text cycles through six frames, one
                                            // per second.
                                            if (dotIndex1 == 0)
                                                noticeMessage += "";
                                            else if (dotIndex1 == 1)
                                                noticeMessage += ".";
                                            else if (dotIndex1 == 2)
                                                noticeMessage += "..";
                                            else if (dotIndex1 == 3)
                                                noticeMessage += "...";
                                            else if (dotIndex1 == 4)
                                                noticeMessage += "....";
                                            else if (dotIndex1 == 5)
                                                noticeMessage += ".....";

                                            bluetoothStatusView.setText(noticeMessage);
                                            bluetoothStatusView.setTextColor(getResources().getColor(R.color.gray_text_color));

                                            dotIndex1 += 1;
                                            if (dotIndex1 > 5) dotIndex1 = 0;
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            bluetoothStatusView.setText(getResources().getString(R.string.device_access_message_scan_fail));
                                            bluetoothStatusView.setTextColor(getResources().getColor(R.color.base_black_color));
                                        }
                                    });
                                    // stopScanTimer may be called from inside the task itself;
                                    // Timer.cancel allows this and lets the current run finish.
                                    stopScanTimer();
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        bluetoothStatusView.setText(getResources().getString(R.string.device_access_message_scan_fail));
                                        bluetoothStatusView.setTextColor(getResources().getColor(R.color.base_black_color));
                                    }
                                });
                                stopScanTimer();
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            };
            // Fires at once and then every 1000 ms at a fixed rate on the Timer's own thread.
            scanTimer = new Timer();
            scanTimer.scheduleAtFixedRate(scanTask, 0, 1000);
        } catch (Exception ex) {
        }
    }

    public void stopScanTimer() {
        try {
            // Clearing the flag first makes any tick already queued on the UI thread return
            // without writing, so the result text set by the caller is kept.
            isScanning = false;

            // The counters reset so the next scan starts with no dots.
            dotIndex1 = 0;
            tickCount1 = 0;

            try {
                if (scanTimer != null) {
                    // cancel stops future runs, purge drops cancelled tasks from the queue, and
                    // nulling the field lets the next start create a fresh Timer.
                    scanTimer.cancel();
                    scanTimer.purge();
                    scanTimer = null;
                }

                if (scanTask != null) {
                    scanTask.cancel();
                    scanTask = null;
                }
            } catch (Exception ex) {
            }

            // Also releases the first service binding if one is recorded.
            unbindFirstService();
        } catch (Exception ex) {
        }
    }

    public void startRegisterTimer() {
        try {
            // The flag is raised before scheduling, for the same reason as in startScanTimer.
            isRegistering = true;

            registerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        if (isRegistering) {
                            if (isFinishing()) return;

                            // The decision runs on the UI thread, so isRegistering, tickCount2 and
                            // dotIndex2 are read and changed there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinishing()) return;

                                    if (isRegistering) {
                                        if (tickCount2 < Integer.MAX_VALUE) {
                                            tickCount2++;

                                            // runOnUiThread called from the UI thread runs its
                                            // action immediately, so the label is built from
                                            // dotIndex2 before the increment below. Ticks
                                            // therefore show 0, 1, up to 5 dots, then wrap.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String dotString = getResources().getString(R.string.register_sub_access_progress);

                                                    if (dotIndex2 == 0)
                                                        dotString += "";
                                                    else if (dotIndex2 == 1)
                                                        dotString += ".";
                                                    else if (dotIndex2 == 2)
                                                        dotString += "..";
                                                    else if (dotIndex2 == 3)
                                                        dotString += "...";
                                                    else if (dotIndex2 == 4)
                                                        dotString += "....";
                                                    else if (dotIndex2 == 5)
                                                        dotString += ".....";

                                                    actionButton.setText(dotString);
                                                }
                                            });

                                            dotIndex2 += 1;
                                            if (dotIndex2 > 5) dotIndex2 = 0;
                                        } else { // 등록 중단 ( 실패 처리 )
                                            // After Integer.MAX_VALUE ticks registration is
                                            // abandoned: the agree label returns and the timer
                                            // stops.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    actionButton.setText(getResources().getString(R.string.register_sub_access_agree));
                                                }
                                            });

                                            stopRegisterTimer();
                                        }
                                    } else {
                                        // If the flag was cleared between scheduling and running,
                                        // the agree label is restored and the timer stops.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                actionButton.setText(getResources().getString(R.string.register_sub_access_agree));
                                            }
                                        });

                                        stopRegisterTimer();
                                    }
                                }
                            });
                        }
                    } catch (Exception ex) {
                    }
                }
            };
            // Same one-second fixed-rate schedule as the scan timer, on a separate Timer thread.
            registerTimer = new Timer();
            registerTimer.scheduleAtFixedRate(registerTask, 0, 1000);
        } catch (Exception ex) {
        }
    }

    public void stopRegisterTimer() {
        try {
            // Mirrors stopScanTimer for registration and then releases the second service binding.
            isRegistering = false;

            dotIndex2 = 0;
            tickCount2 = 0;

            try {
                if (registerTimer != null) {
                    registerTimer.cancel();
                    registerTimer.purge();
                    registerTimer = null;
                }

                if (registerTask != null) {
                    registerTask.cancel();
                    registerTask = null;
                }
            } catch (Exception ex) {
            }

            unbindSecondService();
        } catch (Exception ex) {
        }
    }

    // ----------------------------------------------------------------------------------------------------------------
    // LIFECYCLE FUNCTION
    // ----------------------------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.dialog_message_access);

            // view_type defaults to -1 when missing, which matches neither mode.
            viewType = getIntent().getIntExtra("view_type", -1);

            cameraName = getIntent().getStringExtra("cameraName");
            // getSerializableExtra returns null when the extra is absent; in list mode initViews
            // then finishes the screen.
            accessData = (AccessData) getIntent().getSerializableExtra("access_data");

            launchIntent = getIntent();

            // Order matters: initViews needs viewType and accessData, and bindClickListeners needs
            // the buttons that initViews resolved.
            initViews();
            bindClickListeners();

            // Only setup mode scans on open, and onSessionReady runs before startAccessCheck.
            if (viewType == 0) {
                onSessionReady();
                startAccessCheck();
            }
        } catch (Exception ex) {
            // nothing ...
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Both timers own threads that would keep ticking after destruction, so they are
            // cancelled here. Each stop method skips a timer that is already null.
            stopScanTimer();
            stopRegisterTimer();
        } catch (Exception ex) {
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        try {
            // Unregistering in onPause pairs with registering in onResume. The isRegistered checks
            // avoid the exception EventBus throws when the same subscriber is registered twice.
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        } catch (Exception ex) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } catch (Exception ex) {}
    }

    // ----------------------------------------------------------------------------------------------------------------
    // OTHER FUNCTION
    // ----------------------------------------------------------------------------------------------------------------
    private boolean isServiceRunning(Class<?> cls) {
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);

            for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
                if (cls.getName().equals(runningServiceInfo.service.getClassName())) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    private int compareVersionPart(String a, String b) {
        try {
            // Strips one leading v or V and compares the rest as integers, so "v1" equals "1" and
            // "02" equals "2". If either side is not a number it falls back to String.compareTo;
            // for example, "7a" against "7" gives a positive value.
            return Integer.compare(Integer.parseInt(a.replaceFirst("^[vV]", "")), Integer.parseInt(b.replaceFirst("^[vV]", "")));
        } catch (NumberFormatException ex) {
            return a.compareTo(b);
        }
    }

    private void unbindFirstService() {
        try {
            // Calls unbindService only while a binding is recorded, then clears the flag.
            if (isFirstServiceBound) {
                unbindService(firstConnection);
                isFirstServiceBound = false;
            }
        } catch (Exception ex) {
        }
    }

    private void unbindSecondService() {
        try {
            if (isSecondServiceBound) {
                unbindService(secondConnection);
                isSecondServiceBound = false;
            }
        } catch (Exception ex) {
        }
    }

}
