package com.milevo.toastcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.firebase.messaging.FirebaseMessaging;
import com.milevo.toastcam.activity_v2.DoorlockBridgeError;
import com.milevo.toastcam.activity_v2.DoorlockBridgeMode;
import com.milevo.toastcam.activity_v3.SettingCameraTimeActivity;
import com.milevo.toastcamcore.config.UserConfig;
import com.milevo.toastcamui.setting.CameraSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Settings jobs beyond SettingsTest: schedules, more setting changes, door-lock hub and bridge. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMoreTest {
    private MockedStatic<FirebaseMessaging> push;

    @Before
    public void setUp() {
        push = StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.end(push);
        UserConfig.INSTANCE.setEnabled(true);
        com.milevo.toastcamui.player.util.CVRSecureManager.INSTANCE.removeSecureCamera("cam01"); // the unlocked cameras outlive a test
    }

    private static ObjectNode cam01() {
        return (ObjectNode) StandIn.server().state().get("cameras").get(0);
    }

    /** Runs body with cam01's state put back afterwards. */
    private interface Body { void run() throws Exception; }

    private static void keepingCam01(Body body) throws Exception {
        ObjectNode camera = cam01();
        ObjectNode before = camera.deepCopy();
        try {
            body.run();
        } finally {
            camera.removeAll();
            camera.setAll(before);
        }
    }

    private static void actionTab(CameraSettingActivity settings) {
        ((ViewPager) settings.findViewById(com.milevo.toastcamui.R.id.viewPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static boolean rowShows(View row, String text) {
        if (row instanceof TextView && text.equals(text((TextView) row))) return true;
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) if (rowShows(((ViewGroup) row).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The clickable row showing exactly that title, scrolling the shown settings lists (down, then up) and letting frames run. */
    static View at(Activity activity, String title) {
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        long end = System.currentTimeMillis() + 20_000;
        for (int tries = 0; System.currentTimeMillis() < end; tries++) {
            seen.addAll(SettingsTest.shown(activity));
            ArrayList<View> found = new ArrayList<>();
            activity.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                if (!(view instanceof TextView) || !title.equals(text((TextView) view))) continue;
                while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
                if (view.isClickable()) return view;
            }
            scroll(activity.getWindow().getDecorView(), tries % 40 < 20 ? 200 : -200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(10); } catch (InterruptedException e) { break; }
        }
        throw new AssertionError(title + " not among " + seen);
    }

    /** The shown settings row whose view holder is of that class, scrolling as at() does. */
    static View holder(Activity activity, Class<?> type) {
        long end = System.currentTimeMillis() + 20_000;
        for (int tries = 0; System.currentTimeMillis() < end; tries++) {
            View found = holder(activity.getWindow().getDecorView(), type);
            if (found != null) return found;
            scroll(activity.getWindow().getDecorView(), tries % 40 < 20 ? 200 : -200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(10); } catch (InterruptedException e) { break; }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static View holder(View view, Class<?> type) {
        if (view instanceof RecyclerView && view.isShown()) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                View child = ((RecyclerView) view).getChildAt(i);
                if (type.isInstance(((RecyclerView) view).getChildViewHolder(child))) return child;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = holder(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean messageShown(String message) {
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && shadowOf(dialog).getMessage() != null && message.equals(shadowOf(dialog).getMessage().toString());
    }

    private static void scroll(View view, int by) {
        if (view instanceof RecyclerView && view.isShown()) view.scrollBy(0, by);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scroll(((ViewGroup) view).getChildAt(i), by);
        }
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps the settings row with that title and opens the schedule screen its hook starts. */
    private static SettingCameraTimeActivity schedule(CameraSettingActivity settings, int title, Intent[] started) {
        at(settings, settings.getString(title)).performClick();
        started[0] = HomeTest.started(SettingCameraTimeActivity.class);
        assertNotNull(started[0]);
        return Robolectric.buildActivity(SettingCameraTimeActivity.class, started[0]).setup().get();
    }

    @Test
    public void schedulesLoadChangeAndSave() throws Exception {
        keepingCam01(() -> {
            ObjectNode camera = cam01();
            ObjectNode power = (ObjectNode) camera.get("config").get("cameraSchedule");
            ObjectNode prime = (ObjectNode) camera.get("notifyConfig").get("primeNotifySchedule");
            prime.put("alarmOn", "on");
            CameraSettingActivity settings = SettingsTest.cameraSettings("cam01");
            actionTab(settings);
            Intent[] started = new Intent[1];

            // camera power: switched on, then a day added; each change is saved at once
            SettingCameraTimeActivity times = schedule(settings, com.milevo.toastcamui.R.string.setting_camera_schedule, started);
            assertEquals(0, times.viewType);
            LoginTest.await(() -> "09:00".equals(text(times.startTimeText)));
            assertEquals("18:00", text(times.stopTimeText));
            assertTrue(times.mondayCheckBox.isChecked());
            assertFalse(times.enableSwitch.isChecked());
            times.toggleRow.performClick();
            LoginTest.await(() -> "on".equals(power.path("scheduleOn").asText()));
            times.fridayCheckBox.performClick();
            LoginTest.await(() -> "MON,TUE,FRI".equals(power.path("repeatOn").asText()));
            assertEquals("MON,TUE,FRI", power.path("repeatOn").asText());
            assertEquals("on", power.path("scheduleOn").asText());
            assertEquals("09:00", power.path("startAt").asText());
            times.cancelButton.performClick();
            shadowOf(settings).receiveResult(started[0], Activity.RESULT_OK, shadowOf(times).getResultIntent());
            String title = settings.getString(com.milevo.toastcamui.R.string.setting_camera_schedule);
            String on = settings.getString(com.milevo.toastcamui.R.string.setting_on);
            LoginTest.await(() -> rowShows(at(settings, title), on));
            assertTrue(rowShows(at(settings, title), on));

            // notification: the motion event is taken out of the notified types
            SettingCameraTimeActivity alarm = schedule(settings, com.milevo.toastcamui.R.string.setting_push, started);
            assertEquals(1, alarm.viewType);
            assertEquals(settings.getString(com.milevo.toastcamui.R.string.setting_on), text(alarm.findViewById(R.id.msg_on)));
            LoginTest.await(() -> alarm.motionEnabled);
            assertTrue(alarm.audioEnabled);
            alarm.motionIcon.performClick();
            LoginTest.await(() -> "[\"audio\"]".equals(camera.get("notifyConfig").get("notifyEventType").toString()));
            assertEquals("[\"audio\"]", camera.get("notifyConfig").get("notifyEventType").toString());

            // prime notification: a new start time from the picker
            SettingCameraTimeActivity security = schedule(settings, com.milevo.toastcamui.R.string.setting_security_alarm, started);
            assertEquals(2, security.viewType);
            LoginTest.await(() -> "22:00".equals(text(security.startTimeText)));
            assertTrue(security.enableSwitch.isChecked());
            assertTrue(security.saturdayCheckBox.isChecked());
            assertFalse(security.mondayCheckBox.isChecked());
            security.findViewById(R.id.recording_start_time).performClick();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(23, 5);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            LoginTest.await(() -> "23:05".equals(prime.path("startAt").asText()));
            assertEquals("23:05", prime.path("startAt").asText());
            assertEquals("SUN,SAT", prime.path("repeatOn").asText());
            assertEquals("on", prime.path("alarmOn").asText());
        });
    }

    @Test
    public void nameCameraPowerWithPollingPushAndFirstPassword() throws Exception {
        keepingCam01(() -> {
            ObjectNode camera = cam01();
            StandIn.server().setPlan("cam01", 7, System.currentTimeMillis() + 7L * 86_400_000L); // security is a cloud camera's
            // the action tab with the power and push switches (UserConfig disabled)
            UserConfig.INSTANCE.setEnabled(false);
            CameraSettingActivity settings = SettingsTest.cameraSettings("cam01");

            at(settings, settings.getString(com.milevo.toastcamui.R.string.setting_name)).performClick();
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("Porch ");
            confirm();
            LoginTest.await(() -> SettingsTest.shown(settings).contains("Porch"));
            assertEquals("Porch", camera.path("labelName").asText());
            assertTrue(SettingsTest.shown(settings).contains("Porch"));

            actionTab(settings);
            // camera off: the switch follows once the polled camera reports its stream stopped
            String power = settings.getString(com.milevo.toastcamui.R.string.setting_camera_on_off);
            assertTrue(SettingsTest.switchOf(at(settings, power)).isChecked());
            at(settings, power).performClick();
            confirm();
            LoginTest.await(() -> !SettingsTest.switchOf(at(settings, power)).isChecked());
            assertEquals("off", camera.path("streamStatus").asText());
            assertFalse(SettingsTest.switchOf(at(settings, power)).isChecked());
            // camera on, refused (the camera is another's): the polling ends and so does the wait
            camera.put("owner", "user02");
            at(settings, power).performClick();
            confirm();
            androidx.lifecycle.MutableLiveData<Boolean> waiting = new androidx.lifecycle.ViewModelProvider(settings)
                    .get(com.milevo.toastcamui.setting.CameraSettingActivityViewModel.class).getDoorlockLoading();
            LoginTest.await(() -> Boolean.TRUE.equals(waiting.getValue()));
            LoginTest.await(() -> !waiting.getValue());
            assertFalse(waiting.getValue());
            camera.put("owner", "user01");

            // push: the notify config's switch
            String pushTitle = settings.getString(com.milevo.toastcamui.R.string.setting_push);
            assertTrue(SettingsTest.switchOf(at(settings, pushTitle)).isChecked());
            at(settings, pushTitle).performClick();
            LoginTest.await(() -> !SettingsTest.switchOf(at(settings, pushTitle)).isChecked());
            assertEquals("off", camera.path("notifyConfig").path("notifyOn").asText());

            // security with no password yet: the info, then the first password twice; the camera is secure from then on
            String security = settings.getString(com.milevo.toastcamui.R.string.setting_security);
            assertFalse(SettingsTest.switchOf(at(settings, security)).isChecked());
            at(settings, security).performClick();
            Dialog info = ShadowDialog.getLatestDialog();
            confirm();
            LoginTest.await(() -> ShadowDialog.getLatestDialog() != info);
            Dialog asked = ShadowDialog.getLatestDialog();
            ViewGroup fields = (ViewGroup) find(asked.getWindow().getDecorView(), EditText.class).getParent();
            for (int i = 0; i < fields.getChildCount(); i++) if (fields.getChildAt(i) instanceof EditText) ((EditText) fields.getChildAt(i)).setText("2468");
            confirm();
            LoginTest.await(() -> !asked.isShowing() && SettingsTest.switchOf(at(settings, security)).isChecked());
            assertEquals("2468", camera.path("config").path("securePassword").asText());
            assertEquals("on", camera.path("secureMode").asText());
            assertTrue(SettingsTest.switchOf(at(settings, security)).isChecked());
        });
    }

    @Test
    public void doorlockHubModeOpensErrorOrBridgeWhoseToggleRegistersAndDeletes() throws Exception {
        ObjectNode user = (ObjectNode) StandIn.server().state().get("users").get(0);
        keepingCam01(() -> {
            ObjectNode config = (ObjectNode) cam01().get("config");
            // the hub-mode row is a Japanese user's
            user.put("country", "jp");
            try {
                com.milevo.toastcam.activity_v2.MainActivity main = HomeTest.home("link-token-user01", "Front door");
                Intent[] built = new Intent[1];
                com.milevo.toastcamui.player.SettingIntentBuilder.INSTANCE.buildSettingIntent(main,
                        com.milevo.toastcamcore.net.APIKt.getCameraService(com.milevo.toastcamcore.net.API.INSTANCE).getCamera("cam01").execute().body(),
                        intent -> { built[0] = intent; return kotlin.Unit.INSTANCE; });
                CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class, built[0]).setup().get();
                UserConfig.INSTANCE.setCountry(settings.getApplication(), "jp"); // the door-lock row is Japan's
                String title = settings.getString(com.milevo.toastcamui.R.string.setting_doorlock_hub_mode);

                // no door-lock account: the error page asks to register
                at(settings, title).performClick();
                Intent error = HomeTest.started(DoorlockBridgeError.class);
                assertEquals(-6001, error.getIntExtra("view_type", 0));
                Activity page = Robolectric.buildActivity(DoorlockBridgeError.class, error).setup().get();
                assertEquals(page.getString(R.string.go_register), text(page.findViewById(R.id.error_view_button)));

                user.put("keyweAccount", true);
                at(settings, title).performClick();
                Intent bridge = HomeTest.started(DoorlockBridgeMode.class);
                assertEquals("cam01", bridge.getStringExtra("cam_id"));
                assertFalse(bridge.getBooleanExtra("bridge_mode", true));
                DoorlockBridgeMode mode = Robolectric.buildActivity(DoorlockBridgeMode.class, bridge).setup().get();

                // on: polled until the camera reports bridge mode, then the bridge is registered
                mode.findViewById(R.id.BtnToggle).performClick();
                LoginTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                        && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
                assertFalse(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog);
                assertEquals("on", config.path("bridgeMode").asText());
                assertEquals("Front door", config.path("keyweBridge").asText());
                assertEquals(View.GONE, mode.findViewById(R.id.ProgressLayout).getVisibility());

                // off: the bridge is deleted
                mode.findViewById(R.id.BtnToggle).performClick();
                LoginTest.await(() -> !config.has("keyweBridge"));
                assertEquals("off", config.path("bridgeMode").asText());
                assertFalse(config.has("keyweBridge"));
            } finally {
                user.put("country", "kr");
                user.remove("keyweAccount");
            }
        });
    }

    @Test
    public void rebootFirmwareUpgradeAndDeleteFromTheRows() throws Exception {
        ObjectNode state = StandIn.server().state();
        com.fasterxml.jackson.databind.JsonNode cameras = state.get("cameras").deepCopy(), events = state.get("events").deepCopy();
        try {
            ObjectNode camera = cam01();
            ((ObjectNode) camera.get("config")).put("isCameraRebootEnabled", true);
            camera.put("needUpgrade", "YES");
            CameraSettingActivity settings = SettingsTest.cameraSettings("cam01");

            // reboot, once confirmed
            find(holder(settings, com.milevo.toastcamui.setting.viewholder.CameraSettingRebootItemViewHolder.class), android.widget.Button.class).performClick();
            confirm();
            String rebooting = settings.getString(com.milevo.toastcamui.R.string.reboot_req_success);
            LoginTest.await(() -> messageShown(rebooting));
            assertTrue(messageShown(rebooting));

            // firmware upgrade of a running camera: the hub-mode question, then the upgrade request
            find(holder(settings, com.milevo.toastcamui.setting.viewholder.CameraSettingFirmwareUpgradeItemViewHolder.class), android.widget.Button.class).performClick();
            confirm();
            String checking = settings.getString(com.milevo.toastcamui.R.string.checking_firmware);
            LoginTest.await(() -> messageShown(checking));
            assertEquals("NO", camera.path("needUpgrade").asText());

            // delete: the camera is gone and the home starts afresh
            at(settings, settings.getString(com.milevo.toastcamui.R.string.setting_camera_delete)).performClick();
            confirm();
            Intent home = HomeTest.started(com.milevo.toastcam.activity_v2.MainActivity.class);
            assertNotNull(home);
            assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            assertFalse(state.get("cameras").toString().contains("\"cam01\""));
        } finally {
            state.set("cameras", cameras);
            state.set("events", events);
        }
    }

    @Test
    public void networkTabWireScreenStaticIpAndNetworkSwitch() throws Exception {
        keepingCam01(() -> {
            CameraSettingActivity settings = SettingsTest.cameraSettings("cam01");
            ((ViewPager) settings.findViewById(com.milevo.toastcamui.R.id.viewPager)).setCurrentItem(1);
            String wired = settings.getString(com.milevo.toastcamui.R.string.network_setting_type_wire);
            LoginTest.await(() -> SettingsTest.shown(settings).contains(wired));
            assertTrue(SettingsTest.shown(settings).contains(wired));

            at(settings, settings.getString(com.milevo.toastcamui.R.string.network_setting_wire)).performClick();
            Intent intent = HomeTest.started(com.milevo.toastcamui.setting.CameraNetworkSettingActivity.class);
            assertNotNull(intent);
            Activity wire = Robolectric.buildActivity(com.milevo.toastcamui.setting.CameraNetworkSettingActivity.class, intent).setup().get();
            LoginTest.await(() -> SettingsTest.shown(wire).contains("192.168.0.10"));
            List<String> rows = SettingsTest.shown(wire);
            assertTrue(rows.toString(), rows.containsAll(List.of(settings.getString(com.milevo.toastcamui.R.string.active),
                    settings.getString(com.milevo.toastcamui.R.string.network_setting_static_ip_default_value), "192.168.0.10", "255.255.255.0", "192.168.0.1")));

            // IP settings: an invalid address is refused; a new one is saved and polled until the camera reports it
            ObjectNode net = (ObjectNode) cam01().get("config").get("networkConfig");
            // (the assignment row shows its value)
            at(wire, settings.getString(com.milevo.toastcamui.R.string.network_setting_static_ip_default_value)).performClick();
            Intent ipIntent = HomeTest.started(com.milevo.toastcamui.setting.CameraIPSettingActivity.class);
            Activity ip = Robolectric.buildActivity(com.milevo.toastcamui.setting.CameraIPSettingActivity.class, ipIntent).setup().get();
            ViewGroup form = (ViewGroup) ((ViewGroup) ip.findViewById(android.R.id.content)).getChildAt(0);
            EditText address = (EditText) form.getChildAt(5);
            View save = form.getChildAt(1);
            assertEquals("192.168.0.10", address.getText().toString());
            address.setText("192.168.0.300");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertFalse(save.isEnabled());
            address.setText("192.168.0.20");
            LoginTest.await(save::isEnabled);
            save.performClick();
            String detected = settings.getString(com.milevo.toastcamui.R.string.ip_auto_detected);
            LoginTest.await(() -> messageShown(detected));
            assertTrue(messageShown(detected));
            assertEquals("192.168.0.20", net.path("localIp").asText());
            assertEquals("static", net.path("ipMode").asText());

            // the network type: Wi-Fi chosen, polled until the camera reports it active
            String wifi = settings.getString(com.milevo.toastcamui.R.string.network_setting_type_wifi);
            at(settings, wired).performClick();
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ArrayList<View> choice = new ArrayList<>();
            sheet.findViewsWithText(choice, settings.getString(com.milevo.toastcamui.R.string.settings_title6), View.FIND_VIEWS_WITH_TEXT);
            choice.get(0).performClick();
            LoginTest.await(() -> SettingsTest.shown(settings).contains(wifi));
            assertEquals(2, net.path("networkActive").asInt());
            assertTrue(SettingsTest.shown(settings).contains(wifi));
            assertFalse(SettingsTest.shown(settings).contains(wired));
        });
    }
}
