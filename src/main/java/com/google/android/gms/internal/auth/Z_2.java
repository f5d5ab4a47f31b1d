package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

@com.google.android.gms.common.internal.E
@E0.c_2.a_2(creator = "ClearTokenRequestCreator")
public final class Z_2 extends E0.a_2 {
  public static final Parcelable.Creator<Z_2> CREATOR = new a0_2();
  /** The version of this data structure. */
  @E0.c_2.h_2(id = 1)
  final int c;

  /** The token to be cleared. */
  @E0.c_2.c_3(id = 2)
  String d;

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Field ids 1 and 2 must match the constructor's parameter ids and the ids a0_2 reads.
    int start = E0.b_2.a(dest);
    E0.b_2.F(dest, 1, c);
    E0.b_2.Y(dest, 2, d, false);
    E0.b_2.b(dest, start);
  }

  public final Z_2 C2(String token) {
    this.d = token;
    return this;
  }

  public Z_2() {
    // New requests always start at version 1. C2 returns this so calls can be chained.
    c = 1;
  }
  @E0.c_2.b_2
  Z_2(@E0.c_2.e_2(id = 1) int version,
      @E0.c_2.e_2(id = 2) String token) {
    this.c = version;
    this.d = token;
  }
}
