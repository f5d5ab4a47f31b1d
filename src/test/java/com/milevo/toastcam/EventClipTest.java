package com.milevo.toastcam;

import static com.milevo.toastcam.LoginTest.await;
import static com.milevo.toastcam.PlayerTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.firebase.messaging.FirebaseMessaging;
import com.milevo.toastcam.activity_v2.ClipActivity;
import com.milevo.toastcam.activity_v2.MainActivity;
import com.milevo.toastcam.data.ClipData2;
import com.milevo.toastcam.data_v2.ClipListAdapter;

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

/** Event and clip jobs: the clip list, the event list, the event filter. */
@RunWith(RobolectricTestRunner.class)
public class EventClipTest {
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

    private static List<String> labels(ClipListAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getHeaderCount(); i++) out.add(adapter.getHeader(i).getHeaderTitle());
        for (int i = 0; i < adapter.getClipCount(); i++) out.add(((ClipData2) adapter.getItem(i)).getLabelName());
        return out;
    }

    /** Clicks the list row of the clip at that flat position (the adapter tags each row with it). */
    private static void clickClip(ClipActivity activity, int position) {
        ListView list = activity.findViewById(R.id.listView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = find(list, position);
        row.performClick();
    }

    private static androidx.recyclerview.widget.RecyclerView recycler(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View view, int position) {
        if (Integer.valueOf(position).equals(view.getTag())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), position);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void clipListGroupsDeletesAndSharesLinks() {
        ArrayNode clips = (ArrayNode) StandIn.server().state().get("clips");
        // a label that holds the word of a field the clip lacks ("progress") lists it like any other
        ObjectNode dog = clips.get(0).deepCopy();
        clips.add(dog.put("clipId", "clip-03").put("labelName", "Dog walk in progress").put("regDate", 1765700000000L));
        MainActivity main = HomeTest.home("link-token-user01", "Front door");
        ListView rows = main.findViewById(R.id.drawer_listView);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ClipActivity activity = Robolectric.buildActivity(ClipActivity.class, HomeTest.started(ClipActivity.class)).setup().get();
        ClipListAdapter adapter = (ClipListAdapter) field(activity, "clipAdapter");
        await(() -> adapter.getClipCount() == 3);
        // "all" groups by day (newest first), the second tab by camera
        assertEquals(List.of("2025.12.15 (Mon)", "2025.12.14 (Sun)", "Cat", "Parcel delivered", "Dog walk in progress"), labels(adapter));
        activity.findViewById(R.id.fovClipLayout).performClick();
        await(() -> adapter.getClipCount() == 3 && labels(adapter).get(0).equals("Living room"));
        assertEquals(List.of("Living room", "Front door", "Cat", "Parcel delivered", "Dog walk in progress"), labels(adapter));

        // edit mode: check "Dog", confirm, the server deletes it and the list reloads
        ((View) field(activity, "bottomRightButton")).performClick();
        clickClip(activity, 2);
        activity.findViewById(R.id.shareButton).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> clips.size() == 2 && adapter.getClipCount() == 2);
        assertEquals(List.of("Living room", "Front door", "Cat", "Parcel delivered"), labels(adapter));

        // select mode: check "Parcel delivered", share: its short link goes to the share chooser
        ((View) field(activity, "bottomLeftButton")).performClick();
        clickClip(activity, 1);
        activity.findViewById(R.id.uploadButton).performClick();
        Intent[] chooser = new Intent[1];
        await(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null && Intent.ACTION_CHOOSER.equals(chooser[0].getAction()));
        Intent sent = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(StandIn.server().url() + "s/clip-01\n"));

        // the link changes nothing in the clip: reloaded, "Parcel delivered" can still be selected, the received camera's "Cat" cannot
        activity.findViewById(R.id.fovClipLayout).performClick();
        await(() -> adapter.getClipCount() == 2);
        ((View) field(activity, "bottomLeftButton")).performClick();
        clickClip(activity, 0);
        clickClip(activity, 1);
        assertEquals("Cat false, Parcel delivered true", ((ClipData2) adapter.getItem(0)).getLabelName() + " " + ((ClipData2) adapter.getItem(0)).isChecked()
                + ", " + ((ClipData2) adapter.getItem(1)).getLabelName() + " " + ((ClipData2) adapter.getItem(1)).isChecked());
    }

    @Test
    public void eventListShowsTheDayByHourAndOpensThePlayer() throws Exception {
        // a sound event alone in its hour (17 h), beside the seed's (12 h motion; 15 h sound, then motion)
        ((ArrayNode) StandIn.server().state().get("events")).addObject().put("id", "ev-05").put("cameraId", "cam01")
                .put("startTime", 1765818010000L).put("endTime", 1765818030000L).put("detectType", "audio").put("zoneIdxs", "0");
        LoginTest.awaitStarted(LoginTest.intro("link-token-user01"));
        com.milevo.toastcamcore.net.model.Camera camera = com.milevo.toastcamcore.net.APIKt.getCameraService(
                com.milevo.toastcamcore.net.API.INSTANCE).getCamera("cam01").execute().body();
        // the player's event button builds this intent at the time it plays (here the sound event's, 15 h)
        Intent intent = com.milevo.toastcamui.player.EventListIntentBuilder.INSTANCE.buildEventListIntent(
                app, camera, 1765811000000L, "UTC", true, null);
        com.milevo.toastcamui.event.list.EventListActivity list =
                Robolectric.buildActivity(com.milevo.toastcamui.event.list.EventListActivity.class, intent).setup().get();
        com.milevo.toastcamui.event.list.EventListActivityViewModel model =
                (com.milevo.toastcamui.event.list.EventListActivityViewModel) ((kotlin.Lazy<?>) field(list, "viewModelLazy")).getValue();
        await(() -> !model.getHours().getValue().isEmpty());
        assertEquals(List.of(12, 15, 17), model.getHours().getValue());
        // the shown tab is the hour played (15): it lists its sound and motion events; a tap on one opens the event player
        View pager = list.findViewById(com.milevo.toastcamui.R.id.event_list_pager);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 2000);
        androidx.fragment.app.Fragment[] shown = new androidx.fragment.app.Fragment[1];
        await(() -> (shown[0] = list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getInt("hour") == 15).findFirst().orElse(null)) != null);
        View page = shown[0].getView();
        androidx.recyclerview.widget.RecyclerView[] events = new androidx.recyclerview.widget.RecyclerView[1];
        await(() -> (events[0] = recycler(page)) != null && events[0].getAdapter() != null && events[0].getAdapter().getItemCount() > 0);
        assertEquals(2, events[0].getAdapter().getItemCount());
        events[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        events[0].layout(0, 0, 1080, 2000);
        clickable(events[0].getChildAt(0)).performClick();
        Intent player = HomeTest.started(com.milevo.toastcamui.event.player.EventPlayerActivity.class);
        assertEquals("cam01", ((com.milevo.toastcamcore.net.model.Camera) player.getParcelableExtra("camera")).getId());
    }
}
