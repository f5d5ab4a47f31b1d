package com.milevo.toastcam;

import android.app.Application;
import android.content.Intent;

import com.milevo.toastcam.activity_v2.SettingTimezoneActivity;
import com.milevo.toastcamui.setting.fragment.CameraSettingFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.milevo.toastcam.activity.common.CameraLegacyRepository;
import com.milevo.toastcam.activity_v2.DoorlockBridgeError;
import com.milevo.toastcam.activity_v2.DoorlockBridgeMode;
import com.milevo.toastcam.activity_v2.MainActivity;
import com.milevo.toastcam.activity_v2.SettingCloudActivity;
import com.milevo.toastcam.activity_v2.WebActivity;
import com.milevo.toastcam.activity_v3.GoogleMapActivity;
import com.milevo.toastcam.activity_v3.SettingCameraTimeActivity;
import com.milevo.toastcamcore.net.model.Camera;
import com.milevo.toastcamcore.net.model.Empty;
import com.milevo.toastcamui.setting.CameraSettingActivity;
import com.milevo.toastcamui.setting.CameraSettingRepository;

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
        // the schedule screens take the camera's legacy ContentData and the schedule kind (0 power, 1 notify, 2 prime)
        CameraSettingFragment.Companion.setCreateScheduleIntent((context, camera, launch) -> schedule(context, camera, 0, launch));
        CameraSettingFragment.Companion.setCreatePushAlarmIntent((context, camera, launch) -> schedule(context, camera, 1, launch));
        CameraSettingFragment.Companion.setCreateSecurityAlarmIntent((context, camera, launch) -> schedule(context, camera, 2, launch));
        CameraSettingFragment.Companion.setCreateCloudIntent((context, camera, launch) -> {
            CameraLegacyRepository.INSTANCE.getContentData(camera, data -> {
                if (data != null) launch.invoke(SettingCloudActivity.newIntent(context, data));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        CameraSettingFragment.Companion.setCreateGoogleMapIntent((context, camera, launch) -> {
            launch.invoke(GoogleMapActivity.newIntent(context, camera.getId()));
            return Unit.INSTANCE;
        });
        CameraSettingFragment.Companion.setCreateLocationAuthorityIntent((context, launch) -> {
            launch.invoke(new Intent(context, WebActivity.class).putExtra("go_view", 5));
            return Unit.INSTANCE;
        });
        CameraSettingFragment.Companion.setCreateDoorlockIntent((context, camera, config, launch) -> {
            launch.invoke(new Intent(context, DoorlockBridgeMode.class).putExtra("cam_id", camera.getId())
                    .putExtra("cam_serial", camera.getSerialNo()).putExtra("cam_name", camera.getLabelName())
                    .putExtra("bridge_mode", Boolean.TRUE.equals(config.isBridgeModeEnabled())));
            return Unit.INSTANCE;
        });
        CameraSettingFragment.Companion.setCreateDoorlockErrorIntent((context, message, launch) -> {
            launch.invoke(new Intent(context, DoorlockBridgeError.class).putExtra("view_type", Integer.parseInt(message)));
            return Unit.INSTANCE;
        });
        // the door-lock row asks the user's door-lock account first (errorCode -6001/-6002 open the error page)
        CameraSettingRepository.INSTANCE.setDoorlockHubMode(callback -> {
            com.milevo.toastcam.net.APIKt.bridgeService(API.INSTANCE).getKeyweAccountInfo().enqueue(new Callback<Empty>() {
                @Override public void onResponse(Call<Empty> call, Response<Empty> response) { callback.invoke(response.body()); }
                @Override public void onFailure(Call<Empty> call, Throwable t) { callback.invoke(null); }
            });
            return Unit.INSTANCE;
        });
        // a deleted camera leaves the settings for the home
        CameraSettingActivity.Companion.setDashboardIntentFactory((context, launch) -> {
            launch.invoke(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return Unit.INSTANCE;
        });
    }

    private static Unit schedule(android.content.Context context, Camera camera, int viewType, Function1<? super Intent, Unit> launch) {
        CameraLegacyRepository.INSTANCE.getContentData(camera, data -> {
            if (data != null) launch.invoke(SettingCameraTimeActivity.createIntent(context, data).putExtra("view_type", viewType));
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
