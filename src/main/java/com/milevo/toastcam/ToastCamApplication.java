package com.milevo.toastcam;

import android.app.Application;
import android.content.Intent;

import com.milevo.toastcam.activity_v2.SettingTimezoneActivity;
import com.milevo.toastcamui.setting.fragment.CameraSettingFragment;
import kotlin.Unit;

import com.milevo.toastcam.common.AccessUtilKt;
import com.milevo.toastcamcore.net.API;
import com.pridalio.android.ToastSdk;
import com.pridalio.android.logger.ToastLogger;
import com.pridalio.android.logger.ToastLoggerConfiguration;
import com.pridalio.android.paycoid.EnvType;
import com.pridalio.android.paycologin.PaycoLoginConfig;
import com.pridalio.android.paycologin.PaycoLoginManager;
import com.milevo.toastcamcore.net.interceptor.CookieStore;

/**
 * The app's start: points the API at its server and restores the stored login cookies before the
 * first screen asks for them.
 */
public class ToastCamApplication extends Application implements androidx.work.Configuration.Provider {

    /** The access jobs' WorkManager starts on its first use (no merged manifest brings its start-up provider). */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    /** A run may point the app at another server (the stand-in on this machine) with this setting. */
    public static final String SERVER_SETTING = "toastcam.server";

    @Override
    public void onCreate() {
        super.onCreate();
        API.Configuration.INSTANCE.setDomain(System.getProperty(SERVER_SETTING, BuildConfig.CAM_URL));
        CookieStore.INSTANCE.init(this);
        // the log collector SDK, before any screen sets its user fields
        ToastSdk.initialize(this);
        ToastLogger.initialize(ToastLoggerConfiguration.newBuilder(getString(R.string.logger_app_key)).build());
        // the PAYCO login SDK, before IntroActivity's PAYCO button or a PAYCO user's logout calls it
        PaycoLoginManager.getInstance().init(this, new PaycoLoginConfig.Builder()
                .serviceProviderCode(getString(R.string.payco_service_provider_code))
                .clientId(getString(R.string.payco_client_id))
                .clientSecret(getString(R.string.payco_client_secret))
                .appName(getString(R.string.app_name))
                .envType(EnvType.REAL)
                .build());
        // home/away detection reports through the app's API (its jobs may start the process; a login comes later)
        AccessUtilKt.initAccess(this);
        // the camera settings open the app's own screens through these hooks
        CameraSettingFragment.Companion.setCreateTimeZoneIntent((context, timezone, launch) -> {
            launch.invoke(new Intent(context, SettingTimezoneActivity.class).putExtra("now_timezone", timezone)
                    .putExtra("now_timezone_code", timezone.matches("\\d+") ? Integer.parseInt(timezone) : 0));
            return Unit.INSTANCE;
        });
        // and the camera's network settings open the Wi-Fi change (over the server or Bluetooth) through this one
        com.milevo.toastcamui.setting.fragment.CameraNetworkSettingFragment.Companion.setCreateWiFiChangeIntent$toastcam(
                (activity, deviceType, deviceId, serialNo, type, generation, launch) -> {
                    launch.invoke(com.milevo.toastcam.activity.camera.CameraWifiChangeActivity.createIntent(activity, generation, deviceId, serialNo, type));
                    return Unit.INSTANCE;
                });
    }
}
