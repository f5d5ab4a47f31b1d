/*
 * Parcelable creator for Z_2 that reads fields by id until the end given by the object header,
 * then builds a Z_2 from the version and token.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class a0_2 implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int size) {
    return new Z_2[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Fields absent from the parcel keep these defaults, so a missing token gives null and a
    // missing version gives 0.
    String token = null;
    int version = 0;
    while (parcel.dataPosition() < end) {
      int field = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(field)) {
        case 1:
          version = SafeParcelReader.readInt(parcel, field);
          break;
        case 2:
          token = SafeParcelReader.createString(parcel, field);
          break;
        default:
          // Unknown field ids are skipped instead of rejected.
          SafeParcelReader.skipUnknownField(parcel, field);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new Z_2(version, token);
  }
}
