package com.milevo.toastcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.milevo.toastcam.activity.camera.AddCameraActivity;
import com.milevo.toastcam.activity_v2.MainActivity;
import com.milevo.toastcam.common.UserPrefs;
import com.milevo.toastcamcore.net.interceptor.CookieStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

/** Install jobs: choosing the method, back/exit and customer centre, QR install, the error paths. */
@RunWith(RobolectricTestRunner.class)
public class InstallTest {
    private MockedStatic<FirebaseMessaging> push;
    private Application app;

    @Before
    public void setUp() {
        StandIn.server();
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        UserPrefs.releaseInstance();
        UserPrefs.getInstance().setIntroGuide(app, true);
        FirebaseMessaging messaging = mock(FirebaseMessaging.class);
        when(messaging.getToken()).thenReturn(Tasks.forResult("push-token-1"));
        push = mockStatic(FirebaseMessaging.class);
        push.when(FirebaseMessaging::getInstance).thenReturn(messaging);
    }

    @After
    public void tearDown() {
        push.close();
        CookieStore.INSTANCE.clear(true);
    }

    /** Home → drawer row 2 → the add-camera screen from the intent the home builds. */
    private static AddCameraActivity addCamera() {
        MainActivity main = HomeTest.home("link-token-user01", "Front door");
        ListView rows = main.findViewById(R.id.drawer_listView);
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        AddCameraActivity add = Robolectric.buildActivity(AddCameraActivity.class, HomeTest.started(AddCameraActivity.class)).setup().get();
        LoginTest.await(() -> add.findViewById(R.id.bluetoothButton) != null);
        return add;
    }

    /** Waits for the install step that shows the view with that id. */
    private static void step(AddCameraActivity add, int id) {
        LoginTest.await(() -> add.findViewById(id) != null);
    }

    private static String text(AddCameraActivity add, int id) {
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
}
