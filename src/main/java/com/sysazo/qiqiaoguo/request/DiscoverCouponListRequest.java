/*
 * Loads a page of nearby coupons with GET to a fixed address. It sends the member, the page
 * number, latitude, longitude and platform id.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class DiscoverCouponListRequest extends BaseRequest {

    public String memberId;
	public String currentPage;
	/**
	 * lat and lng are strings, so the caller formats the coordinates; no conversion or range check
	 * happens here.
	 */
	public String lat;
	public String lng;
	public String platformId;
	public DiscoverCouponListRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "GET";
	}

	protected String requestAbsoluteUrl() {
		return "http://app.api.example/api/qqgCoupon/getNearbyCouponList";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
        params.put("memberId", memberId);
		params.put("currentPage", currentPage);
		params.put("lat", lat);
		params.put("lng", lng);
		params.put("platformId", platformId);
		return params;
	}
}
