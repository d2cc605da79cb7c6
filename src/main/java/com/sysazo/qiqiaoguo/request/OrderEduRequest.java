/*
 * Describes a GET to getEduOrderList for a page of the user's education orders, filtered by order
 * status, comment state and type. Callers fill the public string fields, and requestParams copies
 * them under the same names.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class OrderEduRequest extends BaseRequest {
	
	public OrderEduRequest(Context context) {
		super(context);
	}
	
	public String uid;
	public String sessionId;
	public String page;
	public String order_status;
	public String is_comment;
	public String type;
	public String limit;

	@Override
	public String requestMethod() {
		return "GET";
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getEduOrderList";
	}
	
	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("uid", uid);
		// sid is not declared in this class, so the value sent comes from BaseRequest.
		params.put("sid", sid);
		params.put("page", page);
		params.put("order_status", order_status);
		params.put("is_comment", is_comment);
		params.put("type", type);
		params.put("limit", limit);
		return params;
	}

}
