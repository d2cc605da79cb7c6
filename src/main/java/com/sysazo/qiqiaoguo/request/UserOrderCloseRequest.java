/*
 * Closes an order by POSTing user_id, order_id and cancel_reason to the closeOrderV2 path below
 * the parent's base URL.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserOrderCloseRequest extends BaseRequest {

	public String user_id;

	public String order_id;

	/**
	 * The reason is sent alongside the two ids and is null until the caller sets it.
	 */
	public String cancel_reason;

	public UserOrderCloseRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "closeOrderV2";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("user_id", this.user_id);
		params.put("order_id", this.order_id);
		params.put("cancel_reason", this.cancel_reason);
		return params;
	}

}
