package com.milevo.toastcam;

import static com.milevo.toastcam.LoginTest.await;
import static com.milevo.toastcam.LoginTest.awaitStarted;
import static com.milevo.toastcam.LoginTest.intro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.milevo.toastcam.activity_v2.IntroActivity;
import com.milevo.toastcam.activity_v2.MainActivity;
import com.milevo.toastcam.activity_v2.SettingAccountActivity;
import com.milevo.toastcam.common.UserPrefs;
import com.milevo.toastcamcore.net.interceptor.CookieStore;
import com.pridalio.android.paycologin.PaycoLoginManager;
import com.pridalio.android.paycologin.auth.PaycoLoginAuthWebViewActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/** Issue 4: PAYCO login and logout, email login, the email web pages, the PAYCO terms page. */
@RunWith(RobolectricTestRunner.class)
public class PaycoLoginTest {
    private MockedStatic<FirebaseMessaging> push;
    private Context app;

    @Before
    public void setUp() {
        StandIn.server();
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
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

    /** The intro's login buttons after the stored-session check found none. */
    private static IntroActivity introWithButtons() {
        IntroActivity intro = intro(null);
        await(() -> intro.findViewById(R.id.intro_buttons).getVisibility() == View.VISIBLE);
        return intro;
    }

    /** What the stand-in's authorize page redirects to once the user logs in there. */
    private static String authorize(String pageUrl, String paycoId) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(pageUrl + "&paycoId=" + paycoId).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        return page.getHeaderField("Location");
    }

    /** Runs an activity the intro started for a result and hands its result back to the intro. */
    private static <T extends Activity> T runForResult(IntroActivity intro, Class<T> type,
            java.util.function.Consumer<T> user) {
        ShadowActivity.IntentForResult started = shadowOf(intro).getNextStartedActivityForResult();
        shadowOf(intro).getNextStartedActivity(); // the same start, in the plain list
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, started.intent).setup().get();
        user.accept(activity);
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        shadowOf(intro).receiveResult(started.intent, shadowOf(activity).getResultCode(),
                shadowOf(activity).getResultIntent());
        return activity;
    }

    /** The intro's PAYCO button, the SDK's authorize page (played: the user logs in there), home. */
    private static Intent paycoLogin(String paycoId) {
        IntroActivity intro = introWithButtons();
        assertEquals(View.VISIBLE, intro.findViewById(R.id.payco_login).getVisibility());
        intro.findViewById(R.id.payco_login).performClick();

        runForResult(intro, PaycoLoginAuthWebViewActivity.class, page -> {
            WebView web = page.findViewById(R.id.paycologin_web_view);
            String url = shadowOf(web).getLastLoadedUrl();
            assertTrue(url, url.startsWith(StandIn.server().url() + "oauth2.0/authorize?"));
            try {
                shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, authorize(url, paycoId));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return awaitStarted(intro);
    }

    @Test
    public void paycoLoginThroughTheAuthorizePageStartsHome() {
        Intent main = paycoLogin("payco-user01");

        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        String token = PaycoLoginManager.getInstance().getMemberId();
        assertTrue(token, token.startsWith("payco-at-"));
        assertEquals(token, StandIn.server().state().get("users").get(0).path("paycoAccessToken").asText());
        assertTrue(CookieStore.INSTANCE.isNotEmpty());
    }

    @Test
    public void paycoLogoutRevokesTheTokenAndRestartsAtIntro() {
        Intent home = paycoLogin("payco-user01");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // the account page's OK return: a PAYCO (not Japanese) user is logged out of PAYCO
        main.onItemSelected(MainActivity.MENU_ACCOUNT_POSITION);
        ShadowActivity.IntentForResult account = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingAccountActivity.class.getName(), account.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(account.intent, Activity.RESULT_OK, null);

        Intent[] restart = new Intent[1];
        await(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && IntroActivity.class.getName().equals(next.getComponent().getClassName())) restart[0] = next;
            return restart[0] != null;
        });
        assertNotNull(restart[0]);
        assertEquals("", PaycoLoginManager.getInstance().getMemberId());
        assertTrue(StandIn.server().state().get("users").get(0).path("paycoAccessToken").isMissingNode());
        assertFalse(CookieStore.INSTANCE.isNotEmpty());
    }
}
