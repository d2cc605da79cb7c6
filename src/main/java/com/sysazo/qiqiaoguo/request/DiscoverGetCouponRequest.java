/*
 * Claims a coupon for a member by posting the member id and the coupon id to a fixed address.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class DiscoverGetCouponRequest extends BaseRequest {

	public String memberId;
	public String couponId;
	public DiscoverGetCouponRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	protected String requestAbsoluteUrl() {
		return "http://app.api.example/api/qqgCoupon/grabCoupon";
	}

	/**
	 * Sends the same two fields as the coupon details request, but with POST to a different
	 * endpoint.
	 */
	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("memberId", memberId);
		params.put("couponId", couponId);
		return params;
	}
}
