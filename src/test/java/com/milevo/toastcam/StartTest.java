package com.milevo.toastcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.milevo.toastcam.activity_v2.IntroActivity;
import com.milevo.toastcam.activity_v3.GuideActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void standIn() {
        StandIn.server();
        // frames run as the clock moves, so the intro's endless slide animation lets the looper idle
        ShadowChoreographer.setPaused(true);
    }

    /** The manifest's launcher, with the manifest's Application, shows the intro and then its login buttons. */
    @Test
    public void launcherShowsIntroWithLoginButtons() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ToastCamApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(IntroActivity.class.getName(), launch.getComponent().getClassName());

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first start shows the guide; coming back from it, no stored session: the login buttons.
        Intent guide = shadowOf(intro).getNextStartedActivityForResult().intent;
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        shadowOf(intro).receiveResult(guide, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, intro.findViewById(R.id.intro_buttons).getVisibility());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.payco_login).getVisibility());
        assertFalse(intro.isFinishing());
    }

    /** Where a root path exists, only the non-cancelable exit dialog shows: nothing else starts. */
    @Test
    public void startupCheckBlocksOnRootPath() throws Exception {
        File su = File.createTempFile("su-", ".bin");
        Field paths = IntroActivity.class.getDeclaredField("ROOT_PATHS");
        paths.setAccessible(true);
        String[] saved = (String[]) paths.get(null);
        paths.set(null, new String[]{su.getPath()});
        try {
            IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals(intro.getString(R.string.toastcam_str_system_notice02_permissionmsg02),
                    shadowOf(dialog).getMessage().toString());
            assertFalse(shadowOf(dialog).isCancelable());
            assertNull(shadowOf(intro).getNextStartedActivity());
        } finally {
            paths.set(null, saved);
            su.delete();
        }
    }
}
