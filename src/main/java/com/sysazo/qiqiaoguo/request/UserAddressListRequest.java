/*
 * Sends a GET request that fetches a user's saved addresses from the addressHistory path, adding
 * only uid to the parent's parameters.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserAddressListRequest extends BaseRequest {

	/**
	 * This is the only value sent beyond the parent's own, and it is null until set.
	 */
	public String uid;

	public UserAddressListRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "GET";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "addressHistory";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("uid", this.uid);
		return params;
	}

}
