package com.milevo.toastcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.milevo.toastcam.activity_v2.MainActivity;
import com.milevo.toastcam.activity_v2.SharePhoneActivity;
import com.milevo.toastcam.activity_v2.SharedListActivity;
import com.milevo.toastcam.common.UserPrefs;
import com.milevo.toastcam.data.ContentData;
import com.milevo.toastcamcore.net.interceptor.CookieStore;
import com.milevo.toastcamui.player.PlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

/** Sharing and family jobs: shared cameras, share receivers, sorting, family members, the come-home reply. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private MockedStatic<FirebaseMessaging> push;

    @Before
    public void setUp() {
        StandIn.server();
        ShadowChoreographer.setPaused(true);
        UserPrefs.releaseInstance();
        UserPrefs.getInstance().setIntroGuide(RuntimeEnvironment.getApplication(), true);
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

    /** Home → drawer row 1 → the shared cameras screen, with its rows loaded. */
    private static SharePhoneActivity sharedScreen(String token, String shown, int rows) {
        MainActivity main = HomeTest.home(token, shown);
        ListView drawer = main.findViewById(R.id.drawer_listView);
        drawer.performItemClick(drawer.getChildAt(1), 1, 1);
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
    public void guestSeesShareAndLeavesIt() {
        ObjectNode receiver = (ObjectNode) StandIn.server().state().get("cameras").get(2).get("receivers").get(0);
        try {
            SharePhoneActivity share = sharedScreen("link-token-user01", "Living room", 1);
            ListView list = share.findViewById(R.id.ListView_contentData);
            list.getAdapter().getView(0, null, list).findViewById(R.id.sharingButton).performClick();
            SharedListActivity detail = Robolectric.buildActivity(SharedListActivity.class, HomeTest.started(SharedListActivity.class)).setup().get();
            LoginTest.await(() -> detail.findViewById(R.id.share_info_layout).getVisibility() == android.view.View.VISIBLE);
            assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.share_info_layout).getVisibility());
            ShadowAlertDialog.reset();
            detail.findViewById(R.id.ButtonShare2).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertNotNull(HomeTest.started(MainActivity.class));
            assertEquals("yes", receiver.path("isRejected").asText().toLowerCase());
        } finally {
            receiver.put("isRejected", "no");
        }
    }
}
