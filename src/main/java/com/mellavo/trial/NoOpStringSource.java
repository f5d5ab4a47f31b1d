/*
 * XORs D.IIj() with VV.iIj and then returns a newly built String of length zero.
 */
package com.mellavo.trial;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class NoOpStringSource{

	public NoOpStringSource() {
		super();
	}

	public String provideNoOpString() {
		int seed = D.IIj();
		int mask = VV.iIj;
		int key = seed ^ mask;

		String result = new String(new char[] {});
		return result;
	}

}
