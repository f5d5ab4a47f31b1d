package com.google.android.gms.internal.auth;

/** Holds the reflectively loaded full-runtime schema, if present, and the lite schema. */
final class Z1_2 {
  private static final Y1_2 a;
  private static final Y1_2 b;

  static {
    Y1_2 fullSchema = null;
    // Any failure to load or build the class, not only a missing class, leaves a() returning null.
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
      fullSchema = (Y1_2)
          clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      // Left null when the class cannot be loaded.
    }
    a = fullSchema;
    b = new Y1_2();
  }

  static Y1_2 a() {
    return a;
  }

  static Y1_2 b() {
    return b;
  }
}
