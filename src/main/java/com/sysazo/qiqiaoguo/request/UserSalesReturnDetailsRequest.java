/*
 * Describes a GET to viewReturnGoodsV2 that adds the caller's order_id and user_id to the base
 * parameters from BaseRequest.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserSalesReturnDetailsRequest extends BaseRequest {

	@Override
	public String requestMethod() {
		return "GET";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "viewReturnGoodsV2";
	}

	public String order_id;
	public String user_id;

	public UserSalesReturnDetailsRequest(Context context) {
		super(context);
	}

	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();
		// Both keys use the field names, so each field must be set before requestParams is called.
		requestParams.put("order_id", order_id);
		requestParams.put("user_id", user_id);
		return requestParams;
	}
}
