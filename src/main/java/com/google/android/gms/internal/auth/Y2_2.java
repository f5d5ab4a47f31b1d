/*
 * Client-side binder proxy for the auth service: each method starts a parcel with X3, adds a
 * callback binder followed by its arguments in a fixed order, and sends it with N7 under its own
 * transaction code (1, 2, 3, 4 or 6).
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class Y2_2 extends a_2 implements IInterface {

  Y2_2(IBinder binder) {
    super(binder, "com.google.android.gms.auth.account.data.IGoogleAuthService");
  }

  public final void O7(com.google.android.gms.common.api.internal.IStatusCallback callback, Z_2 request)
      throws RemoteException {
    Parcel data = this.X3();
    zzc.zze(data, callback);
    zzc.zzd(data, request);
    // N7 recycles the parcel, so data must not be used after this call.
    this.N7(2, data);
  }

  public final void P7(zzm callback, com.google.android.gms.auth.AccountChangeEventsRequest request)
      throws RemoteException {
    Parcel data = this.X3();
    zzc.zze(data, callback);
    zzc.zzd(data, request);
    this.N7(4, data);
  }

  public final void Q7(
      X2_2 callback,
      Account account,
      String scope,
      Bundle options) throws RemoteException {
    Parcel data = this.X3();
    zzc.zze(data, callback);
    zzc.zzd(data, account);
    // The scope is written as a plain string between the account and the options; the receiver
    // must read them in this same order.
    data.writeString(scope);
    zzc.zzd(data, options);
    this.N7(1, data);
  }

  public final void R7(zzk callback, Account account) throws RemoteException {
    Parcel data = this.X3();
    zzc.zze(data, callback);
    zzc.zzd(data, account);
    this.N7(6, data);
  }

  public final void S7(zzk callback, String name)
      throws RemoteException {
    Parcel data = this.X3();
    zzc.zze(data, callback);
    data.writeString(name);
    this.N7(3, data);
  }
}
