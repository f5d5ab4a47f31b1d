/*
 * Keeps one process-wide instance that holds SDK identity and session state. initialize stores the
 * application context and reads the project ID and zones from manifest meta-data. It creates a
 * LaunchProcessor only when a project ID is set, then starts a session once an activity exists.
 * Installation, device and run IDs are created on first request, and the first two are saved in
 * SecurePreferences. The user ID has its own lock, and each change is announced through a local
 * broadcast.
 */
package com.pridalio.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.support.SecurePreferences;
import app.support.StringUtils;

import com.pridalio.android.application.ActivityMonitor;

import device.DeviceIdentifier;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.UUID;

public class ToastCore {

    private static final String TAG = "ToastCore";

    private static final String PROJECT_ID_META_KEY = "com.pridalio.sdk.ToastProjectId";
    private static final String LAUNCHING_ZONE_META_KEY = "com.pridalio.sdk.launching.ServiceZone";
    private static final String INDICATOR_ZONE_META_KEY = "com.pridalio.sdk.indicator.collector.ServiceZone";

    private static final String PREFERENCES_NAME = "com.pridalio.ToastCore.Preferences";
    private static final String INSTALLATION_ID_KEY = "com.pridalio.InstallationId";
    private static final String DEVICE_ID_KEY = "com.pridalio.DeviceId";

    public static final String ACTION_USER_ID_CHANGED = "com.pridalio.core.USER_ID_CHANGED";

    /**
     * Holder idiom: the class is initialized, and INSTANCE created, only when getInstance first
     * touches it.
     */
    private static class InstanceHolder {

        private static final ToastCore INSTANCE = new ToastCore();

    }

    public static ToastCore getInstance() {

        return InstanceHolder.INSTANCE;

    }

    /**
     * Guards only userId; the synchronized methods lock on the instance itself, so the two locks
     * never block each other.
     */
    private final Object lock = new Object();

    @Nullable
    private LaunchProcessor service;

    @Nullable
    private Context context;

    @Nullable
    private SecurePreferences preferences;

    @Nullable
    private String projectId;

    @Nullable
    private String installationId;

    @Nullable
    private String runId;

    @Nullable
    private String sessionId;

    @Nullable
    private String deviceId;

    @Nullable
    private String userId;

    /**
     * Kept when the manifest entry is missing or is not a string.
     */
    @NonNull
    private ServiceZone launchZone = ServiceZone.REAL;

    @NonNull
    private ServiceZone indicatorZone = ServiceZone.REAL;

    private void initWhenForeground(Application app) {

        ActivityMonitor.register(app);

        // With an activity already present the session starts at once; otherwise a one-shot
        // callback waits for the first created activity.
        if (ActivityMonitor.getActivityCount() > 0) {

            startSession();

        } else {

            ActivityMonitor.addCallback(new ActivityMonitor.ActivityCallback() {

                @Override
                public void onActivityCreated(Activity activity) {

                    // The callback removes itself before starting the session, so later activity
                    // creations do not start new sessions.
                    ActivityMonitor.removeCallback(this);

                    startSession();

                }

                @Override
                public void onActivityStarted(Activity activity) { }

                @Override
                public void onActivityResumed(Activity activity) { }

                @Override
                public void onActivityPaused(Activity activity) { }

                @Override
                public void onActivityStopped(Activity activity) { }

                @Override
                public void onActivityDestroyed(Activity activity) { }

            });

        }

    }

    @NonNull
    private synchronized SecurePreferences getPreferences(@NonNull Context context) {

        if (preferences == null) {

            preferences = new SecurePreferences(context, PREFERENCES_NAME);

        }

        return preferences;

    }

    /**
     * 어플리케이션 매니페스트에 명시된 프로젝트 식별자와 서비스 존 메타데이터를 읽어 저장합니다.
     * 제대로 설정되어 있지 않은 경우 기존 값이 유지됩니다. (Null and Exception Safe)
     * @param context 처리를 위한 컨텍스트 정보
     */
    private void readMetaData(@NonNull Context context) {

        ApplicationInfo appInfo;

        try {

            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();

            appInfo = pm.getApplicationInfo(
                packageName, PackageManager.GET_META_DATA);

            // Any failure reading meta-data returns early and leaves the fields as they were:
            // projectId null and both zones REAL on a first run.
            if (appInfo == null) { return; }

        } catch (PackageManager.NameNotFoundException e) { return; }

        if (appInfo.metaData == null) { return; }

        // Read project identifier.
        Object projectId = appInfo.metaData.get(PROJECT_ID_META_KEY);

        // A non-string entry, e.g. a numeric meta-data value, is ignored and leaves projectId
        // unchanged.
        if (projectId instanceof String) {

            this.projectId = (String) projectId;

        }

        Object launchZone = appInfo.metaData.get(LAUNCHING_ZONE_META_KEY);
        Object indicatorZone = appInfo.metaData.get(INDICATOR_ZONE_META_KEY);

        if (launchZone instanceof String) {

            // REAL is passed as the fallback for names fromNameOrDefault does not accept.
            this.launchZone = ServiceZone.fromNameOrDefault((String) launchZone, ServiceZone.REAL);

        }

        if (indicatorZone instanceof String) {

            this.indicatorZone = ServiceZone.fromNameOrDefault((String) indicatorZone, ServiceZone.REAL);

        }


    }

    /**
     * 새로운 세션을 시작합니다.
     */
    private void startSession() {

        // Each call replaces sessionId with a fresh UUID; service is null when no project ID was
        // configured, and then only the ID changes.
        sessionId = newUuid();

        if (service != null) {

            service.activate();

        }

    }

    private static String newUuid() {
        return UUID.randomUUID().toString();
    }

    // 애플리케이션 컨텍스트를 저장하고 초기화를 진행합니다.
    void initialize(@NonNull Context context) {
        // The stored context is the application context, cast to Application for
        // ActivityMonitor.register.
        Application app = (Application) (this.context = context.getApplicationContext());

        // Collect meta-data from the manifest and store "project-id" for later usage.
        readMetaData(context);

        // Create the launch processor only when a project identifier is configured.
        if (!StringUtils.isEmpty(projectId)) {

            // The LaunchManager gets the launch zone and the IndicatorCollector gets the indicator
            // zone, both just read from meta-data.
            service = new LaunchProcessor(context,
                    new LaunchManager(context, launchZone, projectId),
                    new IndicatorCollector(context, indicatorZone));
        }

        // Initialize activity monitor and start session, once the launch processor exists. If
        // application has foreground activity, start will be invoked immediately. Otherwise,
        // wait until instance of activity is created.
        initWhenForeground(app);
    }



    public void setUserId(@Nullable String userId) {

        synchronized (lock) {

            // TextUtils.equals treats two nulls as equal, so setting the same value again, null
            // included, sends no broadcast.
            if (!TextUtils.equals(this.userId, userId)) {

                this.userId = userId;

                // local broadcast action (core)
                Intent intent = new Intent(ACTION_USER_ID_CHANGED);
                // getContext throws IllegalStateException before initialize, and by then userId
                // has already changed.
                LocalBroadcaster.getInstance(getContext()).sendBroadcast(intent);
            }

        }

    }

    void updateExcludedFields(@Nullable List<String> excluded) {

        if (service != null) {

            // A call before initialize, or without a project ID, does nothing.
            service.setOptionalPolicies(excluded);

        }

    }

    @NonNull
    public Context getContext() {

        if (context == null) {

            throw new IllegalStateException(
                    "You must initialize the Toast SDK by calling" +
                    " ToastSdk.initialize(Context).");

        }

        return context;

    }

    @NonNull
    public synchronized String getInstallationId(@NonNull Context context) {

        if (installationId == null) {

            SecurePreferences preferences = getPreferences(context);

            // A stored value wins; otherwise a new UUID becomes the ID, and writing it back keeps
            // it across restarts.
            installationId = preferences.getString(INSTALLATION_ID_KEY, newUuid());

            preferences.putString(INSTALLATION_ID_KEY, installationId);

        }

        return installationId;

    }

    @Nullable
    public String getProjectId() {

        return projectId;

    }

    @NonNull
    public synchronized String getDeviceId(@NonNull Context context) {

        if (deviceId == null) {

            SecurePreferences preferences = getPreferences(context);

            deviceId = preferences.getString(DEVICE_ID_KEY, null);

            if (deviceId == null) {

                // This local shadows the field; the field is set further down through
                // this.deviceId.
                String deviceId = DeviceIdentifier.getIdentifier(context);

                UUID uuid = null;

                if (!TextUtils.isEmpty(deviceId)) {

                    try {

                        // A name-based UUID gives the same device ID for the same platform
                        // identifier, even after the preferences are cleared.
                        uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("UTF-8"));

                    } catch (UnsupportedEncodingException e) {

                        e.printStackTrace();

                    }

                }

                if (uuid == null) {

                    // An empty identifier or an encoding failure falls back to a random UUID.
                    uuid = UUID.randomUUID();

                }

                this.deviceId = uuid.toString();

                preferences.putString(DEVICE_ID_KEY, this.deviceId);

            }

        }

        return deviceId;

    }

    @NonNull
    public synchronized String getRunId() {

        // Created once per process and never saved, so each process start gets a new run ID.
        if (runId == null) {

            runId = newUuid();

        }

        return runId;

    }

    @Nullable
    public String getSessionId() {

        // Null until the first session starts.
        return sessionId;

    }

    @Nullable
    public String getUserId() {

        // Read under the same lock as setUserId, so a reader sees the latest value set.
        synchronized (lock) {

            return userId;

        }

    }

    private ToastCore() { }

}
