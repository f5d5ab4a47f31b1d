/*
 * Decides which collection policies go out with the launch information and schedules the send.
 * activate marks the processor active and asks, on the ScheduledJobRunner executor, for launch
 * information, but only while the appDetails job is due. setOptionalPolicies stores the caller's
 * list and, once the processor is active, repeats that request. Each callback picks a policy list
 * and passes it to IndicatorCollector through the runner's daily appDetails job. It takes the
 * stored optional list when the launch information enables the optional policy, and appDetail
 * alone otherwise.
 */
package com.pridalio.android;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.util.Collections;
import java.util.List;

/**
 * 런칭 정보와 optional 정책을 기준으로 수집 지표 전송을 처리하는 클래스입니다.
 */
class LaunchProcessor {
    private static final String TAG = "ToastCoreProcessor";
    private static final String APP_DETAILS_KEY = "appDetails";

    @NonNull
    private final Context context;
    @NonNull
    private final LaunchManager launcher;
    /**
     * Null until setOptionalPolicies runs. After that it is never null, because a null argument
     * becomes an empty list.
     */
    @Nullable
    private List<String> optionalPolicies;
    private boolean active;
    @NonNull
    private final IndicatorCollector collector;

    LaunchProcessor(@NonNull Context context, @NonNull LaunchManager launcher, @NonNull IndicatorCollector collector) {
        this.context = context;
        this.launcher = launcher;
        this.collector = collector;
        this.active = false;
    }


    private interface LaunchCallback {
        void onLaunchInfo(@Nullable LaunchInfo launchInfo);
    }

    private void requestLaunchInfo(@NonNull final LaunchCallback callback) {
        submit(new Runnable() {
            @Override
            public void run() {
                LaunchInfo launchInfo = null;
                // When the appDetails job isn't due, the callback still runs, but with null, and
                // both callbacks then return without sending.
                if (canRun()) {
                    InternalLogger.debug(TAG, "Request launch information.");
                    launchInfo = launcher.getLaunching2();
                }

                callback.onLaunchInfo(launchInfo);
            }
        });

    }


    private void sendCollectionIndicator(@NonNull final LaunchInfo launchInfo, @NonNull final List<String> policies) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    InternalLogger.debug(TAG, "Transfer the collection indicator.");
                    collector.collect2(launchInfo, policies);
                    // Usage is logged only after collect2 returns without throwing.
                    SdkUsageAuditor.logUsage(context, "nbi");
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * runDaily is keyed by appDetails, the same key that canRun checks.
     */
    private void runInBackground(@NonNull Runnable runnable) {
        final ScheduledJobRunner runner = ScheduledJobRunner.getInstance();
        runner.runDaily(context, APP_DETAILS_KEY, runnable);
    }

    private void submit(@NonNull Runnable runnable) {
        final ScheduledJobRunner runner = ScheduledJobRunner.getInstance();
        runner.execute2(runnable);
    }

    private boolean canRun() {
        return ScheduledJobRunner.getInstance().isDue(context, APP_DETAILS_KEY);
    }


    synchronized void activate() {
        InternalLogger.debug(TAG, "Processor has been activated.");
        this.active = true;
        requestLaunchInfo(new LaunchCallback() {
            @Override
            public void onLaunchInfo(@Nullable LaunchInfo launchInfo) {
                if (launchInfo == null) return;

                List<String> policies;
                if (launchInfo.isOptionalPolicyEnabled()) {
                    // If the optional policy is on but no list has been set yet, activate sends
                    // nothing; a later setOptionalPolicies call does the send instead.
                    if (optionalPolicies == null) return;
                    policies = optionalPolicies;
                } else {
                    policies = Collections.singletonList("appDetail");
                }

                sendCollectionIndicator(launchInfo, policies);
            }
        });
    }

    synchronized void setOptionalPolicies(@Nullable List<String> policies) {
        InternalLogger.debug(TAG, "Optional policies is set.");
        optionalPolicies = policies;
        if (optionalPolicies == null) {
            optionalPolicies = Collections.emptyList();
        }
        // Before activate, the list is only stored, and activate picks it up.
        if (!active) {
            InternalLogger.debug(TAG, "Processor is not yet active.");
            return;
        }

        requestLaunchInfo(new LaunchCallback() {
            @Override
            public void onLaunchInfo(@Nullable LaunchInfo launchInfo) {
                // Without the optional policy this call sends nothing, since activate already
                // covers the appDetail case.
                if (launchInfo == null || !launchInfo.isOptionalPolicyEnabled()) return;
                sendCollectionIndicator(launchInfo, optionalPolicies);
            }
        });
    }




}
