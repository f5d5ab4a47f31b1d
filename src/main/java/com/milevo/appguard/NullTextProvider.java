/*
 * Combines D.j1I() and VV.l1i by XOR, then returns a new String with no characters, not null.
 */
package com.milevo.appguard;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class NullTextProvider{

	public NullTextProvider() {
		super();
	}

	public String provideNullText() {
		int seed = D.j1I();
		int mask = VV.l1i;
		int key = seed ^ mask;

		String result = new String(new char[] {});
		return result;
	}

}
