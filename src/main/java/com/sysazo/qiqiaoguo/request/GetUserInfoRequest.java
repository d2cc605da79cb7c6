/*
 * Describes a GET call to getUserInfo that looks up a user by uid and uname.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetUserInfoRequest extends BaseRequest {
	
	/**
	 * Defaults to an empty string, so an unset uid is still put, with an empty value.
	 */
	public String uid="";
	public String uname = "";
	public String sessionId = "";

	public GetUserInfoRequest(Context context) {
		super(context);
	}
	
	@Override
	public String requestMethod() {
		return "GET";
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getUserInfo";
	}
	
	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("uid", uid);
		params.put("uname", uname);
		return params;
	}

}
