/*
 * Shows one toggle for a camera's bridge mode and drives each change through a request, poll and
 * confirm cycle. A tap asks appConfig for the opposite of the current mode and shows a progress
 * overlay. Replies arrive as TaskParam events on the main thread and are dispatched by function
 * type. A successful 766 reply starts a one-second poll, and each 767 reply is checked against the
 * target mode until it matches. The 768 and 780 replies flip the stored mode and icon, and 768
 * also offers registration through another app by URL scheme. Polling ends on a match, after the
 * timeout, or when the screen stops or is destroyed.
 */
package com.milevo.toastcam.activity_v2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.task.params.ApiErrParam;
import com.milevo.toastcam.task.params.TaskParam;
import com.milevo.toastcamcore.net.API;
import com.milevo.toastcamcore.net.APIKt;
import com.milevo.toastcamcore.net.interceptor.CookieStore;
import com.milevo.toastcamcore.net.model.Camera;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoorlockBridgeMode extends BaseActivity {

    /**
     * Camera id from the cam_id extra; it is passed to every status, poll and serial call made
     * here.
     */
    private String camId = "";
    /**
     * From the cam_serial extra, or filled in by the camera lookup in onCreate when that extra is
     * missing or empty; it goes into the registration URL without encoding.
     */
    private String serialNo = "";
    private String camName = "";
    /**
     * Mode as last confirmed; a toggle always requests its opposite, and the flag itself flips
     * only on successful 768 or 780 replies.
     */
    private boolean bridgeMode = false;
    /**
     * Wall-clock milliseconds of the last toggle; the poll timeout counts from here, not from when
     * polling starts.
     */
    private long lastActionTime = 0;
    /**
     * Static, so shared by every instance: 15 000 ms.
     */
    private static int timeoutMs = 15 * 1000;
    private Timer pollTimer = null;
    private TimerTask pollTask = null;

    /**
     * Cancels and then nulls both timer and task, so repeated calls from onStop, onDestroy and the
     * 767 handler find nothing left to cancel, and startPolling's guard sees an idle state.
     */
    private void stopPolling() {
        try {
            if(pollTimer != null) {
                pollTimer.purge();
                pollTimer.cancel();
                pollTimer = null;
            }
            if(pollTask != null) {
                pollTask.cancel();
                pollTask = null;
            }
        } catch(Exception e) {

        }
    }

    // Polls the bridge mode every second until it is confirmed or the timeout has passed
    private void startPolling() {
        // Any earlier poll is torn down first, so only one timer runs at a time.
        if (pollTimer != null || pollTask != null) {
            stopPolling();
        }
        pollTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's background thread; each tick sends a request whose reply
                // comes back to onMessageEvent as function type 767.
                appConfig.requestCamera767(camId);
                // Example: with a toggle at t=0, a tick at t=15 200 still sends its request and
                // then, since 0 + 15 000 < 15 200, hands cleanup to the UI thread.
                if(lastActionTime + timeoutMs < new Date().getTime()) {
                    runOnUiThread(() -> {
                        // A later startPolling may have replaced the task before this posted
                        // runnable runs; the identity check keeps a stale timeout from hiding the
                        // overlay or stopping the newer poll.
                        if (pollTask == this) {
                            findViewById(R.id.ProgressLayout).setVisibility(View.GONE);
                            stopPolling();
                        }
                    });
                }
            }
        };
        pollTimer = new Timer();
        // First run after 500 ms, then every 1000 ms, until stopPolling cancels the timer.
        pollTimer.schedule(pollTask, 500, 1000);
    }

    private void onToggleClick(View view) {
        // The overlay stays visible until a reply, an error event or the poll timeout hides it.
        findViewById(R.id.ProgressLayout).setVisibility(View.VISIBLE);
        appConfig.setCameraStatus(camId, !bridgeMode);
        // Set after the request is sent; startPolling measures its timeout from this value.
        lastActionTime = new Date().getTime();
    }

    /**
     * Builds a custom-scheme URL from the URL-encoded toastcam cookie and the serial number, then
     * opens it; if encoding fails, the raw cookie is used.
     */
    private void openRegisterScheme(DialogInterface dialog, int which) {
        String cookie;
        try {
            cookie = URLEncoder.encode(CookieStore.INSTANCE.getCookieValue("toastcam"), "UTF-8");
        } catch (Exception e) {
            cookie = CookieStore.INSTANCE.getCookieValue("toastcam");
        }
        String schemeUrl = "keywetoastapp://goRegister?accessToken=" + cookie + "&serialNo=" + serialNo;

        try {
            Intent schemeIntent = new Intent(Intent.ACTION_VIEW);
            schemeIntent.addCategory(Intent.CATEGORY_DEFAULT);
            schemeIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            schemeIntent.setData(Uri.parse(schemeUrl));
            startActivity(schemeIntent);

        } catch (Exception e) {
            try {
                String host = getResources().getString(R.string.toastcam_host);
                String encodedUrl = URLEncoder.encode(schemeUrl, "utf-8");
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse("https://" + host + "/redirect/appstore?source=" + encodedUrl + "&platform=aos"));
                startActivity(webIntent);
            } catch (UnsupportedEncodingException ex) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doorlock_bridge_mode);

        setupHeader(R.drawable.header_back, getResources().getString(R.string.device_set_bridge_title));
        getHeaderIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A no-op listener makes the overlay consume taps, so the controls under it can't be used
        // while a request is pending.
        findViewById(R.id.ProgressLayout).setOnClickListener(view -> {
            // nothing to do
        });
        findViewById(R.id.BtnToggle).setOnClickListener(view -> onToggleClick(view));


        camId = getIntent().getStringExtra("cam_id");
        serialNo = getIntent().getStringExtra("cam_serial");
        camName = getIntent().getStringExtra("cam_name");
        // Defaults to off when the extra is absent.
        bridgeMode = getIntent().getBooleanExtra("bridge_mode", false);

        // The registration URL needs the serial number, so it is fetched from the camera service
        // here. A failed call or an empty body leaves serialNo as it was, possibly null.
        if (serialNo == null || serialNo.isEmpty()) {
            showProgress(true);
            APIKt.getCameraService(API.INSTANCE).getCamera(camId).enqueue(new Callback<Camera>() {
                @Override
                public void onResponse(Call<Camera> call, Response<Camera> response) {
                    Camera camera = response.body();
                    if (camera != null) {
                        serialNo = camera.getSerialNo();
                    }
                    showProgress(false);
                }

                @Override
                public void onFailure(Call<Camera> call, Throwable t) {
                    showProgress(false);
                }
            });
        }


        // The icon starts from the mode passed in; later it changes only where bridgeMode flips.
        if(bridgeMode) {
            ImageView iv = (ImageView)findViewById(R.id.ImgMode);
            iv.setImageResource(R.drawable.h_icon_onoff_on);
        } else {
            ImageView iv = (ImageView)findViewById(R.id.ImgMode);
            iv.setImageResource(R.drawable.h_icon_onoff_off);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also called from onStop; a second call finds both fields already null.
        stopPolling();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam tp) {
        if(tp == null) {
            return;
        }
        try {
            // Type 41 events are cast to ApiErrParam. After an unauthorized error, logout runs and
            // nothing else is done.
            if (tp.getType() == 41) {
                findViewById(R.id.ProgressLayout).setVisibility(View.GONE);
                if (isUnauthorizedError((ApiErrParam)tp)) {
                    logout(false);
                    return;
                }
                // Only function types 766, 767, 768 and 780 get the network-error toast; any other
                // error just leaves the overlay hidden.
                switch (tp.getFuntinType()) {
                    case 766:
                        break;
                    case 767:
                        break;
                    case 768:
                        break;
                    case 780:
                        break;
                    default:
                        return;
                }
                showBottomToast(getResources().getString(R.string.doorlock_bridge_network_error));
                findViewById(R.id.ProgressLayout).setVisibility(View.GONE);
                return;
            }

            // Each case reads a status string under strText1 and treats a case-insensitive match
            // with strText4 as success. A blank jsonString is ignored and leaves the overlay as it
            // is.
            switch (tp.getFuntinType()) {
                case 766:
                    if (tp.jsonString.trim().length() > 0) {
                        JSONObject jo = new JSONObject(tp.jsonString);
                        String s = jo.getString(strText1);
                        if (s.equalsIgnoreCase(strText4)) {
                            // Success here only starts polling; the overlay stays up until a poll
                            // confirms the change or the timeout hides it.
                            startPolling();
                        } else {
                            if (jo.has("errorCode")) {
                                showBottomToast("put errorCode : " + (jo.getInt("errorCode")));
                            }
                            findViewById(R.id.ProgressLayout).setVisibility(View.GONE);
                        }
                    }
                    break;
                case 767:
                    if (tp.jsonString.trim().length() > 0) {
                        try {
                            JSONObject jo = new JSONObject(tp.jsonString);
                            String s = jo.getString(strText1);
                            if (s.equalsIgnoreCase(strText4)) {
                                // chkstr is the target mode's word, "on" when the current mode is
                                // off. A reported value it doesn't contain means the switch hasn't
                                // happened yet, so the request is sent again and polling goes on.
                                // Example: bridgeMode false and reply "off" → "on" lacks "off" →
                                // resend true.
                                String _res = jo.getString("bridgeMode");
                                String chkstr = bridgeMode ? "off" : "on";
                                if (!(chkstr).contains(_res)) {
                                    appConfig.setCameraStatus(camId, !bridgeMode);
                                    return;
                                }
                                // Target confirmed: polling stops, and the direction picks the
                                // call, setCameraSerial with the name when turning on,
                                // setCameraSerialNo when turning off. The overlay is not hidden
                                // here.
                                stopPolling();
                                if (!bridgeMode) {
                                    appConfig.setCameraSerial( camId, serialNo, camName);
                                } else {
                                    appConfig.setCameraSerialNo( camId, serialNo);
                                }
                            } else {
                                findViewById(R.id.ProgressLayout).setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            findViewById(R.id.ProgressLayout).setVisibility(View.GONE);
                        }
                    }
                    break;
                case 768:
                    if (tp.jsonString.trim().length() > 0) {
                        JSONObject jo = new JSONObject(tp.jsonString);
                        String s = jo.getString(strText1);
                        if (s.equalsIgnoreCase(strText4)) {
                            findViewById(R.id.ProgressLayout).setVisibility(View.GONE);
                            // The server has confirmed, so the flag flips and the icon is redrawn
                            // to match it.
                            bridgeMode = !bridgeMode;
                            if (bridgeMode) {
                                ImageView iv = (ImageView)findViewById(R.id.ImgMode);
                                iv.setImageResource(R.drawable.h_icon_onoff_on);
                            } else {
                                ImageView iv = (ImageView)findViewById(R.id.ImgMode);
                                iv.setImageResource(R.drawable.h_icon_onoff_off);
                            }

                            // The positive button builds and opens the registration URL; the
                            // negative button only closes the dialog.
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(getResources().getString(R.string.device_set_bridge_title));
                            builder.setMessage(Html.fromHtml(getResources().getString(R.string.doorlock_bridge_register_message)));
                            builder.setPositiveButton(getResources().getString(R.string.doorlock_bridge_register_ok),
                                    (dialog, which) -> openRegisterScheme(dialog, which));
                            builder.setNegativeButton(getResources().getString(R.string.doorlock_bridge_register_later), null);
                            builder.show();
                        } else {
                            if (jo.has("errorCode")) {
                                showBottomToast("post errorCode : " + (jo.getInt("errorCode")));
                            }
                            findViewById(R.id.ProgressLayout).setVisibility(View.GONE);
                        }
                    }
                    break;
                case 780:
                    if (tp.jsonString.trim().length() > 0) {
                        JSONObject jo = new JSONObject(tp.jsonString);
                        String s = jo.getString(strText1);
                        if (s.equalsIgnoreCase(strText4)) {
                            findViewById(R.id.ProgressLayout).setVisibility(View.GONE);
                            // Same flip and redraw as in 768, but no registration dialog.
                            bridgeMode = !bridgeMode;
                            if (bridgeMode) {
                                ImageView iv = (ImageView)findViewById(R.id.ImgMode);
                                iv.setImageResource(R.drawable.h_icon_onoff_on);
                            } else {
                                ImageView iv = (ImageView)findViewById(R.id.ImgMode);
                                iv.setImageResource(R.drawable.h_icon_onoff_off);
                            }

                        } else {
                            if (jo.has("errorCode")) {
                                showBottomToast("delete errorCode : " + (jo.getInt("errorCode")));
                            }
                            findViewById(R.id.ProgressLayout).setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            showBottomToast(getResources().getString(R.string.doorlock_bridge_network_error));
            findViewById(R.id.ProgressLayout).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the timer when the screen leaves view, so requests don't keep going in the
        // background; nothing restarts polling when the screen returns.
        stopPolling();
    }
}
