/*
 * Deletes an order by POSTing user_id and order_id to the deleteOrderV2 path, on top of the
 * parent's parameters.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserOrderDeleteRequest extends BaseRequest {

	public String user_id;

	/**
	 * Both ids start as null and are passed exactly as assigned.
	 */
	public String order_id;

	public UserOrderDeleteRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "deleteOrderV2";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("user_id", this.user_id);
		params.put("order_id", this.order_id);
		return params;
	}

}
