/*
 * Shows a full-window alert popup for a camera detection event, and raises it over the lock screen
 * when the device is locked. onCreate fixes the order: theme and layout first, then the static
 * listener is notified, the window is set up, the music volume is recorded, the intent text is
 * shown, an alert plays and the buttons are wired. The recorded volume is shared with playAlert
 * and onPause, which raise it when it was zero and set it back to zero when the popup pauses.
 * Every button finishes the popup, and the more button opens MainActivity first.
 */
package com.milevo.toastcam.activity_v3;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.activity_v2.MainActivity;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.common.OnResultListener;
import com.milevo.toastcam.task.params.TaskParam;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotiImpPopupActivity extends BaseActivity {

    /**
     * Static, so a listener set before launch is notified in each onCreate of any instance,
     * including recreations, until it is replaced.
     */
    private static OnResultListener popupListener;

    private Vibrator vibrator = null;
    /**
     * Music stream volume read by readVolume before playAlert runs. Zero here makes playAlert
     * raise the volume and onPause set it back to zero.
     */
    private int originalVolume = 0;
    private AudioManager audioManager = null;
    private String cameraId = "";
    private String cameraName = "";
    private String startTime2 = "";

    public NotiImpPopupActivity() {
    }

    private void loadCameraInfo() {
        try {
            cameraId = getIntent().getStringExtra("cameraId");
            cameraName = getIntent().getStringExtra("cameraName");
            startTime2 = getIntent().getStringExtra("startTime");

            String detailTxt = "";
            // A missing cameraName extra makes trim throw, and the catch then leaves the
            // description view unchanged.
            if (cameraName.trim().length() > 0) {
                detailTxt = String.format(getResources().getString(R.string.obj_detection_occurs_detail_version1), cameraName);
            } else {
                detailTxt = getResources().getString(R.string.obj_detection_occurs_detail_version2);
            }

            ((TextView) findViewById(R.id.description_new)).setText(Html.fromHtml(detailTxt));

        } catch (Exception e) {
        }
    }

    private void bindButtons() {
        findViewById(R.id.cancel_button).setOnClickListener(v -> onCloseClick(v));
        findViewById(R.id.button_more).setOnClickListener(v -> onMoreClick(v));
        findViewById(R.id.button_dismiss).setOnClickListener(v -> onDismissClick(v));
    }

    private void readVolume() {
        AudioManager audioManager = (AudioManager)getSystemService( Context.AUDIO_SERVICE);
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void onMoreClick(View v) {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            // The camera id gets the /imp suffix, and the event start time from the launching
            // intent is passed on as go_time.
            intent.putExtra("go_id", this.cameraId + "/imp");
            intent.putExtra("go_time", this.startTime2);
            intent.addFlags(67108864);
            intent.addFlags(536870912);
            this.startActivity(intent);
        } catch (Exception e) {
        } finally {
            // Runs even when starting MainActivity throws, so this button always closes the popup.
            this.finish();
        }
    }

    private void onDismissClick(View v) {
        finish();
    }

    private void playAlert() {
        try {
            vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
            // Entries alternate wait and vibrate durations in milliseconds, starting with no wait;
            // repeat index 0 loops the whole pattern.
            long[] pattern = new long[]{0L, 100L, 200L, 100L, 200L, 500L, 300L};

            audioManager = (AudioManager) getSystemService(this.AUDIO_SERVICE);

            // Ringer modes 0 and 1 vibrate, mode 2 plays the sound, and any other value does
            // nothing.
            switch(audioManager.getRingerMode()) {
                case 0:
                case 1:
                    // Repeats until cancelled in onPause
                    vibrator.vibrate(pattern, 0);
                    break;
                case 2:
                    MediaPlayer player;
                    // The stream is set to 3 first only when the recorded volume was zero, so the
                    // alert is audible; onPause undoes this.
                    if (originalVolume == 0) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
                        player = MediaPlayer.create(this, R.raw.bass_drum);
                        // Each player releases itself when playback completes, since no field
                        // keeps a reference to it.
                        player.setOnCompletionListener(mp -> mp.release());
                        player.start();
                    } else {
                        player = MediaPlayer.create(this, R.raw.bass_drum);
                        player.setOnCompletionListener(mp -> mp.release());
                        player.start();
                    }
            }
        } catch (Exception e) {
        }
    }

    public static void setPopupListener(OnResultListener listener) {
        popupListener = listener;
    }

    private void setupWindow() {
        // On the lock screen the root view is stretched to fill the window and given a background
        // color.
        if (isKeyguardLocked()) {
            View rootView = findViewById(R.id.popup_root);
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rootView.setLayoutParams(layoutParams);
            rootView.setBackgroundColor(-16777216);
        }

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(1);
        this.applyScreenMode(1);


        // The theme must be set before setContentView to apply to the inflated layout.
        if (this.isKeyguardLocked()) {
            this.setTheme(R.style.AppTheme_FullScreen_);
        }

        this.setContentView(R.layout.activity_popup);

        if (popupListener != null) {
            popupListener.onComplete();
        }

        // readVolume must run before playAlert, which compares against the volume it records.
        setupWindow();
        readVolume();
        loadCameraInfo();
        playAlert();
        bindButtons();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onPause() {
        try {
            if (this.vibrator != null) {
                this.vibrator.cancel();
            }

            // The volume goes back to zero only if it started at zero. Failures are swallowed so
            // super.onPause still runs.
            if (this.originalVolume == 0) {
                this.audioManager.setStreamVolume(3, 0, 0);
            }
        } catch (Exception e) {
        }

        super.onPause();
    }

    protected void onStop() {
        super.onStop();
    }

    public void onVisibleBehindCanceled() {
        super.onVisibleBehindCanceled();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(TaskParam param) {
    }
}
