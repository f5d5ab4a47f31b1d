package com.milevo.toastcam;

import android.app.Application;

import com.milevo.toastcamcore.net.API;
import com.milevo.toastcamcore.net.interceptor.CookieStore;

/**
 * The app's start: points the API at its server and restores the stored login cookies before the
 * first screen asks for them.
 */
public class ToastCamApplication extends Application {

    /** A run may point the app at another server (the stand-in on this machine) with this setting. */
    public static final String SERVER_SETTING = "toastcam.server";

    @Override
    public void onCreate() {
        super.onCreate();
        API.Configuration.INSTANCE.setDomain(System.getProperty(SERVER_SETTING, BuildConfig.CAM_URL));
        CookieStore.INSTANCE.init(this);
    }
}
