/*
 * Binder stub for the token-with-details callback: it unpacks transaction 2 into a status and an
 * optional bundle and passes both to the z0 that subclasses supply.
 */
package com.google.android.gms.internal.auth;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class W2_2 extends zzb implements X2_2 {

  public W2_2() {
    super("com.google.android.gms.auth.account.data.IGetTokenWithDetailsCallback");
  }

  @Override
  protected final boolean zza(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Transaction 2 carries the result status and an optional bundle.
    if (code == 2) {
      // A parcel is read in sequence, so the status must be read before the bundle.
      Status status = (Status) zzc.zza(data, Status.CREATOR);
      Bundle bundle = (Bundle) zzc.zza(data, Bundle.CREATOR);
      zzc.zzb(data);

      this.z0(status, bundle);
      return true;
    }
    return false;
  }
}
