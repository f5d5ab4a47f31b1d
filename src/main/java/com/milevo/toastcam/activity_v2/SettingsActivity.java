/*
 * Drives a settings screen: it binds views and click handlers, mirrors stored preferences (sound,
 * vibrate, popup play, seek interval, run mode) into on/off icons and labels, and writes them back
 * when the user toggles a switch or picks a list item. The reset path shows a progress dialog,
 * fetches a Firebase messaging token, uploads it with device details through the user service, and
 * on success reloads the shared configuration singletons. The overlay toggle may leave for the
 * system permission screen and resume through onActivityResult. EventBus task results, delivered
 * on the main thread, fill the camera summary row, close the progress dialog, or start login or
 * logout.
 */
package com.milevo.toastcam.activity_v2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.data.ContentData;
import com.milevo.toastcam.task.params.ApiErrParam;
import com.milevo.toastcam.task.params.CameraListTaskParam;
import com.milevo.toastcam.task.params.TaskParam;
import com.milevo.toastcamcore.config.UserConfig;
import com.milevo.toastcamcore.net.API;
import com.milevo.toastcamcore.net.APIKt;
import com.milevo.toastcamcore.net.PhoneTablet;
import com.milevo.toastcamui.player.util.AppPreferences;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Only super.onCreate and super.onResume run here, so a subclass has to set a layout containing
 * the looked-up ids and call setupUi before any view field is used.
 */
public abstract class SettingsActivity extends BaseActivity {
    /**
     * Must equal the literal passed to startActivityForResult in toggleOverlay, or the return from
     * the permission screen is not recognised.
     */
    public final int overlayRequestCode = 1024;
    public final int unusedRequestCode = 13590;
    /**
     * Both dialog request codes lead to the same confirmation dialog and the same
     * restartAfterConfirm call, and only a RESULT_OK return shows it.
     */
    public final int firstDialogRequestCode = 13594;
    public final int secondDialogRequestCode = 13595;

    public View contentView;
    private TextView countText;
    public View footerView;
    private TextView nameText;
    /**
     * Holds the single progress dialog; showProgress2 replaces or clears it, so null here means
     * none is held.
     */
    public ProgressDialog progressDialog2 = null;
    public ImageView soundIcon;
    public ImageView vibrateIcon;
    public ImageView overlayIcon;

    /**
     * These view fields stay null until bindViews runs, so click handling and event handling both
     * depend on setupUi having been called first.
     */
    public View clearButton;
    public View listContainer;
    public View itemView;
    public View intervalButton;
    private TextView intervalText;
    public View modeButton;
    public View panelView;
    public View headerView2;


    /**
     * Confirming runs ConfirmRefreshListener, which calls refreshAndRequestToken; the cancel
     * button only closes the dialog.
     */
    private void showResetDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.setting_clear_title));
        builder.setMessage(getResources().getString(R.string.setting_clear_msg));
        builder.setPositiveButton(getResources().getString(R.string.setting_clear_title), new ConfirmRefreshListener(this));

        builder.setNegativeButton(getResources().getString(R.string.common_cancel), null);

        builder.show();
    }

    /**
     * Copies whatever the copy-value field currently shows under the clipboard label resource,
     * toasts a confirmation, and always returns false.
     */
    private boolean copyTextToClipboard(View view) {
        String text = ((TextView) findViewById(R.id.txt_copy_value)).getText().toString();
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(getResources().getString(R.string.clipboard_label), text));
        showBottomToast(getResources().getString(R.string.clipboard_copied));
        return false;
    }

    /**
     * Runs after a successful token upload: the three shared configuration holders are reloaded
     * from the application context before the isConfigured check, which then reports either setup
     * required or setup completed.
     */
    void initAfterSave() {
        getCommonManager().reload(getApplicationContext());
        UserConfig.INSTANCE.reload(getApplicationContext());
        AppPreferences.INSTANCE.reload(getApplicationContext());

        if (!UserConfig.INSTANCE.isConfigured(this))
            SettingsHelper.onSetupRequired();
        else
            SettingsHelper.onSetupCompleted();
    }

    /**
     * Reveals the panel_dev view and always returns false.
     */
    private boolean showHiddenPanel(View view) {
        findViewById(R.id.panel_dev).setVisibility(View.VISIBLE);
        return false;
    }


    private void onIntervalClick(View view) {
        showIntervalDialog();
    }


    private void onModeClick(View view) {
        showModeDialog();
    }

    /**
     * Both result confirmations do exactly the same thing.
     */
    private void onFirstResultConfirm(DialogInterface dialog, int which) {
        restartAfterConfirm();
    }

    private void onSecondResultConfirm(DialogInterface dialog, int which) {
        restartAfterConfirm();
    }

    /**
     * The dialog's item index is stored as the run mode unchanged, so the item order in
     * showModeDialog must match the cases in updateModeText (0 auto, 1 stop, 2 manual).
     */
    private void onModeSelected(DialogInterface dialog, int which) {
        UserConfig.INSTANCE.setRunMode(SettingsActivity.this, which);
        updateModeText();
    }

    /**
     * Maps the list position to a stored value; for example item 2 stores 60000, which
     * updateIntervalText turns back into the setting_interval_min1 label. An index outside 0 to 4
     * stores nothing, but the label is still refreshed.
     */
    private void onIntervalSelected(DialogInterface dialog, int item) {
        switch (item) {
            case 0:
                AppPreferences.INSTANCE.setTapSeekSec(SettingsActivity.this, 10000);
                break;
            case 1:
                AppPreferences.INSTANCE.setTapSeekSec(SettingsActivity.this, 30000);
                break;
            case 2:
                AppPreferences.INSTANCE.setTapSeekSec(SettingsActivity.this, 60000);
                break;
            case 3:
                AppPreferences.INSTANCE.setTapSeekSec(SettingsActivity.this, 180000);
                break;
            case 4:
                AppPreferences.INSTANCE.setTapSeekSec(SettingsActivity.this, 300000);
                break;
        }
        updateIntervalText();
    }

    /**
     * Completion handler for the token fetch; on success it uploads the token with a client
     * description, and on failure it closes the progress dialog so the screen is not left blocked.
     */
    private void sendTokenToServer(Task<String> task) {
        if (task.isSuccessful()) {
            String token = task.getResult();
            // The shape is "<version>;<model>;<brand>;<release>", with ";<operator>" appended only
            // when the lookup below does not throw.
            String clientSourceInfo = getAppVersionName() + ";" + Build.MODEL + ";" + Build.BRAND + ";" + Build.VERSION.RELEASE;
            try {
                // Any failure reaching the telephony service is swallowed, so the upload still
                // goes out, only without the operator part.
                String networkInfo = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
                clientSourceInfo += ";" + networkInfo;
            } catch (Throwable t) {
                // Ignore
            }
            // The device type comes from the istablet boolean resource; TokenUploadCallback then
            // either calls initAfterSave or retries through requestPushToken.
            APIKt.getUserService(API.INSTANCE)
                    .registerDeviceToken(token, clientSourceInfo, PhoneTablet.fromValue(getResources().getBoolean(R.bool.istablet)))
                    .enqueue(new TokenUploadCallback(this));
        } else {
            // A failed token fetch closes the progress dialog and shows a network error.
            showProgress2(false);
            showBottomToast(getResources().getString(R.string.common_internet));
        }
    }

    private void showModeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.setting_mode_title);
        // Item order here defines the run mode values that onModeSelected stores and
        // updateModeText reads back.
        String[] items = new String[]{getString(R.string.setting_mode_auto), getString(R.string.setting_mode_stop), getString(R.string.setting_mode_manual)};
        builder.setItems(items, (dialog, which) -> onModeSelected(dialog, which));

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showIntervalDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.setting_interval_title);
        // These five labels must stay in the same order as the cases in onIntervalSelected.
        String[] items = new String[]{getString(R.string.setting_interval_sec10),
                getString(R.string.setting_interval_sec30),
                getString(R.string.setting_interval_min1),
                getString(R.string.setting_interval_min3),
                getString(R.string.setting_interval_min5)};
        builder.setItems(items, (dialog, item) -> onIntervalSelected(dialog, item));

        builder.create().show();
    }

    /**
     * Flips the stored flag, then reads it back to pick the icon; enabled vibrate shows the off
     * drawable, the same mapping setupUi uses, so both paths agree.
     */
    private void toggleVibrate() {
        AppPreferences.INSTANCE.setVibrateEnabled(SettingsActivity.this, !AppPreferences.INSTANCE.isVibrateEnabled(SettingsActivity.this));
        if (AppPreferences.INSTANCE.isVibrateEnabled(SettingsActivity.this))
            vibrateIcon.setImageResource(R.drawable.h_icon_onoff_off);
        else
            vibrateIcon.setImageResource(R.drawable.h_icon_onoff_on);

        showBottomToast(getResources().getString(R.string.need_restart));
    }

    /**
     * Turning popup play on under API 23 or later without overlay permission first opens the
     * system permission screen and returns with nothing changed; turning it off never needs the
     * permission.
     */
    private void toggleOverlay() {
        if (!AppPreferences.INSTANCE.getPopupPlay(SettingsActivity.this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 1024); // 오버레이 표시권한 설정 후 복귀
                return;
            }
        }
        // The icon follows isPopupPlayAllowed rather than the flag just written, using the same
        // mapping as setupUi.
        AppPreferences.INSTANCE.setPopupPlay(SettingsActivity.this, !AppPreferences.INSTANCE.getPopupPlay(SettingsActivity.this));
        if (!AppPreferences.INSTANCE.isPopupPlayAllowed(SettingsActivity.this))
            overlayIcon.setImageResource(R.drawable.h_icon_onoff_on);
        else
            overlayIcon.setImageResource(R.drawable.h_icon_onoff_off);

        showBottomToast(getResources().getString(R.string.need_restart));
    }

    /**
     * Muted shows the on drawable, matching setupUi; as with the other toggles, a toast says a
     * restart is needed.
     */
    private void toggleSound() {
        AppPreferences.INSTANCE.setSoundMuted(SettingsActivity.this, !AppPreferences.INSTANCE.isSoundMuted(SettingsActivity.this));
        if (AppPreferences.INSTANCE.isSoundMuted(SettingsActivity.this))
            soundIcon.setImageResource(R.drawable.h_icon_onoff_on);
        else
            soundIcon.setImageResource(R.drawable.h_icon_onoff_off);

        showBottomToast(getResources().getString(R.string.need_restart));
    }

    /**
     * The non-cancelable progress dialog goes up before the asynchronous token request and stays
     * up while it runs.
     */
    void refreshAndRequestToken() {
        showProgress2(true);
        requestPushToken();
    }

    /**
     * Needs bindViews to have run first; otherwise these button fields are null and attaching a
     * listener throws.
     */
    private void bindClickListeners() {
        intervalButton.setOnClickListener((view) -> onIntervalClick(view));
        modeButton.setOnClickListener((view) -> onModeClick(view));
        clearButton.setOnClickListener((view) -> showResetDialog(view));
        soundIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSound();
            }
        });
        vibrateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVibrate();
            }
        });
        overlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleOverlay();
            }
        });
    }

    /**
     * A stored run mode other than 0, 1 or 2 leaves the label unchanged.
     */
    private void updateModeText() {
        switch (UserConfig.INSTANCE.getRunMode(SettingsActivity.this)) {
            case 0:
                ((TextView) findViewById(R.id.txt_mode_val)).setText(R.string.setting_mode_auto);
                break;
            case 1:
                ((TextView) findViewById(R.id.txt_mode_val)).setText(R.string.setting_mode_stop);
                break;
            case 2:
                ((TextView) findViewById(R.id.txt_mode_val)).setText(R.string.setting_mode_manual);
                break;
        }
    }

    /**
     * Shows the progress dialog up front; it is closed when the camera-list result (function type
     * 15) arrives through onMessageEvent. The camera row starts hidden and only that result
     * reveals it.
     */
    private void bindViews() {
        showProgress2(true);
        contentView = this.findViewById(R.id.layout_content);
        clearButton = this.findViewById(R.id.view_clear);
        footerView = this.findViewById(R.id.footer);
        headerView2 = this.findViewById(R.id.header2);
        panelView = this.findViewById(R.id.settings_panel);
        soundIcon = (ImageView) this.findViewById(R.id.sound_icon);
        vibrateIcon = (ImageView) this.findViewById(R.id.vibrate_icon);
        overlayIcon = (ImageView) this.findViewById(R.id.overlay_icon);
        intervalButton = this.findViewById(R.id.view_interval);
        modeButton = this.findViewById(R.id.view_mode);
        intervalText = (TextView) this.findViewById(R.id.txt_interval_val);

        listContainer = this.findViewById(R.id.list_container);
        listContainer.setVisibility(View.GONE);
        itemView = this.findViewById(R.id.item_camera_info);
        nameText = (TextView) this.findViewById(R.id.txt_camera_name);
        countText = (TextView) this.findViewById(R.id.txt_camera_count);
        ((TextView) findViewById(R.id.header_logo)).setText(getAppVersionName());
    }

    /**
     * Casts the stored value to int so it can be switched on; a value other than the five written
     * by onIntervalSelected leaves the label as it was.
     */
    private void updateIntervalText() {
        switch ((int) AppPreferences.INSTANCE.getTapSeekSec(SettingsActivity.this)) {
            case 10000:
                intervalText.setText(R.string.setting_interval_sec10);
                break;
            case 30000:
                intervalText.setText(R.string.setting_interval_sec30);
                break;
            case 60000:
                intervalText.setText(R.string.setting_interval_min1);
                break;
            case 180000:
                intervalText.setText(R.string.setting_interval_min3);
                break;
            case 300000:
                intervalText.setText(R.string.setting_interval_min5);
                break;
        }
    }

    /**
     * Any existing dialog is dismissed and dropped first, so the field never holds more than one;
     * passing true then shows a fresh non-cancelable one. Exceptions from dismissing or showing
     * are swallowed silently.
     */
    public void showProgress2(boolean isEnable) {
        try {
            if (progressDialog2 != null) {
                if (progressDialog2.isShowing()) {
                    progressDialog2.dismiss();
                }
                progressDialog2 = null;
            }
            if (isEnable) {
                progressDialog2 = ProgressDialog.show(this, "", getResources().getString(R.string.common_doing), true);
                progressDialog2.setCancelable(false);
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When permission is granted, calling toggleOverlay a second time passes its permission
        // check and flips the flag; if it is still denied nothing changes.
        if (requestCode == overlayRequestCode) { // 복귀후 표시권한이 있는 지 보고 추가 설정 처리
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this))
                toggleOverlay();
        } else if (requestCode == firstDialogRequestCode && resultCode == RESULT_OK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.setting_close_title));
            // The message resource is rendered as HTML; String.format is given no arguments here.
            builder.setMessage(Html.fromHtml(String.format(getResources().getString(R.string.setting_close_msg))));
            builder.setPositiveButton(getResources().getString(R.string.setting_close_title), (dialog, which) -> onFirstResultConfirm(dialog, which));

            builder.setNegativeButton(getResources().getString(R.string.common_cancel), null);
            builder.show();
        } else if (requestCode == secondDialogRequestCode && resultCode == RESULT_OK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.setting_close_title));
            builder.setMessage(Html.fromHtml(String.format(getResources().getString(R.string.setting_close_msg))));

            builder.setPositiveButton(getResources().getString(R.string.setting_close_title), (dialog, which) -> onSecondResultConfirm(dialog, which));
            builder.setNegativeButton(getResources().getString(R.string.common_cancel), null);
            builder.show();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Closes any progress dialog still held when the activity is destroyed.
            this.showProgress2(false);
        } catch (Exception e) {
        }
    }

    // This method will be called when a MessageEvent is posted
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam param) {
        // Type 41 marks an error result and is cast to ApiErrParam; other types carry normal
        // results. In both branches getFuntinType picks the request: 15 carries the camera list,
        // 52 starts login, 53 and 521 lead to logout.
        if (param != null) {
            try {
                if (param.getType() == 41) {
                    // An unauthorized error overrides the per-request handling: a fixed toast,
                    // logout, and an early return.
                    if (isUnauthorizedError((ApiErrParam)param)) {
                        showBottomToast("권한이 필요합니다.");
                        logout(false);
                        return;
                    }
                    switch (param.getFuntinType()) {
                        case 15:
                            // A failed camera-list request keeps the row hidden and closes the
                            // progress dialog opened by bindViews.
                            listContainer.setVisibility(View.GONE);
                            showProgress2(false);
                            break;
                        case 52:
                            this.loginWithPayco();
                            break;
                        case 53:
                            logout(false);
                            break;
                        case 521:
                            logout(false);
                            break;
                    }
                } else {
                    switch (param.getFuntinType()) {
                        case 15:
                            try {
                                // Any exception while filling the row, a null list included, is
                                // swallowed so the progress dialog below still closes.
                                ArrayList<ContentData> dataArray = ((CameraListTaskParam) param).dataArray;
                                int count = dataArray.size();

                                // Zero cameras hide the row; exactly one shows its nickname and a
                                // type-specific label formatted with its service time; more than
                                // one shows a generic name and the count, so 3 cameras format
                                // camera_item_multi_count with "3".
                                if (count <= 0) {
                                    listContainer.setVisibility(View.GONE);
                                } else if (count == 1) {
                                    listContainer.setVisibility(View.VISIBLE);
                                    nameText.setText(dataArray.get(0).getNickName());
                                    countText.setText(String.format(getResources().getString(dataArray.get(0).getTypeNameResId()), String.valueOf(dataArray.get(0).getServiceTime())));
                                    // The single camera is kept as the row's tag, while the
                                    // multi-camera case clears the tag to null.
                                    itemView.setTag(dataArray.get(0));

                                    // An expired service shows the ico_new marker and blue count
                                    // text; otherwise the marker is hidden and the text is grey.
                                    if (dataArray.get(0).isServiceExpired()) {
                                        findViewById(R.id.ico_new).setVisibility(View.VISIBLE);
                                        countText.setTextColor(getResources().getColor(R.color.color_dedicate_blue));
                                    } else {
                                        findViewById(R.id.ico_new).setVisibility(View.GONE);
                                        countText.setTextColor(getResources().getColor(R.color.color_slatey_grey));
                                    }
                                } else if (count > 1) {
                                    listContainer.setVisibility(View.VISIBLE);
                                    nameText.setText(getResources().getString(R.string.camera_item_multi_name));
                                    countText.setText(Html.fromHtml(String.format(getResources().getString(R.string.camera_item_multi_count), String.valueOf(count))));
                                    countText.setTextColor(getResources().getColor(R.color.color_slatey_grey));
                                    itemView.setTag(null);

                                    // With several cameras the marker is always shown.
                                    findViewById(R.id.ico_new).setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                            }

                            showProgress2(false);
                            break;
                        case 53:
                            // A blank reply is ignored with no toast; malformed JSON or a missing
                            // result key lands in the catch and shows the network message.
                            if (param.jsonString.trim().length() > 0) {
                                try {
                                    JSONObject jsonObj = new JSONObject(param.jsonString);

                                    // Success is a case-insensitive match of the inherited
                                    // strText1 field (the result key) against strText4 (its success value). Anything else shows the
                                    // server's "msg" text, or a generic deny message.
                                    if (jsonObj.getString(strText1).equalsIgnoreCase(strText4)) {
                                        showBottomToast(getResources().getString(R.string.main_logoutok));
                                        logout(false);
                                    } else {
                                        if (jsonObj.has("msg"))
                                            showBottomToast(jsonObj.getString("msg"));
                                        else
                                            showBottomToast(getResources().getString(R.string.main_logoutdeny));
                                    }
                                } catch (Exception e) {
                                    showBottomToast(getResources().getString(R.string.common_internet));
                                }

                            }
                            break;
                        case 521:
                            logout(false);
                            break;
                        case 52:
                            this.loginWithPayco();
                            break;
                    }
                }
            } catch (Exception e) {
                // Anything thrown above, such as a failed cast, is logged under the ROOEX tag and
                // otherwise ignored.
                Log.v("ROOEX", e.getLocalizedMessage(), e);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * bindViews fills the view fields before bindClickListeners attaches to them; after that,
     * icons and labels are synced from stored preferences.
     */
    public void setupUi() {
        bindViews();
        bindClickListeners();

        if (AppPreferences.INSTANCE.isSoundMuted(SettingsActivity.this))
            soundIcon.setImageResource(R.drawable.h_icon_onoff_on);
        else
            soundIcon.setImageResource(R.drawable.h_icon_onoff_off);

        if (AppPreferences.INSTANCE.isVibrateEnabled(SettingsActivity.this))
            vibrateIcon.setImageResource(R.drawable.h_icon_onoff_off);
        else
            vibrateIcon.setImageResource(R.drawable.h_icon_onoff_on);

        // Same icon mapping as toggleOverlay, so the screen agrees with what a later toggle shows.
        if (!AppPreferences.INSTANCE.isPopupPlayAllowed(SettingsActivity.this))
            overlayIcon.setImageResource(R.drawable.h_icon_onoff_on);
        else
            overlayIcon.setImageResource(R.drawable.h_icon_onoff_off);

        updateIntervalText();
        updateModeText();
        SettingsHelper.onSettingsShown();
    }

    /**
     * Reloads the same three configuration holders as initAfterSave, then signals a restart
     * instead of checking setup state.
     */
    protected void restartAfterConfirm() {
        getCommonManager().reload(getApplicationContext());
        UserConfig.INSTANCE.reload(getApplicationContext());
        AppPreferences.INSTANCE.reload(getApplicationContext());
        SettingsHelper.onRestartRequested();
    }

    /**
     * TokenUploadCallback calls this again after each failed upload, so every retry fetches the
     * token afresh. The listener is scoped to this activity, so the Tasks API drops it when the
     * activity stops and sendTokenToServer is not called afterwards.
     */
    void requestPushToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this, (task) -> sendTokenToServer(task));
    }
}
