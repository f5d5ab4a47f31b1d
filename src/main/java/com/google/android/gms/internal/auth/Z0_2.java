package com.google.android.gms.internal.auth;

import android.os.IBinder;
import android.os.IInterface;

public abstract class Z0_2 extends B_2 implements x1_2 {

  // Returns the local implementation when available, otherwise a proxy for the binder.
  public static x1_2 M7(IBinder binder) {
    if (binder == null) return null;

    // Callers in the same process get the local object directly instead of a proxy.
    IInterface localInterface = binder.queryLocalInterface("com.google.android.auth.IAuthManagerService");

    if (localInterface instanceof x1_2)
      return (x1_2) localInterface;

    // Any other binder is wrapped in an E0_2 proxy.
    return new E0_2(binder);
  }

  protected Z0_2() {
    super(null);
  }
}
