/*
 * Sends a GET request that deletes one address of a user, with uid and address_id sent to the
 * deleteAddress path below the parent's base URL.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserAddressDeleteRequest extends BaseRequest {

	public String uid;

	/**
	 * This field names which address to remove and is null until the caller sets it.
	 */
	public String address_id;

	public UserAddressDeleteRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "GET";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "deleteAddress";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("uid", this.uid);
		params.put("address_id", this.address_id);
		return params;
	}

}
