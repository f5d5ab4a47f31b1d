package com.milevo.toastcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.google.firebase.messaging.FirebaseMessaging;
import com.milevo.toastcam.activity.camera.AddCameraActivity;
import com.milevo.toastcam.activity_v2.MainActivity;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowScanResult;

/** Install jobs: choosing the method, back/exit and customer centre, QR install, the error paths. */
@RunWith(RobolectricTestRunner.class)
public class InstallTest {
    private MockedStatic<FirebaseMessaging> push;
    private Application app;

    @Before
    public void setUp() {
        push = StandIn.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        StandIn.end(push);
        ArrayNode cameras = (ArrayNode) StandIn.server().state().get("cameras");
        for (int i = cameras.size() - 1; i >= 0; i--) {
            if (cameras.get(i).path("id").asText().startsWith("new")) cameras.remove(i);
        }
        ((ArrayNode) StandIn.server().state().get("installKeys")).removeAll();
    }

    /** Home → drawer row 2 → the add-camera screen from the intent the home builds. */
    static AddCameraActivity addCamera() {
        MainActivity main = HomeTest.home("link-token-user01", "Front door");
        ListView rows = main.findViewById(R.id.drawer_listView);
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        AddCameraActivity add = Robolectric.buildActivity(AddCameraActivity.class, HomeTest.started(AddCameraActivity.class)).setup().get();
        LoginTest.await(() -> add.findViewById(R.id.bluetoothButton) != null);
        return add;
    }

    /** Waits for the install step that shows the view with that id. */
    static void step(AddCameraActivity add, int id) {
        LoginTest.await(() -> add.findViewById(id) != null);
    }

    static void click(AddCameraActivity add, int id) {
        step(add, id);
        add.findViewById(id).performClick();
    }

    /** QR install up to the screen that waits for the camera: the phone's Wi-Fi, its password, the QR code. Returns the QR text. */
    private String qrUntilConnecting(AddCameraActivity add) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        click(add, R.id.barcodeButton);
        click(add, R.id.button);
        click(add, R.id.generationV3Lite);
        click(add, R.id.connectWifi);
        step(add, R.id.wifi_list);
        // the phone sees one network; its scan repeats while results stand, so they are taken away once listed
        WifiManager wifi = (WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(List.of(ShadowScanResult.newInstance("Home-5G", "00:11:22:33:44:55", "[WPA2-PSK-CCMP]", -50, 2412)));
        Intent scanned = new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        for (android.content.BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(scanned)) receiver.onReceive(app, scanned);
        ListView list = add.findViewById(R.id.wifi_list);
        shadowOf(wifi).setScanResults(List.of());
        list.performItemClick(null, 0, 0);
        step(add, R.id.et_password);
        ((EditText) add.findViewById(R.id.et_password)).setText("secret123");
        click(add, R.id.submitButton);
        step(add, R.id.connectButton);
        assertEquals("WPA2", text(add, R.id.type_view));
        click(add, R.id.connectButton);
        step(add, R.id.next_button);
        // the install key comes from the server; the first press asks, OK shows the code
        LoginTest.await(() -> StandIn.server().state().get("installKeys").size() == 1);
        String key = StandIn.server().state().get("installKeys").get(0).get("installKey").asText();
        ImageView image = add.findViewById(R.id.barcode_image);
        LoginTest.await(() -> {
            if (image.getDrawable() instanceof BitmapDrawable) return true;
            add.findViewById(R.id.next_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            if (ask != null && ask.isShowing()) ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            return image.getDrawable() instanceof BitmapDrawable;
        });
        Bitmap code = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String payload = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("Home-5G:8:secret123::US:EN:" + key, payload);
        // the button comes back after 5 s and opens the waiting screen, which polls the server
        LoginTest.await(() -> add.findViewById(R.id.next_button).isEnabled());
        click(add, R.id.next_button);
        step(add, R.id.image_view);
        return key;
    }

    static String text(AddCameraActivity add, int id) {
        return ((TextView) add.findViewById(id)).getText().toString();
    }

    @Test
    public void chooseMethodAsksForPermissionsThenOpensPreparation() {
        AddCameraActivity add = addCamera();
        // Bluetooth without permissions: the rationale dialogs point at the app's settings page
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN, true);
        add.findViewById(R.id.bluetoothButton).performClick();
        AlertDialog bluetooth = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(add.getString(R.string.bluetooth_permission_rationale), shadowOf(bluetooth).getMessage().toString());
        while (shadowOf(app).getNextStartedActivity() != null) { }
        bluetooth.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LoginTest.await(() -> !bluetooth.isShowing());
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN, false);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        add.findViewById(R.id.bluetoothButton).performClick();
        assertEquals(add.getString(R.string.location_permission_rationale), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // no rationale: the four permissions are asked for
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false);
        add.findViewById(R.id.bluetoothButton).performClick();
        assertEquals(4, shadowOf(add).getLastRequestedPermission().requestedPermissions.length);

        // granted: the Bluetooth preparation screen
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        add.findViewById(R.id.bluetoothButton).performClick();
        step(add, R.id.first_text);
        assertEquals(add.getString(R.string.bluetooth_prepare_message), text(add, R.id.first_text));
        assertEquals(add.getString(R.string.bluetooth_camera_title), text(add, R.id.tv_title));
    }

    @Test
    public void qrCodeInstallWaitsForTheCameraThenShowsDone() throws Exception {
        AddCameraActivity add = addCamera();
        String key = qrUntilConnecting(add);
        StandIn.server().cameraOnline(key, "new01", "SN0000000009", "Porch");
        step(add, R.id.tv_header);
        assertEquals(add.getString(R.string.camera_add_done_title), text(add, R.id.tv_header));
        List<String> rows = new ArrayList<>();
        ViewGroup items = add.findViewById(R.id.ly_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) items.getChildAt(i);
            rows.add(((TextView) row.getChildAt(1)).getText().toString());
        }
        assertEquals(List.of("Home-5G", "WPA2"), rows);
        add.findViewById(R.id.btn_back).performClick();
        assertTrue(add.isFinishing());
        // the next home lists the new camera
        MainActivity main = HomeTest.home("link-token-user01", "Porch");
        assertNotNull(main);
    }

    @Test
    public void backStepsBackAndWaitingScreenAsksBeforeLeaving() throws Exception {
        AddCameraActivity add = addCamera();
        click(add, R.id.barcodeButton);
        step(add, R.id.first_text);
        add.onBackPressed();
        step(add, R.id.bluetoothButton);
        assertFalse(add.isFinishing());

        qrUntilConnecting(add);
        add.findViewById(R.id.img_back).performClick();
        // the waiting step asks (an AndroidX dialog) before the activity ends
        androidx.appcompat.app.AlertDialog exit = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(add.getString(R.string.exit_confirm_message, add.getString(R.string.device_name_camera)),
                ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        LoginTest.await(() -> !exit.isShowing());
        assertFalse(add.isFinishing());
        add.onBackPressed();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LoginTest.await(add::isFinishing);
        assertTrue(add.isFinishing());
    }

    @Test
    public void bluetoothOffAsksToEnableIt() {
        AddCameraActivity add = addCamera();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        click(add, R.id.bluetoothButton);
        step(add, R.id.first_text);
        while (shadowOf(app).getNextStartedActivity() != null) { }
        click(add, R.id.button);
        LoginTest.await(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent asked = shadowOf(add).getNextStartedActivity();
        assertNotNull(asked);
        assertEquals(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.getAction());
    }

    @Test
    public void cameraThatNeverRegistersEndsInErrorWithCustomerCentre() throws Exception {
        AddCameraActivity add = addCamera();
        qrUntilConnecting(add);
        // the app polls for 120 s
        ShadowAlertDialog.reset();
        for (int i = 0; i < 14 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            LoginTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        }
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(add.getString(R.string.server_connect_failed), shadowOf(failed).getMessage().toString());
        while (shadowOf(app).getNextStartedActivity() != null) { }
        failed.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Intent faq = HomeTest.started(com.milevo.toastcam.activity_v2.CustomerActivity.class);
        assertEquals(com.milevo.toastcam.activity_v2.CustomerActivity.PAGE_TYPE_FAQ, faq.getIntExtra("type", -1));
    }
}
