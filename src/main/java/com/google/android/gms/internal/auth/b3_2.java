package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.Bundle;
import android.os.RemoteException;

public final class b3_2 implements com.google.android.gms.common.api.internal.v_2 {

  public final c_2 a;
  public final Account b;
  public final String c;
  public final Bundle d;

  /**
   * Wraps the client and task source in an f3_2 callback and passes the account, scope and options
   * to Q7 in that order.
   */
  @Override
  public final void c(Object connectionImpl, Object resultHolder) throws RemoteException {
    c_2 client = this.a;
    Account account = this.b;
    String scope = this.c;
    Bundle options = this.d;
    com.google.android.gms.common.internal.e_2 connection = (R2_2) connectionImpl;
    com.google.android.gms.tasks.l_2 taskSource = (com.google.android.gms.tasks.l_2) resultHolder;
    ((Y2_2) connection.M()).Q7(new f3_2(client, taskSource), account, scope, options);
  }


  public b3_2(c_2 client, Account account, String scope, Bundle options) {
    this.a = client;
    this.b = account;
    this.c = scope;
    this.d = options;
  }
}
