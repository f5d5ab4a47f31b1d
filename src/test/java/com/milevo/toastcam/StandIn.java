package com.milevo.toastcam;

import cloud.CloudServer;

import java.net.URI;

/** Starts the stand-in cloud API once, where the app's server setting points. */
public final class StandIn {
    private static CloudServer server;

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
        // Robolectric leaves the last test's screens registered on the bus: they would answer this test's replies
        try {
            java.lang.reflect.Field subscribers = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
            for (Object s : new java.util.ArrayList<>(((java.util.Map<?, ?>) subscribers.get(bus)).keySet())) bus.unregister(s);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }
}
