/*
 * Describes a GET to getUserCoupon for one page of results, sending uid, page and the sid
 * inherited from BaseRequest along with the base parameters.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserVoucherListRequest extends BaseRequest {

	@Override
	public String requestMethod() {
		return "GET";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getUserCoupon";
	}

	public String uid;
	public String sessionId;
	/**
	 * Starts at page 1; callers change this string to fetch later pages.
	 */
	public String page = "1";

	public UserVoucherListRequest(Context context) {
		super(context);
	}

	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();
		requestParams.put("uid", uid);
		requestParams.put("sid", sid);
		requestParams.put("page", page);
		return requestParams;
	}
}
