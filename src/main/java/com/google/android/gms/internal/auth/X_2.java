package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;

final class X_2 implements com.google.android.gms.auth.api.proxy.b_2.a_2 {
  private final Status c;
  private com.google.android.gms.auth.api.proxy.e_2 d;

  public X_2(Status status) {
    this.c = status;
  }

  @Override
  public final com.google.android.gms.auth.api.proxy.e_2 e2() {
    return d;
  }

  @Override
  public final Status getStatus() {
    return c;
  }

  /**
   * A response result always reports Status.u. A status-only result keeps d null, so e2() returns
   * null.
   */
  public X_2(com.google.android.gms.auth.api.proxy.e_2 response) {
    this.d = response;
    this.c = Status.u;
  }
}
