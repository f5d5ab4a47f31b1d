package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;

import javax.annotation.Nonnull;

/** Result holding a status and a token string, empty when only a status is given. */
public final class Y_2 implements com.google.android.gms.auth.api.proxy.b_2.b_3 {
  private final Status c;
  private final String d;

  @Override
  public final String o() {
    return d;
  }

  @Override
  public final Status getStatus() {
    return c;
  }

  public Y_2(@Nonnull Status status) {
    this.c = com.google.android.gms.common.internal.z_2.p(status);
    // Status-only results hold an empty token rather than null.
    this.d = "";
  }

  public Y_2(@Nonnull String token) {
    this.d = com.google.android.gms.common.internal.z_2.p(token);
    // A token result always reports Status.u.
    this.c = Status.u;
  }
}
