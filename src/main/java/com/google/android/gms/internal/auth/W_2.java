/*
 * Implements both proxy API calls the same way: the arguments go to z_2.p, then a new V_2 (for a)
 * or T_2 (for b, which also holds the request) is built from this object and handed to client.m,
 * whose value is returned.
 */
package com.google.android.gms.internal.auth;

public final class W_2 implements com.google.android.gms.auth.api.proxy.b_2 {

  @Override
  public final com.google.android.gms.common.api.m_2<com.google.android.gms.auth.api.proxy.b_2.b_3> a(
      com.google.android.gms.common.api.i_2 client) {
    com.google.android.gms.common.internal.z_2.p(client);
    return client.m(new V_2(this, client));
  }

  @Override
  public final com.google.android.gms.common.api.m_2<com.google.android.gms.auth.api.proxy.b_2.a_2> b(
      com.google.android.gms.common.api.i_2 client, com.google.android.gms.auth.api.proxy.d_2 request) {
    com.google.android.gms.common.internal.z_2.p(client);
    com.google.android.gms.common.internal.z_2.p(request);
    return client.m(new T_2(this, client, request));
  }
}
