package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.Bundle;
import android.os.RemoteException;

public final class b3_2 implements com.google.android.gms.common.api.internal.RemoteCall {

  public final zzab a;
  public final Account b;
  public final String c;
  public final Bundle d;

  /**
   * Wraps the client and task source in a zzw callback and passes the account, scope and options
   * to zzf in that order.
   */
  @Override
  public final void accept(Object connectionImpl, Object resultHolder) throws RemoteException {
    zzab client = this.a;
    Account account = this.b;
    String scope = this.c;
    Bundle options = this.d;
    com.google.android.gms.common.internal.BaseGmsClient connection = (zzi) connectionImpl;
    com.google.android.gms.tasks.TaskCompletionSource taskSource = (com.google.android.gms.tasks.TaskCompletionSource) resultHolder;
    ((zzp) connection.getService()).zzf(new zzw(client, taskSource), account, scope, options);
  }


  public b3_2(zzab client, Account account, String scope, Bundle options) {
    this.a = client;
    this.b = account;
    this.c = scope;
    this.d = options;
  }
}
