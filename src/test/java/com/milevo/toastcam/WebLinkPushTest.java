package com.milevo.toastcam;

import static com.milevo.toastcam.LoginTest.await;
import static com.milevo.toastcam.LoginTest.awaitStarted;
import static com.milevo.toastcam.LoginTest.intro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.milevo.toastcam.activity.common.IntentReceiveActivity;
import com.milevo.toastcam.activity_v2.CustomerActivity;
import com.milevo.toastcam.activity_v2.IntroActivity;
import com.milevo.toastcam.activity_v2.MainActivity;
import com.milevo.toastcam.activity_v2.ScrollerActivity;
import com.milevo.toastcam.activity_v2.SettingAccPriActivity;
import com.milevo.toastcam.activity_v2.WebActivity;
import com.milevo.toastcam.activity_v3.NotiImpPopupActivity;
import com.milevo.toastcam.fcm.FcmMessagingService;
import com.milevo.toastcamcore.net.interceptor.CookieStore;
import com.milevo.toastcamui.player.PlayerActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Web jobs: web pages with the session, deep links, push messages. */
@RunWith(RobolectricTestRunner.class)
public class WebLinkPushTest {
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

    private static String loaded(Activity page) {
        return shadowOf((WebView) page.findViewById(page instanceof CustomerActivity ? R.id.dlg_payment_webview : R.id.wb))
                .getLastLoadedUrl();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent click(Activity screen, int button) {
        screen.findViewById(button).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static Intent awaitNext(Activity screen) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void webPagesLoadWithTheSessionCookie() {
        Intent started = awaitStarted(intro("link-token-user01"));
        String session = "toastcam=" + CookieStore.INSTANCE.getCookieValue("toastcam");
        CookieManager cookies = CookieManager.getInstance();

        // the drawer's FAQ and notice rows
        MainActivity home = open(MainActivity.class, started);
        home.onItemSelected(MainActivity.MENU_CUSTOMER_QNA_POSITION);
        String faq = loaded(open(CustomerActivity.class, shadowOf(home).getNextStartedActivity()));
        assertEquals("https://cam.vendor.example/#/help/faqM", faq);
        assertTrue(cookies.getCookie(faq), cookies.getCookie(faq).contains(session));
        home.onItemSelected(MainActivity.MENU_CUSTOMER_NOTICE_POSITION);
        assertEquals("https://market.webapp.example/#/noticeMobile",
                loaded(open(CustomerActivity.class, shadowOf(home).getNextStartedActivity())));

        // the privacy menu: terms and privacy pages, cloud preferences web flow
        SettingAccPriActivity menu = open(SettingAccPriActivity.class, new Intent(app, SettingAccPriActivity.class));
        assertEquals("https://cam.vendor.example/#/terms", loaded(open(WebActivity.class, click(menu, R.id.btn_terms_condition))));
        assertEquals("https://cam.vendor.example/privateTerms", loaded(open(WebActivity.class, click(menu, R.id.btn_privacy_policy))));
        String prefs = loaded(open(ScrollerActivity.class, click(menu, R.id.btn_cloud_pref)));
        assertEquals("https://cam.vendor.example/#/account/cloudPreference", prefs);
        assertTrue(cookies.getCookie(prefs).contains(session));

        // the LBS agreement page answers through its bridge
        WebActivity lbs = open(WebActivity.class, new Intent(app, WebActivity.class).putExtra("go_view", 6));
        Object bridge = shadowOf((WebView) lbs.findViewById(R.id.wb)).getJavascriptInterface("TCB2CInterface");
        try {
            java.lang.reflect.Method agree = bridge.getClass().getMethod("functionPolicyAgree", String.class);
            agree.setAccessible(true);
            agree.invoke(bridge, "Y");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(lbs).getResultCode());
        assertEquals("Y", shadowOf(lbs).getResultIntent().getStringExtra("lbs_agree"));
        assertTrue(lbs.isFinishing());

        // signed in through the web (TOASTCAM_SES): the help page goes through the portal with that token
        CookieStore.INSTANCE.addCookie(new okhttp3.Cookie.Builder().name("TOASTCAM_SES").value("\"ses-1\"")
                .domain("127.0.0.1").build(), false);
        String usage = loaded(open(CustomerActivity.class,
                new Intent(app, CustomerActivity.class).putExtra("type", CustomerActivity.PAGE_TYPE_USAGE)));
        assertTrue(usage, usage.startsWith("https://portal.vendor.example/payco/authorizeByOther?nextUrl="
                + Uri.encode("https://store.vendor.example/usage")));
        assertTrue(usage, usage.contains("&accessToken=ses-1&"));
    }

    private static Intent deepLink(String uri) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        assertNotNull("the manifest routes " + uri, RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0));
        link.setClass(RuntimeEnvironment.getApplication(), IntentReceiveActivity.class);
        return awaitNext(Robolectric.buildActivity(IntentReceiveActivity.class, link).setup().get());
    }

    @Test
    public void deepLinksReachHomeOrCamera() {
        // no session, no token: the login screen
        assertEquals(IntroActivity.class.getName(), deepLink("toastcam://camera/list").getComponent().getClassName());

        // a token in the link logs in with it and opens the camera
        Intent player = deepLink("toastcam://camera/view/cam01?accessToken=link-token-user01");
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("cam01", player.getStringExtra("cameraId"));
        assertTrue(CookieStore.INSTANCE.isNotEmpty());

        // with the session: the home (hub mode) and a shared camera
        Intent home = deepLink("toastcam://camera/list");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("hubmode", home.getStringExtra("from"));
        player = deepLink("toastcam://camera/view/cam03?isShared=true");
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("cam03", player.getStringExtra("cameraId"));
        assertTrue(player.getBooleanExtra("isShared", false));
    }

    private static Notification receive(Map<String, String> data) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        Robolectric.setupService(FcmMessagingService.class).onMessageReceived(new RemoteMessage.Builder("fcm").setData(data).build());
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void pushEventOpensTheCameraAndNewTokenIsRegistered() {
        awaitStarted(intro("link-token-user01"));
        Map<String, String> event = new HashMap<>();
        event.put("title", "Front door");
        event.put("msg", "Motion detected");
        event.put("cameraId", "cam01");
        event.put("cameraName", "Front door");
        event.put("eventType", "motion");
        event.put("startTime", "1765300000");
        event.put("regDate", "1765300000000");

        // a plain event: a notification that opens the home at the camera and time
        Intent tap = shadowOf(receive(event).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("cam01", tap.getStringExtra("go_id"));
        assertEquals("1765300000", tap.getStringExtra("go_time"));

        // an event while security is on: the full-screen alert, whose "more" opens the home at the camera
        event.put("security", "on");
        Notification alert = receive(event);
        Intent popup = shadowOf(alert.fullScreenIntent != null ? alert.fullScreenIntent : alert.contentIntent).getSavedIntent();
        assertEquals(NotiImpPopupActivity.class.getName(), popup.getComponent().getClassName());
        NotiImpPopupActivity imp = open(NotiImpPopupActivity.class, popup);
        Intent more = click(imp, R.id.button_more);
        assertEquals(MainActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("cam01/imp", more.getStringExtra("go_id"));
        assertEquals("1765300000", more.getStringExtra("go_time"));

        // a new push token is registered for the signed-in user
        Robolectric.setupService(FcmMessagingService.class).onNewToken("push-token-2");
        await(() -> StandIn.server().state().toString().contains("push-token-2"));
        assertTrue(StandIn.server().state().toString().contains("push-token-2"));
    }
}
