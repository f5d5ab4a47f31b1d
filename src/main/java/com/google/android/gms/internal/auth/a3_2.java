/*
 * Remote call that keeps a zzab and an Account from construction and uses them when accept is
 * later invoked with the connection and the task source.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.RemoteException;

public final class a3_2 implements com.google.android.gms.common.api.internal.RemoteCall {

  public final zzab a;
  public final Account b;

  /**
   * Wraps the client and task source in a zzaa callback and sends the account through zzg.
   */
  @Override
  public final void accept(Object connectionImpl, Object resultHolder) throws RemoteException {
    zzab client = this.a;
    Account account = this.b;
    // The casts need the connection to be a zzi whose getService() returns a zzp, and the holder
    // to be a TaskCompletionSource; anything else throws ClassCastException.
    com.google.android.gms.common.internal.BaseGmsClient connection = (zzi) connectionImpl;
    com.google.android.gms.tasks.TaskCompletionSource taskSource = (com.google.android.gms.tasks.TaskCompletionSource) resultHolder;
    ((zzp) connection.getService()).zzg(new zzaa(client, taskSource), account);
  }

  public a3_2(zzab client, Account account) {
    this.a = client;
    this.b = account;
  }
}
