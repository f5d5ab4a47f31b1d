package com.google.android.gms.internal.auth;

/** Can only be created by code that holds an {@link zzec}. */
final class b1_2 {
  b1_2(zzec unused) {}

  /**
   * Private, so a zzec must be supplied to make an instance.
   */
  private b1_2() {}
}
