package com.milevo.toastcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.milevo.toastcam.activity_v2.MainActivity;
import com.milevo.toastcam.activity_v2.SettingAccPriActivity;
import com.milevo.toastcam.activity_v2.SettingAccountActivity;
import com.milevo.toastcam.activity_v2.WebActivity;
import com.milevo.toastcam.common.UserPrefs;
import com.milevo.toastcamcore.config.UserConfig;
import com.milevo.toastcamcore.net.interceptor.CookieStore;
import com.milevo.toastcamui.player.util.AppPreferences;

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

/** Settings jobs: account settings, cloud status and coupons, camera settings, schedules and time zone. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MockedStatic<FirebaseMessaging> push;
    private Context app;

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

    private static <T extends Activity> T open(Class<T> type) {
        Intent intent = HomeTest.started(type);
        assertNotNull(type.getName(), intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static SettingAccountActivity account() {
        MainActivity main = HomeTest.home("link-token-user01", "Front door");
        main.findViewById(R.id.Btn_app_account).performClick();
        return open(SettingAccountActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void pick(int item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
    }

    @Test
    public void accountSettingsChangeAndResetPush() {
        SettingAccountActivity account = account();
        assertEquals(account.getAppVersionName(), text(account, R.id.header_logo));
        // the camera summary arrives from the server: two cameras
        LoginTest.await(() -> account.listContainer.getVisibility() == android.view.View.VISIBLE);
        assertEquals(account.getString(R.string.camera_item_multi_name), text(account, R.id.txt_camera_name));

        account.intervalButton.performClick();
        pick(1);
        assertEquals(30000, AppPreferences.INSTANCE.getTapSeekSec(app));
        assertEquals(account.getString(R.string.setting_interval_sec30), text(account, R.id.txt_interval_val));
        account.modeButton.performClick();
        pick(2);
        assertEquals(2, UserConfig.INSTANCE.getRunMode(app));
        assertEquals(account.getString(R.string.setting_mode_manual), text(account, R.id.txt_mode_val));
        boolean muted = AppPreferences.INSTANCE.isSoundMuted(app);
        account.soundIcon.performClick();
        assertEquals(!muted, AppPreferences.INSTANCE.isSoundMuted(app));
        boolean vibrate = AppPreferences.INSTANCE.isVibrateEnabled(app);
        account.vibrateIcon.performClick();
        assertEquals(!vibrate, AppPreferences.INSTANCE.isVibrateEnabled(app));

        // push reset: a new token is registered at the server
        ObjectNode user = (ObjectNode) StandIn.server().state().get("users").get(0);
        ((ObjectNode) user.withObjectProperty("devices")).removeAll();
        account.clearButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LoginTest.await(() -> user.path("devices").has("push-token-1"));
        assertTrue(user.path("devices").has("push-token-1"));

        // privacy and terms
        account.findViewById(R.id.cell_btn_privacy).performClick();
        SettingAccPriActivity privacy = open(SettingAccPriActivity.class);
        privacy.findViewById(R.id.btn_terms_condition).performClick();
        WebActivity web = open(WebActivity.class);
        assertTrue(shadowOf((android.webkit.WebView) web.findViewById(R.id.wb)).getLastLoadedUrl().endsWith("/#/terms"));
    }
}
