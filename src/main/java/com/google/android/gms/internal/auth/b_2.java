package com.google.android.gms.internal.auth;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;

/** Callback that hands the received status and bundle on together with its task. */
final class b_2 extends S2_2 {
  final com.google.android.gms.tasks.l_2 o;

  /**
   * The client is not stored. Only the task is kept and is handed to E0 with the results.
   */
  b_2(c_2 client, com.google.android.gms.tasks.l_2 task) {
    super();
    this.o = task;
  }

  @Override
  public final void z0(Status status, @androidx.annotation.P_2 Bundle data) {
    c_2.E0(status, data, o);
  }
}
