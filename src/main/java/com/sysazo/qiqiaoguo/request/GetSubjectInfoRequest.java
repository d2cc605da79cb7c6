/*
 * Describes a GET call to getSubjectInfo that fetches one subject by id and sends sid and the
 * caller's sessionId with it.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetSubjectInfoRequest extends BaseRequest {
	
	/**
	 * This field shadows the sid inherited from BaseRequest, and requestParams reads this field.
	 */
	public String sid="";
	public String id = "";
	public String sessionId ="" ;

	public GetSubjectInfoRequest(Context context) {
		super(context);
	}
	
	@Override
	public String requestMethod() {
		return "GET";
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getSubjectInfo";
	}
	
	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("sid", sid);
		params.put("id", id);
		params.put("sessionId", sessionId);
		return params;
	}

}
