package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.RemoteException;

public final class a3_2 implements com.google.android.gms.common.api.internal.v_2 {

  public final c_2 a;
  public final Account b;

  /**
   * Wraps the client and task source in a b_2 callback and sends the account through R7.
   */
  @Override
  public final void c(Object connectionImpl, Object resultHolder) throws RemoteException {
    c_2 client = this.a;
    Account account = this.b;
    com.google.android.gms.common.internal.e_2 connection = (R2_2) connectionImpl;
    com.google.android.gms.tasks.l_2 taskSource = (com.google.android.gms.tasks.l_2) resultHolder;
    ((Y2_2) connection.M()).R7(new b_2(client, taskSource), account);
  }

  public a3_2(c_2 client, Account account) {
    this.a = client;
    this.b = account;
  }
}
