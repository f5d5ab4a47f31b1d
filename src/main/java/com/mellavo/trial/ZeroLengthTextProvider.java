/*
 * Mixes D.j1I() with VV.Ill by XOR and returns a new String built from an empty char array.
 */
package com.mellavo.trial;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class ZeroLengthTextProvider{

	public ZeroLengthTextProvider() {
		super();
	}

	public String provideZeroLengthText() {
		int seed = D.j1I();
		int mask = VV.Ill;
		int key = seed ^ mask;

		String result = new String(new char[] {});
		return result;
	}

}
