/*
 * Fetches the device advertising id and limit-ad-tracking flag by binding to a system service and
 * calling it over raw binder transactions. getAdvertisingIdInfo must run off the main thread. It
 * binds with a connection object whose queue hands the binder from the connection callback to the
 * waiting caller, queries both values through a small proxy, and unbinds once the bind has
 * succeeded. A failed bind or an absent binder ends in an IOException.
 */
package com.pridalio.android.gms;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class AdvertisingIdClient {

    public static AdvertisingIdInfo getAdvertisingIdInfo(Context context) throws Exception {
        // The connection callback is delivered on the main thread, so waiting there would use up
        // the timeout without ever receiving the binder.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        // Throws the package manager's NameNotFoundException when this package is not installed,
        // before any bind is tried.
        context.getPackageManager().getPackageInfo("com.android.vending", 0);
        final AdvertisingServiceConnection connection = new AdvertisingServiceConnection();
        final Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // A false return means the bind could not start, so the code falls straight to the
        // IOException without unbinding.
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                final IBinder binder = connection.takeBinder();
                // A null binder means nothing arrived within the one-second wait; the finally
                // still unbinds and the method then throws IOException.
                if (binder != null) {
                    final AdvertisingIdServiceProxy service = new AdvertisingIdServiceProxy(binder);
                    final AdvertisingIdInfo info = new AdvertisingIdInfo(
                            service.queryAdvertisingId(),
                            service.queryLimitAdTracking(true)
                    );
                    return info;
                }
            } finally {
                // Runs whether the queries returned or threw, so the binding is released after
                // either outcome.
                context.unbindService(connection);
            }
        }
        throw new IOException("Google Play connection failed");
    }

    public static final class AdvertisingIdInfo {
        private final String advertisingId;
        private final boolean limitAdTracking;

        AdvertisingIdInfo(String advertisingId, boolean limitAdTracking) {
            this.advertisingId = advertisingId;
            this.limitAdTracking = limitAdTracking;
        }

        public String getAdvertisingId() {
            return advertisingId;
        }

        public boolean isLimitAdTracking() {
            return limitAdTracking;
        }
    }

    private static final class AdvertisingIdServiceProxy implements IInterface {
        private IBinder binder;

        AdvertisingIdServiceProxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        /**
         * Returns the advertising id.
         *
         * @return advertising id
         * @throws RemoteException
         */
        public String queryAdvertisingId() throws RemoteException {
            // Both parcels come from the platform pool and are recycled in finally, even when
            // transact or readException throws.
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                binder.transact(1, data, reply, 0);
                // Rethrows any exception the service wrote into the reply, before the result is
                // read.
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        /**
         * Queries the limit ad tracking state.
         *
         * @param limitAdTracking flag written to the request
         * @return true if ad tracking is limited; otherwise, false
         * @throws RemoteException
         */
        boolean queryLimitAdTracking(boolean limitAdTracking) throws RemoteException {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // The flag is written as 1 or 0 after the interface token; the reply int counts as
                // true for any nonzero value.
                data.writeInt(limitAdTracking ? 1 : 0);
                binder.transact(2, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;

            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }

    private static final class AdvertisingServiceConnection implements ServiceConnection {

        /**
         * With a capacity of one, the queue carries a single binder from the connection callback
         * to the thread waiting in takeBinder.
         */
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);
        boolean connectionAttempted = false;

        /**
         * Only one take is allowed per connection, and a second call throws IllegalStateException;
         * poll waits up to one second and returns null on timeout.
         */
        IBinder takeBinder() throws InterruptedException {
            if (connectionAttempted) {
                throw new IllegalStateException();
            }
            connectionAttempted = true;
            return binderQueue.poll(1, TimeUnit.SECONDS);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
