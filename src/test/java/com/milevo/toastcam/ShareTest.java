package com.milevo.toastcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.firebase.messaging.FirebaseMessaging;
import com.milevo.toastcam.activity_v2.MainActivity;
import com.milevo.toastcam.activity_v2.SharePhoneActivity;
import com.milevo.toastcam.activity_v2.SharedListActivity;
import com.milevo.toastcam.activity_v3.AddUserActivity;
import com.milevo.toastcam.activity_v3.CameraSortActivity;
import com.milevo.toastcam.activity_v3.FamilyManActivity;
import com.milevo.toastcam.activity_v3.MessageDialog;
import com.milevo.toastcam.activity_v3.NotiHomePopupActivity;
import com.milevo.toastcam.data.ContentData;
import com.milevo.toastcam.task.common.TaskDispatcher;
import com.milevo.toastcam.task.params.CameraListTaskParam;
import com.milevo.toastcam.task.params.TaskParam;
import com.woxthebox.draglistview.DragListView;
import com.milevo.toastcamui.player.PlayerActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.annotation.Config;

/** Sharing and family jobs: shared cameras, share receivers, sorting, family members, the come-home reply. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private MockedStatic<FirebaseMessaging> push;

    @Before
    public void setUp() {
        push = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        StandIn.end(push);
    }

    /** Home → drawer row 1 → the shared cameras screen, with its rows loaded. */
    private static SharePhoneActivity sharedScreen(String token, String shown, int rows) {
        MainActivity main = HomeTest.home(token, shown);
        ListView drawer = main.findViewById(R.id.drawer_listView);
        drawer.performItemClick(drawer.getChildAt(1), 1, 1);
        EventBus.getDefault().unregister(main); // the home pauses under the new screen
        // the home's own list requests still in flight answer on the bus, which the new screen would also hear
        long settle = System.currentTimeMillis() + 2000;
        LoginTest.await(() -> System.currentTimeMillis() > settle);
        SharePhoneActivity share = Robolectric.buildActivity(SharePhoneActivity.class, HomeTest.started(SharePhoneActivity.class)).setup().get();
        ListView list = share.findViewById(R.id.ListView_contentData);
        LoginTest.await(() -> list.getAdapter().getCount() == rows);
        assertEquals(rows, list.getAdapter().getCount());
        return share;
    }

    private static ContentData row(SharePhoneActivity share, int position) {
        return (ContentData) ((ListView) share.findViewById(R.id.ListView_contentData)).getAdapter().getItem(position);
    }

    @Test
    public void sharedWithMeListsAndPlays() {
        SharePhoneActivity share = sharedScreen("link-token-user01", "Living room", 1);
        assertEquals("Living room", row(share, 0).getNickName());
        ListView list = share.findViewById(R.id.ListView_contentData);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent play = HomeTest.started(PlayerActivity.class);
        assertEquals("cam03", play.getStringExtra("cameraId"));
        assertTrue(play.getBooleanExtra("isShared", false));
    }

    @Test
    public void guestSeesShareAndLeavesIt() throws Exception {
        ArrayNode cameras = (ArrayNode) StandIn.server().state().get("cameras");
        // the owner's phone shares the garage as well: the guest holds two shares
        java.net.HttpURLConnection ownerPhone = (java.net.HttpURLConnection) new java.net.URL(StandIn.server().url() + "json/biz/share/cameras").openConnection();
        ownerPhone.setRequestMethod("POST");
        ownerPhone.setRequestProperty("Cookie", "toastcam=link-token-user01");
        ownerPhone.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        ownerPhone.setDoOutput(true);
        ownerPhone.getOutputStream().write("cameraId=cam02&receiverId=user02%40example.com&receiverName=Second+user&shareOptions=1%2C1".getBytes());
        assertEquals(200, ownerPhone.getResponseCode());
        ObjectNode first = (ObjectNode) cameras.get(0).get("receivers").get(0), receiver = (ObjectNode) cameras.get(1).get("receivers").get(0);
        try {
            SharePhoneActivity share = sharedScreen("link-token-user02", "Front door", 2);
            assertEquals("cam02", row(share, 1).getIpcamID());
            ListView list = share.findViewById(R.id.ListView_contentData);
            list.getAdapter().getView(1, null, list).findViewById(R.id.sharingButton).performClick();
            EventBus.getDefault().unregister(share); // the list pauses under the detail screen
            SharedListActivity detail = Robolectric.buildActivity(SharedListActivity.class, HomeTest.started(SharedListActivity.class)).setup().get();
            // the info layout shows from the start: the share's owner (and the uid that the leave sends) come with its reply,
            // which lands within setup() only when the machine is quick; a leave before it is ignored by the screen
            TextView owner = detail.findViewById(R.id.textviewSharedMaster2);
            LoginTest.await(() -> owner.getText().length() > 0);
            assertTrue(owner.getText().length() > 0);
            ShadowAlertDialog.reset();
            detail.findViewById(R.id.ButtonShare2).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            LoginTest.await(() -> "yes".equalsIgnoreCase(receiver.path("isRejected").asText()));
            assertEquals("yes", receiver.path("isRejected").asText().toLowerCase());
            assertEquals("no", first.path("isRejected").asText());
        } finally {
            cameras.get(1).withArrayProperty("receivers").removeAll();
            first.put("isRejected", "no");
        }
    }

    /** The user's own cameras as the app's task queue delivers them (task 15). */
    public static class OwnCameras {
        volatile List<ContentData> cameras;

        @Subscribe
        public void onMessageEvent(TaskParam param) {
            if (param.getFuntinType() == 15 && param instanceof CameraListTaskParam) cameras = ((CameraListTaskParam) param).dataArray;
        }

        static ContentData get(String id) {
            OwnCameras found = new OwnCameras();
            EventBus.getDefault().register(found);
            try {
                TaskDispatcher.getInstance().requestCameraListRefresh();
                LoginTest.await(() -> found.cameras != null);
                for (ContentData c : found.cameras) if (c.getIpcamID().equals(id)) return c;
                return null;
            } finally {
                EventBus.getDefault().unregister(found);
            }
        }
    }

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type, HomeTest.started(type)).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void ownerAddsChangesAndRemovesReceivers() {
        ObjectNode frontDoor = (ObjectNode) StandIn.server().state().get("cameras").get(0);
        ArrayNode saved = frontDoor.withArrayProperty("receivers").deepCopy();
        try {
            MainActivity main = HomeTest.home("link-token-user01", "Front door");
            ContentData own = OwnCameras.get("cam01");
            SharedListActivity detail = Robolectric.buildActivity(SharedListActivity.class, SharedListActivity.newIntent(main, own)).setup().get();
            LinearLayout rows = detail.findViewById(R.id.linearAddviewArea);
            LoginTest.await(() -> rows.getChildCount() == 1);
            assertEquals(1, rows.getChildCount());

            // add a receiver: a wrong address is refused, a right one is shared with clips
            detail.findViewById(R.id.ButtonShare).performClick();
            Intent addIntent = HomeTest.started(AddUserActivity.class);
            assertEquals(2, addIntent.getIntExtra("view", 0));
            AddUserActivity add = Robolectric.buildActivity(AddUserActivity.class, addIntent).setup().get();
            type(add, R.id.is_hye_edit_contact_input_info, "user03@example");
            add.findViewById(R.id.is_hye_btn_contact_confirm).performClick();
            assertEquals(View.VISIBLE, add.findViewById(R.id.is_hye_txt_contact_input_error).getVisibility());
            type(add, R.id.is_hye_edit_contact_input_info, "user03@example.com");
            add.findViewById(R.id.is_hye_btn_contact_confirm).performClick();
            type(add, R.id.is_hye_edit_contact_name, "Third user");
            ((CheckBox) add.findViewById(R.id.is_hye_cb_contact_input)).setChecked(true);
            add.findViewById(R.id.is_hye_btn_contact_submit).performClick();
            LoginTest.await(add::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
            shadowOf(detail).receiveResult(addIntent, Activity.RESULT_OK, null);
            LoginTest.await(() -> rows.getChildCount() == 2);
            assertEquals(2, rows.getChildCount());
            ArrayNode receivers = frontDoor.withArrayProperty("receivers");
            assertEquals("user03@example.com", receivers.get(1).path("receiverId").asText());
            assertEquals("[1,1]", receivers.get(1).path("shareOptions").toString());

            // the first receiver's options: clips allowed
            rows.getChildAt(0).performClick();
            Intent optionsIntent = HomeTest.started(MessageDialog.class);
            assertEquals(5, optionsIntent.getIntExtra("view_type", 0));
            MessageDialog options = Robolectric.buildActivity(MessageDialog.class, optionsIntent).setup().get();
            ((CheckBox) options.findViewById(R.id.cbxDontRemind)).setChecked(true);
            options.findViewById(R.id.btnLeft).performClick();
            shadowOf(detail).receiveResult(optionsIntent, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
            LoginTest.await(() -> receivers.get(0).path("shareOptions").path(1).asInt() == 1);
            assertEquals("[1,1]", receivers.get(0).path("shareOptions").toString());

            // long press removes the new receiver
            ShadowAlertDialog.reset();
            rows.getChildAt(1).performLongClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            LoginTest.await(() -> receivers.size() == 1 && rows.getChildCount() == 1);
            assertEquals(1, receivers.size());
            assertEquals(1, rows.getChildCount());
        } finally {
            frontDoor.set("receivers", saved);
        }
    }

    @Test
    public void sharedCamerasReorderAndServerKeepsIt() {
        ObjectNode garage = (ObjectNode) StandIn.server().state().get("cameras").get(1);
        ObjectNode user02 = (ObjectNode) StandIn.server().state().get("users").get(1);
        garage.withArrayProperty("receivers").addObject().put("uid", "u-0002").put("receiverId", "user02@example.com")
                .put("receiverName", "Second user").put("regDate", 1765100000000L).put("lastViewDate", 0)
                .put("isRejected", "no").put("cameraId", "cam02").putArray("shareOptions").add(1).add(1);
        try {
            SharePhoneActivity share = sharedScreen("link-token-user02", "Front door", 2);
            assertEquals("cam01", row(share, 0).getIpcamID());
            View sort = share.findViewById(R.id.btnRight);
            assertEquals(View.VISIBLE, sort.getVisibility());
            sort.performClick();
            Intent sortIntent = HomeTest.started(CameraSortActivity.class);
            CameraSortActivity sorter = Robolectric.buildActivity(CameraSortActivity.class, sortIntent).setup().get();
            DragListView list = sorter.findViewById(R.id.draglistview);
            LoginTest.await(() -> list.getAdapter().getItemCount() == 2);
            list.getAdapter().changeItemPosition(0, 1);
            sorter.findViewById(R.id.btn_save).performClick();
            LoginTest.await(sorter::isFinishing);
            assertEquals("[\"cam02\",\"cam01\"]", user02.path("sharedOrder").toString());
            shadowOf(share).receiveResult(sortIntent, Activity.RESULT_CANCELED, null);
            LoginTest.await(() -> ((ListView) share.findViewById(R.id.ListView_contentData)).getAdapter().getCount() == 2);
            assertEquals("cam02", row(share, 0).getIpcamID());
        } finally {
            garage.withArrayProperty("receivers").removeAll();
            user02.remove("sharedOrder");
        }
    }

    @Test
    public void comeHomeReportOpensPopupAndReplyReachesServer() {
        ObjectNode frontDoor = (ObjectNode) StandIn.server().state().get("cameras").get(0);
        frontDoor.putArray("family").addObject().put("beaconId", "uuid-1:1:2").put("cameraId", "cam01").put("paycoId", "user02@example.com")
                .put("nickName", "Mother").put("action", "ET").put("lbsAgreed", "ok").put("regDate", 1765000000000L);
        try {
            HomeTest.home("link-token-user01", "Front door");
            // the next start of the app, with the user logged in, wires the access reports
            RuntimeEnvironment.getApplication().onCreate();
            com.milevo.toastcamcore.access.AccessManagerKt.getOnAccessReportListener()
                    .invoke(new com.milevo.toastcamcore.access.store.AccessLog(true, 1765900000000L, "", "beacon", "uuid-1:1:2", false));
            Intent intent = HomeTest.started(NotiHomePopupActivity.class);
            assertEquals("cam01", intent.getStringExtra("camera_id"));
            NotiHomePopupActivity popup = Robolectric.buildActivity(NotiHomePopupActivity.class, intent).setup().get();
            assertEquals(popup.getString(R.string.come_home_title), ((TextView) popup.findViewById(R.id.txt_title)).getText().toString());
            popup.findViewById(R.id.btnNo).performClick();
            LoginTest.await(popup::isFinishing);
            assertEquals("off", frontDoor.path("streamStatus").asText());
            assertEquals("cam01", HomeTest.started(MainActivity.class).getStringExtra("go_id"));
        } finally {
            frontDoor.remove("family");
            frontDoor.put("streamStatus", "on");
            frontDoor.withObjectProperty("config").remove("streamStatus");
        }
    }

    /** The device's address book (ContactsContract): two contacts, each with one phone number. */
    public static class Contacts extends android.content.ContentProvider {
        private static final String[][] ROWS = {{"1", "홍길동", "010-1111-2222"}, {"2", "Kim", "010-3333-4444"}};

        @Override public boolean onCreate() { return true; }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
            android.database.MatrixCursor out = new android.database.MatrixCursor(projection);
            for (String[] r : ROWS) {
                if (!uri.toString().contains("phones")) out.addRow(new Object[]{r[0], r[1]});
                else if (selection.endsWith("=" + r[0])) out.addRow(new Object[]{r[2]});
            }
            return out;
        }

        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void familyMemberAddedByPhoneOrFromContacts() {
        ObjectNode frontDoor = (ObjectNode) StandIn.server().state().get("cameras").get(0);
        frontDoor.putObject("geofence").put("position", "37.5,127.0").put("distance", "200");
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        try {
            MainActivity main = HomeTest.home("link-token-user01", "Front door");
            FamilyManActivity family = Robolectric.buildActivity(FamilyManActivity.class, FamilyManActivity.createIntent(main, OwnCameras.get("cam01"))).setup().get();
            // the camera's place is registered, so the location row adds a member
            LoginTest.await(() -> "200m".contentEquals(((TextView) family.findViewById(R.id.filter_text)).getText()));
            family.findViewById(R.id.main_layout_reg).performClick();
            Intent[] opened = {HomeTest.started(AddUserActivity.class)};
            assertEquals(1, opened[0].getIntExtra("view", 0));
            AddUserActivity add = Robolectric.buildActivity(AddUserActivity.class, opened[0]).setup().get();
            type(add, R.id.is_hye_edit_contact_input_info, "0201234");
            add.findViewById(R.id.is_hye_btn_contact_confirm).performClick();
            assertEquals(View.VISIBLE, add.findViewById(R.id.is_hye_txt_contact_input_error).getVisibility());
            type(add, R.id.is_hye_edit_contact_input_info, "01012345678");
            add.findViewById(R.id.is_hye_btn_contact_confirm).performClick();
            assertEquals("010-1234-5678", ((TextView) add.findViewById(R.id.is_hye_txt_contact_inputed_name)).getText().toString());
            type(add, R.id.is_hye_edit_contact_name, "Mother");
            add.findViewById(R.id.is_hye_btn_contact_submit).performClick();
            LoginTest.await(add::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
            ArrayNode members = frontDoor.withArrayProperty("family");
            assertEquals("010-1234-5678", members.get(0).path("paycoId").asText());
            assertEquals("Mother", members.get(0).path("nickName").asText());

            // from the address book: initial consonants find the contact
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
            AddUserActivity fromContacts = Robolectric.buildActivity(AddUserActivity.class, opened[0]).setup().get();
            fromContacts.findViewById(R.id.is_hye_btn_contact_search).performClick();
            ListView contacts = fromContacts.findViewById(R.id.is_hye_contact_list);
            assertEquals(2, contacts.getAdapter().getCount());
            assertTrue(fromContacts.phoneCursor.isClosed());
            type(fromContacts, R.id.is_hye_edit_contact_search, "ㅎㄱ");
            assertEquals(1, contacts.getAdapter().getCount());
            contacts.performItemClick(contacts.getAdapter().getView(0, null, contacts), 0, 0);
            fromContacts.findViewById(R.id.is_hye_btn_bottom_contact).performClick();
            fromContacts.findViewById(R.id.is_hye_btn_contact_submit).performClick();
            LoginTest.await(fromContacts::isFinishing);
            assertEquals("010-1111-2222", members.get(1).path("paycoId").asText());
            assertEquals("홍길동", members.get(1).path("nickName").asText());
        } finally {
            frontDoor.remove("geofence");
            frontDoor.remove("family");
        }
    }

    @Test
    public void familyScreenListsMembersEventsAndLocationAndRemovesAMember() {
        ObjectNode frontDoor = (ObjectNode) StandIn.server().state().get("cameras").get(0);
        frontDoor.putObject("geofence").put("position", "37.5,127.0").put("distance", "300");
        frontDoor.putArray("family").addObject().put("beaconId", "b-1").put("cameraId", "cam01").put("paycoId", "010-1234-5678")
                .put("nickName", "Mother").put("userId", "u-9").put("action", "ER").put("lbsAgreed", "ok").put("regDate", 1765000000000L);
        ArrayNode events = frontDoor.putArray("accessEvents");
        for (long t : new long[]{1765800000000L, 1765803600000L, 1765900000000L}) {
            events.addObject().put("startTime", t).put("labelName", "Front door").put("msg", "Mother came home").put("zoneId", 10000);
        }
        // 98 more on the later day: three pages of 50, whose paging counts events, not date headers
        for (int k = 1; k <= 98; k++) events.add(((ObjectNode) events.get(2)).deepCopy().put("startTime", 1765900000000L + k * 1000L));
        try {
            MainActivity main = HomeTest.home("link-token-user01", "Front door");
            FamilyManActivity family = Robolectric.buildActivity(FamilyManActivity.class, FamilyManActivity.createIntent(main, OwnCameras.get("cam01"))).setup().get();
            ListView members = family.findViewById(R.id.event_list_view);
            ListView history = family.findViewById(R.id.beacon_list_view);
            // one header row each; the events come with a date header per day
            LoginTest.await(() -> members.getAdapter().getCount() == 2 && history.getAdapter().getCount() == 104);
            assertEquals(2, members.getAdapter().getCount());
            assertEquals(104, history.getAdapter().getCount());
            TextView distance = family.findViewById(R.id.filter_text);
            LoginTest.await(() -> "300m".contentEquals(distance.getText()));
            assertEquals("300m", distance.getText().toString());

            members.getOnItemLongClickListener().onItemLongClick(members, members.getAdapter().getView(1, null, members), 1, 0);
            Intent confirm = HomeTest.started(MessageDialog.class);
            assertEquals(7, confirm.getIntExtra("view_type", 0));
            MessageDialog dialog = Robolectric.buildActivity(MessageDialog.class, confirm).setup().get();
            dialog.findViewById(R.id.btnCenter).performClick();
            shadowOf(family).receiveResult(confirm, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
            LoginTest.await(() -> frontDoor.withArrayProperty("family").isEmpty());
            assertTrue(frontDoor.withArrayProperty("family").isEmpty());
        } finally {
            frontDoor.remove("geofence");
            frontDoor.remove("family");
            frontDoor.remove("accessEvents");
        }
    }

    @Test
    public void locationRowAsksForLocationThenOpensTheMap() {
        MainActivity main = HomeTest.home("link-token-user01", "Front door");
        FamilyManActivity family = Robolectric.buildActivity(FamilyManActivity.class, FamilyManActivity.createIntent(main, OwnCameras.get("cam01"))).setup().get();
        family.findViewById(R.id.main_layout_reg).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(family).getLastRequestedPermission();
        assertEquals(512, asked.requestCode);
        android.location.LocationManager location = (android.location.LocationManager) family.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        ShadowAlertDialog.reset();
        family.onRequestPermissionsResult(512, asked.requestedPermissions, new int[]{0, 0});
        // no place registered yet: the user agrees to register one
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent map = HomeTest.started(com.milevo.toastcam.activity_v3.GoogleMapActivity.class);
        assertEquals("cam01", map.getStringExtra("cameraId"));
        assertTrue(map.getBooleanExtra("is_add_mode", false));
    }

    @Test
    public void familyOverviewListsCamerasWithTheirMembers() {
        ObjectNode frontDoor = (ObjectNode) StandIn.server().state().get("cameras").get(0);
        frontDoor.putArray("family").addObject().put("beaconId", "b-1").put("cameraId", "cam01").put("paycoId", "user02@example.com")
                .put("nickName", "Mother").put("userId", "u-0002").put("action", "ER").put("lbsAgreed", "ok").put("regDate", 1765000000000L);
        try {
            MainActivity main = HomeTest.home("link-token-user01", "Front door");
            FamilyManActivity family = Robolectric.buildActivity(FamilyManActivity.class, FamilyManActivity.createIntent(main, OwnCameras.get("cam01"))).setup().get();
            ((android.view.ViewGroup) family.findViewById(R.id.layoutButtonHolder)).getChildAt(1).findViewById(R.id.btnRight).performClick();
            Activity overview = start(com.milevo.toastcam.activity_v3.FamilyEnterActivity.class);
            LinearLayout cameras = overview.findViewById(R.id.linear_camera_list);
            LoginTest.await(() -> cameras.getChildCount() == 1);
            assertEquals(1, cameras.getChildCount());
            assertEquals("(1)", ((TextView) overview.findViewById(R.id.textView_count0)).getText().toString());
            assertEquals("Mother", ((TextView) cameras.findViewById(R.id.textView_nick_name)).getText().toString());
        } finally {
            frontDoor.remove("family");
        }
    }
}
