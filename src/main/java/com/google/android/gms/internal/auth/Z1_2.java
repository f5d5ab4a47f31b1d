package com.google.android.gms.internal.auth;

/** Holds the reflectively loaded full-runtime schema, if present, and the lite schema. */
final class Z1_2 {
  private static final zzgb a;
  private static final zzgb b;

  static {
    zzgb fullSchema = null;
    // Any failure to load or build the class, not only a missing class, leaves a() returning null.
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
      fullSchema = (zzgb)
          clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      // Left null when the class cannot be loaded.
    }
    a = fullSchema;
    b = new zzgb();
  }

  static zzgb a() {
    return a;
  }

  static zzgb b() {
    return b;
  }
}
