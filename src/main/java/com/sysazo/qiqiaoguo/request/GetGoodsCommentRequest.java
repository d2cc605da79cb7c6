/*
 * Fetches one page of comments for the goods item named by id with a GET to getGoodsComment, also
 * passing sessionId.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetGoodsCommentRequest extends BaseRequest {

	public String sessionId = "";
	public String id = "";
	public String page = "";

	public GetGoodsCommentRequest(Context context) {
		super(context);
	}

	public String requestMethod() {
		return "GET";
	}

	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getGoodsComment";
	}

	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		// All three default to empty strings, so an unset page is sent as an empty value rather
		// than as a number.
		params.put("id", id);
		params.put("page", page);
		params.put("sessionId", sessionId);
		return params;

	}
}
