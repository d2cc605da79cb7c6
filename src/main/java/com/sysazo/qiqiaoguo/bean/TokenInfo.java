/*
 * Holds login state for a member: a login flag, member id and number, a token id and a binding
 * member id, behind private fields with getters and setters.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

public class TokenInfo implements Serializable {

	private static final long serialVersionUID = -1648323214272228048L;
	private boolean isLogin;
	private String memberId;
	private String memberNumber;
	private String tokenId;
	/**
	 * An int, so it reads 0 when unset, whereas the String ids read null.
	 */
	private int bindingMemberId;

	public int getBindingMemberId() {
		return bindingMemberId;
	}

	public void setBindingMemberId(int bindingMemberId) {
		this.bindingMemberId = bindingMemberId;
	}

	/**
	 * Follows the boolean accessor pattern, with isLogin paired with setLogin.
	 */
	public boolean isLogin() {
		return isLogin;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMemberNumber() {
		return memberNumber;
	}

	public String getTokenId() {
		return tokenId;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMemberNumber(String memberNumber) {
		this.memberNumber = memberNumber;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

}
