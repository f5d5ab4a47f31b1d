package com.google.android.gms.internal.auth;

import android.os.RemoteException;

public final class c3_2 implements com.google.android.gms.common.api.internal.RemoteCall {

  public final zzab a;
  public final zzbw b;

  /**
   * Wraps the client and task source in a zzx callback and sends the stored request through zzd.
   */
  @Override
  public final void accept(Object connectionImpl, Object resultHolder) throws RemoteException {
    zzab client = this.a;
    zzbw request = this.b;
    com.google.android.gms.common.internal.BaseGmsClient connection = (zzi) connectionImpl;
    com.google.android.gms.tasks.TaskCompletionSource taskSource = (com.google.android.gms.tasks.TaskCompletionSource) resultHolder;
    ((zzp) connection.getService()).zzd(new zzx(client, taskSource), request);
  }

  public c3_2(zzab client, zzbw request) {
    this.a = client;
    this.b = request;
  }
}
