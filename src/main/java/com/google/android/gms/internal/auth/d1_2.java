/*
 * Reads from byte array c; f is the current limit, starting at Integer.MAX_VALUE, and c(limit)
 * installs a new limit and returns the previous one.
 */
package com.google.android.gms.internal.auth;

final class d1_2 extends f1_2 {
	private final byte[] c;
	private int f = 0x7FFFFFFF;
	private int d;
	private int e;

	public final int c(int limit) throws zzfa {
		int oldLimit = this.f;
		this.f = limit;
		int end = d + e;
		d = end;
		if (end > 0) {
			e = end;
			d = (end - end);
		} else
			e = 0;
		return oldLimit;
	}

	d1_2(byte[] buffer, int offset, int limit, boolean immutable, c1_2 unused) {
		super(null);
		this.c = buffer;
		d = 0;
	}

}
