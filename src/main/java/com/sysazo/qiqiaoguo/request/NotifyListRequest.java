/*
 * Describes a POST call to getNotifyListByUserId that lists notifications for user_id on
 * platform_id.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class NotifyListRequest extends BaseRequest {
	public String user_id="";
	public String platform_id="";

	public NotifyListRequest(Context context) {
		super(context);
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl()+"getNotifyListByUserId";
	}
	
	@Override
	public String requestMethod() {
		return "post";
	}
	
	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("user_id", user_id);
		params.put("platform_id", platform_id);
		// sid is not declared in this class, so the inherited BaseRequest value is sent, and it
		// must be set before the parameters are built.
		params.put("sid", sid);
		return params;
	}
}
