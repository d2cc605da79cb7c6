/*
 * Posts a comment on a single order's goods to publishSingleOrderGoodsCommentV2, using a parameter
 * set built entirely by the caller.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class OrderEvaluateRequest extends BaseRequest {
	
	private RequestParams params = null;
	
	public OrderEvaluateRequest(Context context, RequestParams params) {
		super(context);
		this.params = params;
	}

	@Override
	public String requestMethod() {
		return "POST";
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "publishSingleOrderGoodsCommentV2";
	}
	
	@Override
	public RequestParams requestParams() {
		// Returns the caller's object as it is, without calling the base class's requestParams.
		// Anything common to all requests must already be in it.
		return params;
	}

}
