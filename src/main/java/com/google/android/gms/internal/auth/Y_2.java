package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;

import javax.annotation.Nonnull;

/** Result holding a status and a token string, empty when only a status is given. */
public final class Y_2 implements com.google.android.gms.auth.api.proxy.ProxyApi.SpatulaHeaderResult {
  private final Status c;
  private final String d;

  @Override
  public final String getSpatulaHeader() {
    return d;
  }

  @Override
  public final Status getStatus() {
    return c;
  }

  public Y_2(@Nonnull Status status) {
    this.c = com.google.android.gms.common.internal.Preconditions.checkNotNull(status);
    // Status-only results hold an empty token rather than null.
    this.d = "";
  }

  public Y_2(@Nonnull String token) {
    this.d = com.google.android.gms.common.internal.Preconditions.checkNotNull(token);
    // A token result always reports Status.u.
    this.c = Status.RESULT_SUCCESS;
  }
}
