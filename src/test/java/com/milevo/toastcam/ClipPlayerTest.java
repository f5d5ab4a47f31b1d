package com.milevo.toastcam;

import static com.milevo.toastcam.LoginTest.await;
import static com.milevo.toastcam.PlayerTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.JobIntentService;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.milevo.toastcam.activity.clip.ClipPlayer;
import com.milevo.toastcam.activity.clip.ClipPlayerViewModel;
import com.milevo.toastcam.activity_v2.ClipActivity;
import com.milevo.toastcam.activity_v2.MainActivity;
import com.milevo.toastcamcore.net.API;
import com.milevo.toastcamcore.net.APIKt;
import com.milevo.toastcamcore.net.model.Camera;
import com.milevo.toastcamui.clip.create.ClipCreateActivity;
import com.milevo.toastcamui.clip.create.ClipCreateViewModel;
import com.milevo.toastcamui.event.list.EventListActivity;
import com.milevo.toastcamui.event.list.EventListActivityViewModel;
import com.milevo.toastcamui.event.player.EventPlayerActivity;
import com.milevo.toastcamui.event.player.EventPlayerViewModel;
import com.milevo.toastcamui.files.download.DownloadService;
import com.milevo.toastcamui.legacy.TimelinePickActivity;
import com.milevo.toastcamui.player.EventListIntentBuilder;
import com.milevo.toastcamui.player.PlayerActivity;
import com.milevo.toastcamui.player.PlayerFragment;
import com.milevo.toastcamui.player.PlayerFragmentViewModel;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** Clip jobs: the event player, the date picker, clip creation and the clip player. */
@RunWith(RobolectricTestRunner.class)
public class ClipPlayerTest {
    private static final long DAY = 86_400_000L;
    private final PlayerTest base = new PlayerTest();
    private Context app;

    @Before
    public void setUp() {
        base.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        base.tearDown();
    }

    private static View find(View view, Predicate<View> test) {
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2000);
    }

    /** The text of the message dialog shown after the given dialog (MessageHelper's), which it closes. */
    private static String messageAfter(Dialog before) {
        Dialog[] shown = new Dialog[1];
        await(() -> (shown[0] = ShadowDialog.getLatestDialog()) != before && shown[0] != null && shown[0].isShowing());
        String text = ((TextView) shown[0].findViewById(android.R.id.message)).getText().toString();
        shown[0].dismiss();
        return text;
    }

    /** The ijkplayer behind a ToastCamVideoView, handed the surface a device's GL thread would (as PlayerTest does). */
    @SuppressWarnings("unchecked")
    private static IjkMediaPlayer ijk(Object videoView) {
        Object player = field(videoView, "player");
        if (player == null) return null;
        Object renderView = field(player, "renderView");
        if (renderView != null && field(renderView, "surface") == null) {
            ((kotlin.jvm.functions.Function1<Object, Object>) field(field(renderView, "renderer"), "onSurfaceCallback"))
                    .invoke(new android.view.Surface(new SurfaceTexture(0)));
        }
        return (IjkMediaPlayer) field(player, "player");
    }

    private static <T> T model(Object owner, String delegate) {
        @SuppressWarnings("unchecked") T model = (T) ((kotlin.Lazy<?>) field(owner, delegate)).getValue();
        return model;
    }

    /** Logs in and opens cam01's event list as the player's event button builds it, at that time. */
    private EventListActivity eventList(long time) throws Exception {
        LoginTest.awaitStarted(LoginTest.intro("link-token-user01"));
        Camera camera = APIKt.getCameraService(API.INSTANCE).getCamera("cam01").execute().body();
        Intent intent = EventListIntentBuilder.INSTANCE.buildEventListIntent(app, camera, time, "UTC", true, null);
        return Robolectric.buildActivity(EventListActivity.class, intent).setup().get();
    }

    @Test
    public void eventPlayerPlaysStepsAndReturnsTheTime() throws Exception {
        ObjectNode camera = PlayerTest.serverCamera("cam01");
        ObjectNode saved = camera.deepCopy();
        try {
            StandIn.server().setPlan("cam01", 7, System.currentTimeMillis() + 7 * DAY);
            EventListActivity list = eventList(1765800600000L);
            // the shown tab (12 h) lists ev-01: a tap opens the event player
            View pager = list.findViewById(com.milevo.toastcamui.R.id.event_list_pager);
            layout(pager);
            await(() -> !list.getSupportFragmentManager().getFragments().isEmpty());
            View page = list.getSupportFragmentManager().getFragments().get(0).getView();
            androidx.recyclerview.widget.RecyclerView[] events = new androidx.recyclerview.widget.RecyclerView[1];
            await(() -> (events[0] = (androidx.recyclerview.widget.RecyclerView) find(page, v -> v instanceof androidx.recyclerview.widget.RecyclerView)) != null
                    && events[0].getAdapter() != null && events[0].getAdapter().getItemCount() > 0);
            layout(events[0]);
            find(events[0].getChildAt(0), View::hasOnClickListeners).performClick();
            Intent intent = HomeTest.started(EventPlayerActivity.class);
            EventPlayerActivity player = Robolectric.buildActivity(EventPlayerActivity.class, intent).setup().get();
            EventPlayerViewModel model = model(player, "viewModel$delegate");
            Object binding = field(player, "binding");
            Object video = field(binding, "videoView");
            await(() -> ijk(video) != null && ijk(video).isPlaying());
            assertTrue(ijk(video).getDataSource(), ijk(video).getDataSource().contains("time="));

            // ev-01 is the camera's first event: "previous" says so; "next" (the camera's zone and its
            // sound, the filters the app sends) plays the sound event ev-02, then ev-03
            ((View) field(binding, "btPrev")).performClick();
            assertEquals(player.getString(com.milevo.toastcamui.R.string.no_previous_event), messageAfter(null));
            ((View) field(binding, "btNext")).performClick();
            await(() -> model.getSelectedItem().getValue().getStartTime() != 1765800600000L);
            assertEquals(1765811000000L, model.getSelectedItem().getValue().getStartTime());
            ((View) field(binding, "btNext")).performClick();
            await(() -> model.getSelectedItem().getValue().getStartTime() == 1765812000000L);
            assertEquals(1765812000000L, model.getSelectedItem().getValue().getStartTime());

            // closing returns the event's time; the list hands it on to the player that opened it
            ((View) field(binding, "mboundView23")).performClick();
            assertTrue(player.isFinishing());
            shadowOf(list).receiveResult(intent, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
            await(list::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
            assertEquals(1765812000000L, shadowOf(list).getResultIntent().getLongExtra("go_time", 0));
        } finally {
            camera.removeAll();
            camera.setAll(saved);
        }
    }

    /** Taps that day in the calendar, turning its months to it first. */
    private static void tapDay(View calendar, Calendar day) {
        LinearLayout header = (LinearLayout) ((ViewGroup) calendar).getChildAt(0);
        TextView title = (TextView) header.getChildAt(1);
        String month = new SimpleDateFormat("yyyy.MM", Locale.getDefault()).format(day.getTime());
        while (!title.getText().toString().equals(month)) {
            header.getChildAt(month.compareTo(title.getText().toString()) < 0 ? 0 : 2).performClick();
        }
        GridView grid = (GridView) ((ViewGroup) calendar).getChildAt(1);
        for (int p = 0; p < grid.getAdapter().getCount(); p++) {
            if (String.valueOf(day.get(Calendar.DAY_OF_MONTH)).equals(grid.getAdapter().getItem(p))) {
                grid.performItemClick(null, p, p);
                return;
            }
        }
    }

    @Test
    public void timelinePickPicksADayInsideTheCloudWindow() throws Exception {
        ObjectNode camera = PlayerTest.serverCamera("cam01");
        ObjectNode saved = camera.deepCopy();
        try {
            StandIn.server().setPlan("cam01", 7, System.currentTimeMillis() + 7 * DAY);
            long time = System.currentTimeMillis() - 3_600_000L;
            EventListActivity list = eventList(time);
            ((View) field(field(list, "binding"), "mboundView5")).performClick(); // the date
            Intent intent = shadowOf(list).getNextStartedActivity();
            assertEquals(8, intent.getIntExtra("cloud", 0));
            TimelinePickActivity picker = Robolectric.buildActivity(TimelinePickActivity.class, intent).setup().get();
            View calendar = picker.findViewById(com.milevo.toastcamui.R.id.calendar_view);
            String outOfRange = picker.getString(com.milevo.toastcamui.R.string.date_out_of_range);

            // 9 days back is before the 8-day window, tomorrow is after now
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, -9);
            tapDay(calendar, day);
            assertEquals(outOfRange, messageAfter(null));
            day.add(Calendar.DATE, 10);
            tapDay(calendar, day);
            assertEquals(outOfRange, messageAfter(null));

            // 2 days back is inside: it keeps the time of day; the list shows that day
            day.add(Calendar.DATE, -3);
            tapDay(calendar, day);
            picker.findViewById(com.milevo.toastcamui.R.id.confirm_button).performClick();
            Calendar expected = Calendar.getInstance();
            expected.setTimeInMillis(time);
            expected.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            expected.set(Calendar.SECOND, 0);
            expected.set(Calendar.MILLISECOND, 0);
            assertEquals(expected.getTimeInMillis(), shadowOf(picker).getResultIntent().getLongExtra("select", 0));
            shadowOf(list).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            EventListActivityViewModel model = model(list, "viewModelLazy");
            assertEquals(expected.getTimeInMillis(), ((Number) model.getTimestamp().getValue()).longValue());
        } finally {
            camera.removeAll();
            camera.setAll(saved);
        }
    }

    /** Picks that time in the date dialog and then the time dialog (MessageHelper.showDatePicker). */
    private static void pickTime(View opener, long millis) {
        Dialog before = ShadowDialog.getLatestDialog();
        opener.performClick();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(millis);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(date != before);
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void clipCreateChecksTheRangeAndCreatesTheClip() {
        ObjectNode camera = PlayerTest.serverCamera("cam01");
        ObjectNode saved = camera.deepCopy();
        ArrayNode clips = (ArrayNode) StandIn.server().state().get("clips");
        ArrayNode savedClips = clips.deepCopy();
        try {
            StandIn.server().setPlan("cam01", 7, System.currentTimeMillis() + 7 * DAY);
            PlayerActivity activity = PlayerTest.openPlayer("cam01", System.currentTimeMillis() - 60_000L);
            PlayerFragment fragment = PlayerTest.fragment(activity);
            await(() -> PlayerTest.ijk(fragment) != null && PlayerTest.ijk(fragment).isPlaying());
            PlayerFragmentViewModel playerModel = model(fragment, "viewModel$delegate");
            await(() -> playerModel.getLastPlayTime().getValue() != null && playerModel.getCameraInfo().getValue() != null);
            fragment.openClipCreate();
            Intent intent = HomeTest.started(ClipCreateActivity.class);
            ClipCreateActivity create = Robolectric.buildActivity(ClipCreateActivity.class, intent).setup().get();
            ClipCreateViewModel model = model(create, "viewModel$delegate");
            Object binding = field(create, "binding");
            await(() -> model.getTimelineUri().getValue() != null);

            // "end" at the played time (1 min ago) is pulled back to 2 min before now
            ((View) field(binding, "btEnd")).performClick();
            assertEquals(create.getString(com.milevo.toastcamui.R.string.clip_end_too_recent), messageAfter(null));
            long end = model.getEndTime().getValue();
            assertTrue(end <= System.currentTimeMillis() - 120_000L);

            // a start 3 h before the end is more than 2 h: refused, nothing is sent
            pickTime((View) field(binding, "tvStartDate"), end - 3 * 3_600_000L);
            Dialog picked = ShadowDialog.getLatestDialog();
            ((View) field(binding, "btCreate")).performClick();
            assertEquals(create.getString(com.milevo.toastcamui.R.string.clip_duration_out_of_range), messageAfter(picked));
            assertEquals(savedClips.size(), clips.size());

            // 30 min at 2x: the server cuts the clip
            pickTime((View) field(binding, "tvStartDate"), end - 30 * 60_000L);
            long start = model.getStartTime().getValue();
            ((View) field(binding, "tvClipSpeed")).performClick();
            ((androidx.appcompat.widget.PopupMenu) field(create, "speedPopupMenu")).getMenu()
                    .performIdentifierAction(com.milevo.toastcamui.R.id.speed_2x, 0);
            ((View) field(binding, "btCreate")).performClick();
            await(() -> clips.size() == savedClips.size() + 1 && create.isFinishing());
            JsonNode clip = clips.get(clips.size() - 1);
            assertEquals("cam01", clip.path("cameraId").asText());
            assertEquals(start, clip.path("start").asLong());
            assertEquals(end, clip.path("end").asLong());
            assertEquals((end - start) / 2, clip.path("outputDuration").asLong());
            assertEquals(create.getString(com.milevo.toastcamui.R.string.clip_title_manual_speed), clip.path("labelName").asText());
            assertTrue(create.isFinishing());
        } finally {
            camera.removeAll();
            camera.setAll(saved);
            clips.removeAll();
            clips.addAll(savedClips);
        }
    }

    private static JsonNode serverClip(String id) {
        for (JsonNode clip : StandIn.server().state().get("clips")) {
            if (clip.path("clipId").asText().equals(id)) return clip;
        }
        return null;
    }

    @Test
    public void clipPlayerPlaysRenamesSharesDownloadsAndDeletes() throws Exception {
        ArrayNode clips = (ArrayNode) StandIn.server().state().get("clips");
        ArrayNode savedClips = clips.deepCopy();
        try (MockedStatic<JobIntentService> jobs = mockStatic(JobIntentService.class, Mockito.CALLS_REAL_METHODS)) {
            // home → drawer "clips" → a tap on "Parcel delivered" (clip-01)
            MainActivity main = HomeTest.home("link-token-user01", "Front door");
            ListView rows = main.findViewById(R.id.drawer_listView);
            rows.performItemClick(rows.getChildAt(0), 0, 0);
            ClipActivity list = Robolectric.buildActivity(ClipActivity.class, HomeTest.started(ClipActivity.class)).setup().get();
            com.milevo.toastcam.data_v2.ClipListAdapter adapter = (com.milevo.toastcam.data_v2.ClipListAdapter) field(list, "clipAdapter");
            await(() -> adapter.getClipCount() == 2);
            ListView listView = list.findViewById(R.id.listView);
            layout(listView);
            find(listView, v -> Integer.valueOf(1).equals(v.getTag())).performClick();
            Intent intent = shadowOf(list).getNextStartedActivity();
            ClipPlayer player = Robolectric.buildActivity(ClipPlayer.class, intent).setup().get();
            ClipPlayerViewModel model = model(player, "viewModelDelegate$delegate");
            Object binding = field(player, "binding");

            // it plays the clip's file with the session cookie (the device decodes it: Robolectric's media player)
            Uri uri = model.getPlayUri().getValue();
            assertTrue(uri.toString(), uri.toString().startsWith(StandIn.server().url() + "clips/clip-01.mp4%26toastcam%3D"));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(60_000, 0));
            TextureView[] texture = new TextureView[1];
            await(() -> (texture[0] = (TextureView) find(player.getWindow().getDecorView(), v -> v instanceof TextureView)) != null);
            texture[0].getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1, 1);
            Object aop = ((kotlin.Lazy<?>) field(field(binding, "videoView"), "player$delegate")).getValue();
            await(() -> field(aop, "mediaPlayer") != null && shadowOf((MediaPlayer) field(aop, "mediaPlayer")).getState() == ShadowMediaPlayer.State.STARTED);
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf((MediaPlayer) field(aop, "mediaPlayer")).getState());

            // rename: at most 15 characters
            ((View) field(binding, "mboundView8")).performClick();
            Dialog rename = ShadowDialog.getLatestDialog();
            EditText name = (EditText) find(rename.getWindow().getDecorView(), v -> v instanceof EditText);
            name.setText("Parcel at the front door");
            ((androidx.appcompat.app.AlertDialog) rename).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals(player.getString(R.string.clip_renamed), messageAfter(rename));
            assertEquals("Parcel at the f", serverClip("clip-01").path("labelName").asText());

            // share: the notice dialog, then the short link goes to the share chooser
            Dialog before = ShadowDialog.getLatestDialog();
            ((View) field(binding, "mboundView3")).performClick();
            await(() -> ShadowDialog.getLatestDialog() != before);
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent[] started = new Intent[1];
            await(() -> (started[0] = shadowOf(player).getNextStartedActivity()) != null && Intent.ACTION_CHOOSER.equals(started[0].getAction()));
            Intent chooser = started[0];
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text, text.endsWith(StandIn.server().url() + "s/clip-01"));

            // download: the app hands the job to DownloadService; run as the system runs it, it saves the
            // served file to Downloads and ends with a notification that opens it
            ((View) field(binding, "mboundView31")).performClick();
            ArgumentCaptor<Intent> work = ArgumentCaptor.forClass(Intent.class);
            jobs.verify(() -> JobIntentService.enqueueWork(any(Context.class), eq(DownloadService.class), anyInt(), work.capture()));
            DownloadService service = Robolectric.setupService(DownloadService.class);
            Method handle = DownloadService.class.getDeclaredMethod("onHandleWork", Intent.class);
            handle.setAccessible(true);
            handle.invoke(service, work.getValue());
            ContentValues values = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
            String saved = values.getAsString(MediaStore.Video.Media.DISPLAY_NAME);
            assertTrue(saved, saved.startsWith("[") && saved.contains("]Parcel at the f_") && saved.endsWith(".mp4"));
            Notification done = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
            Intent open = shadowOf(done.contentIntent).getSavedIntent();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertTrue(open.getData().toString(), open.getData().toString().startsWith(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/"));

            // delete: confirmed, the server drops it and the player closes
            Dialog last = ShadowDialog.getLatestDialog();
            ((View) field(binding, "mboundView30")).performClick();
            await(() -> ShadowDialog.getLatestDialog() != last);
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(player::isFinishing);
            assertNull(serverClip("clip-01"));
            assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        } finally {
            clips.removeAll();
            clips.addAll(savedClips);
        }
    }
}
