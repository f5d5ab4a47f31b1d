package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;

final class X_2 implements com.google.android.gms.auth.api.proxy.ProxyApi.ProxyResult {
  private final Status c;
  private com.google.android.gms.auth.api.proxy.ProxyResponse d;

  public X_2(Status status) {
    this.c = status;
  }

  @Override
  public final com.google.android.gms.auth.api.proxy.ProxyResponse getResponse() {
    return d;
  }

  @Override
  public final Status getStatus() {
    return c;
  }

  /**
   * A response result always reports Status.RESULT_SUCCESS. A status-only result keeps d null, so
   * getResponse() returns null.
   */
  public X_2(com.google.android.gms.auth.api.proxy.ProxyResponse response) {
    this.d = response;
    this.c = Status.RESULT_SUCCESS;
  }
}
