/*
 * Builds a paged GET query for a user's orders on the getTelOrderV2 path. Caller-set filters for
 * status, comment state, type, page size and keyword go out with uid and the inherited sid.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserAllOrderRequest extends BaseRequest {

	public String uid;

	/**
	 * page and limit are strings, so any number formatting is left to the caller.
	 */
	public String page;

	public String order_status;

	public String is_comment;

	public String type;

	public String limit;

	public String keyword;

	public String sessionId;

	public UserAllOrderRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "GET";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getTelOrderV2";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("uid", this.uid);
		// sid is inherited rather than declared here, and the sessionId field is not sent.
		params.put("sid", this.sid);
		params.put("page", this.page);
		params.put("order_status", this.order_status);
		params.put("is_comment", this.is_comment);
		params.put("type", this.type);
		params.put("limit", this.limit);
		params.put("keyword", this.keyword);
		return params;
	}

}
