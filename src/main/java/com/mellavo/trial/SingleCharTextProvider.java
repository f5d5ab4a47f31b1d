/*
 * Returns a one-character String whose char is the low 16 bits of 0x2df3cf7 XORed with D.llj() and
 * VV.Ijl.
 */
package com.mellavo.trial;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class SingleCharTextProvider{

	public SingleCharTextProvider() {
		super();
	}

	public String provideSingleChar() {
		int seed = D.llj();
		int mask = VV.Ijl;
		int key = seed ^ mask;
		int value = 0x2df3cf7 ^ key;

		String result = new String(new char[] {(char) value});
		return result;
	}

}
