package com.milevo.toastcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ble.BleCamera;
import ble.ShadowGattDescriptorRead;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.firebase.messaging.FirebaseMessaging;
import com.milevo.toastcam.activity.camera.AddCameraActivity;
import com.milevo.toastcam.activity.camera.CameraWifiChangeActivity;
import com.milevo.toastcam.activity_v2.MainActivity;
import com.milevo.toastcamcore.net.DeviceType;
import com.milevo.toastcamui.install.fragment.model.ConnectType;
import com.milevo.toastcamui.install.fragment.model.GenerationType;
import com.milevo.toastcamui.setting.fragment.CameraNetworkSettingFragment;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;

/** Install over Bluetooth LE with a camera stand-in ({@link BleCamera}) on the other end of the link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGattDescriptorRead.class)
public class BluetoothInstallTest {
    private MockedStatic<FirebaseMessaging> push;
    private Application app;
    private BleCamera camera;
    /** Its end releases the install flow (a singleton), which it gives a fragment interceptor. */
    private ActivityController<CameraWifiChangeActivity> changeScreen;

    @Before
    public void setUp() {
        push = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        // a phone with Bluetooth LE and location on, the permissions granted
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        if (camera != null) camera.off();
        if (changeScreen != null) changeScreen.pause().stop().destroy();
        StandIn.end(push);
        ArrayNode cameras = (ArrayNode) StandIn.server().state().get("cameras");
        for (int i = cameras.size() - 1; i >= 0; i--) {
            if (cameras.get(i).path("id").asText().startsWith("new")) cameras.remove(i);
        }
        ((ArrayNode) StandIn.server().state().get("installKeys")).removeAll();
    }

    private static BleCamera garden() {
        return new BleCamera(StandIn.server(), "00:11:22:33:44:AA", "SN0000000010", "Garden").ap("Home-5G", 8, -50, "secret123");
    }

    /** Home → add camera → Bluetooth → ready: the list of cameras the phone finds. */
    private static AddCameraActivity scan() {
        AddCameraActivity add = InstallTest.addCamera();
        InstallTest.click(add, R.id.bluetoothButton);
        InstallTest.click(add, R.id.button);
        InstallTest.step(add, R.id.recyclerView);
        return add;
    }

    /** The camera's row; connected (the app answered the camera's challenge), the camera plays its sound: heard. */
    private static void connectAndHear(AddCameraActivity add, BleCamera camera) {
        RecyclerView found = add.findViewById(R.id.recyclerView);
        LoginTest.await(() -> found.getChildCount() > 0);
        assertEquals(camera.serialNo, ((TextView) found.getChildAt(0).findViewById(R.id.title)).getText().toString());
        int heard = camera.soundsPlayed;
        found.getChildAt(0).performClick();
        InstallTest.step(add, R.id.btn_sound_heard);
        LoginTest.await(() -> camera.soundsPlayed == heard + 1);
        InstallTest.click(add, R.id.btn_sound_heard);
    }

    /** Connected, then the networks the camera sees, the password, the confirmation. */
    private static void untilInstall(AddCameraActivity add, BleCamera camera, String password) {
        connectAndHear(add, camera);
        InstallTest.step(add, R.id.wifi_list);
        ListView networks = add.findViewById(R.id.wifi_list);
        LoginTest.await(() -> networks.getCount() == 1);
        networks.performItemClick(null, 0, 0);
        InstallTest.step(add, R.id.et_password);
        ((EditText) add.findViewById(R.id.et_password)).setText(password);
        InstallTest.click(add, R.id.submitButton);
        InstallTest.step(add, R.id.type_view);
        assertEquals("WPA2", InstallTest.text(add, R.id.type_view));
        InstallTest.click(add, R.id.connectButton);
    }

    @Test
    public void wifiInstallOverBluetoothRegistersTheCamera() {
        camera = garden();
        AddCameraActivity add = scan();
        untilInstall(add, camera, "secret123");
        done(add, camera, R.string.network_wifi);
        // the camera got the network, its password and the install key that the server gave the app
        JsonNode sent = camera.lastRequest;
        assertEquals("secret123", sent.at("/w/p").asText());
        assertEquals(StandIn.server().state().get("installKeys").get(0).get("installKey").asText(), sent.at("/u/k").asText());
        assertEquals("Home-5G", camera.ssid);
        add.findViewById(R.id.btn_back).performClick();
        assertTrue(add.isFinishing());
        assertNotNull(HomeTest.home("link-token-user01", "Garden"));
    }

    /** The done screen for this network, and the camera registered at the server. */
    private static void done(AddCameraActivity add, BleCamera camera, int network) {
        InstallTest.step(add, R.id.tv_header);
        assertEquals(add.getString(R.string.camera_add_done_title), InstallTest.text(add, R.id.tv_header));
        android.view.View screen = add.getSupportFragmentManager().getFragments().stream().map(f -> f.getView())
                .filter(v -> v != null && v.findViewById(R.id.tv_header) != null).findFirst().get();
        assertEquals(add.getString(network), ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(BleCamera.REGISTERED, camera.status);
        assertEquals("user01", StandIn.server().state().get("cameras").findParents("serialNo").stream()
                .filter(c -> c.path("serialNo").asText().equals(camera.serialNo)).findFirst().get().path("owner").asText());
    }

    @Test
    public void wiredInstallWithStaticAddress() {
        camera = garden();
        camera.network = BleCamera.LAN;
        AddCameraActivity add = scan();
        connectAndHear(add, camera);
        // the cable guide, then the address
        InstallTest.step(add, R.id.descriptionText);
        InstallTest.click(add, R.id.nextButton);
        InstallTest.click(add, R.id.static_ip_button);
        LoginTest.await(() -> !add.findViewById(R.id.nextButton).isEnabled());
        ((EditText) add.findViewById(R.id.ip_address_input)).setText("192.168.0.40");
        ((EditText) add.findViewById(R.id.subnet_mask_input)).setText("255.255.255.0");
        ((EditText) add.findViewById(R.id.gateway_input)).setText("192.168.0.1");
        LoginTest.await(() -> add.findViewById(R.id.nextButton).isEnabled());
        add.findViewById(R.id.nextButton).performClick();
        done(add, camera, R.string.network_wire);
        JsonNode sent = camera.lastRequest;
        assertEquals(1, sent.path("n").asInt());
        assertEquals("{\"t\":2,\"ip\":\"192.168.0.40\",\"sn\":\"255.255.255.0\",\"gw\":\"192.168.0.1\"}", sent.at("/e/adt").toString());
        // the done screen shows the address the camera reported to the server
        android.view.ViewGroup items = add.findViewById(R.id.ly_items);
        LoginTest.await(() -> items.getChildCount() == 3);
        assertEquals("192.168.0.40", ((TextView) ((android.view.ViewGroup) items.getChildAt(0)).getChildAt(1)).getText().toString());
    }

    @Test
    public void lteInstallInJapanTakesAnApnPreset() {
        ObjectNode user = (ObjectNode) StandIn.server().state().get("users").get(0);
        user.put("country", "jp");
        try {
            camera = garden();
            camera.network = BleCamera.LTE;
            AddCameraActivity add = scan();
            connectAndHear(add, camera);
            // the server's presets and the manual entry
            InstallTest.step(add, R.id.recyclerView);
            RecyclerView presets = add.findViewById(R.id.recyclerView);
            LoginTest.await(() -> presets.getChildCount() == 3);
            assertEquals("Hoshi Mobile / LTE", ((TextView) presets.getChildAt(0).findViewById(R.id.title)).getText().toString());
            presets.getChildAt(0).performClick();
            InstallTest.step(add, R.id.nameInput);
            assertEquals("lte.hoshi.example", InstallTest.text(add, R.id.nameInput));
            InstallTest.click(add, R.id.submitButton);
            InstallTest.step(add, R.id.descriptionText);
            InstallTest.click(add, R.id.nextButton);
            done(add, camera, R.string.network_lte);
            JsonNode sent = camera.lastRequest;
            assertEquals(4, sent.path("n").asInt());
            assertEquals("{\"c\":\"Hoshi Mobile / LTE\",\"a\":\"lte.hoshi.example\",\"u\":\"hoshi\",\"p\":\"hoshi\",\"pt\":2,\"t\":2}",
                    sent.path("l").toString());
        } finally {
            user.put("country", "kr");
        }
    }

    /** The camera's network settings open the Wi-Fi change through their hook, as their change buttons do. */
    private CameraWifiChangeActivity wifiChange(ConnectType type) {
        MainActivity main = HomeTest.home("link-token-user01", "Front door");
        Intent[] built = new Intent[1];
        CameraNetworkSettingFragment.Companion.getCreateWiFiChangeIntent$toastcam().invoke(main, DeviceType.CAMERA, "cam01",
                "SN0000000001", type, GenerationType.V2, intent -> { built[0] = intent; return Unit.INSTANCE; });
        changeScreen = Robolectric.buildActivity(CameraWifiChangeActivity.class, built[0]).setup();
        CameraWifiChangeActivity change = changeScreen.get();
        step(change, R.id.camera_ssid_text);
        assertEquals("home-wifi", ((TextView) change.findViewById(R.id.camera_ssid_text)).getText().toString());
        click(change, R.id.change_button);
        step(change, R.id.wifi_list);
        return change;
    }

    private static void step(Activity activity, int id) {
        LoginTest.await(() -> activity.findViewById(id) != null);
    }

    private static void click(Activity activity, int id) {
        step(activity, id);
        activity.findViewById(id).performClick();
    }

    /** The password for the chosen network, the confirmation; the done screen of a network change. */
    private static void changeTo(Activity activity, String password) {
        step(activity, R.id.et_password);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        click(activity, R.id.submitButton);
        click(activity, R.id.connectButton);
        step(activity, R.id.tv_header);
        assertEquals(activity.getString(R.string.network_setting_done_title), ((TextView) activity.findViewById(R.id.tv_header)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void wifiChangeOverTheServer() throws Exception {
        ObjectNode config = (ObjectNode) StandIn.server().state().get("cameras").get(0).get("config");
        ObjectNode before = config.deepCopy();
        try {
            CameraWifiChangeActivity change = wifiChange(ConnectType.LAN);
            // the phone's Wi-Fi scan
            WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
            shadowOf(wifi).setScanResults(List.of(ShadowScanResult.newInstance("Office", "00:11:22:33:44:66", "[WPA2-PSK-CCMP]", -50, 2412)));
            ListView networks = change.findViewById(R.id.wifi_list);
            Intent scanned = new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            LoginTest.await(() -> {
                for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(scanned)) receiver.onReceive(app, scanned);
                return networks.getCount() > 0;
            });
            shadowOf(wifi).setScanResults(List.of());
            networks.performItemClick(null, 0, 0);
            changeTo(change, "office-pass");
            // the server holds the new network, which the camera reports once it is on it
            assertEquals("Office", config.path("ssid").asText());
            assertEquals("office-pass", config.path("wifiPassword").asText());
            // the camera's network settings (the network tab's Wi-Fi screen) name the new network
            com.milevo.toastcamui.setting.CameraSettingActivity settings = SettingsTest.cameraSettings("cam01");
            ((androidx.viewpager.widget.ViewPager) settings.findViewById(com.milevo.toastcamui.R.id.viewPager)).setCurrentItem(1);
            SettingsMoreTest.at(settings, settings.getString(com.milevo.toastcamui.R.string.network_setting_wifi)).performClick();
            Activity screen = Robolectric.buildActivity(com.milevo.toastcamui.setting.CameraNetworkSettingActivity.class,
                    HomeTest.started(com.milevo.toastcamui.setting.CameraNetworkSettingActivity.class)).setup().get();
            LoginTest.await(() -> SettingsTest.shown(screen).contains("Office"));
            assertTrue(SettingsTest.shown(screen).toString(), SettingsTest.shown(screen).contains("Office"));
        } finally {
            config.removeAll();
            config.setAll(before);
        }
    }

    @Test
    public void wifiChangeOverBluetooth() {
        ObjectNode config = (ObjectNode) StandIn.server().state().get("cameras").get(0).get("config");
        ObjectNode before = config.deepCopy();
        try {
            camera = new BleCamera(StandIn.server(), "00:11:22:33:44:BB", "SN0000000001", "Front door").ap("Office", 8, -40, "office-pass");
            CameraWifiChangeActivity change = wifiChange(ConnectType.BLUETOOTH);
            // the networks the camera sees
            ListView networks = change.findViewById(R.id.wifi_list);
            LoginTest.await(() -> networks.getCount() == 1);
            networks.performItemClick(null, 0, 0);
            changeTo(change, "office-pass");
            assertEquals(2, camera.lastRequest.path("n").asInt());
            assertEquals("Office", camera.ssid);
            assertEquals("Office", config.path("ssid").asText());
        } finally {
            config.removeAll();
            config.setAll(before);
        }
    }

    @Test
    public void noCameraFoundThenWrongPasswordFails() {
        AddCameraActivity add = scan();
        // nothing answers the scan for 60 s
        ShadowAlertDialog.reset();
        for (int i = 0; i < 4 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            LoginTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        }
        AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(add.getString(R.string.scan_timeout_message), shadowOf(none).getMessage().toString());
        // the camera is switched on and found by the next scan; it can't join with a wrong password
        camera = garden();
        none.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        untilInstall(add, camera, "wrong-pass");
        LoginTest.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog failed = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(add.getString(R.string.install_failed_message), ((TextView) failed.findViewById(android.R.id.message)).getText().toString());
        assertEquals(BleCamera.CONNECT_ERROR, camera.status);
        assertEquals(0, StandIn.server().state().get("cameras").findValues("serialNo").stream()
                .filter(sn -> sn.asText().equals(camera.serialNo)).count());
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        InstallTest.step(add, R.id.recyclerView);
        // chosen again, it joins with the right password
        untilInstall(add, camera, "secret123");
        done(add, camera, R.string.network_wifi);
    }
}
