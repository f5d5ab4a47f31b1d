/*
 * Gives each auth callback outcome a legacy result code and a new one, BASE_OFFSET plus its
 * offset; getResultCodeForVersion picks between them by version, while the auth Activity returns
 * the new codes through getResultCode.
 */
package com.pridalio.android.paycologin.auth;

import com.pridalio.android.paycologin.util.StringUtils;
import com.pridalio.android.paycologin.util.Version;

public enum AuthCallbackResultCodeOffset {
	SIMPLE_ACCOUNT_FAIL(0, 200),
	LOGIN_FAIL(1, 201),
	JOIN_FAIL(2, 202),
	AGREEMENT_SUCCESS(3, 203),
	VIEW_LOGOUT_SUCCESS(4, 204),
	VIEW_LOGOUT_FAIL(5, 205),
	ONETIME_SUCCESS(6, 2000),
	JOIN_PAYCOAPP_SUCCESS(7, 2001),
	JOIN_THIRD_SDK_SUCCESS(8, 2002),
	ENV_MATCH_FAIL(9, 2003);

	private static final int BASE_OFFSET = 49942;
	private final int offset;
	private final int oldResultCode;

	AuthCallbackResultCodeOffset(int offset, int oldResultCode) {
		this.offset = offset;
		this.oldResultCode = oldResultCode;
	}

	public int getOldResultCode() {
		return oldResultCode;
	}

	public int getResultCode() {
		return offset + BASE_OFFSET;
	}

	public int getResultCodeForVersion(String version) {
		// A null or empty version becomes "1.0.2", so it takes the legacy branch: LOGIN_FAIL gives
		// 201 there, and with a later version 1 + 49942 = 49943.
		String target = StringUtils.isEmpty(version) ? "1.0.2" : version;

		if (new Version(target).compareTo(new Version("1.0.2")) <= 0) {
			return oldResultCode;
		} else {
			return offset + BASE_OFFSET;
		}
	}
}
