/*
 * Describes a GET call to qqgDistrict/getStoreCoupon at a fixed address that lists one store's
 * coupons page by page for the given user.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class NearShopDetailsCouponRequest extends BaseRequest {

	/**
	 * storeId, userId and currentPage have no defaults and are put unchanged, so they must be
	 * assigned before the parameters are built.
	 */
	public String storeId;
	public String userId;
	public String currentPage;

	public NearShopDetailsCouponRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "GET";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return "http://app.api.shop.example/api/qqgDistrict/getStoreCoupon";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("storeId",storeId);
		params.put("userId",userId);
		params.put("currentPage",currentPage);
		return params;
	}
}
