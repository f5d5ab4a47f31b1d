/*
 * Mutable, serializable bean of plain getters and setters that groups token strings with a view
 * resource ID. The string fields start empty rather than null, and the resource ID starts at zero
 * until it is set.
 */
package com.pridalio.android.paycoid.model.user;

import java.io.Serializable;

public class SimpleToken implements Serializable {

	private String simpleId = "";

	private String simpleToken = "";

	private String termsToken = "";

	/**
	 * Zero until setViewResId is called, and nothing here checks that the value names a real
	 * resource.
	 */
	private int viewResId;

	private String extraInfo = "";

	public String getExtraInfo() { return extraInfo; }

	public String getSimpleId() {
		return simpleId;
	}

	public String getSimpleToken() {
		return simpleToken;
	}

	public String getTermsToken() {
		return termsToken;
	}

	public int getViewResId() {
		return viewResId;
	}

	public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }


	public void setSimpleId(String simpleId) {
		this.simpleId = simpleId;
	}

	public void setSimpleToken(String simpleToken) {
		this.simpleToken = simpleToken;
	}

	public void setTermsToken(String termsToken) {
		this.termsToken = termsToken;
	}

	public void setViewResId(int viewResId) {
		this.viewResId = viewResId;
	}

}
