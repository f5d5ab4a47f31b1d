package com.milevo.toastcam;

import cloud.CloudServer;

import java.net.URI;

import org.robolectric.RuntimeEnvironment;

/** Starts the stand-in cloud API once, where the app's server setting points. */
public final class StandIn {
    private static CloudServer server;
    private static Object test;

    private StandIn() {}

    public static synchronized CloudServer server() {
        if (server == null) {
            try {
                String setting = System.getProperty(ToastCamApplication.SERVER_SETTING);
                server = CloudServer.start(setting == null ? 0 : URI.create(setting).getPort());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(ToastCamApplication.SERVER_SETTING, server.url());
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
