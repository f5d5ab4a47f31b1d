package com.milevo.toastcam;

import static com.milevo.toastcam.LoginTest.await;
import static com.milevo.toastcam.PlayerTest.field;
import static com.milevo.toastcam.PlayerTest.fragment;
import static com.milevo.toastcam.PlayerTest.ijk;
import static com.milevo.toastcam.PlayerTest.openPlayer;
import static com.milevo.toastcam.PlayerTest.serverCamera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.milevo.toastcamui.player.PlayerActivity;
import com.milevo.toastcamui.player.PlayerFragment;
import com.milevo.toastcamui.audiochat.AudioChatActivity;
import com.nhn.toastcamplayer.ToastCamUri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Player jobs: secure mode, two-way audio, the retry after an error. */
@RunWith(RobolectricTestRunner.class)
public class PlayerMoreTest {
    private final PlayerTest base = new PlayerTest();

    @Before
    public void setUp() {
        base.setUp();
    }

    @After
    public void tearDown() {
        base.tearDown();
    }

    private static EditText edit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = edit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types into the latest dialog's password field and presses its positive button. */
    private static AlertDialog enter(String password) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        edit(dialog.getWindow().getDecorView()).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void secureModeAsksThePasswordBeforeRecordedVideo() {
        ObjectNode camera = serverCamera("cam01");
        ObjectNode saved = camera.deepCopy();
        try {
            camera.put("secureMode", "on");
            ((ObjectNode) camera.path("config")).put("secureMode", "on").put("securePassword", "2468");
            StandIn.server().setPlan("cam01", 7, System.currentTimeMillis() + 7L * 86_400_000L);
            PlayerActivity activity = openPlayer("cam01", System.currentTimeMillis() - 3_600_000L);
            PlayerFragment fragment = fragment(activity);
            await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            assertNull(ijk(fragment));

            // a wrong password brings the reset prompt; its OK leaves the password dialog for another try
            AlertDialog password = enter("1111");
            await(() -> ShadowDialog.getLatestDialog() != password);
            AlertDialog reset = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotSame(password, reset);
            assertTrue(password.isShowing());
            reset.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertNull(ijk(fragment));

            edit(password.getWindow().getDecorView()).setText("2468");
            password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> ijk(fragment) != null && ijk(fragment).isPlaying());
            assertTrue(ijk(fragment).getDataSource(), ijk(fragment).getDataSource().contains("time="));
            assertTrue(!password.isShowing());
        } finally {
            camera.removeAll();
            camera.setAll(saved);
        }
    }

}
