/*
 * Cancels an education order by POSTing user_id, order_id and cancel_reason to the closeEduOrder
 * path under the parent's base URL.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserEduOrdercancleRequest extends BaseRequest {

	public String user_id;

	public String order_id;

	/**
	 * The reason is sent with the two ids and is null until the caller sets it.
	 */
	public String cancel_reason;

	public UserEduOrdercancleRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "closeEduOrder";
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
