package com.milevo.toastcam;

import static com.milevo.toastcam.LoginTest.await;
import static com.milevo.toastcam.LoginTest.awaitStarted;
import static com.milevo.toastcam.LoginTest.intro;
import static com.milevo.toastcam.PlayerTest.field;
import static com.milevo.toastcam.PlayerTest.fragment;
import static com.milevo.toastcam.PlayerTest.ijk;
import static com.milevo.toastcam.PlayerTest.openPlayer;
import static com.milevo.toastcam.PlayerTest.serverCamera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.milevo.toastcambiz.activity.ai.setting.zone.edit.widget.AreaView;
import com.milevo.toastcamui.R;
import com.milevo.toastcamui.clip.create.ClipCreateActivity;
import com.milevo.toastcamui.player.PlayerActivity;
import com.milevo.toastcamui.player.PlayerActivityViewModel;
import com.milevo.toastcamui.player.PlayerFragment;
import com.milevo.toastcamui.player.PlayerFragmentViewModel;
import com.milevo.toastcamui.player.util.AppPreferences;
import com.milevo.toastcamui.player.view.timeline.TimelineView;

import java.util.Calendar;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Player jobs: the timeline, the retry, brightness/rotate/fit, firmware and expiry, zones, switching cameras. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTimelineTest {
    private static final long MINUTE = 60_000L, DAY = 86_400_000L;
    private final PlayerTest base = new PlayerTest();

    @Before
    public void setUp() throws Exception {
        base.setUp();
    }

    @After
    public void tearDown() {
        base.tearDown();
    }

    private static PlayerFragmentViewModel model(PlayerFragment fragment) {
        return (PlayerFragmentViewModel) ((kotlin.Lazy<?>) field(fragment, "viewModel$delegate")).getValue();
    }

    private static String source(PlayerFragment fragment) {
        return ijk(fragment) == null ? "" : String.valueOf(ijk(fragment).getDataSource());
    }

    private static boolean plays(PlayerFragment fragment, String part) {
        return ijk(fragment) != null && ijk(fragment).isPlaying() && source(fragment).contains(part);
    }

    private static long playTime(PlayerFragment fragment) {
        return Long.parseLong(source(fragment).replaceAll(".*[?&]time=(\\d+).*", "$1"));
    }

    /** The shown dialog whose message is this text. */
    private static Dialog dialogWith(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && text != null && message.equals(text.getText().toString())) return dialog;
        }
        return null;
    }

    private static void tap(View view, long downTime, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 10f, 20f, 0));
    }

    @Test
    public void recordedPlaybackOnTheTimeline() {
        ObjectNode camera = serverCamera("cam01");
        ObjectNode saved = camera.deepCopy();
        ArrayNode events = (ArrayNode) StandIn.server().state().get("events");
        int eventCount = events.size();
        long now = System.currentTimeMillis();
        long start = now - 150 * MINUTE, before = now - 170 * MINUTE, after = now - 120 * MINUTE;
        try {
            StandIn.server().setPlan("cam01", 7, now + 7 * DAY);
            camera.putArray("recTimes").addObject().put("id", "rec-t").put("startTime", now - 180 * MINUTE).put("endTime", now - 10 * MINUTE);
            for (long at : new long[] {before, after}) {
                events.addObject().put("id", "ev-" + at).put("cameraId", "cam01").put("startTime", at)
                        .put("endTime", at + 30_000).put("detectType", "motion").put("zoneIdxs", "1");
            }
            PlayerActivity activity = openPlayer("cam01", start);
            PlayerFragment fragment = fragment(activity);
            await(() -> plays(fragment, "&time=" + start));
            assertTrue(source(fragment), source(fragment).contains("&time=" + start));
            Object binding = field(fragment, "binding");
            TimelineView timeline = (TimelineView) field(binding, "timeline");

            // the recorded spans come from the server's timeline call
            await(() -> timeline.hasTimelineAt(start) && !((java.util.Set<?>) field(timeline, "visibleEventSet")).isEmpty());
            assertTrue(timeline.hasTimelineAt(start));
            assertFalse(timeline.hasTimelineAt(now - 5 * MINUTE));

            // previous, then next event: the player plays from that event's start
            ((View) field(binding, "mboundView42")).performClick();
            await(() -> plays(fragment, "&time=" + before));
            assertTrue(source(fragment), source(fragment).contains("&time=" + before));
            ((View) field(binding, "mboundView43")).performClick();
            await(() -> plays(fragment, "&time=" + after));
            assertTrue(source(fragment), source(fragment).contains("&time=" + after));

            // a zoom level button changes the timeline's scale and is kept
            ((View) field(binding, "rb1h")).performClick();
            assertEquals("1h", timeline.getZoomLevel().getLabel());
            assertEquals("1h", AppPreferences.INSTANCE.getZoomLevelName(activity));

            // dragging the timeline by a sixth of its width (1 h wide) seeks 10 min later
            await(() -> model(fragment).getLastPlayTime().getValue() != null && model(fragment).getLastPlayTime().getValue() > after);
            timeline.layout(0, 0, 600, 100);
            long drag = SystemClock.uptimeMillis();
            for (float x : new float[] {300f, 250f, 200f}) {
                timeline.dispatchTouchEvent(MotionEvent.obtain(drag, SystemClock.uptimeMillis(), x == 300f ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, 50f, 0));
            }
            timeline.dispatchTouchEvent(MotionEvent.obtain(drag, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 200f, 50f, 0));
            await(() -> plays(fragment, "&time=") && playTime(fragment) > after + 8 * MINUTE);
            long dragged = playTime(fragment);
            assertTrue(source(fragment), Math.abs(dragged - (after + 10 * MINUTE)) < 30_000);

            // a double tap at the left edge goes back by the tap-seek step (10 s)
            await(() -> model(fragment).getLastPlayTime().getValue() != null && model(fragment).getLastPlayTime().getValue() > dragged);
            long at = model(fragment).getLastPlayTime().getValue();
            View video = (View) field(field(field(binding, "videoView"), "player"), "renderView");
            long down = SystemClock.uptimeMillis();
            tap(video, down, MotionEvent.ACTION_DOWN);
            tap(video, down, MotionEvent.ACTION_UP);
            tap(video, down, MotionEvent.ACTION_DOWN);
            tap(video, down, MotionEvent.ACTION_UP);
            await(() -> plays(fragment, "&time=") && playTime(fragment) < dragged);
            assertTrue(source(fragment), Math.abs(playTime(fragment) - (at - 10_000)) < 3_000);

            // the calendar picks a date and a time to play from
            ((View) field(binding, "mboundView45")).performClick();
            Calendar pick = Calendar.getInstance();
            pick.setTimeInMillis(now - 60 * MINUTE);
            pick.set(Calendar.SECOND, 0);
            pick.set(Calendar.MILLISECOND, 0);
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            date.updateDate(pick.get(Calendar.YEAR), pick.get(Calendar.MONTH), pick.get(Calendar.DAY_OF_MONTH));
            date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            time.updateTime(pick.get(Calendar.HOUR_OF_DAY), pick.get(Calendar.MINUTE));
            time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> plays(fragment, "&time=" + pick.getTimeInMillis()));
            assertTrue(source(fragment), source(fragment).contains("&time=" + pick.getTimeInMillis()));

            // the timeline menu opens the camera's event list at the play time
            ((View) field(binding, "mboundView44")).performClick();
            Intent list = shadowOf(activity).getNextStartedActivity();
            assertEquals(com.milevo.toastcamui.event.list.EventListActivity.class.getName(), list.getComponent().getClassName());
        } finally {
            while (events.size() > eventCount) events.remove(events.size() - 1);
            camera.removeAll();
            camera.setAll(saved);
        }
    }

    @Test
    public void anExpiredCloudPlanPlaysLiveInsteadOfTheRecording() {
        ObjectNode camera = serverCamera("cam01");
        ObjectNode saved = camera.deepCopy();
        try {
            StandIn.server().setPlan("cam01", 7, System.currentTimeMillis() - DAY);
            PlayerActivity activity = openPlayer("cam01", System.currentTimeMillis() - 3_600_000L);
            PlayerFragment fragment = fragment(activity);
            await(() -> plays(fragment, "/flvplayback/cam01?token="));
            assertFalse(source(fragment), source(fragment).contains("time="));
        } finally {
            camera.removeAll();
            camera.setAll(saved);
        }
    }

    @Test
    public void theCloudPanelOfACameraWithoutAPlanOpensTheCloudScreen() {
        PlayerActivity activity = openPlayer("cam01"); // the stand-in's cameras have no plan unless a test buys one
        PlayerFragment fragment = fragment(activity);
        // the panel is clickable until the camera's info says it has a plan; a tap acts once the page has its camera
        await(() -> field(fragment, "binding") != null && model(fragment).getCameraInfo().getValue() != null
                && model(fragment).getSelectedCamera().getValue() != null);
        View panel = (View) field(field(fragment, "binding"), "lyCloudPortrait");
        assertTrue(panel.isClickable());
        panel.performClick();
        Intent[] cloud = new Intent[1];
        await(() -> (cloud[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(com.milevo.toastcam.activity_v2.SettingCloudActivity.class.getName(), cloud[0].getComponent().getClassName());
        assertEquals("cam01", ((com.milevo.toastcam.data.ContentData) cloud[0].getSerializableExtra("contentsData")).getIpcamID());
        // a camera without a plan reads as expired: the screen offers to renew it
        android.app.Activity screen = Robolectric.buildActivity(com.milevo.toastcam.activity_v2.SettingCloudActivity.class, cloud[0]).setup().get();
        assertEquals(screen.getString(com.milevo.toastcam.R.string.cloud_service_expired), ((TextView) screen.findViewById(2131297224)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(2131297499).getVisibility());
    }

    @Test
    public void anEventRecordingCameraJumpsToItsNextRecording() {
        ObjectNode camera = serverCamera("cam01");
        ObjectNode saved = camera.deepCopy();
        long now = System.currentTimeMillis();
        long recording = now - 100 * MINUTE;
        try {
            StandIn.server().setPlan("cam01", 7, now + 7 * DAY);
            camera.put("recordType", "event");
            camera.putArray("recTimes").addObject().put("id", "rec-e").put("startTime", recording).put("endTime", recording + 10 * MINUTE);
            PlayerFragment fragment = fragment(openPlayer("cam01", now - 120 * MINUTE));
            await(() -> plays(fragment, "&time=" + recording));
            assertTrue(source(fragment), source(fragment).contains("&time=" + recording));
        } finally {
            camera.removeAll();
            camera.setAll(saved);
        }
    }

    @Test
    public void liveVideoRetriesFiveSecondsAfterAnError() throws Exception {
        ObjectNode camera = serverCamera("cam01");
        ObjectNode saved = camera.deepCopy();
        int port;
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            port = free.getLocalPort();
        }
        java.net.ServerSocket stream = null;
        try {
            camera.put("mediaStreamURL", "rtmps://localhost:" + port + "/live"); // nothing listens there yet
            PlayerActivity activity = openPlayer("cam01");
            PlayerFragment fragment = fragment(activity);
            android.os.Handler reload = (android.os.Handler) field(fragment, "reloadHandler");
            await(() -> ijk(fragment) != null && Boolean.TRUE.equals(model(fragment).getLoading().getValue()) && reload.hasMessages(0));
            long failedAt = SystemClock.uptimeMillis();
            assertFalse(ijk(fragment).isPlaying());
            assertTrue(reload.hasMessages(0));

            // the stream comes up; the player tries again on its own after 5 s
            stream = new java.net.ServerSocket(port);
            await(() -> ijk(fragment) != null && ijk(fragment).isPlaying());
            assertTrue(ijk(fragment).isPlaying());
            assertTrue(SystemClock.uptimeMillis() - failedAt >= 4_800);
        } finally {
            if (stream != null) stream.close();
            camera.removeAll();
            camera.setAll(saved);
        }
    }

    @Test
    public void brightnessRotateAndFit() {
        PlayerActivity activity = openPlayer("cam01");
        PlayerFragment fragment = fragment(activity);
        await(() -> plays(fragment, "/flvplayback/cam01"));
        Object binding = field(fragment, "binding");

        // the brightness button shows the slider; sliding it to the bottom dims the picture as far as it goes
        ((View) field(binding, "btBrightness")).performClick();
        View bar = (View) field(binding, "brightnessBar");
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.layout(0, 0, 40, 400);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20f, 400f, 0));
        assertEquals(1f, AppPreferences.INSTANCE.getBrightness(activity), 0.001f);
        Object renderView = field(field(field(binding, "videoView"), "player"), "renderView");
        assertEquals(0.2f, (Float) field(renderView, "currentBrightness"), 0.001f);

        // fit toggles the video between filling the screen and fitting it
        ((View) field(binding, "btFit")).performClick();
        assertEquals(Boolean.TRUE, model(fragment).getFullscreen().getValue());
        ((View) field(binding, "btFit")).performClick();
        assertEquals(Boolean.FALSE, model(fragment).getFullscreen().getValue());

        // rotate turns the portrait player to landscape
        ((View) field(binding, "btOrientation")).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void firmwareUpgradeIsOfferedAndPolledAndTheCloudPlanEndWarns() {
        ObjectNode camera = serverCamera("cam01");
        ObjectNode saved = camera.deepCopy();
        try {
            camera.put("needUpgrade", "YES");
            // the plan ends at noon three calendar days on, so the player counts 3 days whatever the hour now
            StandIn.server().setPlan("cam01", 7, java.time.LocalDate.now().plusDays(3).atTime(12, 0)
                    .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            PlayerActivity activity = openPlayer("cam01");
            fragment(activity);
            String offer = activity.getString(R.string.toastcam_firmware_upgrade_available_message);
            await(() -> dialogWith(offer) != null);
            assertNotNull(dialogWith(activity.getString(R.string.toastcam_cloud_expiration_day, "3")));

            // "Update now": the camera is told to upgrade, and the player polls it until it is done
            ((AlertDialog) dialogWith(offer)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> dialogWith(activity.getString(R.string.toastcam_firmware_upgrade_camera_reconnect_message)) != null);
            assertEquals("NO", camera.path("needUpgrade").asText());
            String done = activity.getString(R.string.toastcam_setting_firmware_upgrade_plz_reboot);
            await(() -> dialogWith(done) != null);
            assertNotNull(dialogWith(done));
        } finally {
            camera.removeAll();
            camera.setAll(saved);
        }
    }

    @Test
    public void aiZonesAndAlarmZoneColoursShowOverVideoAndTimeline() {
        ObjectNode camera = serverCamera("cam01");
        ObjectNode saved = camera.deepCopy();
        try {
            camera.put("isAiSupport", 1).put("aiType", 1);
            camera.putObject("aiZones").putArray("PEOPLE_COUNT_ZONE").addObject()
                    .put("zoneIndex", "1").put("color", "#00ff00").put("coordinate", "10,10,100,10,100,100,10,100");
            PlayerActivity activity = openPlayer("cam01");
            PlayerFragment fragment = fragment(activity);
            await(() -> plays(fragment, "/flvplayback/cam01"));
            Object binding = field(fragment, "binding");

            // the timeline colours events by their alarm zone (motion zone 1, sound zone 0)
            TimelineView timeline = (TimelineView) field(binding, "timeline");
            await(() -> ((Map<?, ?>) field(timeline, "eventColorMap")).size() == 2);
            Map<?, ?> colours = (Map<?, ?>) field(timeline, "eventColorMap");
            assertEquals(0xffff0000, colours.get("1"));
            assertEquals(0xff0000ff, colours.get("0"));

            // the people-count zones come from the server and show over the video on demand
            AreaView people = (AreaView) field(binding, "peopleAreaView");
            await(() -> people.getList().size() == 1);
            assertEquals(View.GONE, people.getVisibility());
            ((View) field(binding, "btnCameraPeopleArea")).performClick();
            assertEquals(View.VISIBLE, people.getVisibility());
        } finally {
            camera.removeAll();
            camera.setAll(saved);
        }
    }

    @Test
    public void securityOverlayThenClipAndCameraSwitch() {
        ObjectNode camera = serverCamera("cam01");
        ObjectNode saved = camera.deepCopy();
        try {
            awaitStarted(intro("link-token-user01"));
            PlayerActivity.startPlayer(RuntimeEnvironment.getApplication(), "cam01", false, false, true, null, null, null, true, null, null, null, null);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
            PlayerActivityViewModel host = (PlayerActivityViewModel) ((kotlin.Lazy<?>) field(activity, "viewModel$delegate")).getValue();
            await(() -> host.getCameraListData().getValue().size() > 1);
            assertEquals(Boolean.TRUE, host.isSecurityHidden().getValue());
            assertEquals(Boolean.TRUE, host.isSingleCamera().getValue());

            // the security overlay's button turns the camera's alarm off and lets the user see the other cameras
            Object binding = field(activity, "binding");
            ((View) field(binding, "mboundView14")).performClick();
            await(() -> Boolean.FALSE.equals(host.isSecurityHidden().getValue()));
            assertEquals("off", camera.path("notifyConfig").path("notifyOn").asText());
            assertEquals(Boolean.FALSE, host.isSingleCamera().getValue());

            // the clip button stops the video and opens clip creation at the play time
            PlayerFragment first = fragment(activity);
            await(() -> plays(first, "/flvplayback/cam01") && model(first).getLastPlayTime().getValue() != null);
            ((View) field(binding, "btClipCreate")).performClick();
            Intent clip = shadowOf(activity).getNextStartedActivity();
            assertEquals(ClipCreateActivity.class.getName(), clip.getComponent().getClassName());

            // swiping to the next camera plays that camera's page and titles the player with it
            ViewPager pager = (ViewPager) field(binding, "viewPager");
            pager.setCurrentItem(1);
            String next = host.getCameraListData().getValue().get(1).getInfo().getId();
            await(() -> fragment(activity) != first && model(fragment(activity)).getSelectedCamera().getValue() != null);
            assertEquals(next, model(fragment(activity)).getSelectedCamera().getValue().getId());
            assertEquals(host.getCameraListData().getValue().get(1).getInfo().getLabelName(), host.getCameraTitle().getValue());
        } finally {
            camera.removeAll();
            camera.setAll(saved);
        }
    }
}
