package com.milevo.toastcam;

import static com.milevo.toastcam.LoginTest.await;
import static com.milevo.toastcam.LoginTest.awaitStarted;
import static com.milevo.toastcam.LoginTest.intro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.milevo.toastcam.activity_v2.IntroActivity;
import com.milevo.toastcam.activity_v2.MainActivity;
import com.milevo.toastcam.activity_v2.SettingAccountActivity;
import com.milevo.toastcamcore.config.UserConfig;
import com.milevo.toastcamcore.net.interceptor.CookieStore;
import com.milevo.toastcamui.auth.AuthActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Login jobs: PAYCO login and logout, email login, the email web pages, the PAYCO terms page. */
@RunWith(RobolectricTestRunner.class)
public class PaycoLoginTest {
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

    /** The intro's login buttons after the stored-session check found none. */
    private static IntroActivity introWithButtons() {
        IntroActivity intro = intro(null);
        await(() -> intro.findViewById(R.id.intro_buttons).getVisibility() == View.VISIBLE);
        return intro;
    }

    /** Where a stand-in sign-in page redirects once the user has done their part there (the form's field). */
    private static String redirectOf(String pageUrl) {
        String location = location(pageUrl);
        assertNotNull(pageUrl, location);
        return location;
    }

    /** Where the page redirects, or null where it stays. */
    private static String location(String pageUrl) {
        try {
            HttpURLConnection page = (HttpURLConnection) new URL(pageUrl).openConnection();
            page.setInstanceFollowRedirects(false);
            return page.getResponseCode() == 302 ? page.getHeaderField("Location") : null;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs an activity the intro started for a result and hands its result back to the intro. */
    private static <T extends Activity> T runForResult(IntroActivity intro, Class<T> type,
            java.util.function.Consumer<T> user) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        await(() -> (next[0] = shadowOf(intro).getNextStartedActivityForResult()) != null);
        ShadowActivity.IntentForResult started = next[0];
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
        IntroActivity intro = paycoIntro(paycoId);
        return awaitStarted(intro);
    }

    private static IntroActivity paycoIntro(String paycoId) {
        IntroActivity intro = introWithButtons();
        assertEquals(View.VISIBLE, intro.findViewById(R.id.payco_login).getVisibility());
        assertEquals(View.GONE, intro.findViewById(R.id.intro_btn_login1).getVisibility());
        intro.findViewById(R.id.payco_login).performClick();

        runForResult(intro, PaycoLoginAuthWebViewActivity.class, page -> {
            WebView web = page.findViewById(R.id.paycologin_web_view);
            String url = shadowOf(web).getLastLoadedUrl();
            assertTrue(url, url.startsWith(StandIn.server().url() + "oauth2.0/authorize?"));
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirectOf(url + "&paycoId=" + paycoId));
        });
        return intro;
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

        // the home menu's PAYCO item opens the market with the login's TOASTCAM_SES as its access token
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        home.onItemSelected(MainActivity.MENU_PAYCO_POSITION);
        Intent market = shadowOf(home).getNextStartedActivity();
        assertNotNull(market);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(token, market.getData().getQueryParameter("accessToken"));
    }

    @Test
    public void paycoRedirectWithAnotherStateIsRefused() {
        IntroActivity intro = introWithButtons();
        intro.findViewById(R.id.payco_login).performClick();
        runForResult(intro, PaycoLoginAuthWebViewActivity.class, page -> {
            WebView web = page.findViewById(R.id.paycologin_web_view);
            String redirect = redirectOf(shadowOf(web).getLastLoadedUrl() + "&paycoId=payco-user01");
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect.replaceAll("state=[^&]*", "state=forged"));
        });
        await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);

        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast().endsWith("[3E128]"));
        assertEquals(View.VISIBLE, intro.findViewById(R.id.intro_buttons).getVisibility());
        assertEquals("", PaycoLoginManager.getInstance().getMemberId());

        // an email-only user has no PAYCO id: the page sent none logs no one in, and the user leaves it
        ((com.fasterxml.jackson.databind.node.ArrayNode) StandIn.server().state().get("users")).addObject()
                .put("userId", "user03").put("uid", "u-0003").put("email", "user03@example.com").put("paycoId", "");
        IntroActivity again = introWithButtons();
        again.findViewById(R.id.payco_login).performClick();
        runForResult(again, PaycoLoginAuthWebViewActivity.class, page -> {
            WebView web = page.findViewById(R.id.paycologin_web_view);
            assertNull(location(shadowOf(web).getLastLoadedUrl()));
            page.onBackPressed();
        });
        assertEquals("", PaycoLoginManager.getInstance().getMemberId());
        assertEquals(View.VISIBLE, again.findViewById(R.id.intro_buttons).getVisibility());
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
            if (next != null && next.getComponent() != null
                    && IntroActivity.class.getName().equals(next.getComponent().getClassName())) restart[0] = next;
            return restart[0] != null;
        });
        assertNotNull(restart[0]);
        assertEquals("", PaycoLoginManager.getInstance().getMemberId());
        assertTrue(StandIn.server().state().get("users").get(0).path("paycoAccessToken").isMissingNode());
        assertFalse(CookieStore.INSTANCE.isNotEmpty());
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = webView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The web page's part: it calls the JS bridge the app registered, as its script would. */
    private static void pageCalls(WebView web, String function, String argument) {
        Object bridge = shadowOf(web).getJavascriptInterface("TCB2CInterface");
        try {
            java.lang.reflect.Method method = bridge.getClass().getMethod(function, String.class);
            method.setAccessible(true);
            method.invoke(bridge, argument);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    @Config(qualifiers = "ja")
    public void emailLoginThroughTheLoginPageStartsHome() {
        IntroActivity intro = introWithButtons();
        assertEquals(View.GONE, intro.findViewById(R.id.payco_login).getVisibility());
        intro.findViewById(R.id.intro_btn_login2).performClick();

        runForResult(intro, AuthActivity.class, auth -> {
            WebView web = webView(auth.getWindow().getDecorView());
            assertEquals(StandIn.server().url() + "login?lang=en", shadowOf(web).getLastLoadedUrl());
            pageCalls(web, "functionLogin", "link-token-user01");
        });
        Intent main = awaitStarted(intro);

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("user01", UserConfig.INSTANCE.getUserId(app));
    }

    @Test
    @Config(qualifiers = "ja")
    public void emailWebPagesSignUpAgreePoliciesCheckAndChangePassword() {
        com.fasterxml.jackson.databind.node.ObjectNode user =
                (com.fasterxml.jackson.databind.node.ObjectNode) StandIn.server().state().get("users").get(0);
        try {
            user.put("country", "jp");
            // sign-up: a bridge call from a page of another origin is ignored; the sign-up page's logs in
            IntroActivity intro = introWithButtons();
            intro.findViewById(R.id.intro_btn_login1).performClick();
            runForResult(intro, AuthActivity.class, auth -> {
                WebView web = webView(auth.getWindow().getDecorView());
                String signup = shadowOf(web).getLastLoadedUrl();
                assertEquals(StandIn.server().url() + "signup?lang=en", signup);
                web.loadUrl("https://elsewhere.example/signup");
                pageCalls(web, "functionLogin", "link-token-user01");
                assertFalse(auth.isFinishing());
                web.loadUrl(signup);
                pageCalls(web, "functionLogin", "link-token-user01");
            });
            assertEquals(MainActivity.class.getName(), awaitStarted(intro).getComponent().getClassName());

            // the account page (Japan): the password check page passes with tc://valid-password
            SettingAccountActivity account = Robolectric.buildActivity(SettingAccountActivity.class).setup().get();
            account.findViewById(R.id.footer).performClick();
            ShadowActivity.IntentForResult check = shadowOf(account).getNextStartedActivityForResult();
            AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, check.intent).setup().get();
            WebView web = webView(auth.getWindow().getDecorView());
            assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(StandIn.server().url() + "checkpw/?nextUrl=tc://valid-password"));
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tc://valid-password");
            assertTrue(auth.isFinishing());
            shadowOf(account).receiveResult(check.intent, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
            assertEquals(account.getString(R.string.IDS_MPL_BTN_RESTART),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

            // the password change page: the account page opens it with the session's cookie
            account.findViewById(R.id.cell_btn_change_account).performClick();
            Intent change = shadowOf(account).getNextStartedActivity();
            web = webView(Robolectric.buildActivity(AuthActivity.class, change).setup().get().getWindow().getDecorView());
            assertEquals(StandIn.server().url() + "myInfo/?lang=en", shadowOf(web).getLastLoadedUrl());
            assertTrue(android.webkit.CookieManager.getInstance().getCookie(StandIn.server().url()).contains("toastcam="));
        } finally {
            user.put("country", "kr");
        }
    }

    @Test
    public void paycoUserAgreesToPoliciesOnThePolicyPage() {
        com.fasterxml.jackson.databind.node.ObjectNode user =
                (com.fasterxml.jackson.databind.node.ObjectNode) StandIn.server().state().get("users").get(0);
        try {
            // the camera server refuses a login without the policies: the policy page, then the login with them
            user.put("policyAgree", "nok");
            IntroActivity payco = paycoIntro("payco-user01");
            runForResult(payco, AuthActivity.class, auth -> {
                WebView web = webView(auth.getWindow().getDecorView());
                assertEquals(StandIn.server().url() + "policyagree?lang=en", shadowOf(web).getLastLoadedUrl());
                pageCalls(web, "functionPolicyAgree", "{\"termsAgree\":\"Y\",\"privacyAgree\":\"Y\"}");
            });
            assertEquals(MainActivity.class.getName(), awaitStarted(payco).getComponent().getClassName());
            assertEquals("Y", user.path("agreed").path("termsAgree").asText());
        } finally {
            user.put("policyAgree", "ok");
        }
    }

    @Test
    public void paycoAppLoginOpensTheTermsPageWhenTheServerAsks() throws Exception {
        com.fasterxml.jackson.databind.node.ObjectNode user =
                (com.fasterxml.jackson.databind.node.ObjectNode) StandIn.server().state().get("users").get(0);
        // the PAYCO app is installed: the SDK hands the login to it
        android.content.ComponentName payApp = new android.content.ComponentName("com.milevo.payapp", "com.milevo.payapp.AuthActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(payApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(payApp,
                new android.content.IntentFilter("com.milevo.payapp.action.AUTH_LOGIN"));
        try {
            IntroActivity intro = introWithButtons();
            intro.findViewById(R.id.payco_login).performClick();
            ShadowActivity.IntentForResult login = shadowOf(intro).getNextStartedActivityForResult();
            shadowOf(intro).getNextStartedActivity();
            assertEquals("com.milevo.payapp.action.AUTH_LOGIN", login.intent.getAction());
            // the PAYCO app's part: its user logged in, it hands back a one-time code and echoes the service
            Intent result = new Intent()
                    .putExtra("onetimeCode", StandIn.server().paycoOnetimeCode("payco-user01"))
                    .putExtra("id", "payco-user01")
                    .putExtra("clientId", login.intent.getStringExtra("clientId"))
                    .putExtra("clientPackageName", login.intent.getStringExtra("clientPackageName"))
                    .putExtra("appName", login.intent.getStringExtra("appName"));
            shadowOf(intro).receiveResult(login.intent,
                    com.pridalio.android.paycologin.auth.AuthCallbackResultCodeOffset.ONETIME_SUCCESS.getResultCode(), result);

            // the server asks for the terms: the SDK's terms page; the user agrees there
            runForResult(intro, PaycoLoginAuthWebViewActivity.class, page -> {
                WebView web = page.findViewById(R.id.paycologin_web_view);
                String url = shadowOf(web).getLastLoadedUrl();
                assertTrue(url, url.startsWith(StandIn.server().url() + "viewServiceProvision.nhn?token="));
                shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirectOf(url + "&agree=Y"));
            });
            assertEquals(MainActivity.class.getName(), awaitStarted(intro).getComponent().getClassName());
            assertTrue(user.path("paycoTermsAgreed").asBoolean());
            assertEquals(PaycoLoginManager.getInstance().getMemberId(), user.path("paycoAccessToken").asText());
        } finally {
            user.remove("paycoTermsAgreed");
        }
    }
}
