/*
 * Sends a POST request for the details of one coupon record, with memberId and mcrId sent to a
 * fixed absolute address rather than one built from the parent's base.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserCouponRequest extends BaseRequest {

	/**
	 * Both ids start as null and go out exactly as assigned.
	 */
	public String mcrId;
	public String memberId;

	public UserCouponRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return "http://app.api.mall.example/api/qqgCoupon/getMyCouponDetail";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("memberId", memberId);
		params.put("mcrId", mcrId);
		return params;
	}

}
