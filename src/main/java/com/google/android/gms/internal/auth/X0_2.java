package com.google.android.gms.internal.auth;

/** Base byte iterator that boxes each byte for {@link #next()} and does not support removal. */
abstract class X0_2 implements Y0_2 {
  /**
   * Hands back a(), so each byte comes out boxed.
   */
  @Override
  public final Object next() {
    return a();
  }

  /**
   * Removal is never supported.
   */
  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
