package com.google.android.gms.internal.auth;

import java.util.Iterator;

/** An iterator over bytes that can also return each one as a primitive. */
public interface Y0_2 extends Iterator {
  /**
   * Gives the next byte without boxing it.
   */
  byte a();
}
