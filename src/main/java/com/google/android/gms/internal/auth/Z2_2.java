package com.google.android.gms.internal.auth;

import android.os.RemoteException;

public final class Z2_2 implements com.google.android.gms.common.api.internal.RemoteCall {

  public final zzab a;
  public final String b;

  /**
   * Wraps the client and task source in a zzy callback and sends the stored name through zzh on
   * the connected service.
   */
  @Override
  public final void accept(Object connectionImpl, Object resultHolder) throws RemoteException {
    zzab client = this.a;
    String name = this.b;
    com.google.android.gms.common.internal.BaseGmsClient connection = (zzi) connectionImpl;
    com.google.android.gms.tasks.TaskCompletionSource taskSource = (com.google.android.gms.tasks.TaskCompletionSource) resultHolder;
    ((zzp) connection.getService()).zzh(new zzy(client, taskSource), name);
  }

  public Z2_2(zzab client, String name) {
    this.a = client;
    this.b = name;
  }
}
