package com.milevo.toastcam;

import cloud.CloudServer;

/** Starts the stand-in cloud API once and points the app's server setting at it. */
public final class StandIn {
    private static CloudServer server;

    private StandIn() {}

    public static synchronized CloudServer server() {
        if (server == null) {
            try {
                server = CloudServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(ToastCamApplication.SERVER_SETTING, server.url());
        }
        return server;
    }
}
