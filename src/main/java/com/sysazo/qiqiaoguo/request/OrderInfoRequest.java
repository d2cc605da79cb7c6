/*
 * Builds a GET to getOrderGoodsInfoV2 for one order's goods details. The caller sets order_id
 * before requestParams is read.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class OrderInfoRequest extends BaseRequest {
	
	public OrderInfoRequest(Context context) {
		super(context);
	}
	
	public String sessionId;
	public String order_id;

	@Override
	public String requestMethod() {
		return "GET";
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getOrderGoodsInfoV2";
	}
	
	@Override
	public RequestParams requestParams() {
		// Only order_id is added, on top of whatever the base class supplies.
		RequestParams params = super.requestParams();
		params.put("order_id", order_id);
		return params;
	}

}
