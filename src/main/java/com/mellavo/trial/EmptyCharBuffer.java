/*
 * Returns a fresh zero-length String from an empty char array, after XORing D.jj1() with the mask
 * VV.il1.
 */
package com.mellavo.trial;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class EmptyCharBuffer{

	public EmptyCharBuffer() {
		super();
	}

	public String provideEmptyBuffer() {
		int seed = D.jj1();
		int mask = VV.il1;
		int key = seed ^ mask;

		String result = new String(new char[] {});
		return result;
	}

}
