/*
 * Builds a POST call to getNotifyListByType that fetches one page of notifications for a user,
 * platform and type. The caller sets these values through the public fields.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetNotifyListByTypeRequest extends BaseRequest {
	public String user_id="";
	public String platform_id="";
	public String type="";
	public String page="";

	public GetNotifyListByTypeRequest(Context context) {
		super(context);
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl()+"getNotifyListByType";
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
		params.put("type", type);
		params.put("page", page);
		// client_type and version are fixed here rather than read from fields, so every request
		// from this class reports version 1.0.
		params.put("client_type", "android");
		params.put("version", "1.0");
		return params;
	}
}
