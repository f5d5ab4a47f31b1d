package com.milevo.toastcam;

import static com.milevo.toastcam.LoginTest.await;
import static com.milevo.toastcam.PlayerTest.field;
import static com.milevo.toastcam.PlayerTest.fragment;
import static com.milevo.toastcam.PlayerTest.ijk;
import static com.milevo.toastcam.PlayerTest.openPlayer;
import static com.milevo.toastcam.PlayerTest.serverCamera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.milevo.toastcamui.R;
import com.milevo.toastcamcore.net.interceptor.CookieStore;
import com.milevo.toastcamui.audiochat.AudioChatActivity;
import com.milevo.toastcamui.audiochat.AudioChatViewModel;
import com.milevo.toastcamui.audiochat.State;
import com.milevo.toastcamui.player.PlayerActivity;
import com.milevo.toastcamui.player.PlayerFragment;
import com.milevo.toastcamui.player.extrastream.ExtraStreamActivity;
import com.milevo.toastcamui.player.util.CVRSecureManager;
import com.milevo.toastcamui.setting.CameraSettingActivity;

import java.util.ArrayList;
import java.util.List;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Tasks;
import org.mockito.MockedStatic;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import webrtc.ShadowPeerConnectionFactory;

/** Player jobs: secure mode from the camera's settings, two-way audio, YouTube live. */
@RunWith(RobolectricTestRunner.class)
public class PlayerAudioTest {
    private final PlayerTest base = new PlayerTest();

    @Before
    public void setUp() {
        base.setUp();
        CVRSecureManager.INSTANCE.removeSecureCamera("cam01"); // the unlocked cameras outlive a test
    }

    @After
    public void tearDown() {
        CVRSecureManager.INSTANCE.removeSecureCamera("cam01");
        base.tearDown();
    }

    private static void edits(View view, List<EditText> out) {
        if (view instanceof EditText) out.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) edits(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Types into the latest dialog's password fields and presses its positive button. */
    private static void enter(String password) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = new ArrayList<>();
        edits(dialog.getWindow().getDecorView(), fields);
        for (EditText field : fields) field.setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Clicks the clickable view that shows this text. */
    private static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        await(() -> {
            activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        View view = found.get(0);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    @Test
    public void secureModeIsTurnedOnChangedAndOffInTheCameraSettings() {
        ObjectNode camera = serverCamera("cam01");
        ObjectNode saved = camera.deepCopy();
        try {
            ObjectNode config = (ObjectNode) camera.path("config");
            config.put("securePassword", "2468");
            StandIn.server().setPlan("cam01", 7, System.currentTimeMillis() + 7L * 86_400_000L);
            PlayerActivity activity = openPlayer("cam01");
            PlayerFragment fragment = fragment(activity);
            await(() -> ijk(fragment) != null && ijk(fragment).isPlaying());
            ((View) field(field(activity, "binding"), "mboundView6")).performClick();
            Intent[] started = new Intent[1];
            await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
            CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class, started[0]).setup().get();
            click(settings, settings.getString(R.string.setting_tab_action));

            // on: the password already set is asked, then secure mode is turned on
            click(settings, settings.getString(R.string.setting_security));
            enter("2468");
            await(() -> "on".equals(config.path("secureMode").asText()));
            assertEquals("on", camera.path("secureMode").asText());

            // change: the old password, then the new one twice
            click(settings, settings.getString(R.string.setting_security_password_change));
            AlertDialog old = (AlertDialog) ShadowDialog.getLatestDialog();
            enter("2468");
            await(() -> ShadowDialog.getLatestDialog() != old);
            enter("1357");
            await(() -> "1357".equals(config.path("securePassword").asText()));

            // off: the new password turns it off
            click(settings, settings.getString(R.string.setting_security));
            AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
            enter("1357");
            // the reply closes the dialog (left in flight, it would land in the next test)
            await(() -> "off".equals(config.path("secureMode").asText()) && !asked.isShowing());
            assertEquals("1357", config.path("securePassword").asText());
        } finally {
            camera.removeAll();
            camera.setAll(saved);
        }
    }

    @Test
    public void talkWithTheMicOffOffersForceThenAsksForTheMic() {
        ObjectNode camera = serverCamera("cam01");
        ObjectNode saved = camera.deepCopy();
        try {
            ((ObjectNode) camera.path("config")).put("mic", "off");
            PlayerActivity activity = openPlayer("cam01");
            PlayerFragment fragment = fragment(activity);
            await(() -> ijk(fragment) != null && ijk(fragment).isPlaying());

            // the more menu's talk: the camera's mic is off, so the player offers to force it or open the settings
            ((View) field(field(activity, "binding"), "mboundView13")).performClick();
            AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
            menu.getListView().performItemClick(null, 0, 0);
            AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(R.string.toastcam_audio_chat_off_message),
                    ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
            assertEquals(activity.getString(R.string.toastcam_setting_wifi_button),
                    offer.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent[] started = new Intent[1];
            await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
            Intent intent = started[0];
            assertEquals(AudioChatActivity.class.getName(), intent.getComponent().getClassName());

            // the talk screen asks for the mic; refused, it closes
            AudioChatActivity refused = Robolectric.buildActivity(AudioChatActivity.class, intent).setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(refused).getLastRequestedPermission();
            assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
            refused.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
            assertTrue(refused.isFinishing());
        } finally {
            camera.removeAll();
            camera.setAll(saved);
        }
    }

    /** Player → More → Talk with the mic permission held: the talk screen the player starts. */
    private static ActivityController<AudioChatActivity> openTalk(PlayerActivity activity) {
        ((View) field(field(activity, "binding"), "mboundView13")).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return Robolectric.buildActivity(AudioChatActivity.class, started[0]).setup();
    }

    private static AudioChatViewModel model(AudioChatActivity chat) {
        return (AudioChatViewModel) ((kotlin.Lazy<?>) field(chat, "viewModel$delegate")).getValue();
    }

    @Test
    @Config(shadows = ShadowPeerConnectionFactory.class)
    public void talkConnectsLeavingSaysByeAndASessionTheSignallingRefusesFails() {
        PlayerActivity activity = openPlayer("cam01");
        PlayerFragment fragment = fragment(activity);
        await(() -> ijk(fragment) != null && ijk(fragment).isPlaying());

        // mic on: talk connects, the phone's audio is in a call and the signalling holds the app's offer for the camera
        ActivityController<AudioChatActivity> talk = openTalk(activity);
        AudioChatViewModel model = model(talk.get());
        await(() -> model.getConnectionState().getValue() == State.CONNECTED);
        assertEquals(State.CONNECTED, model.getConnectionState().getValue());
        JsonNode held = StandIn.server().state().path("talks").path(0);
        assertEquals("cam01", held.path("cameraId").asText());
        assertTrue(held.path("sdp").asText(), held.path("sdp").asText().contains("a=rtpmap:96 opus/48000/2"));
        AudioManager audio = activity.getSystemService(AudioManager.class);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());

        // leaving the talk screen says bye and gives the audio back
        talk.pause().stop().destroy();
        await(() -> held.path("bye").asBoolean());
        assertTrue(held.path("bye").asBoolean());
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());

        // with a session the server no longer holds, the signalling refuses the login
        CookieStore.INSTANCE.clear(false);
        CookieStore.INSTANCE.addCookie(new okhttp3.Cookie.Builder().name("toastcam").value("expired").domain("127.0.0.1").build(), false);
        AudioChatViewModel refused = model(openTalk(activity).get());
        await(() -> refused.getConnectionState().getValue() == State.ERROR);
        assertEquals(activity.getString(R.string.audio_chat_error_default), refused.getErrorText().getValue());
    }

    /** The showing dialog whose message is this text (another, such as a progress, may be on top). */
    private static AlertDialog dialogSaying(String message) {
        AlertDialog[] found = new AlertDialog[1];
        await(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                TextView text = d.isShowing() && d instanceof AlertDialog ? d.findViewById(android.R.id.message) : null;
                if (text != null && message.equals(text.getText().toString())) found[0] = (AlertDialog) d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void youTubeLiveSignsInCreatesAndBindsABroadcastGoesLiveAndStops() {
        ObjectNode camera = serverCamera("cam01");
        ObjectNode saved = camera.deepCopy();
        // Google sign-in is not rebuilt: its entry point hands the app a signed-in account's auth code
        GoogleSignInAccount account = mock(GoogleSignInAccount.class);
        when(account.getServerAuthCode()).thenReturn("auth-code-1");
        GoogleSignInClient client = mock(GoogleSignInClient.class);
        when(client.silentSignIn()).thenReturn(Tasks.forResult(account));
        try (MockedStatic<GoogleSignIn> signIn = mockStatic(GoogleSignIn.class)) {
            List<GoogleSignInOptions> asked = new ArrayList<>();
            signIn.when(() -> GoogleSignIn.getClient(any(Activity.class), any(GoogleSignInOptions.class)))
                    .thenAnswer(call -> asked.add(call.getArgument(1)) ? client : null);
            PlayerActivity activity = openPlayer("cam01");
            PlayerFragment fragment = fragment(activity);
            await(() -> ijk(fragment) != null && ijk(fragment).isPlaying());

            // signed in, with no upcoming broadcast the player offers to create one, named after the camera
            ((View) field(field(activity, "binding"), "btExtraStream")).performClick();
            AlertDialog[] add = new AlertDialog[1];
            await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && (add[0] = (AlertDialog) ShadowDialog.getLatestDialog()).isShowing() && edit(add[0]) != null);
            assertEquals("Front door", edit(add[0]).getText().toString());
            // the sign-in asks for the server auth code that the token exchange needs
            assertTrue(asked.get(0).isServerAuthCodeRequested());
            edit(add[0]).setText("Porch live");
            add[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // created and bound to a new stream and to the camera; starting the upload takes it live
            AlertDialog bound = dialogSaying(activity.getString(R.string.extra_stream_binded_message));
            JsonNode broadcast = StandIn.server().state().path("ytBroadcasts").path(0);
            assertEquals("Porch live", broadcast.path("snippet").path("title").asText());
            assertEquals(broadcast.path("id").asText(), camera.path("extraStream").path("broadcastId").asText());
            bound.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> "live".equals(broadcast.path("status").path("lifeCycleStatus").asText()));
            assertEquals("live", broadcast.path("status").path("lifeCycleStatus").asText());

            // the button again: the camera streams, so the player offers to stop; stopping completes the broadcast
            ((View) field(field(activity, "binding"), "btExtraStream")).performClick();
            dialogSaying(activity.getString(R.string.extra_stream_stop_upload_message)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> "complete".equals(broadcast.path("status").path("lifeCycleStatus").asText()));
            assertEquals("off", camera.path("extraStreamStatus").asText());
            assertEquals("complete", broadcast.path("status").path("lifeCycleStatus").asText());

            // with a broadcast scheduled on the account (bound to that stream), the button opens the list screen
            ObjectNode scheduled = ((ObjectNode) broadcast.deepCopy()).put("id", "b-scheduled");
            ((ObjectNode) scheduled.get("snippet")).put("title", "Scheduled").put("publishedAt", "2026-12-01T10:00:00Z");
            ((ObjectNode) scheduled.get("status")).put("lifeCycleStatus", "ready");
            ((com.fasterxml.jackson.databind.node.ArrayNode) StandIn.server().state().get("ytBroadcasts")).add(scheduled);
            ((View) field(field(activity, "binding"), "btExtraStream")).performClick();
            Intent[] started = new Intent[1];
            await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
            ExtraStreamActivity list = Robolectric.buildActivity(ExtraStreamActivity.class, started[0]).setup().get();
            androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) field(field(list, "binding"), "recycler");
            await(() -> {
                rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                rows.layout(0, 0, 1080, 2000);
                return rows.getChildCount() == 1; // the scheduled one: the completed broadcast is not offered
            });
            rows.getChildAt(0).performClick();
            dialogSaying(list.getString(R.string.extra_stream_confirm_message, "Scheduled")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            dialogSaying(list.getString(R.string.extra_stream_binded_message)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(list::isFinishing);
            assertEquals("live", scheduled.path("status").path("lifeCycleStatus").asText());
            assertEquals("b-scheduled", camera.path("extraStream").path("broadcastId").asText());
        } finally {
            camera.removeAll();
            camera.setAll(saved);
            StandIn.server().state().remove(List.of("ytBroadcasts", "ytStreams", "ytTokens"));
        }
    }

    private static EditText edit(android.app.Dialog dialog) {
        List<EditText> fields = new ArrayList<>();
        edits(dialog.getWindow().getDecorView(), fields);
        return fields.isEmpty() ? null : fields.get(0);
    }
}
