package com.google.android.gms.internal.auth;

import android.os.IBinder;
import android.os.IInterface;

public abstract class Z0_2 extends zzb implements zzf {

  // Returns the local implementation when available, otherwise a proxy for the binder.
  public static zzf M7(IBinder binder) {
    if (binder == null) return null;

    // Callers in the same process get the local object directly instead of a proxy.
    IInterface localInterface = binder.queryLocalInterface("com.google.android.auth.IAuthManagerService");

    if (localInterface instanceof zzf)
      return (zzf) localInterface;

    // Any other binder is wrapped in a zzd proxy.
    return new zzd(binder);
  }

  protected Z0_2() {
    super(null);
  }
}
