/*
 * Message schema that works through three parts fixed at creation: hashing, equality and merging
 * use only the unknown-field schema b, zze passes the message to b and then to c, and zzd builds a
 * new object from the default instance a.
 */
package com.google.android.gms.internal.auth;

import java.io.IOException;

final class X1_2 implements zzgh {
  private final zzfw a;
  private final zzgy b;
  private final zzel c;

  /**
   * The parameter order differs from the field order: the first argument becomes b, the second c
   * and the third a.
   */
  static X1_2 a(
      zzgy unknownFieldSchema,
      zzel extensionSchema,
      zzfw defaultInstance) {
    return new X1_2(
        unknownFieldSchema,
        extensionSchema,
        defaultInstance);
  }

  private X1_2(
      zzgy unknownFieldSchema,
      zzel extensionSchema,
      zzfw defaultInstance) {
    this.b = unknownFieldSchema;
    this.c = extensionSchema;
    this.a = defaultInstance;
  }

  @Override
  public final int zza(Object message) {
    // Hashing looks only at b.zza, the same value zzh compares, so messages that zzh finds equal
    // hash alike.
    return b.zza(message).hashCode();
  }

  @Override
  public final Object zzd() {
    // The casts require a to be a zzeu whose zzi(5, null, null) returns a zzes.
    return ((zzes) ((zzeu) a).zzi(5, null, null)).zzf();
  }

  @Override
  public final void zze(Object message) {
    b.zze(message);
    c.zzb(message);
  }

  @Override
  public final boolean zzi(Object message) {
    c.zza(message);
    throw null;
  }

  @Override
  public final void zzg(Object message, byte[] data, int position, int limit, zzds extensionRegistry)
      throws IOException {
    zzeu generatedMessage = (zzeu) message;
    // When zzc still holds the instance from zzgz.zza(), it is swapped for one from zzgz.zzc() before
    // anything else is done.
    if (generatedMessage.zzc == zzgz.zza()) {
      generatedMessage.zzc = zzgz.zzc();
    }
    zzet generatedMessageLite = (zzet) message;
    throw null;
  }

  @Override
  public final void zzf(Object message, Object other) {
    zzgj.zzf(b, message, other);
  }

  @Override
  public final boolean zzh(Object message, Object other) {
    boolean unknownFieldsEqual =
        b.zza(message).equals(b.zza(other));
    if (!unknownFieldsEqual) {
      return false;
    }

    return true;
  }

}
