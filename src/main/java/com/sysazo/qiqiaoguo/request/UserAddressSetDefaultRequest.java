/*
 * Sends a GET request that marks one address as the default via the setDefaultAddress path, with
 * uid and address_id added on top of the parent's parameters.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserAddressSetDefaultRequest extends BaseRequest {

	public String uid;

	/**
	 * This field is sent together with uid, and both start as null.
	 */
	public String address_id;

	public UserAddressSetDefaultRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "GET";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "setDefaultAddress";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("uid", this.uid);
		params.put("address_id", this.address_id);
		return params;
	}

}
