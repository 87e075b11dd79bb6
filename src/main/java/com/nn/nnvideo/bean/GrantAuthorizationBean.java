/*
 * Serializable holder for a name, a code and a grant flag; since the accessors are isGrant() and
 * setGrant, bean introspection sees a property named grant.
 */
package com.nn.nnvideo.bean;

import java.io.Serializable;

public class GrantAuthorizationBean implements Serializable{

	private String name;
	private boolean isGrant;
	private String code;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isGrant() {
		return isGrant;
	}

	public void setGrant(boolean grant) {
		isGrant = grant;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
