/*
 * Acts as the signed-in home screen: it hosts the navigation drawer and the phone fragment (tag
 * "frag_phone"), routes drawer picks to other screens, and turns deep-link intent extras into
 * camera playback, clip viewing or settings. Camera playback requests are held in pendingCamId and
 * pendingPlayTime while the keyguard is locked, and are replayed from onRestart or from a one-shot
 * ACTION_USER_PRESENT receiver. A network listener and a confirm dialog share networkAvailable,
 * logoutPending and confirmDialog to reload the fragment once connectivity returns. EventBus
 * TaskParam events drive re-login bookkeeping, logout and notice display, and the back key leads
 * to a full exit.
 */
package com.milevo.toastcam.activity_v2;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.milevo.toastcam.R;
import com.milevo.toastcam.activity.camera.AddCameraActivity;
import com.milevo.toastcam.activity_v3.NoticeDialog;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.common.NetworkStateMonitor;
import com.milevo.toastcam.common.UserPrefs;
import com.milevo.toastcam.data.ContentData;
import com.milevo.toastcam.task.params.ApiErrParam;
import com.milevo.toastcam.task.params.NormalTaskParam;
import com.milevo.toastcam.task.params.TaskParam;
import com.milevo.toastcamcore.access.AccessManagerKt;
import com.milevo.toastcamcore.config.UserConfig;
import com.milevo.toastcamcore.hardware.bluetooth.DiscoverManager;
import com.milevo.toastcamcore.net.interceptor.CookieStore;
import com.milevo.toastcamcore.util.RunningServiceUtil;
import com.milevo.toastcamui.player.PlayerActivity;
import com.milevo.toastcamui.player.floating.FloatingService;
import com.pridalio.android.logger.ToastLogger;

import java.net.URLEncoder;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Receives drawer selections through DrawerCallbacks.onItemSelected, where the MENU_*_POSITION
 * constants are matched against the drawer's reported position.
 */
public class MainActivity extends BaseActivity implements NavigationDrawerFragment.DrawerCallbacks {
    /**
     * Public request code for NoticeDialog; its result is not handled locally, so it goes to
     * super.onActivityResult.
     */
    public static final int NOTICE_REQUEST_CODE = 1113;
    /**
     * Drawer positions are not declared in numeric order; add camera is position 2, between share
     * and demo.
     */
    public static final int MENU_PHONE_POSITION = 0;
    public static final int MENU_SHARE_POSITION = 1;
    public static final int MENU_DEMO_POSITION = 3;
    public static final int MENU_CUSTOMER_QNA_POSITION = 4;
    public static final int MENU_ADD_CAMERA_POSITION = 2;
    public static final int MENU_CUSTOMER_NOTICE_POSITION = 5;
    public static final int MENU_ACCOUNT_POSITION = 6;
    public static final int MENU_PAYCO_POSITION = 7;
    private static final String PHONE_FRAGMENT_TAG = "frag_phone";
    /**
     * Only ACCOUNT_REQUEST_CODE gets local handling in onActivityResult; add-camera results fall
     * through to super.
     */
    private final int ADD_CAMERA_REQUEST_CODE = 1111;
    private final int ACCOUNT_REQUEST_CODE = 1112;
    private NavigationDrawerFragment navigationDrawerFragment;
    /**
     * Only read and cleared in the login branch of onMessageEvent, where it gates the one-time
     * Bluetooth and location status dialog.
     */
    private boolean pendingDeviceCheck = false;
    /**
     * Non-null exactly while the unlock receiver is registered; the registration sites check this
     * to avoid registering twice.
     */
    UserPresentReceiver userPresentReceiver = null;
    /**
     * Starts true, so the first connect callback does not reload the fragment; only a connect
     * after a disconnect does.
     */
    private boolean networkAvailable = true;
    /**
     * The first phone selection installs the fragment; every later one opens ClipActivity instead.
     */
    private boolean firstLaunch = true;
    /**
     * Set on each new intent and cleared only when the intent is neither a delete request nor a
     * final-exit request.
     */
    private boolean newIntentPending = false;
    /**
     * An empty string means no playback is pending; playPendingCamera needs both this and
     * pendingPlayTime to be non-empty.
     */
    private String pendingCamId = "";
    private String pendingPlayTime = "";
    /**
     * Raised whenever the logout confirm dialog is requested, and consumed by the delayed OK
     * handler, so a second OK press after consumption does nothing.
     */
    private boolean logoutPending = false;
    /**
     * Shared by the network listener, onPause and showLogoutConfirmDialog, which dismiss or reuse
     * it; it is never reset to null.
     */
    private Dialog confirmDialog = null;

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing settings instance at the top of the stack
     * instead of creating a second one.
     */
    private void openAccountPrivacySettings() {
        Intent intent = new Intent(this, SettingAccPriActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * One-shot receiver: the first unlock replays any pending playback and then unregisters
     * itself, so later unlocks do nothing until onResume or onRestart registers it again.
     */
    private class UserPresentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
                playPendingCamera();
                if (userPresentReceiver != null) {
                    // The field is nulled after unregistering so onDestroy does not unregister the
                    // receiver a second time.
                    unregisterReceiver(userPresentReceiver);
                    userPresentReceiver = null;
                }
            }
        }
    }

    /**
     * Lets a Handler callback open the settings screen; runOnUiThread runs it directly when
     * already on the main thread.
     */
    private void openAccountPrivacySettingsOnUiThread() {
        runOnUiThread(this::openAccountPrivacySettings);
    }

    /**
     * Posted three seconds after onCreate, and only when no user id is registered yet but a
     * non-blank one is saved.
     */
    private void registerSavedUserId() {
        String userId = getCommonManager().getSavedUserId();
        SettingsHelper.registerUserId(userId);
    }

    private static void dismissDialog(final AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
    }

    /**
     * Called from the dialog's OnShowListener, so the image view already has a measured width.
     * Target width = view width − 40dp, and height keeps the bitmap's aspect ratio. For example,
     * at density 2 with a 700px view: 700 − 80 = 620px wide, and a 400×200 bitmap gives 620 × 200
     * / 400 = 310px high.
     */
    private void sizeDialogImage(final ImageView imageView, DialogInterface dialog) {
        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.setting_hubmode_pop_img);
        float width = (float) Math.round(imageView.getWidth()) - (getResources().getDisplayMetrics().density * 40.0f);
        imageView.setImageBitmap(bitmap);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Math.round(width),
                Math.round(width * bitmap.getHeight() / bitmap.getWidth()));
        // The 20dp left and right margins add up to the 40dp taken off the width above.
        params.leftMargin = (int) (20.0f * getResources().getDisplayMetrics().density);
        params.rightMargin = params.leftMargin;
        params.bottomMargin = (int) (24.0f * getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(params);
    }

    /**
     * Connect callbacks reload the fragment only on a transition from disconnected to connected,
     * then close any logout dialog. Disconnect marks the network as down and, when the activity is
     * resumed, shows a toast and the confirm dialog one second later.
     */
    private void registerNetworkStateListener() {
        try {
            NetworkStateMonitor.setListener(new NetworkStateMonitor.Listener() {
                @Override
                public void onWifiConnected() {
                    try {
                        // Checked before networkAvailable is set back to true; otherwise the
                        // transition could not be detected.
                        if (!networkAvailable) {
                            stopPhoneFragmentLoading();
                        }
                        networkAvailable = true;
                        if (confirmDialog != null && confirmDialog.isShowing()) {
                            confirmDialog.dismiss();
                        }
                    } catch (Exception ignored) {
                    }
                }
                @Override
                public void onMobileConnected() {
                    try {
                        if (!networkAvailable) {
                            stopPhoneFragmentLoading();
                        }
                        networkAvailable = true;
                        if (confirmDialog != null && confirmDialog.isShowing()) {
                            confirmDialog.dismiss();
                        }
                    } catch (Exception ignored) {
                    }
                }
                @Override
                public void onDisconnected() {
                    try {
                        networkAvailable = false;
                        // A disconnect while the activity is in the background only updates the
                        // flag; no toast or dialog is shown.
                        if (resumed) {
                            showBottomToast(getResources().getString(R.string.OBJECT_TOAST_MSG_SETTINGS_LOBBY_LOGOUT_NO));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Skips the dialog when activityHelper has become null during
                                    // the one-second delay.
                                    if (activityHelper == null) {
                                        return;
                                    }
                                    try {
                                        showLogoutConfirmDialog();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }, 1000);
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }


    /**
     * Builds the dialog view in code: a title row with a centred title and a right-aligned close
     * button, a 1dp divider, a description with 20dp side and 16dp vertical margins, and a banner
     * image sized once the dialog is shown.
     */
    private void showHubModeDialog() {
        AlertDialog create = new AlertDialog.Builder(MainActivity.this).create();
        TextView titleView = new TextView(MainActivity.this);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT in the layout params below.
        titleView.setLayoutParams(new FrameLayout.LayoutParams(-1, (int) (48.0f * getResources().getDisplayMetrics().density)));
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17.0f);
        titleView.setTextColor(getResources().getColor(R.color.darkGrayFFFFFF));
        titleView.setText(R.string.OBJECT_TOAST_MSG_SETTINGS_HUB_POPUP);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(-2, -2);
        params2.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        params2.rightMargin = (int) (14.0f * getResources().getDisplayMetrics().density);
        final ImageView closeButton = new ImageView(MainActivity.this);
        closeButton.setLayoutParams(params2);
        closeButton.setImageResource(R.drawable.popup_close_btn);
        closeButton.setOnClickListener(v -> dismissDialog(create, v));
        View view = new View(MainActivity.this);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (1.0f * getResources().getDisplayMetrics().density)));
        view.setBackgroundColor(Color.parseColor("#e0e0e0"));
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-1, -2);
        params3.leftMargin = (int) (20.0f * getResources().getDisplayMetrics().density);
        params3.topMargin = (int) (16.0f * getResources().getDisplayMetrics().density);
        params3.rightMargin = params3.leftMargin;
        params3.bottomMargin = params3.topMargin;
        TextView descriptionView = new TextView(MainActivity.this);
        descriptionView.setLayoutParams(params3);
        descriptionView.setTextSize(13.0f);
        descriptionView.setTextColor(getResources().getColor(R.color.lightGray343A40));
        descriptionView.setText(R.string.OBJECT_TOAST_DESC_SETTINGS_HUB_POPUP);
        ImageView bannerImage = new ImageView(MainActivity.this);
        FrameLayout titleLayout = new FrameLayout(MainActivity.this);
        titleLayout.addView(titleView);
        titleLayout.addView(closeButton);
        LinearLayout layout = new LinearLayout(MainActivity.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(titleLayout);
        layout.addView(view);
        layout.addView(descriptionView);
        layout.addView(bannerImage);
        // The no-title window feature must be requested before the dialog is shown.
        create.requestWindowFeature(Window.FEATURE_NO_TITLE);
        create.setView(layout);
        // The banner size depends on the laid-out image width, which only exists once the dialog
        // is showing.
        create.setOnShowListener(dialog -> sizeDialogImage(bannerImage, dialog));
        create.show();
    }

    /**
     * The flag is set even when no new dialog is shown, so a pending OK press still acts. When a
     * dialog is already showing, it is kept and no second dialog is stacked.
     */
    private void showLogoutConfirmDialog() {
        logoutPending = true;
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        confirmDialog = new AlertDialog.Builder(MainActivity.this)
                .setTitle(getResources().getString(R.string.OBJECT_TOAST_MSG_SETTINGS_LOGOUT_WARNING_TITLE_NO))
                .setMessage(getResources().getString(R.string.OBJECT_TOAST_MSG_SETTINGS_LOGOUT_WARNING_NO))
                .setPositiveButton(getResources().getString(R.string.OBJECT_TOAST_TXT_ALERT_OK),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // After OK, waits one second and then checks reachability again.
                                // If the internet is still unreachable the dialog comes back;
                                // otherwise the fragment is reloaded. Clearing logoutPending first
                                // makes repeated presses act only once.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!logoutPending) {
                                            return;
                                        }
                                        logoutPending = false;
                                        if (activityHelper == null) {
                                            return;
                                        }
                                        try {
                                            if (!activityHelper.isInternetReachable("1227")) {
                                                showLogoutConfirmDialog();
                                            } else {
                                                stopPhoneFragmentLoading();
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }, 1000);
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.OBJECT_TOAST_TXT_GO_TOASTCAM),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The negative button takes the user to the main flow through
                                // goToMain, whatever the network state.
                                goToMain();
                            }
                        })
                .show();
    }

    /**
     * Replays a request that playCameraRecording stored while the device was locked;
     * playCameraRecording stores it again, and still returns early if the keyguard is still up.
     */
    private void playPendingCamera() {
        try {
            if (pendingCamId.isEmpty() || pendingPlayTime.isEmpty()) {
                return;
            }
            playCameraRecording(pendingCamId, pendingPlayTime, true);
        } catch (Exception ignored) {
        }
    }

    /**
     * Calls reload(false) on the phone fragment; a missing fragment is skipped.
     */
    private void stopPhoneFragmentLoading() {
        try {
            PhoneFragment fragment = (PhoneFragment) getFragmentManager().findFragmentByTag("frag_phone");
            if (fragment != null) {
                fragment.reload(false);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Calls reload(true) from onResume. There is no null check here, so if the fragment is not yet
     * attached the exception is swallowed and nothing happens.
     */
    private void startPhoneFragmentLoading() {
        try {
            PhoneFragment fragment = (PhoneFragment) getFragmentManager().findFragmentByTag("frag_phone");
            fragment.reload(true);
        } catch (Exception ignored) {
        }
    }

    private void clearSession() {
        SettingsHelper.clearSession();
    }

    /**
     * The ids are stored before the keyguard check, so a locked device keeps the request for a
     * later replay. They are cleared only after playCamera is reached, so a failure leaves the
     * request pending.
     */
    private void playCameraRecording(String camId, String time, boolean isPush) {
        try {
            pendingCamId = camId;
            pendingPlayTime = time;

            if (isKeyguardLocked()) {
                return;
            }

            // Strings of 11 characters or fewer are taken as seconds and get "000" appended to
            // become milliseconds. For example, "12345" becomes 12345000. Longer strings are
            // already milliseconds.
            long timeLong = Long.parseLong(pendingPlayTime.length() > 11 ? pendingPlayTime : pendingPlayTime + "000");
            // A time of 0 is replaced by now, and every result is capped at 90 seconds before now.
            // So the handleIntent default "0" plays from now − 90000 ms, and a recent timestamp is
            // pulled back to the same cap.
            timeLong = Math.min((new Date().getTime() - TimeUnit.SECONDS.toMillis(90L)), timeLong == 0 ? new Date().getTime() : timeLong);
            PhoneFragment fragment = (PhoneFragment) getFragmentManager().findFragmentByTag("frag_phone");
            fragment.playCamera(pendingCamId, timeLong, isPush);
            pendingCamId = "";
            pendingPlayTime = "";
        } catch (Exception ignored) {
        }
    }

    /**
     * Posts an event to other subscribers, cancels one posted notification, releases the cached
     * preferences and finishes the activity. On older platform levels it stops the package
     * directly; otherwise a background thread watches this process's entry.
     */
    private void exitApplication() {
        try {
            NormalTaskParam taskParam = new NormalTaskParam(-1);
            taskParam.valInt1 = 55;
            EventBus.getDefault().post(taskParam);
        } catch (Exception ignored) {
        }
        try {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(1331);
        } catch (Exception ignored) {
        }

        UserPrefs.releaseInstance();
        System.gc();
        finish();
        if (Integer.parseInt(Build.VERSION.SDK) < 8) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            am.restartPackage(getPackageName());
            return;
        }

        // Keeps checking until the app process goes to the background, then kills it
        new Thread(new Runnable() {
            @Override
            public void run() {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                String processName = getApplicationInfo().processName;
                while (true) {
                    try {
                        while (true) {
                            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                                if (info.processName.equals(processName)) {
                                    if (info.importance >= 400) {
                                        am.restartPackage(getPackageName());
                                    }
                                    Thread.yield();
                                    break;
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }, "Process Killer").start();
    }

    /**
     * Removes go_id first so a later handleIntent on this activity's intent does not replay the
     * deep link. Content types 1 to 3 choose among the player's first two boolean flags, any other
     * type starts nothing, and play type "imp" sets the player's later boolean flag.
     */
    public void playContent(ContentData contentData, String playType, boolean isPush, long timeTks) {
        try {
            getIntent().removeExtra("go_id");
        } catch (Exception ignored) {
        }
        switch (contentData.getContentType()) {
            case 1:
                PlayerActivity.startPlayer(this, contentData.getIpcamID(), false, false, true, null, null, null, playType.equals("imp"), null, null, null, null);
                break;
            case 2:
                PlayerActivity.startPlayer(this, contentData.getIpcamID(), false, true, true, null, null, null, playType.equals("imp"), null, null, null, null);
                break;
            case 3:
                PlayerActivity.startPlayer(this, contentData.getIpcamID(), true, false, true, null, null, null, playType.equals("imp"), null, null, null, null);
                break;
        }
    }

    /**
     * A failed item refresh is ignored, but the drawer is opened anyway; a null fragment would
     * throw here, outside the try.
     */
    public void refreshNavigationDrawer() {
        try {
            navigationDrawerFragment.refreshItems();
        } catch (Exception ignored) {
        }
        navigationDrawerFragment.openDrawer();
    }

    /**
     * Most entries first check NetworkStateMonitor.networkState and show the offline toast when it
     * is 0. Add camera and the external login entry skip that check, and so does the first phone
     * selection.
     */
    @Override
    public void onItemSelected(int position) {
        switch (position) {
            case MENU_ADD_CAMERA_POSITION:
                openAddCamera();
                break;
            case MENU_ACCOUNT_POSITION:
                if (NetworkStateMonitor.networkState == 0) {
                    showBottomToast(getResources().getString(R.string.OBJECT_TOAST_MSG_SETTINGS_LOBBY_LOGOUT_NO));
                } else {
                    Bundle params = new Bundle();
                    // The analytics event carries a session cookie value as the item id.
                    params.putString("item_id", CookieStore.INSTANCE.getCookieValue("toastcam"));
                    params.putString("item_name", "account");
                    params.putString("content_type", "view");
                    analytics.logEvent("select_content", params);
                    Intent intent = new Intent(this, SettingAccountActivity.class);
                    startActivityForResult(intent, ACCOUNT_REQUEST_CODE);
                }
                break;
            case MENU_PAYCO_POSITION:
                // The region check picks between an in-app screen (go_view 22) and a browser
                // handoff. For the browser case, the session cookie has its double quotes stripped
                // and is URL-encoded, then appended to an authorization URL opened through
                // ACTION_VIEW; any failure opens nothing.
                if (UserConfig.instance.isJapan(this)) {
                    Intent intent = new Intent(this, ScrollerActivity.class);
                    intent.putExtra("go_view", 22);
                    startActivity(intent);
                } else {
                    try {
                        String nextUrl = URLEncoder.encode("https://market.vendor.example", "utf-8");
                        String accessToken = CookieStore.INSTANCE.getCookieValue("TOASTCAM_SES");
                        accessToken = URLEncoder.encode(accessToken.replaceAll("\"", ""), "utf-8");
                        String url = "https://cam.vendor.example/payco/authorizeByOther?nextUrl=" +
                                nextUrl + "&targetClientId=YOUR_TARGET_CLIENT_ID&accessToken=" + accessToken + "&clientId=YOUR_CLIENT_ID";

                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception ignored) {
                    }
                }
                break;
            case MENU_PHONE_POSITION:
                if (firstLaunch) {
                    firstLaunch = false;
                    // The fragment is added with PHONE_FRAGMENT_TAG, which the lookups by
                    // "frag_phone" elsewhere in this class depend on.
                    getFragmentManager().beginTransaction()
                            .replace(R.id.container, PhoneFragment.newInstance(1), PHONE_FRAGMENT_TAG).commit();
                } else {
                    if (NetworkStateMonitor.networkState == 0) {
                        showBottomToast(getResources().getString(R.string.OBJECT_TOAST_MSG_SETTINGS_LOBBY_LOGOUT_NO));
                        return;
                    }
                    Intent intent = new Intent(this, ClipActivity.class);
                    startActivity(intent);
                }
                break;
            case MENU_DEMO_POSITION:
                if (NetworkStateMonitor.networkState == 0) {
                    showBottomToast(getResources().getString(R.string.OBJECT_TOAST_MSG_SETTINGS_LOBBY_LOGOUT_NO));
                    return;
                }
                Intent intent = new Intent(this, DemoNewActivity.class);
                startActivity(intent);
                break;
            case MENU_SHARE_POSITION:
                if (NetworkStateMonitor.networkState == 0) {
                    showBottomToast(getResources().getString(R.string.OBJECT_TOAST_MSG_SETTINGS_LOBBY_LOGOUT_NO));
                    return;
                }
                Intent intent5 = new Intent(this, SharePhoneActivity.class);
                startActivity(intent5);
                break;
            case MENU_CUSTOMER_QNA_POSITION:
                if (NetworkStateMonitor.networkState == 0) {
                    showBottomToast(getResources().getString(R.string.OBJECT_TOAST_MSG_SETTINGS_LOBBY_LOGOUT_NO));
                    return;
                }
                Intent intent2 = new Intent(this, CustomerActivity.class);
                intent2.putExtra("type", CustomerActivity.PAGE_TYPE_FAQ);
                startActivity(intent2);
                break;
            case MENU_CUSTOMER_NOTICE_POSITION:
                if (NetworkStateMonitor.networkState == 0) {
                    showBottomToast(getResources().getString(R.string.OBJECT_TOAST_MSG_SETTINGS_LOBBY_LOGOUT_NO));
                    return;
                }
                Intent intent3 = new Intent(this, CustomerActivity.class);
                intent3.putExtra("type", CustomerActivity.PAGE_TYPE_NOTICE);
                startActivity(intent3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful account screen result ends the session: the region check chooses between
        // logout and the other login flow. Any other result code is ignored.
        if (requestCode == ACCOUNT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (UserConfig.instance.isJapan(this)) {
                    logout(false);
                } else {
                    loginWithPayco();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty cookie store means no session, so the cached preferences are released and the
        // intro screen is started instead of this layout.
        boolean needLogin = false;
        try {
            if (CookieStore.INSTANCE.isEmpty() ) {
                UserPrefs.releaseInstance();
                needLogin = true;
            }
        } catch (Exception ignored) {
        }
        if (needLogin) {
            Intent intent = new Intent(this, IntroActivity.class);
            intent.putExtra("view_intro", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Forwards the deep-link extras so they still exist after login.
            try {
                intent.putExtra("go_id", getIntent().getStringExtra("go_id"));
                intent.putExtra("go_time", getIntent().getStringExtra("go_time"));
                intent.putExtra("go_clip", getIntent().getStringExtra("go_clip"));
                intent.putExtra("go_access_detect", getIntent().getBooleanExtra("go_access_detect", false));
                intent.putExtra("go_access_gps", getIntent().getBooleanExtra("go_access_gps", false));
            } catch (Exception ignored) {
            }
            startActivity(intent);
            // finish and return happen before setContentView, so none of the drawer or listener
            // setup below runs for a logged-out user.
            finish();
            return;
        }

        setContentView(R.layout.activity_main);

        UserConfig userConfig = UserConfig.instance;
        com.pridalio.android.logger.ToastLogger.setUserField("username", userConfig.getLoginId(this));
        com.pridalio.android.logger.ToastLogger.setUserField("usersid", userConfig.getUserId(this));
        // The runtime notification permission only exists from API 33 on; request code 99 is
        // passed unchanged to onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            String[] requestPermList = {android.Manifest.permission.POST_NOTIFICATIONS};
            requestPermissions(requestPermList, 99);
        }

        getStatusBarHeight();

        // Needs the layout set above, because the drawer fragment is declared inside
        // activity_main.
        navigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);
        navigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) this.findViewById(R.id.drawer_layout));
        // Handles the launch intent's deep-link extras; a new intent delivered later goes through
        // onNewIntent.
        handleIntent(this.getIntent());
        registerNetworkStateListener();


        try {
            if (!getCommonManager().isUserIdRegistered() && getCommonManager().getSavedUserId().trim().length() > 0) {
                new Handler().postDelayed(this::registerSavedUserId, 3000L);
            }
        } catch (Exception ignored) {
        }

        SettingsHelper.initialize();
        SettingsHelper.load();
    }

    /**
     * The unlock receiver is unregistered before super.onDestroy; the access manager is stopped
     * afterwards.
     */
    @Override
    protected void onDestroy() {
        if (userPresentReceiver != null) {
            try {
                unregisterReceiver(userPresentReceiver);
            } catch (Exception ignored) {
            }
            userPresentReceiver = null;
        }
        super.onDestroy();
        AccessManagerKt.stop(this);
    }

    /**
     * Only the back key is acted on. It shows a non-cancelable dialog whose close button runs
     * exitApplication, and every key returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        String message = this.getResources().getString(R.string.OBJECT_TOAST_MSG_LOBBY_FINISH_NO);
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(this.getResources().getString(R.string.OBJECT_TOAST_TXT_ALERT_CLOSE), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                exitApplication();
            }
        }).setNegativeButton(this.getResources().getString(R.string.OBJECT_TOAST_TXT_ALERT_NO), null).setCancelable(false).show();
        return false;
    }

    /**
     * Type 41 events are API errors and are handled before the function switch; only the
     * unauthorized check leads to logout. Any exception in parsing or casting is swallowed, so a
     * malformed payload has no effect.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam task) {
        if(task == null)
            return;

        try{
            if(task.getType() == 41) {
                if(isUnauthorizedError((ApiErrParam)task))
                    logout(false);
                return;
            }
            switch (task.getFuntinType()) {
                //로그인
                case 13:
                {
                    // Payloads of four characters or fewer after trimming are ignored without
                    // being parsed.
                    if(task.jsonString.trim().length() <= 4)
                        break;

                    JSONObject jsonObject = new JSONObject(task.jsonString.trim());
                    // A "nok" code together with errorCode "-1" is treated as a lost session and
                    // logs out before any other processing.
                    if(jsonObject.has("code") && jsonObject.has("errorCode") &&
                            "nok".equalsIgnoreCase(jsonObject.getString("code")) &&
                            "-1".equalsIgnoreCase(jsonObject.getString("errorCode"))) {
                        logout(false);
                        return;
                    }

                    // When handleApiError returns true, the user id is saved and the logged-in
                    // flag is set from lbsAgreed being "ok"; a missing field sets it to false.
                    if(handleApiError(jsonObject)) {
                        UserConfig.instance.saveUserId(this, jsonObject.getString("userId").trim());
                        try {
                            UserConfig.instance.setLoggedIn("ok".equalsIgnoreCase(jsonObject.getString("lbsAgreed")));
                        } catch (Exception ignored) {
                            UserConfig.instance.setLoggedIn(false);
                        }
                        getCommonManager().refresh(getApplicationContext());
                        if (UserConfig.instance.isLoggedIn() && pendingDeviceCheck) {
                            pendingDeviceCheck = false;
                            // Reads Bluetooth and network-location state once and passes both to
                            // message dialog type 2; pendingDeviceCheck is cleared first so this
                            // runs once per request.
                            BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);

                            boolean bleOn = manager.getAdapter().isEnabled();
                            boolean netLocOn = isNetworkLocationEnabled();
                            Intent deviceCheckIntent = new Intent();
                            deviceCheckIntent.putExtra("ble", bleOn);
                            deviceCheckIntent.putExtra("gps", netLocOn);
                            startMessageDialog(this, 2, deviceCheckIntent);
                        }
                    }
                }
                break;
                //파코 로그인
                case 52:
                {
                    loginWithPayco();
                }
                break;
                // 로그아웃
                case 521:
                {
                    logout(false);
                }
                break;
                case 151:
                {
                    //notice
                    if(task.jsonString.trim().length() <= 0)
                        break;

                    // Each field is required; a missing title, content, userId, hit or a non-long
                    // regDate throws and is swallowed, and no notice is shown.
                    JSONObject noticeObject = new JSONObject(task.jsonString);
                    Intent intent = new Intent(this, NoticeDialog.class);
                    intent.putExtra("notice_type", "all_notice");
                    intent.putExtra("msg_title", noticeObject.getString("title"));
                    intent.putExtra("content", noticeObject.getString("content"));
                    intent.putExtra("userId", noticeObject.getString("userId"));
                    intent.putExtra("regDate", noticeObject.getLong("regDate"));
                    intent.putExtra("hit", noticeObject.getString("hit"));
                    intent.putExtra("noticeWebViewUrl", getCommonManager().getNoticeWebViewUrl());
                    startActivityForResult(intent, NOTICE_REQUEST_CODE);
                }
                break;
                default:
                    break;
            }
        }catch(Exception ignored){}

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntentPending = true;
        handleIntent(intent);
        // A "delete" go_dial extra asks for confirmation before clearing the session; a "final"
        // extra exits at once. In both cases newIntentPending stays true.
        if ("delete".equalsIgnoreCase(intent.getStringExtra("go_dial"))) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(getResources().getString(R.string.OBJECT_TOAST_MSG_SETTINGS_LOGOUT_WARNING_TITLE));
            String text = String.format(this.getResources().getString(R.string.OBJECT_TOAST_MSG_SETTINGS_LOGOUT_WARNING));
            alert.setMessage(Html.fromHtml(text));
            alert.setPositiveButton(this.getResources().getString(R.string.OBJECT_TOAST_TXT_APPROVAL), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    clearSession();
                }
            });
            alert.setNegativeButton(this.getResources().getString(R.string.OBJECT_TOAST_TXT_CANCEL), null);
            alert.show();
        } else if (intent.getBooleanExtra("final", false)) {
            exitApplication();
        } else {
            newIntentPending = false;
        }
    }

    /**
     * Closes the confirm dialog while paused but leaves logoutPending set, so a later request
     * still counts.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // If the floating player service is already running, it gets a new start command with its
        // own intent.
        RunningServiceUtil service = RunningServiceUtil.INSTANCE;
        if(service.isServiceRunning(getApplicationContext(), FloatingService.class)) {
            Intent intent = FloatingService.Companion.newIntent(this);
            startService(intent);
        }
    }

    @Override
    protected void onPostResume() {

        super.onPostResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The discovery manager sees the permission result before the base activity does.
        DiscoverManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * When locked, playback waits for the unlock receiver; when unlocked, any pending request is
     * played now.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            if (isKeyguardLocked()) {
                if (userPresentReceiver == null) {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(Intent.ACTION_USER_PRESENT);
                    userPresentReceiver = new UserPresentReceiver();
                    // The API 33+ overload takes an explicit export flag; earlier levels use the
                    // two-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        registerReceiver(userPresentReceiver, filter, Context.RECEIVER_EXPORTED);
                    } else {
                        registerReceiver(userPresentReceiver, filter);
                    }
                }
            } else {
                playPendingCamera();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Registers for unlock only when none is registered; the fragment reload below runs in
            // every case.
            if (isKeyguardLocked() && userPresentReceiver == null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_USER_PRESENT);
                userPresentReceiver = new UserPresentReceiver();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(userPresentReceiver, filter, Context.RECEIVER_EXPORTED);
                } else {
                    registerReceiver(userPresentReceiver, filter);
                }
            }
        } catch (Exception ignored) {
        }
        startPhoneFragmentLoading();
    }


    /**
     * Handles two kinds of extras. A "from" value of "hubmode" shows the hub dialog once, since
     * the extra is then removed. The go_* extras then choose, in priority order, the privacy
     * settings screen after one second, a clip, or a playback.
     */
    public void handleIntent(Intent intent) {

        if (intent != null && intent.hasExtra("from")) {
            if (intent.getStringExtra("from").equals("hubmode")) {
                intent.removeExtra("from");
                showHubModeDialog();
            }
        }
        try {
            if (intent == null) {
                intent = getIntent();
            }
            if (intent == null) {
                return;
            }
            // Values of four trimmed characters or fewer fall back to defaults: "" for the ids and
            // "0" for time. Because "0" has length 1, a valid go_id with no time still starts
            // playback.
            String goId = (intent.getStringExtra("go_id") == null || intent.getStringExtra("go_id").trim().length() <= 4) ? "" : intent.getStringExtra("go_id");
            String goTime = (intent.getStringExtra("go_time") == null || intent.getStringExtra("go_time").trim().length() <= 4) ? "0" : intent.getStringExtra("go_time");
            String goClip = (intent.getStringExtra("go_clip") == null || intent.getStringExtra("go_clip").trim().length() <= 4) ? "" : intent.getStringExtra("go_clip");
            if (intent.getBooleanExtra("go_access_gps", false)) {
                new Handler().postDelayed(this::openAccountPrivacySettingsOnUiThread, 1000L);
            } else if (goId.trim().length() > 4 && goClip.trim().length() > 4) {
                Intent intent2 = new Intent(this, ClipActivity.class);
                intent2.putExtra("clip_id", goClip);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent2);
                // Removes go_clip from the activity's own intent, which differs from the argument
                // when a new intent is being handled.
                getIntent().removeExtra("go_clip");
            } else if (goId.trim().length() > 4 && goTime.trim().length() > 0) {
                playCameraRecording(goId, goTime, true);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP keeps a single add-camera screen. It is started for a result with
     * ADD_CAMERA_REQUEST_CODE, which onActivityResult passes to super.
     */
    public void openAddCamera() {
        Intent intent = new Intent(this, AddCameraActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, ADD_CAMERA_REQUEST_CODE);
    }
}
