/*
 * XORs D.lij() against VV.il1 and supplies a freshly constructed String containing no characters
 * at all.
 */
package com.milevo.appguard;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class EmptyTextSupplier{

	public EmptyTextSupplier() {
		super();
	}

	public String supplyEmptyText() {
		int seed = D.lij();
		int mask = VV.il1;
		int key = seed ^ mask;

		String result = new String(new char[] {});
		return result;
	}

}
