package com.milevo.toastcam;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import cloud.CloudServer;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.milevo.toastcam.common.UserPrefs;
import com.milevo.toastcamcore.net.interceptor.CookieStore;
import com.milevo.toastcamui.player.view.ToastCamVideoView;

import java.net.URI;

import org.mockito.MockedStatic;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** Starts the stand-in cloud API once, where the app's server setting points, and begins and ends each test beside it. */
public final class StandIn {
    private static final String OWNER = "standin.owner";
    private static CloudServer server;
    private static AutoCloseable owner;
    private static Object test;

    private StandIn() {}

    /**
     * A test's start: the stand-in, frames drawn on demand, the intro guide already seen, and Google's push
     * service (not rebuilt) handing the app its token. {@link #end} closes what this returns.
     */
    public static MockedStatic<FirebaseMessaging> start() {
        server();
        ShadowChoreographer.setPaused(true);
        UserPrefs.releaseInstance();
        UserPrefs.getInstance().setIntroGuide(RuntimeEnvironment.getApplication(), true);
        FirebaseMessaging messaging = mock(FirebaseMessaging.class);
        when(messaging.getToken()).thenReturn(Tasks.forResult("push-token-1"));
        MockedStatic<FirebaseMessaging> push = mockStatic(FirebaseMessaging.class);
        push.when(FirebaseMessaging::getInstance).thenReturn(messaging);
        return push;
    }

    /** A test's end: no push service, no session. */
    public static void end(MockedStatic<FirebaseMessaging> push) {
        // the video view stops a player, and the player prepares, each on a thread of its own that posts its result
        // to the main thread when it ends: they end within this test, as a post after its end runs while the next
        // test's app is being made
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(ToastCamVideoView.class.getName())
                        || frame.getClassName().startsWith(IjkMediaPlayer.class.getName())) {
                    try {
                        thread.join(5_000);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                    return;
                }
            }
        });
        push.close();
        CookieStore.INSTANCE.clear(true);
    }

    /** The device is on Wi-Fi (the player plays only on Wi-Fi unless the user allows mobile data). */
    public static void onWifi() {
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    public static synchronized CloudServer server() {
        // a test of another Robolectric sandbox (another graphics mode) has its own classes, so its own server:
        // the one that holds the port is known to every sandbox only as the java.lang type that stops it
        Object holder = System.getProperties().get(OWNER);
        if (server == null || holder != owner) {
            if (holder instanceof AutoCloseable) {
                try {
                    ((AutoCloseable) holder).close();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            try {
                String setting = System.getProperty(ToastCamApplication.SERVER_SETTING);
                server = CloudServer.start(setting == null ? 0 : URI.create(setting).getPort());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(ToastCamApplication.SERVER_SETTING, server.url());
            CloudServer started = server;
            owner = started::stop;
            System.getProperties().put(OWNER, owner);
            test = null;
        }
        if (RuntimeEnvironment.getApplication() == test) return server;
        // Retrofit hands replies to the main thread only on Dalvik: start it as it starts there
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, StandIn.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // a new test (Robolectric gives each its own Application): the seed state, and an empty bus,
        // since Robolectric leaves the last test's screens registered and they would answer this test's replies,
        // and no view-model factory (it keeps the first test's Application in a static and hands it on)
        test = RuntimeEnvironment.getApplication();
        try {
            server.reset();
            java.lang.reflect.Field subscribers = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
            for (Object s : new java.util.ArrayList<>(((java.util.Map<?, ?>) subscribers.get(bus)).keySet())) bus.unregister(s);
            java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }
}
