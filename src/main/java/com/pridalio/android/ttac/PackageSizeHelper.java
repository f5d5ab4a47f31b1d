/*
 * Reads an app's PackageStats by calling PackageManager's getPackageSizeInfo through reflection.
 * It turns the asynchronous observer callback into a blocking call that returns the stats, or null
 * on failure or timeout.
 */
package com.pridalio.android.ttac;

import android.Manifest;
import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.annotation.WorkerThread;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PackageSizeHelper {

    @RequiresPermission(Manifest.permission.GET_PACKAGE_SIZE)
    @WorkerThread
    public static PackageStats getPackageStats(@NonNull Context context, @NonNull String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // The one-element array lets the anonymous callback hand back its result; the lock
            // guards it across threads.
            final PackageStats[] result = {null};
            final Object lock = new Object();
            Method method = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            method.invoke(packageManager, packageName, new IPackageStatsObserver.Stub() {
                @Override
                public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
                    synchronized (lock) {
                        result[0] = pStats;
                        lock.notify();
                    }
                }
            });

            // Waits up to one second for the asynchronous callback.
            synchronized (lock) {
                lock.wait(1000);
            }

            // If the callback ran before wait started, the missed notify costs the full second,
            // but result[0] is already set; a timeout with no callback returns null.
            return result[0];
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }
}
