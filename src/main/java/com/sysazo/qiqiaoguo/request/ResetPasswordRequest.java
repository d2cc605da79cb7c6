/*
 * Posts a password change to resetPassword, sending uid with the old and new passwords.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class ResetPasswordRequest extends BaseRequest {
	
	public ResetPasswordRequest(Context context) {
		super(context);
	}
	
	public String uid = "";
	/**
	 * old_password and password default to "0" and uid defaults to an empty string. A request
	 * whose fields are never set therefore still carries all three keys with those values.
	 */
	public String old_password = "0";
	public String password = "0";
	public String sessionId = "";
	
	@Override
	public String requestMethod() {
		return "post";
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl()+"resetPassword";
	}
	
	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();
		requestParams.put("uid", uid);
		requestParams.put("old_password", old_password);
		requestParams.put("password", password);
		return requestParams;
	}

}
