package com.milevo.toastcam;

import static com.milevo.toastcam.LoginTest.await;
import static com.milevo.toastcam.PlayerTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.firebase.messaging.FirebaseMessaging;
import com.milevo.toastcambiz.activity.ai.setting.zone.edit.widget.AreaView;
import com.milevo.toastcamui.event.alarmzone.EventAlarmZoneActivity;
import com.milevo.toastcamui.event.alarmzone.EventAlarmZoneViewModel;
import com.milevo.toastcamui.event.alarmzone.view.EventAlarmZoneView;
import com.milevo.toastcamui.event.filter.EventFilterActivity;
import com.milevo.toastcamui.event.filter.EventFilterStore;
import com.milevo.toastcamui.event.list.EventListActivity;
import com.milevo.toastcamui.event.list.EventListActivityViewModel;
import com.milevo.toastcamui.player.PlayerActivity;
import com.milevo.toastcamui.player.PlayerFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Event jobs: the event filter, alarm zones, the player's AI zones. */
@RunWith(RobolectricTestRunner.class)
public class EventFilterZoneTest {
    private MockedStatic<FirebaseMessaging> push;
    private Context app;

    @Before
    public void setUp() throws Exception {
        push = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        StandIn.onWifi();
    }

    @After
    public void tearDown() throws Exception {
        StandIn.end(push);
    }

    /** Logs in and opens the day's event list for the camera with the intent the player builds. */
    private EventListActivity eventList(String cameraId) throws Exception {
        LoginTest.awaitStarted(LoginTest.intro("link-token-user01"));
        com.milevo.toastcamcore.net.model.Camera camera = com.milevo.toastcamcore.net.APIKt.getCameraService(
                com.milevo.toastcamcore.net.API.INSTANCE).getCamera(cameraId).execute().body();
        Intent intent = com.milevo.toastcamui.player.EventListIntentBuilder.INSTANCE.buildEventListIntent(
                app, camera, 1765800600000L, "UTC", true, null);
        return Robolectric.buildActivity(EventListActivity.class, intent).setup().get();
    }

    private static <T> T viewModel(Object activity, String field) {
        @SuppressWarnings("unchecked") T model = (T) ((kotlin.Lazy<?>) field(activity, field)).getValue();
        return model;
    }

    /**
     * Opens the event filter that the screen started (all its rows are the camera's zones and event
     * types), switches the named row, saves, and hands the result back to the screen.
     */
    private static void switchAndSave(Activity opener, String row) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(opener).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(EventFilterActivity.class.getName()));
        EventFilterActivity filter = Robolectric.buildActivity(EventFilterActivity.class, started[0]).setup().get();
        View root = filter.getWindow().getDecorView();
        RecyclerView rows = find(root, RecyclerView.class);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        layout(rows);
        clickable((View) PlayerTest.findText(rows, row).getParent()).performClick();
        find(root, android.widget.Button.class).performClick();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        shadowOf(opener).receiveResult(started[0], Activity.RESULT_OK, null);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1000);
    }

    private static void drag(View view, float x, float y, float toX, float toY) {
        layout(view);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** The shown dialog's label field set to the text, then its button pressed. */
    private static void answer(String text, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (text != null) ((EditText) dialog.findViewById(com.milevo.toastcamui.R.id.et_to_edit)).setText(text);
        dialog.findViewById(button).performClick();
    }

    private static List<String> labels(ArrayNode zones) {
        List<String> out = new ArrayList<>();
        for (JsonNode z : zones) out.add(z.path("labelName").asText() + " " + z.path("coordinate").asText() + " " + z.path("status").asText());
        return out;
    }

    @Test
    public void eventFilterIsKeptPerCameraAndHonouredByTimelineAndList() throws Exception {
        PlayerActivity player = PlayerTest.openPlayer("cam01");
        PlayerFragment fragment = PlayerTest.fragment(player);
        await(() -> PlayerTest.ijk(fragment) != null && PlayerTest.ijk(fragment).isPlaying());
        ((View) field(field(fragment, "binding"), "btFilter")).performClick();
        switchAndSave(player, "Door");
        assertEquals(Set.of("1"), EventFilterStore.INSTANCE.getSavedFilterIds(app, "cam01"));
        assertTrue(EventFilterStore.INSTANCE.getSavedFilterIds(app, "cam02").isEmpty());

        // the player's timeline leaves the zone's events out
        Object timeline = field(field(fragment, "binding"), "timeline");
        await(() -> Set.of("1").equals(field(timeline, "ignoredEventSet")));
        assertEquals(Set.of("1"), field(timeline, "ignoredEventSet"));

        // the event list keeps only the chosen types: of the "Door" motion hours, only 15 h stays (it has a sound event)
        EventListActivity screen = eventList("cam01");
        EventListActivityViewModel list = viewModel(screen, "viewModelLazy");
        await(() -> list.getHour() != null);
        assertEquals(2, list.getFilters().size());
        assertEquals(List.of(15), list.getHours().getValue());
        assertFalse(list.getEmpty().getValue());

        // the list's own filter button: "Door" back on, and the list reloads with its hours
        ((View) field(field(screen, "binding"), "btFilter")).performClick();
        switchAndSave(screen, "Door");
        await(() -> list.getHours().getValue().size() > 1);
        assertEquals(List.of(12, 15), list.getHours().getValue());
        assertTrue(list.getEmpty().getValue());
    }

    @Test
    public void alarmZonesAreCreatedMovedRenamedAndDeletedOnTheServer() throws Exception {
        ArrayNode zones = PlayerTest.serverCamera("cam01").withArrayProperty("alarmZones");
        EventListActivity list = eventList("cam01");
        View zoneButton = (View) field(field(list, "binding"), "mboundView2");
        assertEquals(View.VISIBLE, zoneButton.getVisibility());
        zoneButton.performClick();
        EventAlarmZoneActivity screen = Robolectric.buildActivity(EventAlarmZoneActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        EventAlarmZoneViewModel model = viewModel(screen, "viewModel$delegate");
        await(() -> model.getZones().getValue().size() == 1);
        Object binding = field(screen, "binding");

        // "create" asks for a label: the server makes a zone, then names it
        ((View) field(binding, "btCreate")).performClick();
        answer("Gate", com.milevo.toastcamui.R.id.btn_ok);
        await(() -> model.getZones().getValue().size() == 2);
        assertEquals(List.of("Door 0,0,500,500 on", "Gate 250,250,500,500 on"), labels(zones));

        // the selected zone ("Door") moves by a drag inside it and grows by its lower-right corner (0-1000 scale)
        EventAlarmZoneView view = (EventAlarmZoneView) field(binding, "mboundView1");
        await(() -> view.getItems().size() == 2);
        drag(view, 100, 100, 200, 300);
        await(() -> zones.get(0).path("coordinate").asText().equals("100,200,500,500"));
        drag(view, 600, 700, 900, 800);
        await(() -> zones.get(0).path("coordinate").asText().equals("100,200,800,600"));

        // "edit" opens the selected zone: rename it, then delete it
        ((View) field(binding, "btEdit")).performClick();
        answer("Porch", com.milevo.toastcamui.R.id.btn_ok);
        await(() -> zones.get(0).path("labelName").asText().equals("Porch"));
        assertEquals(List.of("Porch 100,200,800,600 on", "Gate 250,250,500,500 on"), labels(zones));
        ((View) field(binding, "btEdit")).performClick();
        answer(null, com.milevo.toastcamui.R.id.btn_delete);
        await(() -> model.getZones().getValue().size() == 1 && model.getSelectedZone().getValue() != null);
        assertEquals(List.of("Gate 250,250,500,500 on"), labels(zones));
        assertEquals("Gate", model.getSelectedZone().getValue().getZone().getLabelName());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void playerShowsTheCamerasAiZones() {
        ObjectNode camera = PlayerTest.serverCamera("cam01");
        JsonNode ai = camera.get("isAiSupport"), type = camera.get("aiType");
        try {
            // a people-counting camera with one people zone (polygon points on a 0-1000 scale)
            camera.put("isAiSupport", 1).put("aiType", 1).putObject("aiZones").putArray("PEOPLE_COUNT_ZONE").addObject()
                    .put("zoneIndex", "1").put("color", "#ff8800").put("coordinate", "100,100,900,100,900,900,100,900");
            PlayerFragment fragment = PlayerTest.fragment(PlayerTest.openPlayer("cam01"));
            await(() -> field(fragment, "binding") != null);
            Object binding = field(fragment, "binding");
            AreaView people = (AreaView) field(binding, "peopleAreaView");
            await(() -> !people.getList().isEmpty());
            assertEquals("#ff8800", people.getList().get(0).getColor());
            assertEquals("1", people.getList().get(0).getZoneIndex());
            assertEquals(List.of(100, 100, 900, 100, 900, 900, 100, 900), people.getList().get(0).getData());
            assertTrue(((AreaView) field(binding, "tableAreaView")).getList().isEmpty());

            // the people-area button shows them over the video and hides them again
            View button = (View) field(binding, "btnCameraPeopleArea");
            button.performClick();
            assertEquals(View.VISIBLE, people.getVisibility());
            button.performClick();
            assertEquals(View.GONE, people.getVisibility());
        } finally {
            camera.remove("aiZones");
            camera.set("isAiSupport", ai);
            camera.set("aiType", type);
        }
    }
}
