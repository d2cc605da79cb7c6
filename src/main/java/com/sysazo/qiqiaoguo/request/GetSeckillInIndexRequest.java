/*
 * Describes a GET call to seckillInIndex that adds only sid to the base parameters.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetSeckillInIndexRequest extends BaseRequest {
	
	/**
	 * This field shadows the inherited sid, so callers must set this subclass field for the value
	 * to reach the request.
	 */
	public String sid="";
	
	public GetSeckillInIndexRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "GET";
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "seckillInIndex";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("sid", sid);
		return params;
	}

}
