/*
 * Sends a GET request for one order's details at getOrderDetailV2, with order_id and sid added on
 * top of the parent's parameters.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserOrderDetailsRequest extends BaseRequest {

	public String order_id;

	/**
	 * Declaring sid here hides the inherited sid, so this value is the one put into the
	 * parameters.
	 */
	public String sid;

	public UserOrderDetailsRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "GET";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getOrderDetailV2";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("order_id", this.order_id);
		params.put("sid", this.sid);
		return params;
	}

}
