package com.milevo.toastcam;

import static com.milevo.toastcam.LoginTest.await;
import static com.milevo.toastcam.LoginTest.awaitStarted;
import static com.milevo.toastcam.LoginTest.intro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.app.Dialog;
import android.view.ViewGroup;
import com.milevo.toastcamui.player.util.AppPreferences;
import org.robolectric.shadows.ShadowDialog;

import com.google.firebase.messaging.FirebaseMessaging;
import com.milevo.toastcamui.player.PlayerActivity;
import com.milevo.toastcamui.player.PlayerFragment;
import com.milevo.toastcamui.ptz.PtzActivity;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** Player jobs: live video, PTZ, speed and screenshot, the player's other screens. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private MockedStatic<FirebaseMessaging> push;
    private Context app;

    @Before
    public void setUp() {
        push = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        StandIn.onWifi();
    }

    @After
    public void tearDown() {
        StandIn.end(push);
    }

    /** Logs in, then opens the player as the home's play button does (own camera, content type 1). */
    static PlayerActivity openPlayer(String cameraId) {
        return openPlayer(cameraId, null);
    }

    /** As above; a timestamp opens recorded video at that time (the event list's and push's form). */
    static PlayerActivity openPlayer(String cameraId, Long timestamp) {
        awaitStarted(intro("link-token-user01"));
        PlayerActivity.startPlayer(RuntimeEnvironment.getApplication(), cameraId, false, false, true, null, null, timestamp, false, null, null, null, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    /** The page the player shows. */
    static PlayerFragment fragment(PlayerActivity activity) {
        await(() -> field(activity, "visiblePage") != null);
        return (PlayerFragment) field(activity, "visiblePage");
    }

    static Object field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    /**
     * The ijkplayer that the fragment's video view plays through. A device's GL thread hands the
     * render view its surface; Robolectric has no GL, so this hands it one in its place.
     */
    @SuppressWarnings("unchecked")
    static IjkMediaPlayer ijk(PlayerFragment fragment) {
        Object binding = field(fragment, "binding");
        Object player = binding == null ? null : field(field(binding, "videoView"), "player");
        if (player == null) return null;
        Object renderView = field(player, "renderView");
        if (renderView != null && field(renderView, "surface") == null) {
            Object renderer = field(renderView, "renderer");
            ((kotlin.jvm.functions.Function1<Object, Object>) field(renderer, "onSurfaceCallback"))
                    .invoke(new android.view.Surface(new android.graphics.SurfaceTexture(0)));
        }
        return (IjkMediaPlayer) field(player, "player");
    }

    @Test
    public void liveVideoPlaysTheCameraStream() {
        PlayerActivity activity = openPlayer("cam01");
        PlayerFragment fragment = fragment(activity);
        assertNotNull(fragment);
        IjkMediaPlayer[] player = new IjkMediaPlayer[1];
        await(() -> (player[0] = ijk(fragment)) != null && player[0].isPlaying());
        assertNotNull(player[0]);
        assertTrue(player[0].isPlaying());
        String source = player[0].getDataSource();
        assertTrue(source, source.contains("/flvplayback/cam01?token="));

        // the playing state: a value posted back before an earlier post lands is the one that stays
        com.milevo.toastcamui.player.DistinctLiveData<Boolean> playing = new com.milevo.toastcamui.player.DistinctLiveData<>();
        playing.setValue(true);
        playing.postValue(false);
        playing.postValue(true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, playing.getValue());
    }

    static ObjectNode serverCamera(String id) {
        for (JsonNode camera : StandIn.server().state().get("cameras")) {
            if (camera.path("id").asText().equals(id)) return (ObjectNode) camera;
        }
        return null;
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, 20f, 0));
    }

    @Test
    public void ptzMovesAndAreaZoomsTheCamera() {
        ObjectNode camera = serverCamera("cam01");
        try {
            PlayerActivity activity = openPlayer("cam01");
            PlayerFragment fragment = fragment(activity);
            await(() -> ijk(fragment) != null && field(fragment, "binding") != null);
            Object binding = field(fragment, "binding");
            ((View) field(binding, "btPtz")).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(PtzActivity.class.getName(), intent.getComponent().getClassName());
            PtzActivity ptz = Robolectric.buildActivity(PtzActivity.class, intent).setup().get();
            Object ptzBinding = field(ptz, "binding");

            // holding "up" moves the camera up; letting go stops it
            View up = (View) field(ptzBinding, "mboundView15");
            touch(up, MotionEvent.ACTION_DOWN);
            await(() -> camera.path("ptz").path("moves").asInt() == 1);
            assertEquals("0x0402", camera.path("ptz").path("ptzCmd").asText());
            touch(up, MotionEvent.ACTION_UP);
            await(() -> camera.path("ptz").path("moves").asInt() == 2);
            assertEquals("0x0303", camera.path("ptz").path("ptzCmd").asText());

            // with area zoom on, a tap on the video zooms into that area
            ((CheckBox) field(ptzBinding, "mboundView7")).setChecked(true);
            touch((View) field(ptzBinding, "videoView"), MotionEvent.ACTION_UP);
            await(() -> camera.path("ptz").path("zoom").asInt() == 1);
            assertEquals(1, camera.path("ptz").path("zoom").asInt());
            assertEquals(10, camera.path("ptz").path("centerPointX").asInt());
        } finally {
            camera.remove("ptz");
        }
    }

    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void playbackSpeedIsKeptAndSentWithTheStream() {
        ObjectNode camera = serverCamera("cam01");
        ObjectNode saved = camera.deepCopy();
        try {
            // recorded video needs the camera's cloud plan: this test's own purchase
            StandIn.server().setPlan("cam01", 7, System.currentTimeMillis() + 7L * 86_400_000L);
            PlayerActivity activity = openPlayer("cam01", System.currentTimeMillis() - 3_600_000L);
            PlayerFragment fragment = fragment(activity);
            await(() -> ijk(fragment) != null && ijk(fragment).isPlaying());
            assertTrue(ijk(fragment).getDataSource(), ijk(fragment).getDataSource().contains("time="));

            // the speed is offered once the player reports where in the recording it is
            com.milevo.toastcamui.player.PlayerFragmentViewModel model =
                    (com.milevo.toastcamui.player.PlayerFragmentViewModel) ((kotlin.Lazy<?>) field(fragment, "viewModel$delegate")).getValue();
            await(() -> model.getLastPlayTime().getValue() != null);
            ((View) field(field(fragment, "binding"), "tvSpeed")).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertNotNull(sheet);
            findText(sheet.getWindow().getDecorView(), "2" + activity.getString(com.milevo.toastcamui.R.string.toastcam_player_speed_postfix)).performClick();

            await(() -> ijk(fragment) != null && ijk(fragment).getDataSource().contains("&speed=2"));
            assertTrue(ijk(fragment).getDataSource(), ijk(fragment).getDataSource().contains("&speed=2"));
            assertEquals(2, AppPreferences.INSTANCE.getCvrSpeed(app));
        } finally {
            camera.removeAll();
            camera.setAll(saved);
        }
    }

    @Test
    public void playerOpensSettingsAndEventFilter() {
        PlayerActivity activity = openPlayer("cam01");
        PlayerFragment fragment = fragment(activity);
        await(() -> ijk(fragment) != null && ijk(fragment).isPlaying());

        // the setting button checks the stream status, then opens the camera's settings
        ((View) field(field(activity, "binding"), "mboundView6")).performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(com.milevo.toastcamui.setting.CameraSettingActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("cam01", started[0].getStringExtra("cameraId"));

        ((View) field(field(fragment, "binding"), "btFilter")).performClick();
        Intent filter = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.milevo.toastcamui.event.filter.EventFilterActivity.class.getName(), filter.getComponent().getClassName());
    }

    @Test
    public void withoutNetworkThePlayerOffersToClose() {
        awaitStarted(intro("link-token-user01"));
        android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.DISCONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0,
                false, android.net.NetworkInfo.State.DISCONNECTED));
        PlayerActivity.startPlayer(app, "cam01", false, false, true, null, null, null, false, null, null, null, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        PlayerFragment fragment = fragment(activity);

        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(com.milevo.toastcamui.R.string.toastcam_player_plz_rentalnumber_msg),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, ijk(fragment));
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
