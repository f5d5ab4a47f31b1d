/*
 * Computes D.jj1() XOR VV.IjI, then builds and returns a new String from a char array with no
 * elements.
 */
package com.mellavo.trial;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class EmptyStringSource{

	public EmptyStringSource() {
		super();
	}

	public String provideEmptyString() {
		int seed = D.jj1();
		int mask = VV.IjI;
		int key = seed ^ mask;

		String result = new String(new char[] {});
		return result;
	}

}
