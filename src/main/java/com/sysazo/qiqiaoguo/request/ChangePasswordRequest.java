/*
 * Posts a user id with the old and the new password to the findPassword path under the base URL.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class ChangePasswordRequest extends BaseRequest {

	public String uid = "";
	/**
	 * Both password fields start as "0", so that value is sent unless the caller overwrites it;
	 * uid starts empty.
	 */
	public String old_password = "0";
	public String password = "0";


	public ChangePasswordRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "post";
	}

	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("uid", uid);
		params.put("old_password", old_password);
		params.put("password", password);
		return params;
	}
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "findPassword";
	}

}
