/*
 * Starts a crash session once, identified by a random UUID, as soon as at least one activity
 * exists. initialize either starts it at once or waits for the first activity creation through a
 * lifecycle callback. Subclasses learn the new id through onSessionStarted, and the ready flag
 * then blocks any second session.
 */
package com.pridalio.android.crash.ttca;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.application.ActivityLifecycleTracker;

import java.util.UUID;

public abstract class BaseCrashConfig implements CrashConfig {

    private boolean ready = false;

    private String sessionId;

    private void createSession() {
        // Stops a second session when createSession is reached again, for example by a repeated
        // initialize.
        if (ready) {
            return;
        }

        this.sessionId = UUID.randomUUID().toString();
        onSessionStarted(this.sessionId);

        // ready turns true only after the subclass hook returns, so a hook that throws leaves the
        // config not ready with sessionId already set.
        ready = true;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    public void initialize() {
        if (ActivityLifecycleTracker.getActivityCount() > 0) {
            createSession();
            return;
        }

        // Defer session creation until the first activity shows up
        ActivityLifecycleTracker.registerCallback(new ActivityLifecycleTracker.LifecycleCallback() {
            @Override
            public void onActivityCreated(Activity activity) {
                // Unregisters first so that only the first created activity starts the session.
                ActivityLifecycleTracker.unregisterCallback(this);
                createSession();
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    protected abstract void onSessionStarted(@NonNull String sessionId);

    @Override
    @Nullable
    public String getSessionId() {
        return sessionId;
    }
}
