package com.google.android.gms.internal.auth;

/** Can only be created by code that holds an {@link a1_2}. */
final class b1_2 {
  b1_2(a1_2 unused) {}

  /**
   * Private, so an a1_2 must be supplied to make an instance.
   */
  private b1_2() {}
}
