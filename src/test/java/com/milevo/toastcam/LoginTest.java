package com.milevo.toastcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.milevo.toastcam.activity_v2.IntroActivity;
import com.milevo.toastcam.activity_v2.MainActivity;
import com.milevo.toastcamcore.config.UserConfig;
import com.milevo.toastcamcore.net.interceptor.CookieStore;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Core jobs: link-token login, the stored session, the version check, logout, refused tokens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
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

    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
    }

    static IntroActivity intro(String token) {
        Intent intent = new Intent(Intent.ACTION_VIEW, token == null ? null : Uri.parse("toastcam://login?logintoken=" + token));
        if (token == null) intent.setClass(RuntimeEnvironment.getApplication(), IntroActivity.class);
        else { // the link, as the system routes it by the manifest
            android.content.pm.ActivityInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
            intent.setClassName(to.packageName, to.name);
        }
        return Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
    }

    static Intent awaitStarted(IntroActivity intro) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(intro).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void linkTokenLogsInAndStartsHome() {
        IntroActivity intro = intro("link-token-user01");
        Intent main = awaitStarted(intro);

        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        assertEquals("user01", UserConfig.INSTANCE.getUserId(app));
        assertEquals("user01@example.com", UserConfig.INSTANCE.getUserEmail(app));
        assertTrue(StandIn.server().state().toString().contains("push-token-1"));
    }

    @Test
    public void storedSessionSkipsLoginButtons() {
        awaitStarted(intro("link-token-user01"));
        // the next start: the cookies come back from the preferences only
        CookieStore.INSTANCE.clear(false);
        CookieStore.INSTANCE.init(RuntimeEnvironment.getApplication());
        assertTrue(CookieStore.INSTANCE.isNotEmpty());

        IntroActivity intro = intro(null);
        Intent main = awaitStarted(intro);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(View.GONE, intro.findViewById(R.id.intro_buttons).getVisibility());
    }

    @Test
    public void versionCheckShowsUpdateDialogs() {
        com.fasterxml.jackson.databind.node.ObjectNode versions =
                (com.fasterxml.jackson.databind.node.ObjectNode) StandIn.server().state().get("app");
        String minimum = versions.get("aosMinimumVersion").asText();
        String last = versions.get("aosLastVersion").asText();
        try {
            // a minimum above the app's 1.11.40: the forced update, and nothing goes on
            versions.put("aosMinimumVersion", "1.12.0");
            versions.put("aosLastVersion", "1.12.0");
            IntroActivity forced = intro("link-token-user01");
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(forced.getString(R.string.toastcamcore_update_request), shadowOf(dialog).getTitle().toString());
            assertFalse(shadowOf(dialog).isCancelable());
            assertNull(shadowOf(forced).getNextStartedActivity());

            // only a newer last version: the recommended one; "later" goes on to home
            ShadowAlertDialog.reset();
            versions.put("aosMinimumVersion", minimum);
            IntroActivity recommended = intro("link-token-user01");
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(recommended.getString(R.string.toastcam_str_btpopup_btswitch_neededtitle),
                    shadowOf(dialog).getTitle().toString());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            Intent main = awaitStarted(recommended);
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        } finally {
            versions.put("aosMinimumVersion", minimum);
            versions.put("aosLastVersion", last);
        }
    }

    @Test
    public void refusedTokenEndsAtLoginButtons() {
        IntroActivity intro = intro("no-such-token");
        await(() -> intro.findViewById(R.id.intro_buttons).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, intro.findViewById(R.id.intro_buttons).getVisibility());
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertEquals("", UserConfig.INSTANCE.getUserId(app));
    }

    @Test
    public void logoutEndsTheSessionAndRestartsAtIntro() {
        Intent home = awaitStarted(intro("link-token-user01"));
        okhttp3.Cookie session = CookieStore.INSTANCE.getCookie("toastcam");
        org.robolectric.android.controller.ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, home).setup();
        // the account page's "delete" return asks to confirm; the server's logout reply restarts the app
        main.newIntent(new Intent(app, MainActivity.class).putExtra("go_dial", "delete"));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent[] restart = new Intent[1];
        await(() -> {
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && IntroActivity.class.getName().equals(next.getComponent().getClassName())) restart[0] = next;
            return restart[0] != null;
        });
        assertNotNull(restart[0]);
        assertFalse(restart[0].getBooleanExtra("view_intro", true));
        assertFalse(CookieStore.INSTANCE.isNotEmpty());

        // the old cookie, were it kept, is refused: a start with it ends at the login buttons
        CookieStore.INSTANCE.addCookie(session, true);
        IntroActivity again = intro(null);
        await(() -> again.findViewById(R.id.intro_buttons).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.intro_buttons).getVisibility());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
