/*
 * Gives each auth callback kind a legacy request code and a new one, BASE_OFFSET plus its offset;
 * getRequestCodeForVersion picks between them from a version string the caller supplies.
 */
package com.pridalio.android.paycologin.auth;

import com.pridalio.android.paycologin.util.StringUtils;
import com.pridalio.android.paycologin.util.Version;

public enum AuthCallbackRequestCodeOffset {
	LOGIN(0, 100),
	JOIN(1, 101),
	AGREEMENT(2, 102),
	VIEW_LOGOUT(3, 103),
	ONETIME(4, 1000);

	private static final int BASE_OFFSET = 41750;
	private final int offset;
	private final int oldRequestCode;

	AuthCallbackRequestCodeOffset(int offset, int oldRequestCode) {
		this.offset = offset;
		this.oldRequestCode = oldRequestCode;
	}

	public int getOldRequestCode() {
		return oldRequestCode;
	}

	public int getRequestCode() {
		return offset + BASE_OFFSET;
	}

	public int getRequestCodeForVersion(String version) {
		String target = StringUtils.isEmpty(version) ? "1.0.2" : version;

		// Versions up to 1.0.2 keep the legacy code: LOGIN with "1.0.2" returns 100, and with a
		// later version it returns 0 + 41750 = 41750.
		if (new Version(target).compareTo(new Version("1.0.2")) <= 0) {
			return oldRequestCode;
		} else {
			return offset + BASE_OFFSET;
		}
	}
}
