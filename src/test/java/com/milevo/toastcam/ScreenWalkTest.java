package com.milevo.toastcam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.milevo.toastcam.activity_v2.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The screens on a phone of 360 x 740 dp, drawn as a device draws them: from the start, each way in is followed by
 * touches at the controls' places, and every control and text shown must have a size and lie on the screen.
 * Each screen's picture goes to target/walk/, and its views' places are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    private MockedStatic<FirebaseMessaging> push;
    private final List<String> faults = new ArrayList<>();

    @Before
    public void setUp() {
        push = StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.end(push);
    }

    @Test
    public void screensWithinThreeTouchesShowTheirControls() {
        Activity intro = show(LoginTest.intro(null));
        tap(intro, intro.findViewById(R.id.custom_demo_menu));
        show(HomeTest.started(com.milevo.toastcam.activity_v2.DemoNewActivity.class));
        tap(intro, intro.findViewById(R.id.custom_customer));
        show(HomeTest.started(com.milevo.toastcam.activity_v2.CustomerActivity.class));
        tap(intro, intro.findViewById(R.id.payco_login));
        show(HomeTest.started(com.pridalio.android.paycologin.auth.PaycoLoginAuthWebViewActivity.class));

        MainActivity home = (MainActivity) show(HomeTest.home("link-token-user01", "Living room"));
        ArrayList<View> rows = new ArrayList<>();
        home.findViewById(R.id.phone_sections).findViewsWithText(rows, "Front door", View.FIND_VIEWS_WITH_TEXT);
        tap(home, (View) rows.get(0).getParent());
        Activity player = show(HomeTest.started(com.milevo.toastcamui.player.PlayerActivity.class));
        View playerRoot = player.getWindow().getDecorView();
        Object bound = PlayerTest.field(player, "binding");
        tap(playerRoot, (View) PlayerTest.field(bound, "mboundView6"));
        show(HomeTest.started(com.milevo.toastcamui.setting.CameraSettingActivity.class));
        tap(playerRoot, (View) PlayerTest.field(bound, "mboundView13"));
        androidx.appcompat.app.AlertDialog more = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        check(more.getWindow().getDecorView(), "player-more");
        tap(more.getWindow().getDecorView(), more.getListView().getChildAt(2));
        show(HomeTest.started(com.milevo.toastcamui.event.alarmzone.EventAlarmZoneActivity.class));
        Activity[] screens = new Activity[3];
        Class<?>[] drawer = {com.milevo.toastcam.activity_v2.ClipActivity.class, com.milevo.toastcam.activity_v2.SharePhoneActivity.class,
                com.milevo.toastcam.activity.camera.AddCameraActivity.class};
        for (int i = 0; i < drawer.length; i++) {
            tap(home, home.findViewById(R.id.phone_menu));
            check(home.getWindow().getDecorView(), "drawer");
            tap(home, ((android.widget.ListView) home.findViewById(R.id.drawer_listView)).getChildAt(i));
            screens[i] = show(HomeTest.started(drawer[i]));
        }
        ArrayList<View> tab = new ArrayList<>();
        screens[0].getWindow().getDecorView().findViewsWithText(tab, screens[0].getString(R.string.clip_tab_by_camera), View.FIND_VIEWS_WITH_TEXT);
        tap(screens[0], tab.get(0));
        check(screens[0].getWindow().getDecorView(), "ClipActivity-by-camera");
        tap(screens[2], screens[2].findViewById(R.id.bluetoothButton));
        check(screens[2].getWindow().getDecorView(), "AddCamera-bluetooth");
        int[] buttons = {R.id.Btn_app_account, R.id.btn_wifi, R.id.btn_app_setting};
        Class<?>[] opened = {com.milevo.toastcam.activity_v2.SettingAccountActivity.class, com.milevo.toastcam.activity_v2.CustomerActivity.class,
                com.milevo.toastcam.activity_v2.CustomerActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(home, home.findViewById(R.id.phone_menu));
            tap(home, home.findViewById(buttons[i]));
            screens[i] = show(HomeTest.started(opened[i]));
        }
        tap(screens[0], screens[0].findViewById(R.id.footer));
        show(HomeTest.started(com.milevo.toastcam.activity_v2.ScrollerActivity.class));
        assertEquals(List.of(), faults);
    }

    private Activity show(Intent intent) {
        if (intent == null) {
            faults.add("a touch started nothing");
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return show(Robolectric.buildActivity(type, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Activity show(Activity activity) {
        settle(activity.getWindow().getDecorView());
        check(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
        return activity;
    }

    /** A touch at the middle of the control, through the window, as a finger gives it. */
    private void tap(Activity activity, View view) {
        tap(activity.getWindow().getDecorView(), view);
    }

    private void tap(View root, View view) {
        String name = view.getClass().getSimpleName() + " " + safeName(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || x >= root.getWidth() || y >= root.getHeight()) {
            faults.add(name + " can't be touched");
            return;
        }
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(root);
    }

    /** The server's replies in, then two seconds of frames, drawn as a device draws them: view animations advance only as it draws. */
    private static void settle(View root) {
        LoginTest.await(() -> StandIn.server().quietFor(300));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Object window = ReflectionHelpers.getField(root, "mAttachInfo");
            if (window == null) continue; // a dialog that the touch closed
            ReflectionHelpers.setField(window, "mDrawingTime", SystemClock.uptimeMillis());
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888)));
        }
    }

    /** Every control and text shown has a size and lies on the screen (those in a scrolling list or page may lie past it). */
    private void check(View root, String screen) {
        Rect screenRect = new Rect(0, 0, root.getWidth(), root.getHeight());
        System.out.println("== " + screen + " " + root.getWidth() + "x" + root.getHeight());
        walk(root, screen, screenRect, "  ", false);
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        new File("target/walk").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/walk/" + screen + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private void walk(View view, String screen, Rect screenRect, String indent, boolean scrolled) {
        if (view.getVisibility() != View.VISIBLE) return;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        String id = view.getId() > 0 && view.getId() >>> 24 != 0 ? safeName(view) : "";
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + " " + place.toShortString()
                + (text.length() > 0 ? " \"" + text + "\"" : ""));
        boolean used = view.isClickable() || text.length() > 0;
        if (used && !scrolled && (place.isEmpty() || !screenRect.contains(place))) {
            faults.add(screen + ": " + view.getClass().getSimpleName() + " " + id + " \"" + text + "\" at " + place.toShortString());
        }
        if (view instanceof android.widget.Button && !(view instanceof android.widget.CompoundButton) && text.length() == 0) {
            faults.add(screen + ": " + view.getClass().getSimpleName() + " " + id + " has no word");
        }
        if (!(view instanceof ViewGroup)) return;
        boolean scrolls = scrolled || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof androidx.core.widget.NestedScrollView || view instanceof android.widget.HorizontalScrollView
                || view instanceof androidx.recyclerview.widget.RecyclerView || view instanceof androidx.viewpager.widget.ViewPager;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            walk(((ViewGroup) view).getChildAt(i), screen, screenRect, indent + "  ", scrolls);
        }
    }

    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return "";
        }
    }
}
