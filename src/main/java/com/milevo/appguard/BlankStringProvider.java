/*
 * Takes D.IIj() XOR VV.jl1, then creates and returns a zero-length String from an empty char
 * array.
 */
package com.milevo.appguard;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class BlankStringProvider{

	public BlankStringProvider() {
		super();
	}

	public String provideBlankString() {
		int seed = D.IIj();
		int mask = VV.jl1;
		int key = seed ^ mask;

		String result = new String(new char[] {});
		return result;
	}

}
