package com.milevo.toastcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.milevo.toastcam.activity_v2.CamProductActivity;
import com.milevo.toastcam.activity_v2.MainActivity;
import com.milevo.toastcam.activity_v2.SettingCloudActivity;
import com.milevo.toastcam.activity_v3.CouponAddActivity;
import com.milevo.toastcam.activity_v3.SettingCloudCouponActivity;
import com.milevo.toastcam.activity_v2.SettingAccPriActivity;
import com.milevo.toastcam.activity_v2.SettingAccountActivity;
import com.milevo.toastcam.activity_v2.WebActivity;
import com.milevo.toastcamcore.config.UserConfig;
import com.milevo.toastcamcore.net.API;
import com.milevo.toastcamcore.net.APIKt;
import com.milevo.toastcamcore.net.model.Camera;
import com.milevo.toastcamui.player.SettingIntentBuilder;
import com.milevo.toastcamui.player.util.AppPreferences;
import com.milevo.toastcamui.setting.CameraSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings jobs: account settings, cloud status and coupons, camera settings, schedules and time zone. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MockedStatic<FirebaseMessaging> push;
    private Context app;

    @Before
    public void setUp() {
        push = StandIn.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        StandIn.end(push);
    }

    static <T extends Activity> T open(Class<T> type) {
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
        // the preference holders outlive the test: put back what it changes
        long seek = AppPreferences.INSTANCE.getTapSeekSec(app);
        int mode = UserConfig.INSTANCE.getRunMode(app);
        boolean mutedBefore = AppPreferences.INSTANCE.isSoundMuted(app);
        boolean vibrateBefore = AppPreferences.INSTANCE.isVibrateEnabled(app);
        try {
            changeAccountSettings();
        } finally {
            AppPreferences.INSTANCE.setTapSeekSec(app, seek);
            UserConfig.INSTANCE.setRunMode(app, mode);
            AppPreferences.INSTANCE.setSoundMuted(app, mutedBefore);
            AppPreferences.INSTANCE.setVibrateEnabled(app, vibrateBefore);
        }
    }

    private void changeAccountSettings() {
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

    /** Runs body with the cameras and coupons of the stand-in restored afterwards. */
    private static void keepingCloud(Runnable body) {
        ObjectNode state = StandIn.server().state();
        ArrayNode cameras = state.get("cameras").deepCopy();
        ArrayNode coupons = state.withArrayProperty("coupons").deepCopy();
        try {
            body.run();
        } finally {
            state.set("cameras", cameras);
            state.set("coupons", coupons);
        }
    }

    private static CamProductActivity products(SettingAccountActivity account) {
        LoginTest.await(() -> account.listContainer.getVisibility() == android.view.View.VISIBLE);
        account.itemView.performClick();
        CamProductActivity products = open(CamProductActivity.class);
        LoginTest.await(() -> products.adapter.getCount() == 2);
        return products;
    }

    @Test
    public void productListShowsCloudStatusOfPaidCamera() {
        keepingCloud(() -> {
            long end = System.currentTimeMillis() + 30L * 86_400_000L;
            StandIn.server().setPlan("cam01", 30, end);
            StandIn.server().setPlan("cam02", 7, System.currentTimeMillis() - 86_400_000L);
            CamProductActivity products = products(account());
            assertEquals("Front door", products.adapter.getItem(0).getNickName());
            assertFalse(products.adapter.getItem(0).isServiceExpired());
            assertTrue(products.adapter.getItem(1).isServiceExpired());
            products.listView.performItemClick(null, 0, 0);
            SettingCloudActivity cloud = open(SettingCloudActivity.class);
            assertFalse(cloud.isFinishing());
            String days = android.text.Html.fromHtml(String.format(cloud.getString(2131886443), "30")).toString();
            assertEquals(days, text(cloud, 2131297224));
            String endText = java.time.Instant.ofEpochMilli(end).atZone(java.time.ZoneOffset.UTC).toLocalDate().toString();
            LoginTest.await(() -> endText.equals(text(cloud, 2131297223)));
            assertEquals(endText, text(cloud, 2131297223));
        });
    }

    @Test
    public void couponIsRefusedUnlessRegisteredThenGivesPlan() {
        keepingCloud(() -> {
            CamProductActivity products = products(account());
            assertTrue(products.adapter.getItem(1).isServiceExpired()); // no plan: its row opens the coupon screen
            products.listView.performItemClick(null, 1, 1);
            SettingCloudCouponActivity coupon = open(SettingCloudCouponActivity.class);
            coupon.findViewById(R.id.layout_coupon_add).performClick();
            CouponAddActivity add = open(CouponAddActivity.class);
            android.widget.EditText input = add.findViewById(R.id.et_couponInput);
            android.view.View submit = add.findViewById(R.id.btn_submit);
            input.setText("abcdefghijklmno");
            assertFalse(submit.isEnabled());
            input.setText("abcdefghijklmnop");
            assertEquals("ABCDEFGHIJKLMNOP", input.getText().toString());
            assertTrue(submit.isEnabled());
            submit.performClick();
            TextView error = add.findViewById(R.id.tv_errorMessage);
            LoginTest.await(() -> error.getVisibility() == android.view.View.VISIBLE);
            assertEquals("invalid coupon", error.getText().toString());

            StandIn.server().registerCoupon("ABCDEFGHIJKLMNOP", 7, 30);
            submit.performClick();
            LoginTest.await(add::isFinishing);
            assertTrue(add.isFinishing());
            assertNotNull(HomeTest.started(MainActivity.class));
            ObjectNode garage = (ObjectNode) StandIn.server().state().get("cameras").get(1);
            assertEquals("7d", garage.path("serviceType").asText());
            assertTrue(garage.path("saveEndDate").asLong() > System.currentTimeMillis());
        });
    }

    static List<String> shown(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The clickable row showing that title, scrolling the settings list until it is laid out. */
    private static View row(Activity activity, String title) {
        ArrayList<View> found = new ArrayList<>();
        ArrayList<View> lists = new ArrayList<>();
        for (int tries = 0; found.isEmpty() && tries < 20; tries++) {
            activity.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) break;
            collectLists(activity.getWindow().getDecorView(), lists);
            for (View list : lists) list.scrollBy(0, 150);
            LoginTest.await(() -> true);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        View view = found.get(0);
        while (!view.isClickable()) view = (View) view.getParent();
        return view;
    }

    private static void collectLists(View view, List<View> out) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.isShown()) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectLists(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Logs in, then opens the camera's settings with the intent the player builds for it. */
    static CameraSettingActivity cameraSettings(String cameraId) throws Exception {
        MainActivity main = HomeTest.home("link-token-user01", "Front door");
        Camera camera = APIKt.getCameraService(API.INSTANCE).getCamera(cameraId).execute().body();
        Intent[] built = new Intent[1];
        SettingIntentBuilder.INSTANCE.buildSettingIntent(main, camera, intent -> { built[0] = intent; return kotlin.Unit.INSTANCE; });
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class, built[0]).setup().get();
        String led = settings.getString(com.milevo.toastcamui.R.string.setting_led);
        LoginTest.await(() -> shown(settings).contains(led));
        return settings;
    }

    static android.widget.CompoundButton switchOf(View row) {
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            if (((ViewGroup) row).getChildAt(i) instanceof android.widget.CompoundButton) return (android.widget.CompoundButton) ((ViewGroup) row).getChildAt(i);
        }
        return null;
    }

    @Test
    public void cameraSettingsShowConfigAndToggleLed() throws Exception {
        ObjectNode config = (ObjectNode) StandIn.server().state().get("cameras").get(0).get("config");
        try {
            CameraSettingActivity settings = cameraSettings("cam01");
            List<String> rows = shown(settings);
            assertTrue(rows.toString(), rows.containsAll(List.of(settings.getString(com.milevo.toastcamui.R.string.setting_tab_general),
                    settings.getString(com.milevo.toastcamui.R.string.setting_tab_network))));
            String ledTitle = settings.getString(com.milevo.toastcamui.R.string.setting_led);
            String mirrorTitle = settings.getString(com.milevo.toastcamui.R.string.setting_mirror);
            assertTrue(switchOf(row(settings, ledTitle)).isChecked());
            assertTrue(switchOf(row(settings, mirrorTitle)).isChecked());
            row(settings, settings.getString(com.milevo.toastcamui.R.string.setting_resolution));
            assertTrue(shown(settings).toString(), shown(settings).contains("Full HD"));

            row(settings, ledTitle).performClick();
            LoginTest.await(() -> "off".equals(config.path("ledLight").asText()));
            assertEquals("off", config.path("ledLight").asText());
            LoginTest.await(() -> !switchOf(row(settings, ledTitle)).isChecked());
            assertFalse(switchOf(row(settings, ledTitle)).isChecked());
        } finally {
            config.put("ledLight", "on");
        }
    }

    @Test
    public void timeZonePickerSetsCameraZone() throws Exception {
        ObjectNode camera = (ObjectNode) StandIn.server().state().get("cameras").get(0);
        try {
            CameraSettingActivity settings = cameraSettings("cam01");
            String title = settings.getString(com.milevo.toastcamui.R.string.setting_timezone);
            row(settings, title).performClick();
            Intent pick = HomeTest.started(com.milevo.toastcam.activity_v2.SettingTimezoneActivity.class);
            assertEquals("268", pick.getStringExtra("now_timezone"));
            assertEquals(268, pick.getIntExtra("now_timezone_code", 0));
            Activity zones = Robolectric.buildActivity(com.milevo.toastcam.activity_v2.SettingTimezoneActivity.class, pick).setup().get();
            android.widget.ListView list = zones.findViewById(2131296299);
            LoginTest.await(() -> list.getAdapter().getCount() == 4);
            assertEquals("Asia/Seoul", ((com.milevo.toastcam.data.CameraTimeData) list.getAdapter().getItem(0)).getArea());
            int tokyo = -1;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if ("Asia/Tokyo".equals(((com.milevo.toastcam.data.CameraTimeData) list.getAdapter().getItem(i)).getArea())) tokyo = i;
            }
            list.performItemClick(null, tokyo, tokyo);
            assertTrue(zones.isFinishing());
            shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, shadowOf(zones).getResultIntent());
            LoginTest.await(() -> "269,Asia/Tokyo".equals(camera.path("config").path("timezone").asText()));
            assertEquals("269,Asia/Tokyo", camera.path("config").path("timezone").asText());
            // the settings reload the camera's config and show the chosen zone's name
            LoginTest.await(() -> shown(settings).contains("Asia/Tokyo"));
            assertTrue(shown(settings).toString(), shown(settings).contains("Asia/Tokyo"));
        } finally {
            camera.put("timezone", "268,Asia/Seoul");
            ((ObjectNode) camera.get("config")).remove("timezone");
        }
    }
}
