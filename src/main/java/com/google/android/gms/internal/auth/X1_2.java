package com.google.android.gms.internal.auth;

import java.io.IOException;

final class X1_2 implements e2_2 {
  private final S1_2 a;
  private final u2_2 b;
  private final i1_2 c;

  static X1_2 a(
      u2_2 unknownFieldSchema,
      i1_2 extensionSchema,
      S1_2 defaultInstance) {
    return new X1_2(
        unknownFieldSchema,
        extensionSchema,
        defaultInstance);
  }

  private X1_2(
      u2_2 unknownFieldSchema,
      i1_2 extensionSchema,
      S1_2 defaultInstance) {
    this.b = unknownFieldSchema;
    this.c = extensionSchema;
    this.a = defaultInstance;
  }

  /**
   * The hash depends only on the unknown fields taken from b.
   */
  @Override
  public final int b(Object message) {
    return b.a(message).hashCode();
  }

  @Override
  public final Object c() {
    // New instances are built from the default instance, not by reflection.
    return ((p1_2) ((r1_2) a).j(5, null, null)).g();
  }

  /**
   * The unknown-field schema acts on the message first, then the extension schema.
   */
  @Override
  public final void g(Object message) {
    b.e(message);
    c.b(message);
  }

  @Override
  public final boolean h(Object message) {
    c.a(message);
    throw null;
  }

  @Override
  public final void i(Object message, byte[] data, int position, int limit, S0_2 extensionRegistry)
      throws IOException {
    r1_2 generatedMessage = (r1_2) message;
    // When zzc still holds the instance from v2_2.a(), it is swapped for one from v2_2.c() before
    // anything else is done.
    if (generatedMessage.zzc == v2_2.a()) {
      generatedMessage.zzc = v2_2.c();
    }
    q1_2 generatedMessageLite = (q1_2) message;
    throw null;
  }

  @Override
  public final void j(Object message, Object other) {
    g2_2.f(b, message, other);
  }

  /**
   * Only unknown fields are compared, so messages that match there count as equal.
   */
  @Override
  public final boolean k(Object message, Object other) {
    boolean unknownFieldsEqual =
        b.a(message).equals(b.a(other));
    if (!unknownFieldsEqual) {
      return false;
    }

    return true;
  }

}
