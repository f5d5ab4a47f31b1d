package com.google.android.gms.internal.auth;

import android.os.RemoteException;

public final class Z2_2 implements com.google.android.gms.common.api.internal.v_2 {

  public final c_2 a;
  public final String b;

  /**
   * Wraps the client and task source in an h3_2 callback and sends the stored name through S7 on
   * the connected service.
   */
  @Override
  public final void c(Object connectionImpl, Object resultHolder) throws RemoteException {
    c_2 client = this.a;
    String name = this.b;
    com.google.android.gms.common.internal.e_2 connection = (R2_2) connectionImpl;
    com.google.android.gms.tasks.l_2 taskSource = (com.google.android.gms.tasks.l_2) resultHolder;
    ((Y2_2) connection.M()).S7(new h3_2(client, taskSource), name);
  }

  public Z2_2(c_2 client, String name) {
    this.a = client;
    this.b = name;
  }
}
