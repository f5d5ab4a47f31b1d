/*
 * Reads the device advertising ID and its limit-ad-tracking flag from the Google Play services
 * advertising ID service over a raw Binder connection. getAdvertisingInfo binds to the service,
 * waits up to one second for the binder handed over by the connection callback, makes two
 * transactions through the stub, and unbinds whatever the outcome. It must run off the main
 * thread, and it throws when the Play Store package is missing, when binding fails, or when no
 * binder arrives in time.
 */
package com.pridalio.android.paycologin.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class AdvertisingIdClient {
    public static AdvertisingInfo getAdvertisingInfo(Context context) throws Exception {

        // onServiceConnected is delivered on the main thread, so waiting for the binder there
        // would block the very callback that supplies it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }

        // Throws when the Play Store is not installed
        PackageManager pm = context.getPackageManager();
        pm.getPackageInfo("com.android.vending", 0);

        AdvertisingServiceConnection connection = new AdvertisingServiceConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // BIND_AUTO_CREATE starts the service if needed; a false result skips straight to the
        // IOException.
        boolean connectionSuccessful = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (connectionSuccessful) {
            try {
                // Null after the one-second wait, which also ends in the IOException once the
                // service is unbound.
                IBinder adBinder = connection.takeBinder();
                if (adBinder != null) {
                    AdvertisingIdStub adIdStub = new AdvertisingIdStub(adBinder);
                    return new AdvertisingInfo(adIdStub.getAdvertisingId(), adIdStub.isLimitAdTrackingEnabled(true));
                }
            } finally {
                // Runs after both transactions or on any exception, so every successful bind is
                // undone within this call.
                context.unbindService(connection);
            }
        }
        throw new IOException("Google Play connection failed");
    }

    public static final class AdvertisingInfo {
        private final String advertisingId;
        private final boolean limitAdTracking;

        AdvertisingInfo(String advertisingId, boolean limitAdTrackingEnabled) {
            this.advertisingId = advertisingId;
            this.limitAdTracking = limitAdTrackingEnabled;
        }

        public String getAdvertisingId() {
            return advertisingId;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }

    /**
     * {@link ServiceConnection} to Google Play advertising services
     */
    private static final class AdvertisingServiceConnection implements ServiceConnection {
        /**
         * Makes takeBinder usable once per connection.
         */
        boolean connectionUsed = false;
        /**
         * Capacity one: the binder from onServiceConnected waits here until takeBinder picks it
         * up.
         */
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);

        /**
         * Waits at most one second and returns null on timeout; a second call throws
         * IllegalStateException.
         */
        IBinder takeBinder() throws InterruptedException {
            if (connectionUsed) {
                throw new IllegalStateException();
            }

            connectionUsed = true;
            return binderQueue.poll((long) 1, TimeUnit.SECONDS);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // Hands the binder to the thread waiting in takeBinder; if interrupted, the binder
                // is dropped.
                binderQueue.put(service);
            } catch (InterruptedException localInterruptedException) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

    }

    private static final class AdvertisingIdStub implements IInterface {
        private IBinder binder;

        AdvertisingIdStub(IBinder pBinder) {
            binder = pBinder;
        }

        /**
         * Sends the interface token and the flag as an int through transaction code 2 and reads
         * back an int, where nonzero means true; readException rethrows an error reported by the
         * service. Both parcels are recycled even when the call fails.
         */
        boolean isLimitAdTrackingEnabled(boolean paramBoolean) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean limitAdTracking;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                data.writeInt(paramBoolean ? 1 : 0);
                binder.transact(2, data, reply, 0);
                reply.readException();
                limitAdTracking = 0 != reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return limitAdTracking;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        /**
         * Same pattern through transaction code 1, reading the ID back as a string.
         */
        public String getAdvertisingId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                binder.transact(1, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return id;
        }

    }
}
