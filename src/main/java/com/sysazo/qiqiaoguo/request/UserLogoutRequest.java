/*
 * Logs a user out by POSTing uid and sid to the logout path under the parent's base URL.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserLogoutRequest extends BaseRequest {

	public String uid = "";

	public String sid = "";

	/**
	 * client_type and version are not put into the parameters; only uid and sid are sent, and this
	 * sid hides the inherited one.
	 */
	public String client_type = "";

	public String version = "";

	public UserLogoutRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "post";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "logout";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("uid", this.uid);
		params.put("sid", this.sid);
		return params;
	}

}
