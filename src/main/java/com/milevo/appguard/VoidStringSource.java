/*
 * Computes D.IIj() XOR VV.j11, then returns a newly allocated String built from an empty char
 * array.
 */
package com.milevo.appguard;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class VoidStringSource{

	public VoidStringSource() {
		super();
	}

	public String provideVoidString() {
		int seed = D.IIj();
		int mask = VV.j11;
		int key = seed ^ mask;

		String result = new String(new char[] {});
		return result;
	}

}
