package com.milevo.toastcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.firebase.messaging.FirebaseMessaging;
import com.milevo.toastcam.activity.camera.AddCameraActivity;
import com.milevo.toastcam.activity_v2.ClipActivity;
import com.milevo.toastcam.activity_v2.CustomerActivity;
import com.milevo.toastcam.activity_v2.DemoNewActivity;
import com.milevo.toastcam.activity_v2.MainActivity;
import com.milevo.toastcam.activity_v2.NavigationDrawerFragment;
import com.milevo.toastcam.activity_v2.SettingAccountActivity;
import com.milevo.toastcam.activity_v2.SharePhoneActivity;
import com.milevo.toastcam.activity_v3.GuideActivity;
import com.milevo.toastcam.activity_v3.NoticeDialog;
import com.milevo.toastcam.common.UserPrefs;
import com.milevo.toastcamui.player.PlayerActivity;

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
import org.robolectric.shadows.ShadowToast;

/** Home jobs: the lists and badges, the drawer, the first-run guide, the demo screen, the notice, network loss and exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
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

    /** The next started activity of that class (Robolectric keeps one list for every start), or null. */
    static Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        LoginTest.await(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Logs in with the link token and starts the home from the intent the intro builds. */
    static MainActivity home(String token, String shown) {
        LoginTest.intro(token);
        Intent intent = started(MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        LoginTest.await(() -> texts(main).contains(shown));
        // the home loads twice as it starts (created, then resumed); each reply goes to every screen listening,
        // so the next screen opens once the home's replies are in, as a user's would
        LoginTest.await(() -> StandIn.server().quietFor(300));
        return main;
    }

    private static void clickRow(Activity activity, String name) {
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(R.id.phone_sections).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
    }

    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.findViewById(R.id.phone_sections), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null) return;
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void homeShowsListsAndBadgesAndPullReloads() throws Exception {
        MainActivity main = home("link-token-user01", "Living room");
        List<String> shown = texts(main);
        int cameras = shown.indexOf(main.getString(R.string.phone_section_cameras));
        int shared = shown.indexOf(main.getString(R.string.phone_section_shared));
        int clips = shown.indexOf(main.getString(R.string.phone_section_clips));
        assertEquals(List.of("Front door", "Garage"), shown.subList(cameras + 1, shared));
        assertEquals(List.of("Living room"), shown.subList(shared + 1, clips));
        assertTrue(shown.contains("Parcel delivered") && shown.contains("Cat"));
        assertFalse(shown.contains(main.getString(R.string.phone_section_demo)));
        assertEquals(2, NavigationDrawerFragment.firstBadgeCount);
        assertEquals(1, NavigationDrawerFragment.secondBadgeCount);
        // the menu opens the drawer with the badges: clip count on "Home", shared count on "Shared cameras"
        main.findViewById(R.id.phone_menu).performClick();
        ListView rows = main.findViewById(R.id.drawer_listView);
        LoginTest.await(() -> "(1)".contentEquals(((TextView) rows.getChildAt(1).findViewById(R.id.txt_notic_number)).getText()));
        assertEquals("(2)", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_notic_number)).getText().toString());
        assertEquals("(1)", ((TextView) rows.getChildAt(1).findViewById(R.id.txt_notic_number)).getText().toString());
        // a shared camera plays as shared
        clickRow(main, "Living room");
        Intent play = started(PlayerActivity.class);
        assertEquals("cam03", play.getStringExtra("cameraId"));
        assertTrue(play.getBooleanExtra("isShared", false));

        ObjectNode garage = (ObjectNode) StandIn.server().state().get("cameras").get(1);
        try {
            garage.put("labelName", "Back yard");
            SwipeRefreshLayout refresh = main.findViewById(R.id.phone_refresh);
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            LoginTest.await(() -> texts(main).contains("Back yard"));
            assertTrue(texts(main).contains("Back yard"));
            assertFalse(texts(main).contains("Garage"));
        } finally {
            garage.put("labelName", "Garage");
        }
    }

    @Test
    public void userWithoutCamerasSeesDemoCameras() {
        ArrayNode users = (ArrayNode) StandIn.server().state().get("users");
        users.addObject().put("userId", "user03").put("uid", "u-0003").put("accessToken", "link-token-user03")
                .put("email", "user03@example.com").put("maskingId", "us****@example.com").put("mobile", "")
                .put("paycoId", "payco-user03").put("country", "kr").put("lbsAgreed", "ok");
        try {
            MainActivity main = home("link-token-user03", "Demo camera");
            List<String> shown = texts(main);
            assertTrue(shown.contains(main.getString(R.string.phone_section_demo)));
            assertFalse(shown.contains(main.getString(R.string.phone_section_cameras)));
        } finally {
            users.remove(users.size() - 1);
        }
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        MainActivity main = home("link-token-user01", "Front door");
        ListView rows = main.findViewById(R.id.drawer_listView);
        Class<?>[] expected = {ClipActivity.class, SharePhoneActivity.class, AddCameraActivity.class, DemoNewActivity.class};
        for (int i = 0; i < expected.length; i++) {
            rows.performItemClick(rows.getChildAt(i), i, i);
            Activity screen = Robolectric.buildActivity(expected[i].asSubclass(Activity.class), started(expected[i])).setup().get();
            assertFalse(expected[i].getName(), screen.isFinishing());
        }
        main.findViewById(R.id.Btn_app_account).performClick();
        assertNotNull(started(SettingAccountActivity.class));
        main.findViewById(R.id.btn_wifi).performClick();
        assertEquals(CustomerActivity.PAGE_TYPE_FAQ, started(CustomerActivity.class).getIntExtra("type", -1));
        main.findViewById(R.id.btn_app_setting).performClick();
        assertEquals(CustomerActivity.PAGE_TYPE_NOTICE, started(CustomerActivity.class).getIntExtra("type", -1));
        // the store row of an e-mail (Japan) account opens the web store page
        com.milevo.toastcamcore.config.UserConfig.INSTANCE.setCountry(app, "jp");
        main.findViewById(R.id.btn_help).performClick();
        assertEquals(22, started(com.milevo.toastcam.activity_v2.ScrollerActivity.class).getIntExtra("go_view", 0));
    }

    @Test
    public void guideShowsOnceThenIsRemembered() {
        UserPrefs.getInstance().setIntroGuide(app, false);
        LoginTest.intro(null);
        Intent guide = started(GuideActivity.class);
        assertNotNull(guide);
        GuideActivity shownGuide = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        assertEquals(shownGuide.getString(R.string.guide_title1), ((TextView) shownGuide.findViewById(R.id.txt_title)).getText().toString());
        shownGuide.findViewById(R.id.btn_skip).performClick();
        assertTrue(shownGuide.isFinishing());

        // the next start of the app: the stored preference alone keeps the guide away
        UserPrefs.releaseInstance();
        LoginTest.intro("link-token-user01");
        assertNotNull(started(MainActivity.class));
        LoginTest.intro(null);
        assertNull(started(GuideActivity.class));
    }

    @Test
    public void demoScreenShowsFirstDemoCameraAndPlaysIt() {
        MainActivity main = home("link-token-user01", "Front door");
        ListView rows = main.findViewById(R.id.drawer_listView);
        rows.performItemClick(rows.getChildAt(MainActivity.MENU_DEMO_POSITION), MainActivity.MENU_DEMO_POSITION, 0);
        Intent intent = started(DemoNewActivity.class);
        DemoNewActivity demo = Robolectric.buildActivity(DemoNewActivity.class, intent).setup().get();
        LoginTest.await(() -> demo.findViewById(R.id.demonew_cell_main).getVisibility() == View.VISIBLE);
        assertEquals("Demo camera", ((TextView) demo.findViewById(R.id.demonew_cell_camera_name)).getText().toString());
        assertEquals(View.GONE, demo.findViewById(R.id.demonew_text).getVisibility());

        demo.findViewById(R.id.demonew_cell_thumbnail).performClick();
        Intent play = started(PlayerActivity.class);
        assertEquals("demo01", play.getStringExtra("cameraId"));
        assertTrue(play.getBooleanExtra("isDemo", false));
    }

    @Test
    public void noticeShowsUntilHidden() {
        ObjectNode versions = (ObjectNode) StandIn.server().state().get("app");
        try {
            // the seed's start names no notice: none opens
            home("link-token-user01", "Front door");
            assertNull(started(NoticeDialog.class));

            // a notice with its page opens over the home and stays
            versions.put("noticeId", "1").put("noticeWebviewUrl", StandIn.server().url() + "notices/1");
            UserPrefs.releaseInstance();
            MainActivity main = home("link-token-user01", "Front door");
            Intent opened = started(NoticeDialog.class);
            assertNotNull(opened);
            NoticeDialog notice = Robolectric.buildActivity(NoticeDialog.class, opened).setup().get();
            assertFalse(notice.isFinishing());
            assertEquals("Service notice", ((TextView) notice.findViewById(R.id.title)).getText().toString());
            assertEquals(StandIn.server().url() + "notices/1", shadowOf((android.webkit.WebView) notice.findViewById(R.id.notice_web_view)).getLastLoadedUrl());
            ((android.widget.CheckBox) notice.findViewById(R.id.check_hide_day)).setChecked(true);
            notice.findViewById(R.id.confirm).performClick();
            assertTrue(notice.isFinishing());

            // the next start: the same notice id stays hidden
            UserPrefs.releaseInstance();
            home("link-token-user01", "Front door");
            assertNull(started(NoticeDialog.class));
        } finally {
            versions.remove(List.of("noticeId", "noticeWebviewUrl"));
        }
    }

    @Test
    public void networkLossWarnsAndBackAsksBeforeLeaving() {
        MainActivity main = home("link-token-user01", "Front door");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LoginTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(main.getString(R.string.OBJECT_TOAST_MSG_SETTINGS_LOBBY_LOGOUT_NO), ShadowToast.getTextOfLatestToast());
        AlertDialog lost = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.OBJECT_TOAST_MSG_SETTINGS_LOGOUT_WARNING_TITLE_NO), shadowOf(lost).getTitle().toString());
        lost.dismiss();

        ShadowAlertDialog.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(exit);
        assertEquals(main.getString(R.string.OBJECT_TOAST_MSG_LOBBY_FINISH_NO), shadowOf(exit).getMessage().toString());
        assertFalse(shadowOf(exit).isCancelable());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(main.isFinishing());
    }
}
