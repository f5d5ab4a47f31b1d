/*
 * Wraps a remote binder with its interface descriptor: X3 starts a request parcel stamped with the
 * descriptor, then M7 sends it and returns the reply, while N7 sends it and discards the reply.
 */
package com.google.android.gms.internal.auth;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base class for binder proxies, providing request parcels and transaction helpers. */
public class a_2 implements IInterface {

  private final IBinder o;

  private final String p;

  @Override
  public final IBinder asBinder() {
    return o;
  }

  protected final Parcel M7(int method, Parcel request) throws RemoteException {
    Parcel response = Parcel.obtain();
    try {
      o.transact(method, request, response, 0);
      response.readException();
    } catch (RuntimeException e) {
      // The reply is recycled here because a caller that gets an exception never receives it; a
      // returned reply is owned and recycled by the caller.
      response.recycle();
      throw e;
    } finally {
      // The request is recycled on every path, so callers must not reuse it.
      request.recycle();
    }
    return response;
  }

  protected final void N7(int method, Parcel request) throws RemoteException {
    Parcel response = Parcel.obtain();
    try {
      o.transact(method, request, response, 0);
      response.readException();
    } finally {
      request.recycle();
      response.recycle();
    }
  }

  protected final Parcel X3() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(p);
    return parcel;
  }

  protected a_2(IBinder binder, String descriptor) {
    this.o = binder;
    this.p = descriptor;
  }
}
