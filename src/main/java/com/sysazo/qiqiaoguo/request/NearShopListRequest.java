/*
 * Describes a POST call to qqgStore/searchStore at a fixed address. It searches stores by
 * category, name and platform around a position, one page at a time.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class NearShopListRequest extends BaseRequest {

	public String categoryId;
	public String currentPage;
	/**
	 * lat and lng are kept as strings and passed through unchanged, with no parsing or checks.
	 */
	public String lat;
	public String lng;
	public String storeName;
	public String platformId;

	public NearShopListRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return "http://app.api.shop.example/api/qqgStore/searchStore";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("categoryId",categoryId);
		params.put("currentPage",currentPage);
		params.put("lat",lat);
		params.put("lng",lng);
		params.put("storeName",storeName);
		params.put("platformId",platformId);
		return params;
	}
}
