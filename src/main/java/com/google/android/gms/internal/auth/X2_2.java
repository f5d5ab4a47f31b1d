/*
 * Binder callback interface with one method, z0, that receives a status and a bundle that may be
 * null.
 */
package com.google.android.gms.internal.auth;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface X2_2 extends IInterface {

  void z0(Status status, @androidx.annotation.Nullable Bundle bundle)
      throws RemoteException;
}
