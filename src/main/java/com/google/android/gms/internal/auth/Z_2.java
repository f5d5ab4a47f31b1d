/*
 * Parcelable request carrying a version as field 1 and the token to clear as field 2;
 * writeToParcel writes both inside an object header, and a0_2 reads them back into the
 * package-private constructor.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@com.google.android.gms.common.internal.ShowFirstParty
@SafeParcelable.Class(creator = "ClearTokenRequestCreator")
public final class Z_2 extends AbstractSafeParcelable {
  public static final Parcelable.Creator<Z_2> CREATOR = new a0_2();
  /** The version of this data structure. */
  @SafeParcelable.VersionField(id = 1)
  final int c;

  /** The token to be cleared. */
  @SafeParcelable.Field(id = 2)
  String d;

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, c);
    SafeParcelWriter.writeString(dest, 2, d, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  /**
   * Sets the token and returns this object, so it can be chained onto new Z_2().
   */
  public final Z_2 C2(String token) {
    this.d = token;
    return this;
  }

  /**
   * New requests always get version 1, while the parcel constructor keeps whatever version was
   * read.
   */
  public Z_2() {
    c = 1;
  }
  @SafeParcelable.Constructor
  Z_2(@SafeParcelable.Param(id = 1) int version,
      @SafeParcelable.Param(id = 2) String token) {
    this.c = version;
    this.d = token;
  }
}
