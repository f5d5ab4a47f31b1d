/*
 * Combines D.llj() with VV.lI1 by XOR, then returns a new zero-length String made from an empty
 * char array.
 */
package com.mellavo.trial;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class BlankTextHolder{

	public BlankTextHolder() {
		super();
	}

	public String provideBlankText() {
		int seed = D.llj();
		int mask = VV.lI1;
		int key = seed ^ mask;

		String result = new String(new char[] {});
		return result;
	}

}
