/*
 * Marks a notification as read by POST to setNotifyReadStatus. The notification is identified by
 * user_id, platform_id and notify_id, which all default to empty strings.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class SetNotifyReadStatusRequest extends BaseRequest {

	public SetNotifyReadStatusRequest(Context context) {
		super(context);
	}

	public String user_id = "";
	public String platform_id = "";
	public String notify_id = "";

	@Override
	public String requestMethod() {
		return "post";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "setNotifyReadStatus";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();
		requestParams.put("user_id", user_id);
		requestParams.put("platform_id", platform_id);
		// sid is not declared in this class, so it is taken from BaseRequest.
		requestParams.put("sid", sid);
		requestParams.put("notify_id", notify_id);
		return requestParams;
	}

}
