/*
 * Describes a GET to userRemindCheckIn that sends the sid and uid fields declared in this class on
 * top of the base parameters.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserRemindCheckInRequest extends BaseRequest {

	@Override
	public String requestMethod() {
		return "GET";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "userRemindCheckIn";
	}

	/**
	 * These default to empty strings, so a caller that sets neither still sends empty values
	 * rather than nulls.
	 */
	public String sid = "";
	public String uid = "";
	public String sessionId = "";

	public UserRemindCheckInRequest(Context context) {
		super(context);
	}

	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();
		requestParams.put("sid", sid);
		requestParams.put("uid", uid);
		return requestParams;
	}
}
