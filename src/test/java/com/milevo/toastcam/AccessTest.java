package com.milevo.toastcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.firebase.messaging.FirebaseMessaging;
import com.milevo.toastcam.activity_v2.MainActivity;
import com.milevo.toastcam.activity_v2.ScrollerActivity;
import com.milevo.toastcam.activity_v3.AccessGuideDialog;
import com.milevo.toastcam.activity_v3.FamilyEnterActivity;
import com.milevo.toastcam.activity_v3.FamilyManActivity;
import com.milevo.toastcam.activity_v3.GoogleMapActivity;
import com.milevo.toastcam.activity_v3.MessageAccessDialog;
import com.milevo.toastcamcore.access.AccessManagerKt;
import com.milevo.toastcamcore.access.recever.BeaconIntentKtKt;
import com.milevo.toastcamcore.access.recever.GeofenceReceiver;
import com.milevo.toastcamcore.access.service.ReportingService;
import com.milevo.toastcamcore.net.interceptor.CookieStore;
import com.milevo.toastcamcore.net.model.AccessPoint;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Family access jobs: the geofence map, the family overview's actions, the access dialog, home/away detection. */
@RunWith(RobolectricTestRunner.class)
public class AccessTest {
    /** My beacon at user02's camera (uuid:major:minor). */
    private static final String BEACON = "e2c56db5-dffb-48d2-b060-d0f5a71096e0:1:2";
    private MockedStatic<FirebaseMessaging> push;
    private Application app;

    @Before
    public void setUp() throws ReflectiveOperationException {
        push = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        // WorkManager keeps its first Application's instance in statics: each test's app starts its own
        for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @After
    public void tearDown() {
        StandIn.end(push);
    }

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type, HomeTest.started(type)).setup().get();
    }

    private ObjectNode camera(int index) {
        return (ObjectNode) StandIn.server().state().get("cameras").get(index);
    }

    /** The phone's location and Bluetooth are on and the app may use the location. */
    private void deviceReady() {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Home (user01) → family screen of cam01. */
    private FamilyManActivity familyScreen() {
        MainActivity main = HomeTest.home("link-token-user01", "Front door");
        return Robolectric.buildActivity(FamilyManActivity.class, FamilyManActivity.createIntent(main, ShareTest.OwnCameras.get("cam01"))).setup().get();
    }

    /** The family overview from the family screen's home icon, with its camera lists and both user lists loaded. */
    private FamilyEnterActivity overview(FamilyManActivity family) {
        ((ViewGroup) family.findViewById(R.id.layoutButtonHolder)).getChildAt(1).findViewById(R.id.btnRight).performClick();
        FamilyEnterActivity overview = start(FamilyEnterActivity.class);
        overview.reloadFamilyData();
        LinearLayout cameras = overview.findViewById(R.id.linear_camera_list);
        LinearLayout payUsers = overview.findViewById(R.id.linear_pay_user_list);
        LoginTest.await(() -> cameras.getChildCount() == 1 && payUsers.getChildCount() == 1);
        assertEquals(1, payUsers.getChildCount());
        return overview;
    }

    /** cam03 (user02's, with the seed's newer firmware) has a place, user01 in its family (its beacon BEACON) and a connected beacon. */
    private ObjectNode livingRoomWithMe(String action) {
        ObjectNode living = camera(2);
        living.put("bleStatus", "BLE_CON").put("phoneOnLan", true);
        living.putObject("geofence").put("position", "37.5,127.25").put("distance", "300");
        living.putArray("family").addObject().put("beaconId", BEACON).put("cameraId", "cam03").put("paycoId", "user01@example.com")
                .put("nickName", "Me").put("userId", "u-0001").put("action", action).put("lbsAgreed", "ok").put("regDate", 1765000000000L);
        return living;
    }

    @Test
    public void mapSavesThePickedPlaceAndRadius() throws Exception {
        ObjectNode frontDoor = camera(0);
        try (MockedStatic<CameraUpdateFactory> updates = mockStatic(CameraUpdateFactory.class)) {
            FamilyManActivity family = familyScreen();
            // a member added by the owner, before the camera has a place
            com.milevo.toastcam.net.APIKt.accessService(com.milevo.toastcamcore.net.API.INSTANCE).registerAccess("cam01", "user02@example.com", "Mother").execute();
            deviceReady();
            ShadowAlertDialog.reset();
            family.findViewById(R.id.main_layout_reg).performClick();
            // no place registered yet: the user agrees to register one
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            GoogleMapActivity map = start(GoogleMapActivity.class);
            // the map fragment hands the screen its map, and the fused location client its first fix
            GoogleMap google = mock(GoogleMap.class);
            when(google.getUiSettings()).thenReturn(mock(UiSettings.class));
            map.onMapReady(google);
            java.lang.reflect.Field listener = GoogleMapActivity.class.getDeclaredField("mLocationListener");
            listener.setAccessible(true);
            Location fix = new Location("fused");
            fix.setLatitude(37.5);
            fix.setLongitude(127.25);
            ((LocationListener) listener.get(map)).onLocationChanged(fix);
            assertTrue(((TextView) map.findViewById(R.id.text_address)).getText().toString().startsWith(map.getString(R.string.label_currnet_location)));

            map.findViewById(R.id.button_save).performClick();
            AlertDialog radius = ShadowAlertDialog.getLatestAlertDialog();
            ListView choices = radius.getListView();
            assertEquals(4, choices.getAdapter().getCount());
            choices.performItemClick(choices.getAdapter().getView(3, null, choices), 3, 3);
            radius.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            LoginTest.await(() -> !radius.isShowing()); // the button's listener runs from the main looper
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(confirm != radius);
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            LoginTest.await(() -> frontDoor.has("geofence"));
            assertEquals("37.5,127.25 400", frontDoor.path("geofence").path("position").asText() + " " + frontDoor.path("geofence").path("distance").asText());
            LoginTest.await(map::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());

            // the new member's access points: its beacon at the place parses into a trigger, the member out (ET)
            CookieStore.INSTANCE.clear(true);
            HomeTest.home("link-token-user02", "Living room");
            List<AccessPoint> points = new ArrayList<>();
            AccessManagerKt.getApi().fetchAccessPoints(p -> { points.add(p); return Unit.INSTANCE; }, e -> Unit.INSTANCE);
            LoginTest.await(() -> !points.isEmpty());
            AccessPoint.Trigger trigger = points.get(0).getTriggers().get(0);
            assertEquals(frontDoor.path("family").get(0).path("beaconId").asText(), trigger.getBeaconId() + ":" + trigger.getMajor() + ":" + trigger.getMinor());
            assertEquals("cam01 37.5,127.25 400.0", trigger.getCameraId() + " " + trigger.getLatLng().getLat() + "," + trigger.getLatLng().getLng() + " " + trigger.getDistance());
            assertEquals("ET", points.get(0).getGeofences().get(0).getInOutStatus());
        } finally {
            frontDoor.remove("geofence");
            frontDoor.remove("family");
        }
    }

    @Test
    public void overviewBlocksStopsBleAndSetsAccess() {
        ObjectNode frontDoor = camera(0);
        frontDoor.putArray("family").addObject().put("beaconId", "b-1:1:2").put("cameraId", "cam01").put("paycoId", "user02@example.com")
                .put("nickName", "Mother").put("userId", "u-0002").put("action", "ER").put("lbsAgreed", "ok").put("regDate", 1765000000000L);
        ObjectNode living = livingRoomWithMe("ET");
        try {
            FamilyEnterActivity overview = overview(familyScreen());
            deviceReady();
            ArrayNode sent = StandIn.server().state().withArrayProperty("sent");

            // a member of my camera: her access dialog's button blocks her (she joined no family of mine)
            ((ViewGroup) overview.findViewById(R.id.linearLayout_camera)).getChildAt(0).performClick();
            Intent memberIntent = HomeTest.started(MessageAccessDialog.class);
            MessageAccessDialog member = Robolectric.buildActivity(MessageAccessDialog.class, memberIntent).setup().get();
            member.findViewById(R.id.detail_ok).performClick();
            assertEquals(MessageAccessDialog.RESULT_PAYCO_ONLY, shadowOf(member).getResultCode());
            shadowOf(overview).receiveResult(memberIntent, shadowOf(member).getResultCode(), shadowOf(member).getResultIntent());
            LoginTest.await(() -> sent.size() == 1);
            assertEquals("access/resendMessage", sent.get(0).path("path").asText());
            assertEquals("user02@example.com", sent.get(0).path("paycoId").asText());

            // a camera I belong to: its access dialog's confirm stops my BLE access there
            overview.findViewById(R.id.textView_unlink).performClick();
            Intent accessIntent = HomeTest.started(MessageAccessDialog.class);
            MessageAccessDialog access = Robolectric.buildActivity(MessageAccessDialog.class, accessIntent).setup().get();
            LoginTest.await(() -> Boolean.FALSE.equals(access.findViewById(R.id.tv_ble_connect).getTag()));
            access.findViewById(R.id.layout_confirm).performClick();
            assertEquals(MessageAccessDialog.RESULT_CANCELED_ACCESS, shadowOf(access).getResultCode());
            shadowOf(overview).receiveResult(accessIntent, shadowOf(access).getResultCode(), shadowOf(access).getResultIntent());
            LoginTest.await(() -> "BLE_ADV".equals(living.path("bleStatus").asText()));
            assertEquals("BLE_ADV", living.path("bleStatus").asText());

            // a joined member's answers: remove the accessed devices, or let only me in
            Intent joined = new Intent().putExtra("cam_id", "cam01").putExtra("payco_id", "user02@example.com");
            shadowOf(overview).receiveResult(memberIntent, MessageAccessDialog.RESULT_CAM_REGISTERED, joined);
            shadowOf(overview).receiveResult(memberIntent, MessageAccessDialog.RESULT_CAM_REGISTER_FAILED, joined);
            LoginTest.await(() -> sent.size() == 3);
            List<String> paths = new ArrayList<>();
            for (JsonNode s : sent) paths.add(s.path("path").asText() + " " + s.path("cameraId").asText() + " " + s.path("receiver").asText());
            assertTrue(paths.toString(), paths.contains("lbsAgree/resendPush cam01 user02@example.com"));
            assertTrue(paths.toString(), paths.contains("access/resendPush cam01 user02@example.com"));
        } finally {
            frontDoor.remove("family");
            living.remove("family");
            StandIn.server().state().remove("sent");
        }
    }

    @Test
    public void accessDialogShowsStatusesAndRegistersAutoAccess() throws Exception {
        ObjectNode living = livingRoomWithMe("ET");
        try {
            FamilyManActivity family = familyScreen();
            // the access guide, from the family screen's guide icon
            ((ViewGroup) family.findViewById(R.id.layoutButtonHolder)).getChildAt(0).findViewById(R.id.btnRight).performClick();
            start(AccessGuideDialog.class).findViewById(R.id.is_hye_btn_open_access).performClick();
            assertEquals(10, HomeTest.started(ScrollerActivity.class).getIntExtra("go_view", 0));

            FamilyEnterActivity overview = overview(family);
            deviceReady();
            overview.findViewById(R.id.textView_unlink).performClick();
            Intent intent = HomeTest.started(MessageAccessDialog.class);
            assertEquals(BEACON, intent.getStringExtra("bc_uuid") + ":1:2");
            MessageAccessDialog dialog = Robolectric.buildActivity(MessageAccessDialog.class, intent).setup().get();
            TextView ble = dialog.findViewById(R.id.tv_ble_connect);
            TextView geofence = dialog.findViewById(R.id.tv_ble_geofence);
            LoginTest.await(() -> !"-".contentEquals(ble.getText()) && !"-".contentEquals(geofence.getText()));
            assertEquals(dialog.getString(R.string.device_access_message_beacon_full), ble.getText().toString());
            assertEquals(String.format(dialog.getString(R.string.device_access_message_geofence_out), "300m"), geofence.getText().toString());

            // registering: the phone is on the camera's network, so the entry is reported at once
            dialog.findViewById(R.id.alert_ok).performClick();
            LoginTest.await(dialog::isFinishing);
            assertEquals(MessageAccessDialog.RESULT_ACCESS_ON, shadowOf(dialog).getResultCode());
            assertEquals("ER", living.path("family").get(0).path("action").asText());
            // the result re-initialises the detection: its periodic worker is scheduled
            boolean scheduled = false;
            for (androidx.work.WorkInfo w : androidx.work.WorkManager.getInstance(app)
                    .getWorkInfosForUniqueWork(com.milevo.toastcamcore.access.scheduler.AccessJob.class.getCanonicalName()).get()) {
                scheduled |= w.getState() == androidx.work.WorkInfo.State.ENQUEUED;
            }
            assertTrue(scheduled);
        } finally {
            living.remove("family");
            living.remove("geofence");
        }
    }

    /** The beacons of the access logs that the app's Room database holds. */
    private List<String> storedBeacons() {
        List<String> out = new ArrayList<>();
        try (android.database.Cursor c = com.milevo.toastcamcore.store.LocalDB.Companion.getInstance(app).getOpenHelper()
                .getReadableDatabase().query("SELECT beaconUUID FROM access_log")) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }

    /** What the location service sends to the app's geofence intent (which carries the triggers) on a transition at that latitude. */
    private Intent geofenceEvent(List<AccessPoint.Trigger> triggers, int transition, double latitude, long time) {
        Geofence fence = new Geofence.Builder().setRequestId(BEACON).setCircularRegion(37.5, 127.25, 300)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(transition).build();
        Parcel parcel = Parcel.obtain();
        ((Parcelable) fence).writeToParcel(parcel, 0);
        ArrayList<byte[]> fences = new ArrayList<>();
        fences.add(parcel.marshall());
        parcel.recycle();
        Location where = new Location("fused");
        where.setLatitude(latitude);
        where.setLongitude(127.25);
        where.setTime(time);
        return BeaconIntentKtKt.putTriggers(new Intent(app, GeofenceReceiver.class), triggers)
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", where);
    }

    /** The reporting job, as the job scheduler runs it: the service's work, once the log is stored and the job queued. */
    private void reportingJob() throws ReflectiveOperationException {
        LoginTest.await(() -> shadowOf((android.app.job.JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1024) != null
                && !storedBeacons().isEmpty());
        assertEquals("[" + BEACON + "]", storedBeacons().toString());
        ((android.app.job.JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(1024);
        ReportingService service = Robolectric.buildService(ReportingService.class).create().get();
        java.lang.reflect.Method work = ReportingService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent());
    }

    /** The in/out badge of a list's row. */
    private static String status(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.text_status)).getText().toString();
    }

    @Test
    public void geofenceExitAndEnterAreLoggedAndReported() throws Exception {
        ObjectNode living = livingRoomWithMe("ER");
        try {
            HomeTest.home("link-token-user01", "Front door");
            // the triggers that the app registers with the location service
            List<List<AccessPoint.Trigger>> triggers = new ArrayList<>();
            AccessManagerKt.getApi().fetchAccessPoints(p -> { triggers.add(p.getTriggers()); return Unit.INSTANCE; }, e -> Unit.INSTANCE);
            LoginTest.await(() -> !triggers.isEmpty());

            // leaving the place: the exit is kept in Room, then the reporting job sends it and clears it
            new GeofenceReceiver().onReceive(app, geofenceEvent(triggers.get(0), Geofence.GEOFENCE_TRANSITION_EXIT, 37.51, 1765950000000L));
            reportingJob();
            LoginTest.await(() -> "ET".equals(living.path("family").get(0).path("action").asText()) && storedBeacons().isEmpty());
            assertEquals("ET", living.path("family").get(0).path("action").asText());
            assertEquals(1765950000000L, living.path("accessEvents").get(0).path("startTime").asLong());
            assertTrue(storedBeacons().isEmpty());

            // coming back: the phone is on the camera's Wi-Fi, so the entry is kept and reported
            new GeofenceReceiver().onReceive(app, geofenceEvent(triggers.get(0), Geofence.GEOFENCE_TRANSITION_ENTER, 37.5, 1765960000000L));
            reportingJob();
            LoginTest.await(() -> "ER".equals(living.path("family").get(0).path("action").asText()) && storedBeacons().isEmpty());
            assertEquals("ER", living.path("family").get(0).path("action").asText());
            assertEquals(2, living.path("accessEvents").size());

            // the owner's family screen: I am in, the came-home event over the going-out one
            CookieStore.INSTANCE.clear(true);
            MainActivity owner = HomeTest.home("link-token-user02", "Living room");
            FamilyManActivity family = Robolectric.buildActivity(FamilyManActivity.class, FamilyManActivity.createIntent(owner, ShareTest.OwnCameras.get("cam03"))).setup().get();
            ListView members = family.findViewById(R.id.event_list_view);
            ListView history = family.findViewById(R.id.beacon_list_view);
            LoginTest.await(() -> members.getAdapter().getCount() == 2 && history.getAdapter().getCount() == 4);
            String in = family.getString(R.string.string_viewcontrol_alarm_in), out = family.getString(R.string.string_viewcontrol_alarm_out);
            assertEquals(in, status(members, 1));
            assertEquals(in + " " + out, status(history, 2) + " " + status(history, 3));
        } finally {
            living.remove("family");
            living.remove("geofence");
            living.remove("accessEvents");
        }
    }
}
