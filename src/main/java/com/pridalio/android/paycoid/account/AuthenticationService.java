/*
 * Android bound service that creates a SimpleAccountAuthenticator in onCreate and returns that
 * authenticator's binder to every client that binds.
 */
package com.pridalio.android.paycoid.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticationService extends Service {

    private static final String TAG = AuthenticationService.class.getSimpleName();

    private SimpleAccountAuthenticator authenticator;


    /**
     * {@inheritDoc}
     */
    @Override
    public IBinder onBind(Intent intent) {
        // The system calls onCreate before onBind, so authenticator is already set here.
        return authenticator.getIBinder();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate() {
        authenticator = new SimpleAccountAuthenticator(this);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {

    }

}
