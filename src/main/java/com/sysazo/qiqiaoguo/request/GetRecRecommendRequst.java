/*
 * Describes a GET call to the getRecommend endpoint whose only added parameter is sid.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetRecRecommendRequst extends BaseRequest {
	
	/**
	 * This sid is declared here, so it hides the sid inherited from BaseRequest. Set this field to
	 * change what requestParams sends.
	 */
	public String sid="";

	public GetRecRecommendRequst(Context context) {
		super(context);
	}
	
	@Override
	public String requestMethod() {
		return "GET";
	}
	
	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("sid", sid);
		return params;
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getRecommend";
	}
}
