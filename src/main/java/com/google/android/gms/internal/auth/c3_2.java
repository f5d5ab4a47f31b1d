package com.google.android.gms.internal.auth;

import android.os.RemoteException;

public final class c3_2 implements com.google.android.gms.common.api.internal.v_2 {

  public final c_2 a;
  public final Z_2 b;

  /**
   * Wraps the client and task source in a g3_2 callback and sends the stored request through O7.
   */
  @Override
  public final void c(Object connectionImpl, Object resultHolder) throws RemoteException {
    c_2 client = this.a;
    Z_2 request = this.b;
    com.google.android.gms.common.internal.e_2 connection = (R2_2) connectionImpl;
    com.google.android.gms.tasks.l_2 taskSource = (com.google.android.gms.tasks.l_2) resultHolder;
    ((Y2_2) connection.M()).O7(new g3_2(client, taskSource), request);
  }

  public c3_2(c_2 client, Z_2 request) {
    this.a = client;
    this.b = request;
  }
}
