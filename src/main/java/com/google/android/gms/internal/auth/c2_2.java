/*
 * List keeping elements in array d with count e; each mutator calls zza first and bumps modCount,
 * zzd copies the elements into a new list of a given capacity, and f is a shared empty instance on
 * which zzb is called once at class load.
 */
package com.google.android.gms.internal.auth;

import java.util.Arrays;
import java.util.RandomAccess;

/** Array-backed list that grows to 1.5x its size plus one when full. */
final class c2_2 extends zzdq implements RandomAccess {

  private static final c2_2 f = new c2_2(new Object[0], 0);

  static {
    f.zzb();
  }

  private Object[] d;
  private int e;

  c2_2() {
    this(new Object[10], 0);
  }
  public static c2_2 h() {
    return f;
  }
  /**
   * Builds the exception text; for example, index 5 with 3 elements gives Index:5, Size:3.
   */
  private final String l(int index) {
    return "Index:" + index + ", Size:" + e;
  }

  /**
   * Valid indexes for get, set and remove are 0 to e-1; add(int, Object) checks its own wider
   * range that also allows e.
   */
  private final void m(int index) {
    if (index < 0 || index >= e) {
      throw new IndexOutOfBoundsException(l(index));
    }
  }

  @Override
  public final zzey zzd(int minCapacity) {

    // A capacity below the size would lose elements; a capacity equal to the size is accepted.
    if (minCapacity < e) {
      throw new IllegalArgumentException();
    }
    return new c2_2(Arrays.copyOf(d, minCapacity), e);
  }

  @Override
  public final void add(int index, Object element) {
    zza();

    if (index < 0 || index > e) {
      throw new IndexOutOfBoundsException(l(index));
    }

    if (e < d.length) {
      // There's room for the new element, just shift the old ones up.
      System.arraycopy(d, index, d, index + 1, e - index);
    } else {
      // No room, need to grow.
      Object[] newElements = new Object[((e * 3) / 2) + 1];
      // The new array, for example 16 slots when e is 10 (10*3/2+1), is filled in two copies that
      // leave the slot at index free for the new element.
      System.arraycopy(d, 0, newElements, 0, index);
      System.arraycopy(d, index, newElements, index + 1, e - index);
      d = newElements;
    }

    d[index] = element;
    e++;
    modCount++;
  }

  @Override
  public final Object get(int index) {
    m(index);
    return d[index];
  }

  @Override
  public final Object remove(int index) {
    zza();
    m(index);
    Object value = d[index];
    // Removing the last element needs no shift.
    if (index < e - 1) {
      System.arraycopy(d, index + 1, d, index, e - index - 1);
    }
    e--;
    modCount++;
    return value;
  }

  @Override
  public final Object set(int index, Object element) {
    zza();
    m(index);
    Object value = d[index];
    d[index] = element;
    modCount++;
    return value;
  }

  private c2_2(Object[] elements, int size) {
    this.d = elements;
    this.e = size;
  }

  @Override
  public final boolean add(Object element) {
    zza();
    // A zero-length array grows to 0*3/2+1 = 1 slot, so growth never yields an empty array.
    if (e == d.length) {
      // Grow to 1.5x the size plus one
      d = Arrays.copyOf(d, ((e * 3) / 2) + 1);
    }

    d[e++] = element;
    modCount++;
    return true;
  }

  @Override
  public final int size() {
    return e;
  }
}
